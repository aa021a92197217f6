/*
 * Shows one laundry order's details from a DryCleanListBean passed in the intent, in one of two
 * modes chosen by the isCreateOrder extra. In create mode the chosen goods are grouped into
 * counted rows that addGoods, subtractGoods and deleteGoods can change before submission. In view
 * mode the goods, freight and pay type are loaded through a model callback for some statuses, and
 * the submit button opens CreateOrderActivity. Submission is a fixed chain: submitOrder shows a
 * loading dialog and queries the order status, onQueryOrderSuccess builds and sends the request,
 * and the submit callbacks close the dialog. dataList holds the shown rows and feeds the total,
 * the posted events and the submitted goods.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.OrderDetailGoodsLVItemBean;
import com.jalmetec.mycommunity.adapter.OrderDetailLVAdapter;
import com.jalmetec.mycommunity.bean.CreateOrderEventBusBean;
import com.jalmetec.mycommunity.bean.CreateorderGoodsBean;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.bean.OrderDetailGoodsListBean;
import com.jalmetec.mycommunity.bean.SubmitGoodsOrderBean;
import com.jalmetec.mycommunity.iview.dryclean.IOrderDetailGoodsListView;
import com.jalmetec.mycommunity.iview.dryclean.IOrderPersonInfoView;
import com.jalmetec.mycommunity.iview.dryclean.IQueryOrderView;
import com.jalmetec.mycommunity.iview.dryclean.ISubmitOrderView;
import com.jalmetec.mycommunity.model.dryclean.OrderDetailGoodsListModel;
import com.jalmetec.mycommunity.model.dryclean.OrderPersonInfoModel;
import com.jalmetec.mycommunity.model.dryclean.QueryOrderModel;
import com.jalmetec.mycommunity.model.dryclean.SubmitOrderModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity1;
import com.jalmetec.mycommunity.ui.widget.LoadingDialog;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.utils.Utils;
import com.jalmetec.mycommunity.view.HomeListView;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Function: 洗衣订单-物品订单详情页
 */
