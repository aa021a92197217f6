/*
 * Shows one building's bill header (house number, address, occupant names and phones) and a paged,
 * pull-to-refresh list of its fee items. Staff can settle an item in cash, settle it by scanning a
 * payment code, or discount it. onCreate reads the BuildingOfBill extra; initData fills the header
 * and adapter and fetches page 1; initRefreshLayout wires refresh and load-more to the same
 * getfeeList fetch. The item list, currentPage and phoneNumber are shared by all fetches. Code
 * payment runs in a fixed order: onPayFee stores the item, camera permission is checked,
 * permissionsGrantededNext opens the scanner, and onActivityResult hands the scanned code to
 * payfee.
 */
package com.jalmetec.mycommunity.ui.activity.feemagr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.FeeMgrDetailLVAdapter;
import com.jalmetec.mycommunity.bean.FeesMgrContentInfo;
import com.jalmetec.mycommunity.entity.BuildingOfBill;
import com.jalmetec.mycommunity.entity.Fee;
import com.jalmetec.mycommunity.entity.HouseUser;
import com.jalmetec.mycommunity.iview.Fee.IFeeDiscountView;
import com.jalmetec.mycommunity.model.FileMagr.FeeDiscountModle;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.activity.MipcaActivityCapture;
import com.jalmetec.mycommunity.ui.widget.SimpleDialog;
import com.jalmetec.mycommunity.utils.LogUtil;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.jalmetec.mycommunity.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IFeeDiscountView so that FeeDiscountModle can report discount results back through
 * onFeeDiscountSuccess and onFeeDiscountFailure. Permission checks and the loading dialog come
 * from CheckPermissionsActivity.
 */
public class FeeMgrContentActivity extends CheckPermissionsActivity implements IFeeDiscountView {
    private static final String TAG = FeeMgrContentActivity.class.getSimpleName();
    @Bind(R.id.tv_feemgrdetail_name)
    TextView feeUser;
    @Bind(R.id.tv_feemgrdetail_num)
    TextView feeHouseId;
    @Bind(R.id.tv_feemgrdetail_phone)
    TextView feeTel;
    @Bind(R.id.tv_feemgrdetail_address)
    TextView feeAddr;
    @Bind(R.id.tv_feemgrdetail_feetype)
    TextView tvFeetype;
    @Bind(R.id.lv_feemgrdetail_list)
    ListView lvList;


    @Bind(R.id.fee_resresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private FeeMgrDetailLVAdapter adapter;
    private BuildingOfBill building;
    private ArrayList<Fee> fees;
    /**
     * Backing list of the adapter. It is created once and changed in place (cleared on refresh,
     * appended per page), so the adapter always holds the same reference.
     */
    private List<FeesMgrContentInfo> feesMgrContentInfoList;
    /**
     * One-based page number sent to the server. Load-more raises it before the request, and an
     * empty or failed response lowers it again, never below 1.
     */
    private int currentPage = 1;
    /**
     * Page size sent as "rows" with every list request.
     */
    private final int COUNTINPAGE = 15;
    private ArrayList<HouseUser> users;
    /**
     * Comma-joined mobile numbers of the building's non-null occupants. It is built once in
     * initData and sent with every list request.
     */
    private String phoneNumber = "";
    /**
     * Item chosen for code payment. onPayFee sets it, and payfee reads it only after the
     * permission check and the scanner round trip have finished.
     */
    private FeesMgrContentInfo feesMgrContentInfo;
    /**
     * Payment code returned by the scanner; sent as "authCode".
     */
    private String authCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_mgr);
        ButterKnife.bind(this);
        setTitle(R.string.charge_mgr_title);

