/*
 * Holds the fixed HTTP endpoint addresses the app calls, as String constants built by joining a
 * base address with a service path. Most endpoints hang off BASE_SERVER_URL or NEW_BASE_URL. One
 * hangs off NEW_BASE_SERVER and one off BASE_PAY_URL, while a few spell out the full address as a
 * literal. The class has no methods and no mutable state: every field is static final and set from
 * a constant expression. Java therefore fixes each value at compile time and copies it into the
 * code that reads it, so callers must be recompiled before a changed value takes effect.
 */
package com.jalmetec.mycommunity.utils;

/**
 * 服务器访问URL配置类
 */

public class ServerUrlUtils {
    /**
     * Root for the largest group of endpoints. It ends with a slash, and each derived field adds
     * its path by plain concatenation, with no slash added or removed. Whatever a suffix starts
     * with lands directly after that trailing slash. For example, appending
     * "tc-appserver/ws/taskService/selectByToken" yields this root followed at once by
     * tc-appserver. GET_CURRENT_COMMUNITY_URL, UPLOADING_OPENDOOR_LOG, GET_USER_OPEN_DOOR_KEYS_URL
     * and GET_VISITOR_QR_URL write the same scheme, host and port as literal text rather than
     * referencing this field. Editing this value alone leaves those four, and the pay text below,
     * on the old server.
     */
    public static final String BASE_SERVER_URL = "http://203.0.113.16:8080/";

    /**
     * Uses the same host as BASE_SERVER_URL on a different port. No URL in this class is derived
     * from this field. TEMP_UPDATE_VERSION repeats this same prefix as literal text, so the two
     * must be edited together to stay on one server.
     */
    public static final String IMAGE_BASE_URL = "http://203.0.113.16:8888/";

    /**
     * Private, so nothing outside this class can read it. Within the class, only ACTIONANALYSIS
     * builds on it, by appending "v1/User/insertUserReportData". It shares host and port with
     * NEW_BASE_URL but has a different first path segment. It also ends in a slash, so suffixes
     * begin without one.
     */
    private static final String NEW_BASE_SERVER = "http://203.0.113.16:8081/h5Server/";

    /**
     * Second main root, used by the approval, dry-clean, task-dispatch, audit and attendance
     * endpoints. Those fields append "v1/..." as literal text instead of using VERSION, so
     * changing VERSION alters none of the URLs built here. For example, appending
     * "v1/ApprovalService/waitForApproval" gives this root, then v1, then the service path.
     * WARN_INFORMATION_LIST and WARN_INFORMATION_DETAIL contain this same prefix written out in
     * full, so a change here does not reach them.
     */
    public static final String NEW_BASE_URL = "http://203.0.113.16:8081/tcGroupClient/";

    /**
     * 接口版本号
     */
    public static final String VERSION = "v1";

    //支付接口
    private static final String pay = "http://203.0.113.16:8080";
    /**
     * The private pay string has no trailing slash, so one is added here. The result is text-equal
     * to BASE_SERVER_URL. pay must stay declared above this line, because Java rejects a field
     * initializer that refers by simple name to a static field declared later. AFFIRM_HOSTID_FEE
     * is the only field built from this one. DRYCLEAN_GETQR reaches the same wisdomREST path
     * through BASE_SERVER_URL instead. The two payment URLs therefore point at one server only
     * while the two base strings hold the same value.
     */
    public static final String BASE_PAY_URL = pay + "/";