public class GoodsOrderDetailActivity extends BaseActivity1 implements IOrderPersonInfoView, ISubmitOrderView,IOrderDetailGoodsListView,IQueryOrderView {
    @Bind(R.id.tv_orderdetail_ordernum)
    TextView tv_Ordernum;
    @Bind(R.id.tv_orderdetail_orderStatus)
    TextView tv_orderStatus;
    @Bind(R.id.tv_orderdetail_ordertime)
    TextView tv_Ordertime;
    @Bind(R.id.tv_orderdetail_servertype)
    TextView tv_Servertype;
    @Bind(R.id.tv_orderdetail_orderpersonname)
    TextView tv_Orderpersonname;
    @Bind(R.id.tv_orderdetail_orderpersonphone)
    TextView tv_Orderpersonphone;
    @Bind(R.id.tv_orderdetail_orderpersonaddress)
    TextView tv_Orderpersonaddress;
    @Bind(R.id.ibtn_orderdetail_call)
    ImageButton ibtn_Call;
    @Bind(R.id.tv_orderdetail_takeway)
    TextView tv_Takeway;
    @Bind(R.id.tv_orderdetail_taketime)
    TextView tv_Taketime;
    @Bind(R.id.rl_orderdetail_taketime)
    RelativeLayout rlTaketime;
    @Bind(R.id.lv_orderdetail_goods)
    HomeListView lv_Goods;
    /**
     * Declared as an EditText so freight can be typed in create mode; its text watcher recomputes
     * the total on every change, including programmatic setText calls.
     */
    @Bind(R.id.tv_orderdetail_freight)
    EditText tv_Freight;
    @Bind(R.id.tv_orderdetail_allmoney)
    TextView tv_Allmoney;
    @Bind(R.id.tv_orderdetail_remark)
    TextView tv_Remark;
    @Bind(R.id.spv_orderdetail_payway)
    StringPickerView spv_Payway;
    @Bind(R.id.tv_orderdetail_cancel)
    TextView tv_Cancel;
    @Bind(R.id.tv_orderdetail_submit)
    TextView tv_Submit;
    @Bind(R.id.tv_orderdetail_isedit)
    TextView tv_isedit;
    @Bind(R.id.rl_orderdetail_buttonlayout)
    RelativeLayout rl_buttonlayout;
    @Bind(R.id.ll_orderdetail_belowlayout)
    LinearLayout ll_belowlayout;
    /**
     * Passed in by the caller under the key dryCleanListBean and forwarded unchanged to
     * CancelOrderActivity and CreateOrderActivity; every screen value not loaded by a model comes
     * from here.
     */
    private DryCleanListBean dryCleanListBean;
    private String status;
    private static final String TAG = "sjc-----------";
    /**
     * Rows currently shown in the goods list, one per goods id with its count; created in
     * initData, so it must exist before setGoodsList or any total recomputation runs.
     */
    private ArrayList<OrderDetailGoodsLVItemBean> dataList;
    /**
     * Raw selection from the intent in create mode, where the same id may appear several times;
     * setGoodsList collapses repeats into counts.
     */
    private ArrayList<CreateorderGoodsBean> chooseGoodsList;
    private OrderDetailLVAdapter adapter;
    private LoadingDialog loadingDialog;
    /**
     * Last total computed by setAllMoney, freight included; onQueryOrderSuccess sends this value
     * as the order money, so it reflects the latest recompute rather than the text on screen.
     */
    private double allmoney;
    private boolean isCanEdit = false;
    /**
     * The request codes only tag outgoing activity starts; onActivityResult compares result codes
     * alone.
     */
    public static final int CANCELORDER_REQUESTCODE = 0;// 取消订单请求码
    public static final int CANCELORDER_RESULTCODE = 1;// 取消订单结果码
    public static final int GOODSORDERDETAIL_RESULTCODE = 1;
    public static final int PAYQR_REQUESTCODE = 4;// 支付二维码请求码
    public static final int PAYQR_RESULTCODE = 5;// 支付二维码结果码
    public static final int CREATEORDER_REQUESTCODE = 6;// 创建订单请求码
    public static final int CREATEORDER_RESULTCODE = 7;// 创建订单结果码
    /**
     * Pay-way index read from the picker just before the submit request is sent and read again in
     * onSubmitOrderSuccess to choose the next screen, so it must be set before that callback runs.
     */
    private int selectItem; // 记录下选中的Item
    private boolean isCreateOrder;// 是否是创建订单的标签
    /**
     * Result sent back when this screen closes after a cancel or after the edit screen returns.
     */
    public static final int NO_COMPLETE_RESULTCODE = 3;

