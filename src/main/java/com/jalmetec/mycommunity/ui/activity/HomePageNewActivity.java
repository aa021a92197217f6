/*
 * Drives the community staff home screen, which has three parts: a paged grid of feature tiles, an
 * auto-scrolling list of work tasks and a notice list. Each resume refreshes three things: the
 * current community name, the work task list and the notices. The task list is fetched in two
 * steps, unaccepted tasks and then accepted ones, and the model callbacks chain one request to the
 * next. Tile taps send an access-count event to a statistics endpoint and then open the feature
 * screen if the user has permission. Returning from the task screens re-requests the task list.
 * The screen also starts the keep-alive services, runs the update check and handles
 * double-back-to-exit.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.dao.MeDao;
import com.jalmetec.mycommunity.entity.DemoDetails;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.NoticeOrders;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.iview.ICurCommunityView;
import com.jalmetec.mycommunity.iview.INoticeView;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskListView;
import com.jalmetec.mycommunity.model.CurCommunityModle;
import com.jalmetec.mycommunity.model.NoticeModle;
import com.jalmetec.mycommunity.model.UploginLogModel;
import com.jalmetec.mycommunity.model.WorkTask.WorkTaskListModle;
import com.jalmetec.mycommunity.ui.activity.CourierService.CourierServiceActivity;
import com.jalmetec.mycommunity.ui.activity.audit.CertificationAuditActivity;
import com.jalmetec.mycommunity.ui.activity.carportmagr.SelForCarActivitye;
import com.jalmetec.mycommunity.ui.activity.equipmagr.EquipemntMrgActivity;
import com.jalmetec.mycommunity.ui.activity.informgr.InformationMgrActivity;
import com.jalmetec.mycommunity.ui.activity.me.MeActivity;
import com.jalmetec.mycommunity.ui.activity.noticemagr.NoticeDetailsWebsActivity;
import com.jalmetec.mycommunity.ui.activity.onepixel.ForegroundLiveService;
import com.jalmetec.mycommunity.ui.activity.onepixel.LiveService;
import com.jalmetec.mycommunity.ui.activity.phonedoor.PhoneDoorActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.SendAndReceiverActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.WorkTaskActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.SendOrdersActivity;
import com.jalmetec.mycommunity.ui.adapter.HomeWorkTaskAdapter;
import com.jalmetec.mycommunity.ui.adapter.NoticeAdapter;
import com.jalmetec.mycommunity.ui.widget.CirclePageIndicator;
import com.jalmetec.mycommunity.utils.PermissionsUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.jalmetec.mycommunity.utils.UpdateUtils;
import com.jalmetec.mycommunity.view.AutofitViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageNewActivity extends BaseActivity implements IWorkTaskListView,
        AdapterView.OnItemClickListener, INoticeView, ICurCommunityView, View.OnTouchListener,
        UpdateUtils.OnUpdateListener {
    /**
     * Created in onCreate after initView, so the request helpers null-check it.
     */
    WorkTaskListModle workTaskModle;
    @Bind(R.id.bussiness_pager)
    AutofitViewPager mBussinessPager;
    @Bind(R.id.bussiness_indicator)
    CirclePageIndicator mBussinessIndicator;
    @Bind(R.id.worktask_list)
    ListView mWorktaskList;

    @Bind(R.id.notice_list_view)
    ListView mNoticeListView;
    @Bind(R.id.worktask_num)
    TextView mWorktaskNum;
    @Bind(R.id.address_textView)
    TextView mAddressTextView;
    @Bind(R.id.no_worktask_list)
    TextView mNoWorktaskList;
    @Bind(R.id.me_pic)
    ImageView mMePic;

    /**
     * One page holds 12 tiles, in three rows of four.
     */
    private static final int NUM_ONE_PAGE = 12;
    private static final int WORK_TASK_ACTIVITY_RESULT = 1;
    private static final int GRAB_TASK_ACTIVITY_RESULT = 2;
    /**
     * Like workTaskModle, this is created in onCreate and null-checked before each request.
     */
    NoticeModle mNoticeModle;
    UpdateUtils mUpdateUtils;
    /**
     * Set to true in onCreate, so each new instance runs the full update check on its first resume
     * and the lighter updateXml check after that.
     */
    boolean isFirst;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, and binding must come before initView,
        // because initView uses the bound views.
        setContentView(R.layout.activity_home_new);
        ButterKnife.bind(this);
        initView();
        workTaskModle = new WorkTaskListModle(this);
        mNoticeModle = new NoticeModle(this);
        mUpdateUtils = new UpdateUtils(this, true);
        isFirst = true;
        UploginLogModel uploginLogModel = new UploginLogModel();
        uploginLogModel.upLog();

        // Starts both keep-alive services. From Android O on, a background start needs
        // startForegroundService, and that service must then call startForeground.
        LiveService.toLiveService(this);
        Intent intent = new Intent(this, ForegroundLiveService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    protected void onResume() {
        super.onResume();
        if (isFirst) {
            mUpdateUtils.update(this);
            isFirst = false;
        } else {
            mUpdateUtils.updateXml(this);
        }
        initRequest();
        // Scrolls back to the top so the auto-scroll starts over from the first task after each
        // resume.
        mWorktaskList.smoothScrollToPosition(0);

        MobclickAgent.onPageStart("主页");
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();
        // 保证 onPageEnd 在 onPause 之前调用
        MobclickAgent.onPageEnd("主页");
        MobclickAgent.onPause(this);
    }

    protected void onDestroy() {
        super.onDestroy();
        // Stops the auto-scroll runnable. Without this it would keep reposting itself after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.me_information)
    public void onClick() {
        startActivity(new Intent(this, MeActivity.class));
    }

    /**
     * Static, so the flag is shared by all instances and outlives any one activity. mExitHandler
     * resets it to false once the delayed message arrives.
     */
    private static boolean isExit;
    Handler mExitHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // First back press: sets isExit, shows a toast and schedules a reset in 2000 ms. A second
        // press inside that window calls MyApp's exit. Returning false stops the normal back
        // handling, so the activity is not simply finished.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isExit) {
                isExit = true;
                Toast.makeText(getApplicationContext(), "再按一次退出应用", Toast.LENGTH_SHORT)
                        .show();
                // 利用handler延迟发送更改状态信息
                mExitHandler.sendEmptyMessageDelayed(0, 2000);
            } else {
                MyApp.getInstance().exit();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 初始化数据
    private void initRequest() {
        // An empty stored community name triggers a server request. Its callback,
        // refreshCurCommutity, fills the address text later. Otherwise the stored name is shown at
        // once.
        String currCom = MeDao.getMeCurrentCommunity();
        if (currCom.isEmpty())
            new CurCommunityModle(this).requesstCurCommunity();
        else
            mAddressTextView.setText(currCom);

        // Requests only the unaccepted list here. showWorkTaskList then asks for the accepted list
        // when this one arrives.
        requestTaskList(WorkTask.WorkTaskState.UNACCEPT);
        // 获取通知列表
        requestNoticeList();
    }

    private void requestTaskList(WorkTask.WorkTaskState taskState) {
        if (null != workTaskModle)
            workTaskModle.requestTaskList_NoPage(taskState);

    }

    private void requestNoticeList() {
        if (null != mNoticeModle)
            mNoticeModle.OpenRequest();
    }

    /**
     * This is the callback for both fetches. The UNACCEPT reply only starts the WAS_ACCEPT
     * request. Any other reply merges both cached lists, with emergency tasks first in their
     * source order. For example, waiting [A normal, B emergency] and accepted [C emergency, D
     * normal] give [B, C, A, D].
     */
    public void showWorkTaskList(WorkTask.WorkTaskState taskState, boolean isSuccess) {
        if (taskState == WorkTask.WorkTaskState.UNACCEPT)
            requestTaskList(WorkTask.WorkTaskState.WAS_ACCEPT);
        else {
            ArrayList<WorkTask> unaccept_tasks = new ArrayList<>();
            ArrayList<WorkTask> emergency_tasks = new ArrayList<>();
            ArrayList<WorkTask> tasks_waitforaccept = workTaskModle.getTaskListByState(WorkTask.WorkTaskState.UNACCEPT);
            ArrayList<WorkTask> tasks_accepted = workTaskModle.getTaskListByState(WorkTask.WorkTaskState.WAS_ACCEPT);

            for (int i = 0; i < tasks_waitforaccept.size(); i++)
                if (tasks_waitforaccept.get(i).getLevel() == WorkTask.WorkTaskLevel.EMERGENCY)
                    emergency_tasks.add(tasks_waitforaccept.get(i));
                else unaccept_tasks.add(tasks_waitforaccept.get(i));

            for (int i = 0; i < tasks_accepted.size(); i++)
                if (tasks_accepted.get(i).getLevel() == WorkTask.WorkTaskLevel.EMERGENCY)
                    emergency_tasks.add(tasks_accepted.get(i));
                else unaccept_tasks.add(tasks_accepted.get(i));

            // Inserting the emergency list at index 0 puts all emergency tasks ahead of every
            // normal task.
            unaccept_tasks.addAll(0, emergency_tasks);
            workTaskAdapter.setTaskDatas(unaccept_tasks);
            setWorkTaskBar();
        }
    }

    @Override
    public void showFailResult(WorkTask.WorkTaskState taskState, String result) {

    }

    @Override
    public void showWorkTaskList(GrabTask.WorkTaskState taskState) {
        // For grab tasks, only the accepted state replaces the adapter data. Any state still
        // updates the count bar.
        if (taskState == GrabTask.WorkTaskState.WAS_ACCEPT) {
            workTaskAdapter.setGrab2TaskDatas(workTaskModle.getTaskListByState(GrabTask.WorkTaskState.WAS_ACCEPT));
        }
        setWorkTaskBar();
    }

    /**
     * Both adapters are built at construction time, so they already exist when initView runs
     * inside onCreate.
     */
    HomeWorkTaskAdapter workTaskAdapter = new HomeWorkTaskAdapter();
    NoticeAdapter mNoticeAdapter = new NoticeAdapter(this);

    private void initView() {
        showTitleBar(false);
        showBack(false);
        //business
        initViewPager();
        //worktask
        initWorkList();

    }

    private void initWorkList() {
        mWorktaskList.setAdapter(workTaskAdapter);
        // Clears the adapter and then calls setWorkTaskBar, so the "no tasks" text shows until the
        // first reply arrives.
        workTaskAdapter.clear();
        // The activity's onTouch handles every touch on the task list. See onTouch for how taps
        // are detected.
        mWorktaskList.setOnTouchListener(this);
        mWorktaskList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // When the first visible row reaches half of getCount, the list jumps back to row
                // 0. This keeps the auto-scroll going without reaching the end of the list.
                if (firstVisibleItem == workTaskAdapter.getCount() / 2)
                    mWorktaskList.setSelection(0);

            }
        });
        setWorkTaskBar();
        mNoticeAdapter.delData();
        mNoticeListView.setAdapter(mNoticeAdapter);
        mNoticeListView.setOnItemClickListener(this);
    }

    private void setWorkTaskBar() {
        // The badge shows getRealCount, while visibility and auto-scroll depend on getCount.
        mWorktaskNum.setText("" + workTaskAdapter.getRealCount());
        if (workTaskAdapter.getCount() == 0) {
            mNoWorktaskList.setVisibility(View.VISIBLE);
            mWorktaskList.setVisibility(View.GONE);
        } else {
            mNoWorktaskList.setVisibility(View.GONE);
            mWorktaskList.setVisibility(View.VISIBLE);

            // Auto-scroll runs only with more than 3 rows. Removing pending callbacks first stops
            // repeated calls from stacking up several scroll loops.
            if (workTaskAdapter.getCount() > 3) {
                mHandler.removeCallbacksAndMessages(null);
                mHandler.postDelayed(runnable, 3000);
            }
        }
    }

    Handler mHandler = new Handler();

    final Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // Each tick scrolls one full list height plus one divider over 1000 ms. It then
            // reposts itself every 3000 ms until callbacks are removed.
            mWorktaskList.smoothScrollBy(mWorktaskList.getHeight() + mWorktaskList.getDividerHeight(), 1000);
            mHandler.postDelayed(this, 3000);
        }
    };
    private int downX = 0;
    private int downY = 0;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stores the down position. On up, a move under 10 px on both axes counts as a tap and
        // opens the task screen.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://当手指按下的时候
                downX = (int) event.getX();
                downY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP://当手指离开的时候
                int moveX = (int) event.getX();
                int moveY = (int) event.getY();
                if (Math.abs(moveX - downX) < 10 && Math.abs(moveY - downY) < 10) {
                    doClickAction();
                }
                break;
        }
        // Returning true consumes every event, so the ListView never scrolls or clicks items from
        // touch. Only the auto-scroll and this tap check act on it.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NoticeOrders taskInfo = (NoticeOrders) mNoticeAdapter.getItem(position);
        // Type 0 notices pass their content fields to the detail screen, and type 1 passes only a
        // URL. Any other type is ignored. createTime must be a numeric string, because
        // Long.parseLong throws on anything else.
        if (taskInfo.getType() == 0) {
            Intent intent = new Intent(this, NoticeDetailsWebsActivity.class);
            intent.putExtra("title", taskInfo.getTitle());
            intent.putExtra("noticeContent", taskInfo.getNoticeContent());
            intent.putExtra("createTime", Long.parseLong(taskInfo.getCreateTime()));
            intent.putExtra("createName", taskInfo.getCreateName());
            startActivity(intent);
        } else if (taskInfo.getType() == 1) {
            Intent intent = new Intent(this, NoticeDetailsWebsActivity.class);
            intent.putExtra("url", taskInfo.getUrl());
            startActivity(intent);
        }

    }

    private void doClickAction() {
        // Uses WORK_TASK_ACTIVITY_RESULT so that onActivityResult reloads the task list after this
        // screen closes.
        startActivityForResult(new Intent(this, WorkTaskActivity.class), WORK_TASK_ACTIVITY_RESULT);
    }

    //business
    private DemoDetails[] bussinessItems = {//1.服务派工 send_receive_service
            new DemoDetails(R.string.service_work_title, R.mipmap.ic_fwpg,
                    SendAndReceiverActivity.class, PermissionsUtils.isPermit("permission_servManage")
                    , WORK_TASK_ACTIVITY_RESULT),
            //2.手机开门
            new DemoDetails(R.string.phonedoor, R.mipmap.ic_sjkm,
                    PhoneDoorActivity.class, PermissionsUtils.isPermit("permission_doorManage")),
            //3.信息登记 information_registration
            new DemoDetails(R.string.infor_record_title, R.mipmap.ic_xxdj,
                    InforRecordActivity.class, 1),
            //4.信息维护
            new DemoDetails(R.string.infor_mgr_title, R.mipmap.ic_xxwh,
                    InformationMgrActivity.class, PermissionsUtils.isPermit("permission_inforManage")),
            //5.车辆开闸  car_escalator
            new DemoDetails(R.string.carport_title, R.mipmap.ic_cczr,
                    SelForCarActivitye.class, PermissionsUtils.isPermit("permission_carManage")),
            //6.协同办公
            new DemoDetails(R.string.work_together_title, R.mipmap.ic_xtbg,
                    OfficeHelpActivity.class, 1),
            //7.设备管理 Equipment_management
            new DemoDetails(R.string.equipment_mgr_tilte, R.mipmap.ic_sbgl,
                    EquipemntMrgActivity.class, PermissionsUtils.isPermit("permission_devManage")),

            //8.认证审核  authentication_audit
            new DemoDetails(R.string.equipment_check_tilte, R.mipmap.ic_rzsh,
                    CertificationAuditActivity.class, PermissionsUtils.isPermit("permission_auditManage")),

            //9.快递收发
            new DemoDetails(R.string.courier_service, R.mipmap.courier_service,
                    CourierServiceActivity.class, 1),

    };

    private void initViewPager() {

        final List<TableLayout> pages = new ArrayList<>();

        // Ceiling division: 9 items with 12 per page gives 0 + 1 = 1 page. The indicator is then
        // hidden but still takes up space.
        final int pageCount = ((bussinessItems.length / NUM_ONE_PAGE) +
                ((bussinessItems.length % NUM_ONE_PAGE) != 0 ? 1 : 0));
        if (pageCount == 1)
            mBussinessIndicator.setVisibility(View.INVISIBLE);

        for (int page = 0; page < pageCount; ++page) {
            TableLayout table = (TableLayout) getLayoutInflater().inflate(R.layout.home_bussiness_page, null);

            TableRow row1 = new TableRow(this);
            TableRow row2 = new TableRow(this);
            TableRow row3 = new TableRow(this);

            // Walks all 12 slots of the page, even past the end of the array. Slots with no item
            // are made invisible later, which keeps the grid at a fixed size.
            for (int i = page * NUM_ONE_PAGE; i < page * NUM_ONE_PAGE + NUM_ONE_PAGE; ++i) {

                LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.home_bussiness_item, null);
                // index is the slot on this page: 0 to 3 go to row 1, 4 to 7 to row 2 and 8 to 11
                // to row 3.
                final int index = i - page * NUM_ONE_PAGE;
                if (index < 4)
                    row1.addView(item);
                else if (index >= 4 && index < 8)
                    row2.addView(item);
                else if (index >= 8 && index < 12)
                    row3.addView(item);

                // The item was inflated with a null parent, so it has no layout params until
                // addView gives it default TableRow ones. That is why the cast must come after the
                // row insert.
                TableRow.LayoutParams p = (TableRow.LayoutParams) item.getLayoutParams();
                p.height = TableRow.LayoutParams.WRAP_CONTENT;
                // Zero width with weight 1 splits each row into four equal columns.
                p.width = 0;
                p.weight = 1;
                p.gravity = Gravity.CENTER;
                item.setLayoutParams(p);
                // position of the item in bussinessItems
                final int itemIndex = i;
                // itemIndex is the tile's index in the whole array, not its slot on the page.
                // Checks run in order: a null activityClass shows a "coming soon" toast, and
                // permission 0 shows a "no permission" toast. Otherwise the tile's fixed eventType
                // is counted and the screen is opened.
                class OnItemClickListener implements View.OnClickListener {
                    @Override
                    public void onClick(View v) {
                        if (bussinessItems[itemIndex].activityClass != null) {
                            if (bussinessItems[itemIndex].permission != 0) {

                                Class<?> activityClass = bussinessItems[itemIndex].activityClass;
                                Intent intent = new Intent(HomePageNewActivity.this, activityClass);
                                final int mindex = itemIndex;
                                switch (mindex) {
                                    case 0:
                                        // Tile 0 picks its screen by two extra permissions: both
                                        // give the combined screen, one alone gives its own screen
                                        // and neither shows the "no permission" toast. It starts
                                        // its activity here, which is why the generic start below
                                        // skips index 0.
                                        accessCount(13);
                                        if (PermissionsUtils.isPermit("permission_appointTaskManage") != 0 && PermissionsUtils.isPermit("permission_catchTaskManage") != 0)
                                            startActivityForResult(new Intent(HomePageNewActivity.this, SendAndReceiverActivity.class), bussinessItems[itemIndex].activityRequestCode);
                                        else if (PermissionsUtils.isPermit("permission_appointTaskManage") != 0)
                                            startActivityForResult(new Intent(HomePageNewActivity.this, SendOrdersActivity.class), bussinessItems[itemIndex].activityRequestCode);
                                        else if (PermissionsUtils.isPermit("permission_catchTaskManage") != 0)
                                            startActivityForResult(new Intent(HomePageNewActivity.this, WorkTaskActivity.class), bussinessItems[itemIndex].activityRequestCode);
                                        else
                                            Toast.makeText(HomePageNewActivity.this, "无使用权限！", Toast.LENGTH_SHORT).show();
                                        break;
                                    case 1:
                                        accessCount(14);
                                        break;
                                    case 2:
                                        accessCount(15);
                                        break;
                                    case 3:
                                        accessCount(16);
                                        break;
                                    case 4:
                                        accessCount(17);
                                        break;
                                    case 5:
                                        accessCount(18);
                                        break;
                                    case 6:
                                        accessCount(19);
                                        break;
                                    case 7:
                                        accessCount(20);
                                        break;
                                }
                                // Every tile except 0 opens its activity class. A nonzero request
                                // code opens it for a result. Index 8 has no switch case, so it
                                // sends no count before opening.
                                if (itemIndex != 0)
                                    if (bussinessItems[itemIndex].activityRequestCode != 0)
                                        startActivityForResult(intent, bussinessItems[itemIndex].activityRequestCode);
                                    else
                                        startActivity(intent);
                            } else
                                Toast.makeText(HomePageNewActivity.this, "无使用权限！", Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(HomePageNewActivity.this, "敬请期待！", Toast.LENGTH_SHORT).show();
                    }
                }
                // The listener is created for every slot but attached only to real items, so
                // itemIndex is always in bounds when onClick runs.
                OnItemClickListener click = new OnItemClickListener();

                if (i < bussinessItems.length) {
                    ImageView icon = (ImageView) item.findViewById(R.id.item_icon);
                    icon.setImageResource(bussinessItems[i].iconResID);

                    TextView text = (TextView) item.findViewById(R.id.item_text);
                    text.setText(bussinessItems[i].titleId);

                    icon.setOnClickListener(click);
                    text.setOnClickListener(click);
                } else {
                    item.setVisibility(View.INVISIBLE);
                }
            }

            table.addView(row1);
            table.addView(row2);
            table.addView(row3);

            // This params object comes from the first row after insertion. Giving weight 1 to all
            // three rows makes them share the page height equally.
            TableLayout.LayoutParams lp = (TableLayout.LayoutParams) row1.getLayoutParams();
            lp.weight = 1;
            row1.setLayoutParams(lp);
            row2.setLayoutParams(lp);
            row3.setLayoutParams(lp);

            pages.add(table);
        }
        // Pages are built once and kept in the list. instantiateItem and destroyItem only add them
        // to the pager and remove them again.
        mBussinessPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView((View) pages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView((View) pages.get(position));
                return pages.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                return super.getItemPosition(object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is its own view, so a simple identity check matches a view to
                // its page.
                return view == object;
            }

        });
        mBussinessIndicator.setViewPager(mBussinessPager);
    }

    private static final String TAG = "sjc--------";

    //各按钮的点击访问数统计函数.
    public void accessCount(int eventType) {
        Log.i(TAG, "eventType: " + eventType);

        JSONObject statisticAccessObj = new JSONObject();
        try {
            statisticAccessObj.put("source", 1);
            statisticAccessObj.put("eventType", eventType);
            statisticAccessObj.put("userId", SharePreferenceUtils.getAccessUserID());
            statisticAccessObj.put("communityId", SharePreferenceUtils.getCommunityId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonString(this, "http://203.0.113.16:8081/h5Server/v1/User/insertUserReportData",
                statisticAccessObj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, byte[] responseBody) {
                        try {
                            JSONObject result = new JSONObject(new String(responseBody));
                            Log.i(TAG, "result==" + result.toString());
                            if (result.getString("returnCode").equals("OK")) {
                                Log.i(TAG, "统计分析成功");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                        Log.i(TAG, "error==" + error.toString());

                    }
                });
    }

    @Override
    public void showReturn(List<NoticeOrders> list) {
        // Adds the notices to the adapter. initWorkList cleared it once at start.
        mNoticeAdapter.addData(list);
    }

    @Override
    public void refreshCurCommutity() {
        // Callback for the community request made in initRequest when no name was stored.
        mAddressTextView.setText(MeDao.getMeCurrentCommunity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both task-related request codes reload the list from the unaccepted step, which repeats
        // the two-step fetch.
        if (requestCode == WORK_TASK_ACTIVITY_RESULT || requestCode == GRAB_TASK_ACTIVITY_RESULT)
            requestTaskList(WorkTask.WorkTaskState.UNACCEPT);
    }

    @Override
    public void onShowVerName(String verName) {
        // A reported version name switches the profile icon to the red drawable. The other update
        // callbacks below do nothing.
        mMePic.setImageResource(R.drawable.me_background_red);
    }

    @Override
    public void loadingStatus() {

    }

    @Override
    public void upLoadSuccesStatus() {
    }

    @Override
    public void onNoVerName() {

    }
}