    /**
     * Has the same value as BASE_PAY_URL, formed from the same pay text. No URL in this class is
     * built from it. REQUEST_LOGIN_URL, SEND_UPDPWD_URL and GET_URL, which all use the userAuth
     * path, are derived from BASE_SERVER_URL. Changing this field alone does not move those
     * login-related endpoints.
     */
    public static final String BASE_LOGIN_URL = pay + "/";
    /**
     * 登录地址
     */
    public static final String REQUEST_LOGIN_URL = BASE_SERVER_URL + "userAuth/services/UserManage/doLogin/";
    /**
     * 修改密码地址
     */
    public static final String SEND_UPDPWD_URL = BASE_SERVER_URL + "userAuth/services/UserManage/doUpdatePassword/";
    /**
     * 获取用户信息的地址
     */
    public static final String REQUEST_ME_URL = BASE_SERVER_URL + "tc-appserver/ws/userService/getUserInfoByPrimaryKey/";
    /**
     * 用户权限
     */
    public static final String REQUEST_PERMISSIONS_URL = BASE_SERVER_URL + "tc-appserver/ws/roleServer/getUserRole";
    /**
     * 获取多租户信息
     */
    public static final String REQUEST_ME_ACCOUNT = BASE_SERVER_URL + "tc-appserver/ws/userEmployeeInfoService/selectcommunityByToken";
    /**
     * 获取任职信息
     */
    public static final String REQUEST_ME_POST = BASE_SERVER_URL + "tc-appserver/ws/userEmployeeInfoService/getUserInfoByToken";
    /**
     * 晨读评论列表页接口地址
     */
    public static final String REQUEST_COMMENT_URL = BASE_SERVER_URL + "tc-appserver/ws/mrcService/getMRCByMRid";
    /**
     * 任务评价列表接口地址
     */
    public static final String REQUEST_TASK_COMMENT_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/queryEcaluates";
    /**
     * 添加任务评价接口地址
     */
    public static final String ADD_TASK_COMMENT_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/addEcaluate";

    /**
     * 晨读评论提交页接口地址
     */
    public static final String SEND_MY_COMMENT_URL = BASE_SERVER_URL + "tc-appserver/ws/mrcService/insertMrc";
    /**
     * 晨读接口地址
     */
    public static final String REQUEST_MORNING_READ_URL = BASE_SERVER_URL + "tc-appserver/ws/mrService/getMRByUserIdAndDateStr";
    /**
     * 晨读历史记录接口地址
     */
    public static final String REQUEST_MORNING_READ_HISTORY_URL = BASE_SERVER_URL + "tc-appserver/ws/mrService/getMRByUserIdAndDateStr";
    /**
     * 通用的上传图片接口
     */
    public static final String UPLOAD_PICTURE = BASE_SERVER_URL + "/tc-appserver/pic/upload";

    /**
     * 新的上传图片接口
     */
    public static final String UPLOAD_PICTURE_NEW = BASE_SERVER_URL + "/tc-appserver/image/upload";

    /**
     * 已审批列表查询
     */
    public static final String REQUEST_APPROVAL_LIST_URL = NEW_BASE_URL + "v1/ApprovalService/haveBeenApproval";
    /**
     * 流程记录查询
     */
    public static final String REQUEST_APPROVALED_RECORD_URL = NEW_BASE_URL + "v1/ApprovalService/initiatorNameDetails";
    /**
     * 审批 拒绝
     */
    public static final String REQUEST_REJECT_LIST_URL = NEW_BASE_URL + "v1/ApprovalService/rejectApproval";
    /**
     * 审批 发起
     */
    public static final String REQUEST_START_APPROVAL_URL = NEW_BASE_URL + "v1/ApprovalService/approvalInitiation";
    /**
     * 待审批列表
     */
    public static final String REQUEST_WAITAPPROVAL_LIST_URL = NEW_BASE_URL + "v1/ApprovalService/waitForApproval";
    /**
     * 审批申请记录
     */
    public static final String REQUEST_APPLICATION_RECORD_URL = NEW_BASE_URL + "v1/ApprovalService/approvalApplyRecordList";

    /**
     * 审批流程列表
     */
    public static final String REQUEST_APPROVAL_TYPE_LIST_URL = NEW_BASE_URL + "v1/ApprovalService/approvalApplyProcessList";

    /**
     * 审批同意完成接口
     */
    public static final String REQUEST_AGREE_COMPLETE_URL = NEW_BASE_URL + "v1/ApprovalService/approvalAgreeComplete";

    /**
     * 审批驳回
     */
    public static final String REQUEST_DISMISSAL_COMPLETE_URL = NEW_BASE_URL + "v1/ApprovalService/approvalDismissal";