    /**
     * The mode flag is read before anything else because it decides which buttons show and whether
     * the freight field and pay picker accept input. In view mode both are made non-focusable and
     * non-clickable, so the freight watcher only fires on text set by code.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        ButterKnife.bind(this);
        isCreateOrder = getIntent().getBooleanExtra("isCreateOrder", false);
        setTitle(getString(R.string.dryclean_ordercenter));
        dryCleanListBean = (DryCleanListBean) getIntent().getSerializableExtra("dryCleanListBean");
        if (isCreateOrder){
            // May be null or empty; setGoodsList then leaves the list and the adapter unset.
            chooseGoodsList = getIntent().getParcelableArrayListExtra("chooseGoodsList");
            tv_Cancel.setVisibility(View.GONE);
            tv_Submit.setVisibility(View.VISIBLE);
            tv_Submit.setText("提交订单");
            tv_isedit.setVisibility(View.VISIBLE);
            tv_orderStatus.setText("已接单");
        }else {
            tv_isedit.setVisibility(View.GONE);
            tv_Cancel.setVisibility(View.VISIBLE);
            tv_Submit.setVisibility(View.VISIBLE);
            tv_Submit.setText("确认收费");
            tv_Freight.setFocusable(false);
            tv_Freight.setClickable(false);
            spv_Payway.setFocusable(false);
            spv_Payway.setClickable(false);
        }
        // Runs after the mode-specific setup, so initData can override visibility, such as hiding
        // the button bar for some statuses.
        initData();
    }

    /**
     * Fills the screen from dryCleanListBean and starts the two model requests. The status switch
     * only runs in view mode; the unbraced if covers just that switch, so everything from the
     * dataList creation on runs in both modes.
     */
    private void initData() {
        status = dryCleanListBean.getStatus();
        OrderDetailGoodsListModel model = new OrderDetailGoodsListModel(this);
        if (!isCreateOrder)
        switch (status){
                case "1":
                    tv_orderStatus.setText("已接单");
                    ll_belowlayout.setVisibility(View.GONE);
                    break;
                case "2":
                    tv_orderStatus.setText("未支付");
                    rl_buttonlayout.setVisibility(View.GONE);
                    // Only statuses "2" and "3" load the saved goods, freight and pay type from
                    // the order model; statuses "1", "4" and unknown values leave the list empty.
                    model.requestData(dryCleanListBean.getOrderNo());
                    break;
                case "3":
                    tv_orderStatus.setText("已完成");
                    tv_orderStatus.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                    model.requestData(dryCleanListBean.getOrderNo());
                    rl_buttonlayout.setVisibility(View.GONE);
                    break;
                case "4":
                    tv_orderStatus.setText("已取消");
                    tv_orderStatus.setTextColor(getResources().getColor(R.color.color_a7a7a7));
                    rl_buttonlayout.setVisibility(View.GONE);
                    ll_belowlayout.setVisibility(View.GONE);
                    break;
                default:
                    rl_buttonlayout.setVisibility(View.GONE);
                    break;
            }
        // Created here, after the status switch, and before setGoodsList and the freight watcher
        // use it.
        dataList = new ArrayList<>();
        tv_Ordernum.setText(dryCleanListBean.getOrderNo());
        tv_Ordertime.setText(dryCleanListBean.getCreateTime());
        String takeStatus = dryCleanListBean.getTakeStatus();
        String serverTypes = "";
        List<DryCleanListBean.ClassifyVoListBean> classifyVoList = dryCleanListBean.getClassifyVoList();
        if (classifyVoList != null) {
            // Joins the classify names with two spaces and skips null entries; for names X, null,
            // Y the text becomes "X  Y". A null list gives an empty label.
            for (int i = 0; i < classifyVoList.size(); i++) {
                DryCleanListBean.ClassifyVoListBean classifyVoListBean = classifyVoList.get(i);
                if (classifyVoListBean != null) {
                    if (serverTypes.isEmpty()) {
                        serverTypes = serverTypes + classifyVoListBean.getClassifyName();
                    } else {
                        serverTypes = serverTypes + "  " + classifyVoListBean.getClassifyName();
                    }
                }
            }
        }
        tv_Servertype.setText(serverTypes);
        // TextUtils.equals accepts null, so a missing take status falls into the else branch and
        // shows the pickup-time row.
        if (TextUtils.equals(takeStatus, "0")) {
            tv_Takeway.setText("送件到店");
            rlTaketime.setVisibility(View.GONE);
        } else {
            tv_Takeway.setText("上门取件");
            rlTaketime.setVisibility(View.VISIBLE);
            tv_Taketime.setText(dryCleanListBean.getPickUpTime());
        }
        // 设置收件人信息
        OrderPersonInfoModel orderPersonInfoModel = new OrderPersonInfoModel(this);
        // The name, phone and address arrive later through onSuccess or onInfoError, keyed by the
        // order number.
        orderPersonInfoModel.requestData(dryCleanListBean.getOrderNo());
        //  设置物品列表数据
        setGoodsList();
        // 设置运费文本框内容改变监听，改变总价
        tv_Freight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The freight text is passed raw; setAllMoney treats an empty or non-numeric value
                // as zero freight.
                String et = String.valueOf(s);
                setAllMoney(et);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 设置备注内容
        String remark = dryCleanListBean.getRemark();
        // An empty or null remark shows the "--:--" placeholder also used for missing contact
        // info.
        tv_Remark.setText(TextUtils.isEmpty(remark) ? "--:--" : remark);
    }