        // The intent must carry a BuildingOfBill under "buildingFee". Its bills and users are read
        // here because initData depends on both building and users.
        building = (BuildingOfBill) getIntent().getSerializableExtra("buildingFee");
        fees = (ArrayList<Fee>) building.getBuildingBills();
        users = (ArrayList<HouseUser>) building.getUsers();
        // Created before initData, because the adapter is built around this very list object.
        feesMgrContentInfoList = new ArrayList<>();
        initData();
        initRefreshLayout();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 (the scanner launch in permissionsGrantededNext) with a successful
        // result triggers payment. A cancelled scan leaves the stored item and authCode untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            //获取结果中返回的参数
            authCode = bundle.getString("result");
            Log.i(TAG,"atthCode received");
            payfee();
        }
    }

    private void initRefreshLayout() {
        mRefreshLayout.setRefreshHeader(new ClassicsHeader(this));
        mRefreshLayout.setRefreshFooter(new ClassicsFooter(this));
        mRefreshLayout.setEnableNestedScroll(true);
        //内容不满一屏时也允许加载更多
        mRefreshLayout.setEnableLoadmoreWhenContentNotFull(true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the request empties the screen at once. Resetting
                // to page 1 makes the new fetch start from the top instead of appending after the
                // old rows.
                feesMgrContentInfoList.clear();
                adapter.notifyDataSetChanged();
                currentPage = 1;
                getfeeList(building.getBuildingId());//刷新之后的操作
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before fetching; getfeeList undoes the step on an empty or failed page.
                // For example, if page 3 comes back empty, currentPage returns to 2, so the next
                // swipe asks for page 3 again.
                currentPage++;
                getfeeList(building.getBuildingId());
            }
        });

    }

    /**
     * Called first in both list callbacks, so the header or footer animation stops whatever the
     * outcome. The null check covers a layout reference that is no longer bound.
     */
    private void finishRefreshAndLoadmore() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadmore();
        }
    }

    /**
     * Programmatic triggers that run the same refresh and load-more listeners as a user swipe.
     */
    public void beginRefreshing() {
        mRefreshLayout.autoRefresh();
    }

    public void beginLoadingMore() {
        mRefreshLayout.autoLoadmore();
    }

    private void initData() {
        adapter = new FeeMgrDetailLVAdapter(feesMgrContentInfoList);
        feeHouseId.setText(building.getBuildingNo());
        feeAddr.setText(building.getBuildingAddress());
        // For users A (111) and B (222), the header shows "A B " and "111 222 " and phoneNumber
        // becomes "111,222". Null entries are skipped.
        if (users != null) {
            String userName = "";
            String phoneNum = "";
            for (int j = 0; j < users.size(); j++) {
                HouseUser user = users.get(j);
                if (user != null) {
                    userName += user.getUserName() + " ";
                    phoneNum += user.getMobilePhone() + " ";
                    if (j == 0) {
                        phoneNumber += user.getMobilePhone();
                    } else {
                        phoneNumber += "," + user.getMobilePhone();
                    }
                    Log.i(TAG, "initData: user---" + user.toString());
                }

            }
            feeUser.setText(userName);
            feeTel.setText(phoneNum);
            Log.i(TAG, "initData: phoneNumber---" + phoneNumber);
        }
        // The adapter is attached before the first fetch, so rows appended by the response appear
        // on notifyDataSetChanged.
        lvList.setAdapter(adapter);
        getfeeList(building.getBuildingId());
        // One model instance is shared by all discount clicks. It reports back through
        // onFeeDiscountSuccess or onFeeDiscountFailure on this activity.
        final FeeDiscountModle feeDiscountModle = new FeeDiscountModle(this);
        adapter.setOnItemClickListener(new FeeMgrDetailLVAdapter.OnItemClickListener() {

            @Override
            public void onPayCash(int position) {
                // Cash payment is taken for the tapped item directly; payCash asks for
                // confirmation before it sends anything.
                FeesMgrContentInfo gb = feesMgrContentInfoList.get(position);
                payCash(gb);
            }

            @Override
            public void onPayFee(int position) {
                // Kept in a field because payment continues asynchronously after the permission
                // grant and the scan. Request code 2 is the permission request and is distinct
                // from scanner code 1.
                feesMgrContentInfo = feesMgrContentInfoList.get(position);
                checkPermissions(2, PERMISSIONS_CAMERA);
            }

            @Override
            public void onDiscount(final int position) {
                // The dialog warns that a discount cannot be undone, so the request is sent only
                // on confirmation. position is passed through so the callback updates the same
                // row.
                final FeesMgrContentInfo feesMgrContentInfo = feesMgrContentInfoList.get(position);
                final SimpleDialog simpleDialog = new SimpleDialog(FeeMgrContentActivity.this);
                simpleDialog.setTitle("提示");
                simpleDialog.setMessage("确认是否打折?打折后无法取消!");
                simpleDialog.setOnYesClickListener("确认", new SimpleDialog.OnYesClickListener() {
                    @Override
                    public void onClickListener(View view) {
                        simpleDialog.dismiss();
                        showLoadingDialog(true);
                        feeDiscountModle.requestData(feesMgrContentInfo, building.getBuildingId(), position);
                    }
                });
                simpleDialog.setOnNoClickListener("取消", null);
                simpleDialog.show();
            }
        });
    }

    /**
     * 从服务器获取收费列表数据
     */
    private void getfeeList(String buildingId) {
        // The request body holds the building id, page, rows, the phone list and the logged-in
        // user id. A JSONException is only printed, and the request is still sent with whatever
        // keys were already put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("buildingId", buildingId);
            jsonObject.put("page", currentPage);
            jsonObject.put("rows", COUNTINPAGE);
            jsonObject.put("phoneNumber", phoneNumber);
            jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.i("jsonObject==" + jsonObject);
        TCHttpUtil.httpPostJsonString(this, "http://203.0.113.10:8081/tcGroupClient/v1/buildingBillService/feeChargeDetailDml", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                finishRefreshAndLoadmore();
                if (responseBody != null) {
                    try {
                        String json = new String(responseBody);
                        LogUtil.i("json==" + json);
                        JSONObject obj = new JSONObject(json);
                        final String returnCode = obj.getString("returnCode");
                        if (TextUtils.equals("OK", returnCode)) {
                            String mObj = obj.getString("obj");
                            JSONObject jsonObj = new JSONObject(mObj);
                            JSONArray array = jsonObj.getJSONArray("result");
                            // An empty result on page 1 means the building has no bills. On a
                            // later page it means the end was reached, so currentPage steps back
                            // and the rows already shown stay.
                            if (array.length() == 0) {
                                if (currentPage != 1) {
                                    currentPage--;
                                    Toast.makeText(FeeMgrContentActivity.this, "没有更多了!", Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    Toasts.showShort(FeeMgrContentActivity.this, "暂无收费列表");
                                }
                                return;
                            }

                            // Each element is parsed with Gson into FeesMgrContentInfo and
                            // appended, so pages pile up in order. One notify then redraws after
                            // the whole page is added.
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject o = (JSONObject) array.get(i);
                                FeesMgrContentInfo feesMgrContentInfo = new Gson().fromJson(o.toString(), FeesMgrContentInfo.class);
                                feesMgrContentInfoList.add(feesMgrContentInfo);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // A non-OK return code, malformed JSON and an empty body all undo the
                            // page step in the same way. On page 1 there is nothing to undo.
                            if (currentPage > 1) currentPage--;
                            Toast.makeText(FeeMgrContentActivity.this, "加载数据错误!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (currentPage > 1) currentPage--;
                        Toast.makeText(FeeMgrContentActivity.this, "加载数据错误!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (currentPage > 1) currentPage--;
                    Toast.makeText(FeeMgrContentActivity.this, "加载数据错误!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                finishRefreshAndLoadmore();
                // A network failure also steps the page back, keeping load-more retries on the
                // same page.
                if (currentPage > 1) currentPage--;
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(FeeMgrContentActivity.this, "网络连接失败...", 0).show();
            }
        });
    }


    /**
     * 缴费方法
     */
    private void payfee() {
        //显示等待对话框
        showLoadingDialog(true);
        JSONObject jsonObj = new JSONObject();
        try {
            // feeActualCharge is the debtors text minus its last character. For example, "88元"
            // becomes "88", which is the same suffix onFeeDiscountSuccess appends.
            String debtors = feesMgrContentInfo.getFeeTradeDebtors();
            jsonObj.put("id", feesMgrContentInfo.getId());
            jsonObj.put("feeActualCharge", debtors.substring(0, debtors.length() - 1));
            jsonObj.put("userId", SharePreferenceUtils.getAccessUserID());
            jsonObj.put("communityId", SharePreferenceUtils.getCommunityId());
            // The code returned by the scanner in onActivityResult is sent along with the
            // community id for this payment.
            jsonObj.put("authCode", authCode);
            jsonObj.put("page", 1);
            jsonObj.put("rows", 10);
            TCHttpUtil.httpPostJsonString(this, "http://203.0.113.10:8080/wisdomREST/jsb/pay", jsonObj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, byte[] responseBody) {
                    closeLoadingDialog();
                    if (responseBody != null) {
                        try {
                            String json = new String(responseBody);
                            LogUtil.i("json==" + json);
                            JSONObject jsonObj = new JSONObject(json);
                            final String returnCode = jsonObj.getString("returnCode");
                            if (TextUtils.equals("OK", returnCode)) {
                                Toast.makeText(FeeMgrContentActivity.this, "缴费成功", Toast.LENGTH_SHORT).show();
                                // On success only the local item is marked paid ("1") and the list
                                // is redrawn; the list is not fetched again.
                                feesMgrContentInfo.setPayStatus("1");//更改缴费状态
                                adapter.notifyDataSetChanged();//更新界面
                            } else {
                                Toast.makeText(FeeMgrContentActivity.this, "缴费失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(FeeMgrContentActivity.this, "缴费失败", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(FeeMgrContentActivity.this, "缴费失败", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                    closeLoadingDialog();
                    Toast.makeText(FeeMgrContentActivity.this, "网络连接失败...", 0).show();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 现金缴费方法
     */
    private void payCash(final FeesMgrContentInfo feesMgrContentInfo) {
        // Sends the same body as payfee without communityId and authCode, but to the
        // pay-status-change service. It runs only after the operator confirms receiving cash.
        final SimpleDialog simpleDialog = new SimpleDialog(this);
        simpleDialog.setMessage("确认收到现金?");
        simpleDialog.setOnYesClickListener("确认", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View view) {
                simpleDialog.dismiss();
                //显示等待对话框
                showLoadingDialog(true);
                JSONObject jsonObj = new JSONObject();
                try {
                    // Uses the item passed in, which shadows the field of the same name that code
                    // payment relies on.
                    String debtors = feesMgrContentInfo.getFeeTradeDebtors();
                    jsonObj.put("id", feesMgrContentInfo.getId());
                    jsonObj.put("feeActualCharge", debtors.substring(0, debtors.length() - 1));
                    jsonObj.put("userId", SharePreferenceUtils.getAccessUserID());
                    jsonObj.put("page", 1);
                    jsonObj.put("rows", 10);
                    LogUtil.i("jsonObj==" + jsonObj);
                    TCHttpUtil.httpPostJsonString(FeeMgrContentActivity.this, "http://203.0.113.10:8081/tcGroupClient/v1/buildingBillService/payStatusChange", jsonObj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, byte[] responseBody) {
                            closeLoadingDialog();
                            if (responseBody != null) {
                                try {
                                    String json = new String(responseBody);
                                    LogUtil.i("json==" + json);
                                    JSONObject jsonObj = new JSONObject(json);
                                    final String returnCode = jsonObj.getString("returnCode");
                                    if (TextUtils.equals("OK", returnCode)) {
                                        Toast.makeText(FeeMgrContentActivity.this, "缴费成功", Toast.LENGTH_SHORT).show();
                                        // As with code payment, only the local item is marked paid
                                        // and the list redrawn.
                                        feesMgrContentInfo.setPayStatus("1");//更改缴费状态
                                        adapter.notifyDataSetChanged();//更新界面
                                    } else {
                                        Toast.makeText(FeeMgrContentActivity.this, "缴费失败", Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    Toast.makeText(FeeMgrContentActivity.this, "缴费失败", Toast.LENGTH_SHORT).show();
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(FeeMgrContentActivity.this, "缴费失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                            closeLoadingDialog();
                            Toast.makeText(FeeMgrContentActivity.this, "网络连接失败...", 0).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        simpleDialog.setOnNoClickListener("取消", null);
        simpleDialog.show();


    }

    @Override
    protected void onDestroy() {
        // Empties the shared list and stops any running refresh or load-more animation before the
        // activity is torn down.
        feesMgrContentInfoList.clear();
        finishRefreshAndLoadmore();
        super.onDestroy();
    }


    @Override
    public void onFeeDiscountSuccess(String feeDiscount, int position) {
        closeLoadingDialog();
        final FeesMgrContentInfo feesMgrContentInfo = feesMgrContentInfoList.get(position);
        feesMgrContentInfo.setIsDiscount(true);
        feesMgrContentInfo.setFeeTradeDebtors(feeDiscount + "元");
        // 只刷新当前可见的那一行
        int firstVisiblePosition = lvList.getFirstVisiblePosition();
        int pos = position - firstVisiblePosition;
        if (pos >= 0) {
            View view = lvList.getChildAt(pos);
            adapter.getView(position, view, lvList);
        }
    }

    @Override
    public void onFeeDiscountFailure(String msg) {
        // Closes the loading dialog from the confirmed discount and shows the model's message.
        closeLoadingDialog();
        Toasts.showShort(this, msg);
    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
        // 二维码扫码
        Intent openCameraIntent = new Intent();
        openCameraIntent.setClass(this, MipcaActivityCapture.class);
        openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(openCameraIntent, 1);
    }
}