    /**
     * 请假提交审批
     */
    public static final String REQUEST_COMMIT_LEAVE_URL = BASE_SERVER_URL + "tc-appserver/ws/leaveService/save";
    /**
     * 请假历史记录列表
     */
    public static final String REQUEST_LEAVE_HISTORY_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/leaveService/selectByToken";
    /**
     * 查询审批人
     */
    public static final String REQUEST_SEARCH_APPROVER_URL = BASE_SERVER_URL + "tc-appserver/ws/leaveService/getUserList";


    /**
     * 修改审批
     */
    public static final String REQUEST_MODIFY_APPROVAL_URL = BASE_SERVER_URL + "tc-appserver/ws/leaveService/modifyApproval";

    /**
     * 查询部门人员，获取联系人列表
     */
    public static final String REQUEST_CONTACTS_LIST = BASE_SERVER_URL + "tc-appserver/ws/contactService/getDeptContactsTree";

    /**
     * 更新版本检查版本
     */
    public static final String TEMP_UPDATE_VERSION = "http://203.0.113.16:8888/version/demo/app_version.xml";

    /**
     * 获取服务器时间的接口
     */
    public static final String REQUEST_SERVER_TIME = BASE_SERVER_URL + "tc-appserver/ws/imageService/getServerTime";

    /**
     * 更新房产信息
     */
    public static final String REQUEST_MODIFY_HOUSE_INFO_URL = BASE_SERVER_URL + "tc-appserver/ws/buildingUserService/updateBuildingInfo";

    /**
     * 房产查询
     */
    public static final String REQUEST_SEARCH_HOUSE_INFO_URL = BASE_SERVER_URL + "tc-appserver/ws/buildingService/selectBuildingByCon";

    /**
     * 分页查询房产信息的地址
     */
    public static final String REQUEST_SEARCH_HOUSE_INFO_PAGA_URL = BASE_SERVER_URL + "tc-appserver/ws/buildingUserService/queryBuildingListPage";

    /**
     * 根据手机号获取用户信息
     */
    public static final String REQUEST_GET_USER_INFO_BY_MOBLEPHONE = BASE_SERVER_URL + "tc-appserver/ws/buildingUserService/getUserInfoByMobilePhone";

    /**
     * 根据id的获取房产详情
     */
    public static final String REQUEST_SEARCH_HOUSE_DETAIL_INFO_URL = NEW_BASE_URL+ "v1/buildingUserService/queryBuildingDetailInfo";

    /**
     * 房产：新增用户
     */

    public static final String REQUEST_ADD_HOUSE_USER_URL = BASE_SERVER_URL + "tc-appserver/ws/buildingUserService/addNewBuildingUser";

    /**
     * 房产：修改用户信息
     */
    public static final String REQUEST_MODIFY_HOUSE_USER_URL = BASE_SERVER_URL + "tc-appserver/ws/buildingUserService/updateBuildingUserInfo";

    /**
     * 房产：删除用户的URL
     */
    public static final String REQUEST_DELETE_HOUSE_USER_URL = BASE_SERVER_URL + "tc-appserver/ws/buildingUserService/deleteBuildingUser";

    /**
     * 获取待办任务列表
     */
    public static final String REQUEST_WORK_TASK_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/taskService/selectByToken";

    /**
     * 接受任务
     */
    public static final String REQUEST_WORK_TASK_ACCEPT_URL = BASE_SERVER_URL + "tc-appserver/ws/taskLogService/takeTaskByTaskId";

    /**
     * 拒绝任务
     */
    public static final String REQUEST_WORK_TASK_REFUSE_URL = BASE_SERVER_URL + "tc-appserver/ws/taskLogService/refuseTaskByTaskId";

    /**
     * 任务反馈
     */
    public static final String REQUEST_WORK_TASK_FEEDBACK_URL = BASE_SERVER_URL + "tc-appserver/ws/taskLogService/feedbackTaskByTaskId";

    /**
     * 获取待评价列表
     */
    public static final String REQUEST_WORK_TASK_GET_EVALUATES_URL = BASE_SERVER_URL + "tc-appserver/ws/taskLogService/getEvaluates";