    /**
     * 设置物品列表数据
     */
    private void setGoodsList() {
        // Only create mode builds the list here; in view mode the rows come from
        // onGoodsListSuccess.
        if (isCreateOrder){
            if (chooseGoodsList == null||chooseGoodsList.size()==0) {
                return;
            }
            // Counts occurrences per id while keeping first-seen order in dataList. For selection
            // ids [A, B, A] the rows become A with count 2, then B with count 1; each row copies
            // name, image and price from the first occurrence only.
            Map<String, Integer> map = new HashMap<>();
            for (int i = 0; i < chooseGoodsList.size(); i++) {
                CreateorderGoodsBean bean = chooseGoodsList.get(i);
                String id = bean.getId();
                if (map.containsKey(id)) {
                    int count = map.get(id);
                    map.put(id, ++count);
                } else {
                    map.put(id, 1);
                    OrderDetailGoodsLVItemBean itemBean = new OrderDetailGoodsLVItemBean();
                    itemBean.setId(id);
                    itemBean.setGoodsName(bean.getGoodsName());
                    itemBean.setImageUrl(bean.getImageUrl());
                    itemBean.setMarketPrice(bean.getMarketPrice());
                    dataList.add(itemBean);
                }
            }
            // Counts are applied in a second pass because a row's final count is only known after
            // the whole selection has been scanned.
            for (int i = 0; i < dataList.size(); i++) {
                OrderDetailGoodsLVItemBean bean = dataList.get(i);
                int count = map.get(bean.getId());
                bean.setGoodCount(count);
            }
            adapter = new OrderDetailLVAdapter(this, dataList, isCanEdit);
            lv_Goods.setAdapter(adapter);
            // The empty string means no freight yet, so the first total is the goods sum alone.
            setAllMoney("");
        }
    }