    /**
     * 提交任务评价
     */
    public static final String REQUEST_WORK_TASK_SUBMIT_EVALUATES_URL = BASE_SERVER_URL + "tc-appserver/ws/taskLogService/submitEvaluate";

    /**
     * 根据任务id查询处理记录信息，携带参数Taskid
     */
    public static final String REQUEST_WORK_TASK_DEALRECORD_INFO_URL = BASE_SERVER_URL + "tc-appserver/ws/taskLogService/selectByTaskId";

    /**
     * 根据日期和用户id，查询工作日志情况
     */
    public static final String REQUEST_WORK_PLAN = BASE_SERVER_URL + "tc-appserver/ws/workLogService/selectByCon";

    /**
     * 插入工作日志
     */
    public static final String INSERT_WORK_PLAN = BASE_SERVER_URL + "tc-appserver/ws/workLogService/insert";

    /**
     * 更新工作日志
     */
    public static final String UPDATE_WORK_PLAN = BASE_SERVER_URL + "tc-appserver/ws/workLogService/updateWorkLog";

    /**
     * 根据员工登录名查询员工有关的信息
     */
    public static final String REQUEST_EMPLOYEE_LIST = BASE_SERVER_URL + "tc-appserver/ws/userEmployeeInfoService/selectByCon";

    /**
     * 查询当前用户当前小区的当前可用楼号
     */
    public static final String REQUEST_COMMUNITY_AREA_QUEST = BASE_SERVER_URL + "tc-appserver/ws/communityAreaService/selectCommunityAreaByToken";

    /**
     * 查询报修工单列表
     */
    public static final String REQUEST_GRAB_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/getHomeMaintenances";

    /**
     * 抢单
     */
    public static final String REQUEST_GRAB_TASK_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/competitionForOrder";

    /**
     * 获取用户级别
     */
    public static final String REQUEST_GRAB_TASK_USER_TYPE_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/getUserDegree";

    /**
     * 查看我的工单列表
     */
    public static final String REQUEST_GRAB_2_TASK_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/queryMyWorkOrders";

    /**
     * 工单详情
     */
    public static final String REQUEST_GRAB_DETAIL_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/queryWorkOrderDetail";

    /**
     * 修改工单记录
     */
    public static final String REQUEST_GRAB_TASK_DISPATCH_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/modifyHistory";

    /**
     * 获取维修人员列表
     */
    public static final String REQUEST_DISPATCHERS_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/querySchedulings";

    /**
     * 发送工单给员工
     */
    public static final String REQUEST_GRAB_SEND_TASK_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/assignWorkOrder";
    /**
     * 配件查询
     */
    public static final String REQUEST_FITTINGS_LIST_URL = BASE_SERVER_URL + "tc-appserver/ws/homeMaintenanceServer/queryFittingList";


    /**
     * 设备设施管理：设备种类
     */
    public static final String REQUEST_EQUIPMENT_TYPE = BASE_SERVER_URL + "tc-appserver/ws/equipmentCategoryService/selectByCon";
    /**
     * 设备设施管理：设备列表查询
     */
    public static final String REQUEST_EQUIPMENT_SEARCH_FUZZY = BASE_SERVER_URL + "tc-appserver/ws/equipmentService/selectByCon";

    /**
     * 设备设施管理：设备根据id精确查找
     */
    public static final String REQUEST_EQUIPMENT_SEARCH_EQUIPMENTID = BASE_SERVER_URL + "tc-appserver/ws/equipmentService/selectByEquipmentId";
    /**
     * 设备设施管理：新增设备
     */
    public static final String REQUEST_EQUIPMENT_INSERT = BASE_SERVER_URL + "tc-appserver/ws/equipmentService/insert";

    /**
     * 设备设施管理：修改设备
     */
    public static final String REQUEST_EQUIPMENT_UPDATE = BASE_SERVER_URL + "tc-appserver/ws/equipmentService/update";

    /**
     * 设备设施管理：删除设备
     */
    public static final String REQUEST_EQUIPMENT_DELETE = BASE_SERVER_URL + "tc-appserver/ws/equipmentService/delete";

    /**
     * 设备设施管理：设备维护记录
     */
    public static final String REQUEST_EQUMENT_MAINTEN_RECORD_URL = BASE_SERVER_URL + "tc-appserver/ws/taskCareService/selectByTaskAssociate";

    /**
     * 公告列表
     */

    public static final String REQUEST_NOTICE_QUEST = BASE_SERVER_URL + "tc-appserver/ws/noticeBillService/selectByToken";

    /**
     * 提交公告已读状态
     */

    public static final String UPDATE_NOTICE_READSTATUS = BASE_SERVER_URL + "tc-appserver/ws/noticeBillService/updateReadStatusById";
    /**
     * 快递列表
     */
    public static final String COURIER_LIST = BASE_SERVER_URL + "tc-appserver/ws/express/searchList";
    /**
     * 快递公司名
     */
    public static final String COURIER_COMPANY = BASE_SERVER_URL + "tc-appserver/ws/express/company/list";
    /**
     * 入箱
     */
    public static final String COURIER_IN = BASE_SERVER_URL + "tc-appserver/ws/express/in";
    /**
     * 出箱
     */
    public static final String COURIER_OUT = BASE_SERVER_URL + "tc-appserver/ws/express/out";

    /**
     * 快递查询
     */
    public static final String COURIER_SEARCH = BASE_SERVER_URL + "tc-appserver/ws/express/search";
    /**
     * 公司+地址
     */
    public static final String COURIER_NAME_ADDRESS = BASE_SERVER_URL + "tc-appserver/ws/express/addressInfoList";


    /**
     * 获取短信验证码
     */

    public static final String GET_URL = BASE_SERVER_URL + "userAuth/services/UserManage/getShortMessageCode";
    /**
     * 缴费中心
     */
    public static final String REQUEST_FEE_LIST = BASE_SERVER_URL + "tc-appserver/ws/buildingBillService/queryPageListByToken";
    /**
     * 查询收费状态
     */
    public static final String REQUEST_FEE_QUERY = BASE_SERVER_URL + "tc-appserver/ws/buildingBillService/queryList";
    /**
     * 修改收费状态
     */
    public static final String REQUEST_FEE_CHANGE_STATUS = BASE_SERVER_URL + "tc-appserver/ws/buildingBillService/changeStatus";
    /**
     * 支付宝当面付-付款
     */
    public static final String DRYCLEAN_GETQR = BASE_SERVER_URL + "wisdomREST/pay/alipayf2fPay";

    /**
     * 干洗机提交衣物
     */
    public static final String DRYCLEAN_SUBMITGOODS = NEW_BASE_URL + "v1/dryCleanServer/saveOrder";

    /**
     * 干洗机收衣下单
     */
    public static final String DRYCLEAN_RECEIVINGORDER = NEW_BASE_URL + "v1/dryCleanServer/insertOrder";

    /**
     * 干洗清单
     */
    public static final String DRYCLEAN_LIST = NEW_BASE_URL + "v1/dryCleanServer/selectCleanOrderList";

    /**
     * 查询订单状态
     */
    public static final String DRYCLEAN_QUERYORDER = NEW_BASE_URL + "v1/dryCleanServer/getOrderStatus";

    /**
     * 干洗详情
     */

    public static final String DRYCLEAN_ORDERDETAILLIST = NEW_BASE_URL + "v1/dryCleanServer/getcleanOrderGood";
    /**
     * 订单取消
     */
    public static final String DRYCLEAN_CANCEL = NEW_BASE_URL + "v1/dryCleanServer/updateCleanOrder";
    /**
     * 确认支付
     */
    public static final String AFFIRM_HOSTID_FEE = BASE_PAY_URL + "wisdomREST/jsb/pay";
    /**
     * 确认支付-现金
     */
    public static final String AFFIRM_HOSTID_CASH = NEW_BASE_URL + "v1/buildingBillService/payStatusChange";
    /**
     * 房产费用明细
     */
    public static final String REQUEST_HOSTID_FEELIST = NEW_BASE_URL + "v1/buildingBillService/feeChargeDetailDml";
    /**
     * 添加车辆
     */
    public static final String ADD_CAR_REGITRATION = BASE_SERVER_URL + "tc-appserver/ws/carOwnerRegistrationServer/addCarRegitration";