    /**
     * Total = freight (when the text parses as a double) plus price × count for each row whose
     * price parses; rows with an unparseable price add nothing. Example: freight "5", rows priced
     * "12.5" × 2 and "3" × 1 give 5 + 25 + 3 = 33, shown as "¥33.00". The result is stored in
     * allmoney as well as displayed.
     */
    private void setAllMoney(String et) {
        allmoney = 0;
        // The emptiness check runs before Utils.isDouble, so an empty field resets freight to
        // zero.
        if (!TextUtils.isEmpty(et) && Utils.isDouble(et)) {
            allmoney = Double.parseDouble(et);
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        for (int i = 0; i < dataList.size(); i++) {
            OrderDetailGoodsLVItemBean bean = dataList.get(i);
            String money = bean.getMarketPrice();
            int count = bean.getGoodCount();
            if (Utils.isDouble(money)) {
                allmoney += Double.parseDouble(money) * count;
            }
        }
        String str = "¥" + df.format(allmoney);
        tv_Allmoney.setText(str);
    }

    /**
     * The annotation and the generated binder both register this handler for the same four ids.
     */
    @OnClick({R.id.ibtn_orderdetail_call, R.id.tv_orderdetail_cancel, R.id.tv_orderdetail_isedit, R.id.tv_orderdetail_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ibtn_orderdetail_call:
                String phone = tv_Orderpersonphone.getText().toString().trim();
                // Dialing only happens when the shown phone passes Utils.isNumber, so a
                // placeholder such as "--:--" does nothing; ACTION_DIAL opens the dialer with the
                // number filled in and does not place the call.
                if (Utils.isNumber(phone)) {
                    Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phone));
                    startActivity(intent);
                }
                break;
            case R.id.tv_orderdetail_cancel:
                Intent intent1 = new Intent(GoodsOrderDetailActivity.this, CancelOrderActivity.class);
                intent1.putExtra("dryCleanListBean", dryCleanListBean);
                // A CANCELORDER_RESULTCODE result from this screen makes onActivityResult close
                // this activity as well.
                startActivityForResult(intent1, CANCELORDER_REQUESTCODE);
                break;
            case R.id.tv_orderdetail_isedit:
                // Toggles the edit state, then isEdit pushes it to the label and the adapter.
                isCanEdit = !(isCanEdit);
                isEdit();
                break;
            case R.id.tv_orderdetail_submit:
                // The same button submits in create mode and opens CreateOrderActivity in view
                // mode, where its label was set in onCreate.
                if (isCreateOrder){
                    submitOrder();
                }else {
                    Intent intent = new Intent(GoodsOrderDetailActivity.this,CreateOrderActivity.class);
                    intent.putExtra("dryCleanListBean", dryCleanListBean);
                    startActivityForResult(intent,CREATEORDER_REQUESTCODE);
                }
                break;

        }
    }

    /**
     * Starts the submit chain with a status query instead of submitting directly, so a completed
     * order is caught in onQueryOrderSuccess before any goods are sent.
     */
    private void submitOrder() {
        if (dataList == null || dataList.size() == 0){
            Toast.makeText(this,"请先选择物品!",Toast.LENGTH_SHORT).show();
            return;
        }
        // The dialog opened here is closed by closeLoading in the query error, submit success,
        // submit error or completed-order branch.
        showLoading();
        QueryOrderModel queryOrderModel = new QueryOrderModel(this);
        String orderNo = dryCleanListBean.getOrderNo();
        queryOrderModel.requestData(orderNo);

    }

    /**
     * Receives the contact details requested in initData and shows them unchanged.
     */
    @Override
    public void onSuccess(String orderName, String orderPhone, String orerAddress) {
        tv_Orderpersonname.setText(orderName);
        tv_Orderpersonphone.setText(orderPhone);
        tv_Orderpersonaddress.setText(orerAddress);
    }

    /**
     * On failure all three contact fields show the placeholder, which also keeps the call button
     * from dialing.
     */
    @Override
    public void onInfoError(String responseURL) {
        String defaulText = "--:--";
        tv_Orderpersonname.setText(defaulText);
        tv_Orderpersonphone.setText(defaulText);
        tv_Orderpersonaddress.setText(defaulText);
    }

    /**
     * Branches on result code alone, ignoring requestCode. Because CANCELORDER_RESULTCODE and
     * GOODSORDERDETAIL_RESULTCODE are both 1, any child returning 1 takes the first branch and
     * this screen reports NO_COMPLETE_RESULTCODE.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CANCELORDER_RESULTCODE){
            setResult(NO_COMPLETE_RESULTCODE,new Intent());
            finish();
        }else if (resultCode == PAYQR_RESULTCODE){
            setResult(GOODSORDERDETAIL_RESULTCODE,new Intent());
            finish();
        }else if (resultCode == CREATEORDER_RESULTCODE){
            setResult(NO_COMPLETE_RESULTCODE,new Intent());
            finish();
        }
    }

    /**
     * 点击编辑确定按钮，更新listview状态
     */
    public void isEdit(){
        // The label flips between its two texts, and the adapter is then redrawn with the new edit
        // flag; this uses the adapter field assigned in setGoodsList.
        if (isCanEdit){
            tv_isedit.setText("确定");
        }else {
            tv_isedit.setText("编辑");
        }
        adapter.setCanEdit(isCanEdit);
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes the whole row, recomputes the total with the current freight text, and posts a
     * DELETE event carrying the removed id. The item is read before removal so its id survives.
     */
    public void deleteGoods(int position){
        OrderDetailGoodsLVItemBean itemBean = dataList.get(position);
        dataList.remove(position);
        adapter.notifyDataSetChanged();
        setAllMoney(tv_Freight.getText().toString());
        CreateOrderEventBusBean eventBusBean = new CreateOrderEventBusBean(itemBean.getId(),CreateOrderEventBusBean.TYPE.DELETE);
        EventBus.getDefault().post(eventBusBean);
    }
    /**
     * Decrements one unit; at zero the row is removed, otherwise its count is updated. Either way
     * the total is recomputed and a SUBTRACT event with the row's id is posted.
     */
    public void subtractGoods(int position){
        OrderDetailGoodsLVItemBean bean = dataList.get(position);
        int count = bean.getGoodCount();
        count-=1;
        if (count == 0){
            dataList.remove(position);
            adapter.notifyDataSetChanged();
        }else {
            bean.setGoodCount(count);
            adapter.notifyDataSetChanged();
        }
        setAllMoney(tv_Freight.getText().toString());
        CreateOrderEventBusBean eventBusBean = new CreateOrderEventBusBean(bean.getId(),CreateOrderEventBusBean.TYPE.SUBTRACT);
        EventBus.getDefault().post(eventBusBean);
    }
    /**
     * Increments one unit, recomputes the total and posts an ADD event with the row's id; since
     * the count only grows from at least one, the zero branch is not reached.
     */
    public void addGoods(int position){
        OrderDetailGoodsLVItemBean bean = dataList.get(position);
        int count = bean.getGoodCount();
        count+=1;
        if (count == 0){
            dataList.remove(position);
            adapter.notifyDataSetChanged();
        }else {
            bean.setGoodCount(count);
            adapter.notifyDataSetChanged();
        }
        setAllMoney(tv_Freight.getText().toString());
        CreateOrderEventBusBean eventBusBean = new CreateOrderEventBusBean(bean.getId(),CreateOrderEventBusBean.TYPE.ADD);
        EventBus.getDefault().post(eventBusBean);
    }

    /**
     * Closes the dialog, then picks the next step from the pay-way index captured before
     * submission: index 1 opens PayQRActivity for this order, and indexes 0 and 2 return
     * GOODSORDERDETAIL_RESULTCODE and finish.
     */
    @Override
    public void onSubmitOrderSuccess() {
        closeLoading();
        Toast.makeText(this,"提交成功!",Toast.LENGTH_SHORT).show();
        Intent intent;
        switch (selectItem){
            case 0:
                setResult(GOODSORDERDETAIL_RESULTCODE,new Intent());
                finish();
                break;
            case 1:
                intent = new Intent(this, PayQRActivity.class);
                intent.putExtra("orderNo", dryCleanListBean.getOrderNo());
                // A PAYQR_RESULTCODE result from this screen makes onActivityResult finish this
                // activity with GOODSORDERDETAIL_RESULTCODE.
                startActivityForResult(intent, PAYQR_REQUESTCODE);
                break;
            case 2:
                setResult(GOODSORDERDETAIL_RESULTCODE,new Intent());
                finish();
                break;
        }
    }

    /**
     * The message passed in is shown as the toast text, and the screen stays open so the user can
     * retry.
     */
    @Override
    public void onSubmitOrderError(String responseURL) {
        closeLoading();
        Toast.makeText(this,responseURL,Toast.LENGTH_SHORT).show();
    }

    /**
     * Relies on showLoading having created the dialog; every caller is a callback of the chain
     * started in submitOrder.
     */
    private void closeLoading() {
        loadingDialog.dismiss();
    }

    /**
     * A new dialog is created on each submit, replacing the previous reference.
     */
    private void showLoading() {
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    /**
     * Fills view mode from the loaded order: freight, total, pay-way selection and goods rows.
     */
    @Override
    public void onGoodsListSuccess(OrderDetailGoodsListBean goodsListBean) {
        String freight = goodsListBean.getFreight();// 运费
        DecimalFormat df = new DecimalFormat("#0.00");
        double freightdouble;
        // 运费
        if (Utils.isDouble(freight)){
            freightdouble = Double.parseDouble(freight);
            // Setting the freight text fires the watcher, which recomputes the total from
            // dataList; the explicit total written below runs later and replaces that value.
            tv_Freight.setText(df.format(freightdouble));
        }else {
            tv_Freight.setText("0.00");
            freightdouble = 0.0;
        }
        String orderMoney = goodsListBean.getOrderMoney();// 订单金额
        // Here the total is the server order money plus freight, not the row sum. Example: order
        // money "40" and freight "5" show "¥45.00"; an unparseable order money shows "¥0.00" even
        // when freight is set.
        if (Utils.isDouble(orderMoney)){
            double orderMoneyDouble = Double.parseDouble(orderMoney);
            double result = orderMoneyDouble+freightdouble;
            String allMoneyStr = "¥"+df.format(result);
            tv_Allmoney.setText(allMoneyStr);
        }else {
            tv_Allmoney.setText("¥0.00");
        }
        String payType;
        payType = goodsListBean.getPayType();
        // Only "0", "1" and "2" change the picker; any other value leaves its current selection.
        switch (payType){
            case "0":
                spv_Payway.setSelectItem(0);
                break;
            case "1":
                spv_Payway.setSelectItem(1);
                break;
            case "2":
                spv_Payway.setSelectItem(2);
                break;
        }
        List<OrderDetailGoodsListBean.GoodsIdListBean> goodsIdList = goodsListBean.getGoodsIdList();
        // The rows are replaced, not appended, so a repeated callback does not duplicate goods.
        dataList.clear();
       for (int i=0;i<goodsIdList.size();i++){
           OrderDetailGoodsListBean.GoodsIdListBean bean = goodsIdList.get(i);
           OrderDetailGoodsLVItemBean itemBean = new OrderDetailGoodsLVItemBean();
           int goodCount = bean.getGoodCount();
           String goodid = bean.getId();
           String marketPrice = bean.getMarketPrice();
           String goodsName = bean.getGoodsName();
           String imageUrl = bean.getImageUrl();
           itemBean.setGoodCount(goodCount);
           itemBean.setId(goodid);
           itemBean.setMarketPrice(marketPrice);
           itemBean.setGoodsName(goodsName);
           itemBean.setImageUrl(imageUrl);
           dataList.add(itemBean);
       }
        // This builds a local adapter for the list, leaving the adapter field untouched.
        OrderDetailLVAdapter adapter = new OrderDetailLVAdapter(this, dataList,isCanEdit);
        lv_Goods.setAdapter(adapter);
    }

    /**
     * A failed load leaves the list, freight and total as they were.
     */
    @Override
    public void onGoodsListError(String responseURL) {
    }



    /**
     * Submits only when the queried status is not "3"; for "3" it closes the dialog, warns,
     * returns GOODSORDERDETAIL_RESULTCODE and finishes without sending anything.
     */
    @Override
    public void onQueryOrderSuccess(String status) {
        if (!status.equals("3")){
            SubmitGoodsOrderBean bean = new SubmitGoodsOrderBean();
            String freightStr = tv_Freight.getText().toString().trim();
            // The flag is "0" only when the freight text parses to a non-zero number; empty,
            // non-numeric or zero freight all send "1" with freight 0.0.
            String isFreight = "1"; // 默认无运费
            double freightdouble = 0;
            if (Utils.isDouble(freightStr)){
                freightdouble = Double.parseDouble(freightStr);
                if (freightdouble == 0){
                    isFreight = "1";
                }else {
                    isFreight = "0";
                }
            }
            bean.setIsFreight(isFreight);
            bean.setFreight(String.valueOf(freightdouble));
            bean.setOrderNo(dryCleanListBean.getOrderNo());
            // Sends allmoney from the last recompute, so it includes freight; the per-goods
            // entries carry each unit price and count.
            bean.setOrderMoney(String.valueOf(allmoney));
            List<SubmitGoodsOrderBean.GoodsIdListBean> goodsIdList = new ArrayList<>();
            int orderCount = 0;
            for (int i=0;i<dataList.size();i++){
                OrderDetailGoodsLVItemBean goodsBean = dataList.get(i);
                // orderCount is the total number of units, not rows; rows A × 2 and B × 1 send
                // "3".
                orderCount+=goodsBean.getGoodCount();
                SubmitGoodsOrderBean.GoodsIdListBean goodsIdListBean = new SubmitGoodsOrderBean.GoodsIdListBean();
                goodsIdListBean.setOrderNo(dryCleanListBean.getOrderNo());
                goodsIdListBean.setMarketPrice(goodsBean.getMarketPrice());
                goodsIdListBean.setGoodCount(goodsBean.getGoodCount());
                goodsIdListBean.setId(goodsBean.getId());
                goodsIdList.add(goodsIdListBean);
            }
            // The picker index is both the pay type sent and the value onSubmitOrderSuccess uses
            // to pick the next screen.
            selectItem = spv_Payway.getSelectItem();
            bean.setPayType(String.valueOf(selectItem));
            bean.setGoodsIdList(goodsIdList);
            bean.setOrderCount(String.valueOf(orderCount));
            SubmitOrderModel model=new SubmitOrderModel(this);
            model.requestData(bean);
        }else {
            closeLoading();
            Toast.makeText(this,"该订单已经完成,请勿重复提交!",Toast.LENGTH_LONG).show();
            setResult(GOODSORDERDETAIL_RESULTCODE,new Intent());
            finish();
        }


    }

    /**
     * Shows the message, closes the dialog and does not submit, so the user can tap submit again.
     */
    @Override
    public void onQueryOrderError(String responseURL) {
        closeLoading();
        Toast.makeText(this,responseURL,Toast.LENGTH_SHORT).show();
    }
}