    /**
     * 修改车辆
     */
    public static final String MODIFY_CAR_REGITRATION = BASE_SERVER_URL + "tc-appserver/ws/carOwnerRegistrationServer/modifyCarRegitration";

    /**
     * 查询车辆
     */
    public static final String QUERY_CAR_REGITRATION = BASE_SERVER_URL + "tc-appserver/ws/carOwnerRegistrationServer/queryCarRegitration";

    /**
     * 干洗机分类下单
     */
    public static final String DRYCLEAN_CREATEORDER_CLASSIFY = NEW_BASE_URL + "v1/dryCleanServer/selectClassifyList";
    /**
     * 干洗机商品查询
     */
    public static final String DRYCLEAN_GOODS = NEW_BASE_URL + "v1/dryCleanServer/selectClassifyGoods";

    /**
     * 干洗机订单详情
     */
    public static final String DRYCLEAN_ORDERPERSONINFO = NEW_BASE_URL + "v1/dryCleanServer/getcleanOrderDetail";

    /**
     * 任务发布
     */
    public static final String REQUEST_SEND_ORDERS = NEW_BASE_URL + "v1/taskService/appointTaskForUser";
    /**
     * 已发送任务列表
     */
    public static final String REQUEST_SEND_ORDERS_ALREADYSEND = NEW_BASE_URL + "v1/taskService/selectTaskByType";
    /**
     * 未接收任务列表
     */
    public static final String REQUEST_SEND_ORDERS_NOSEND = NEW_BASE_URL + "v1/taskCareService/queryNotReceivetask";
    /**
     * 人员列表
     */
    public static final String REQUEST_SEND_ORDERS_PERSON = NEW_BASE_URL + "v1/userEmployeeInfoService/selectUserList";
    /**
     * 任务反馈详情
     */
    public static final String REQUEST_SEND_ORDERS_FEEDDETAIL = NEW_BASE_URL + "v1/taskService/feedbackTaskDetailById";

    /**
     * 任务列表（不分页）
     */
    public static final String REQUEST_WORK_TASK_LIST_NO_PAGE_URL = BASE_SERVER_URL + "tc-appserver/ws/taskService/selectByTokenNoPage";
    /**
     * 上传日志
     */
    public static final String UPLOADING_OPENDOOR_LOG = "http://203.0.113.16:8080/tc-opendoor/services/opendoorLogServer/insertOpendoorLog";
    /**
     * 获取开门用的二维码
     */
    public static final String GET_USER_OPEN_DOOR_KEYS_URL = "http://203.0.113.16:8080/tc-opendoor/services/ownerServer/getOpenKey";
    /**
     * 获取访客二维码
     */
    public static final String GET_VISITOR_QR_URL = "http://203.0.113.16:8080/tc-opendoor/services/visitorServer/getVisitorPassport";
    /**
     * 当前绑定的小区id
     */
    public static final String GET_CURRENT_COMMUNITY_URL = "http://203.0.113.16:8080/tc-appserver/ws/communityService/currentCommunity";
    /**
     * 报警信息列表
     */
    public static final String WARN_INFORMATION_LIST = "http://203.0.113.16:8081/tcGroupClient/v1/warn/list";
    /**
     * 报警信息详情
     */
    public static final String WARN_INFORMATION_DETAIL = "http://203.0.113.16:8081/tcGroupClient/v1/warn/detail";
    /**
     * 行为分析日志请求接口
     */
    public static final String ACTIONANALYSIS = NEW_BASE_SERVER + "v1/User/insertUserReportData";
    /**
     * 折扣
     */
    public static final String URL_FEE_DISCOUNT = NEW_BASE_URL + "v1/feeChargeResultData/getFeeChargeResultData";
    /**
     * 添加黑名单
     */
    public static final String CHATROOM_ADDBLACKUSER = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/addBlackUser";
    /**
     * 根据用户id获取用户对应的环信id和昵称
     */
    public static final String GET_CHATROOM_MEMBERINFO = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/getNickName";
    /**
     * 黑名单列表
     */
    public static final String CHATROOM_BLACKLIST = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/findBlackUserList";
    /**
     * 移除黑名单
     */
    public static final String CHATROOM_REMOVEBLACKUSER = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/romoveBlackUser";
    /**
     * 移除管理员
     */
    public static final String CHATROOM_REMOVEMAMAGER = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/removefitOwner";
    /**
     * 聊天室列表
     */
    public static final String GET_CHATLIST = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomServer/findChatRoomList";
    /**
     * 管理员列表
     */
    public static final String CHATROOM_MANAGERLIST = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/findOwnerList";
    /**
     * 设置管理员
     */
    public static final String CHATROOM_SETMAMAGER = BASE_SERVER_URL + "/emchatServer/services/iMChatRoomUserServer/addfitOwner";

    /**
     * 用户审核列表
     */
    public static final String AUDIT_LIST = NEW_BASE_URL + "v1/userBaseInfoService/getUserInfoCheckList";
    /**
     * 用户审核详情
     */
    public static final String AUDIT_DETAIL = NEW_BASE_URL + "v1/userBaseInfoService/getCheckUserDetail";
    /**
     * 修改用户审核状态
     */
    public static final String AUDIT_USERAUDIT = NEW_BASE_URL + "v1/userBaseInfoService/updatekUserStatusById";
    /**
     * 上传自己的登陆日志
     */
    public static final String UP_LOGIN_LOG = NEW_BASE_URL + "v1/UserLoginInfoCtroller/addUserLoginInfo";
    /**
     * 人员查询
     */
    public static final String REQUEST_PEOPLE = NEW_BASE_URL + "v1/taskLogService/queryReportUserList";
    /**
     * 意见箱
     */
    public static final String SEND_SUGGESTION_BOX_CONTENT = NEW_BASE_URL + "v1/suggestionServer/submitSuggestion";
    /**
     * 上传考勤地点坐标的接口
     *
     */
    public static final String UPLOAD_BAIDUMAP_INFO = NEW_BASE_URL + "v1/punChManager/initAttencePlace";
    /**
     * 获取年份考勤的月份列表接口
     *
     */
    public static final String ATTEANCE_HISTORY_LIST = NEW_BASE_URL + "v1/punChManager/getAtteanceList";
    /**
     * 获取考勤地点接口
     *
     */
    public static final String ATTEANCE_PLACE_LIST = NEW_BASE_URL + "v1/punChManager/getAtteancePlace";

    /**
     * 打卡接口
     *
     */
    public static final String PUNCH_CARD = NEW_BASE_URL + "v1/punChManager/punCh";

    /**
     * 更改小区
     */
    public static final String SEND_CHANGE_COMMUNITY = BASE_SERVER_URL + "tc-appserver/ws/userEmployeeInfoService/changeUserCommunity";

    /**
     * 文件列表
     */
    public static final String REQUEST_FILE = BASE_SERVER_URL + "tc-appserver/ws/documentService/queryList";

    /**
     * 文件类型（文件夹）列表
     */
    public static final String REQUEST_FOLDER = BASE_SERVER_URL + "tc-appserver/ws/documentService/queryDocumentType";

    /**
     * 访客：获取用户信息
     */
    public static final String REQUEST_VISTORTS_GET = BASE_SERVER_URL + "tc-appserver/ws/userService/getUserInfo";

    /**
     * 访客：查询访客记录
     */
    public static final String REQUEST_VISTORTS_SEL = BASE_SERVER_URL + "tc-appserver/ws/userVisitInfoService/selectByCon";

    /**
     * 访客：新增访客
     */
    public static final String SEND_VISTORTS_SEL_INFO = BASE_SERVER_URL + "tc-appserver/ws/userVisitInfoService/insertVisitor";

    /**
     * 注册环信账号
     */
    public static final String REGISTER_HUANXIN = BASE_SERVER_URL + "/emchatServer/services/iMUserServer/findOrAddIMUser";

}
