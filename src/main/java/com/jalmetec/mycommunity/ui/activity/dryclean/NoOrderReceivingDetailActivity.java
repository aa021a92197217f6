/*
 * Shows one dry-clean order that has not yet been accepted and lets the user accept it. onCreate
 * reads the order bean from the intent extra "dryCleanListBean". initData then fills the order
 * fields, requests the contact details by order number and prepares the accept model. Tapping the
 * accept button shows a loading dialog and sends the order id and number. The no-argument
 * onSuccess closes the dialog, returns result code 1 and finishes; onError closes it and shows the
 * message. Contact details arrive through the three-string onSuccess, or are replaced by
 * placeholders in onInfoError.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.iview.dryclean.IOrderPersonInfoView;
import com.jalmetec.mycommunity.iview.dryclean.IReceivingOrderView;
import com.jalmetec.mycommunity.model.dryclean.OrderPersonInfoModel;
import com.jalmetec.mycommunity.model.dryclean.ReceivingOrderModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity1;
import com.jalmetec.mycommunity.ui.widget.LoadingDialog;

import java.util.List;

/**
 * 未接单详情
 */

public class NoOrderReceivingDetailActivity extends BaseActivity1 implements IReceivingOrderView, IOrderPersonInfoView {
    /**
     * Result code passed to setResult after a successful acceptance.
     */
    public static final int NO_ORDERRECEIVING_RESULTCODE = 1;
    /**
     * A new dialog is created by each showLoading call. closeLoading dismisses the most recent
     * one, so it needs showLoading to have run first.
     */
    private LoadingDialog loadingDialog;
    @Bind(R.id.tv_noorderreceiving_ordernum)
    TextView tv_Ordernum;
    @Bind(R.id.tv_noorderreceiving_ordertime)
    TextView tv_Ordertime;
    @Bind(R.id.tv_noorderreceiving_servertype)
    TextView tv_Servertype;
    @Bind(R.id.tv_noorderreceiving_orderpersonname)
    TextView tv_Orderpersonname;
    @Bind(R.id.tv_noorderreceiving_orderpersonphone)
    TextView tv_Orderpersonphone;
    @Bind(R.id.tv_noorderreceiving_orderpersonaddress)
    TextView tv_Orderpersonaddress;
    @Bind(R.id.tv_noorderreceiving_takeway)
    TextView tv_Takeway;
    @Bind(R.id.tv_noorderreceiving_taketime)
    TextView tv_Taketime;
    @Bind(R.id.tv_noorderreceiving_receiving)
    TextView tv_Receiving;
    @Bind(R.id.rl_taketime)
    RelativeLayout rlTaketime;

    private DryCleanListBean dryCleanListBean;
    private ReceivingOrderModel receivingOrderModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_orderreceiving);
        ButterKnife.bind(this);
        setTitle(getString(R.string.dryclean_ordercenter));
        // Must come before initData, which reads the bean's fields without a null check, so the
        // caller has to supply this extra.
        dryCleanListBean = (DryCleanListBean) getIntent().getSerializableExtra("dryCleanListBean");
        initData();
    }

    private void initData() {
        tv_Ordernum.setText(dryCleanListBean.getOrderNo());
        tv_Ordertime.setText(dryCleanListBean.getCreateTime());
        String takeStatus = dryCleanListBean.getTakeStatus();
        // Joins the names of the non-null service classifications with two spaces. For names A,
        // null and B the text is "A  B"; a null list gives empty text.
        StringBuilder sb = new StringBuilder();
        List<DryCleanListBean.ClassifyVoListBean> classifyVoList = dryCleanListBean.getClassifyVoList();
        if (classifyVoList != null) {
            for (int i = 0; i < classifyVoList.size(); i++) {
                DryCleanListBean.ClassifyVoListBean classifyVoListBean = classifyVoList.get(i);
                if (classifyVoListBean != null) {
                    if (sb.length() == 0) {
                        sb.append(classifyVoListBean.getClassifyName());
                    } else {
                        sb.append("  " + classifyVoListBean.getClassifyName());
                    }
                }
            }
        }
        tv_Servertype.setText(sb.toString());
        // TextUtils.equals accepts null, so only the exact string "0" hides the pickup-time row.
        // Any other status, null included, shows the row with the pickup time.
        if (TextUtils.equals(takeStatus, "0")) {
            //无需上门取件
            tv_Takeway.setText("送件到店");
            rlTaketime.setVisibility(View.GONE);
        } else {
            //需要上门取件
            tv_Takeway.setText("上门取件");
            rlTaketime.setVisibility(View.VISIBLE);
            tv_Taketime.setText(dryCleanListBean.getPickUpTime());
        }
        OrderPersonInfoModel orderPersonInfoModel = new OrderPersonInfoModel(this);
        orderPersonInfoModel.requestData(dryCleanListBean.getOrderNo());
        // Created here but first used when the accept button is tapped.
        receivingOrderModel = new ReceivingOrderModel(this);
    }

    @OnClick(R.id.tv_noorderreceiving_receiving)
    public void onClick() {
        showLoading();
        receivingOrderModel.requestData(dryCleanListBean.getId(), dryCleanListBean.getOrderNo());
    }


    @Override
    public void onSuccess() {
        closeLoading();
        Toast.makeText(this, "接单成功!", Toast.LENGTH_SHORT).show();
        // The empty Intent carries no data, so the caller receives only
        // NO_ORDERRECEIVING_RESULTCODE.
        setResult(NO_ORDERRECEIVING_RESULTCODE, new Intent());
        finish();
    }

    @Override
    public void onSuccess(String contacts, String telphone, String address) {
        tv_Orderpersonname.setText(contacts);
        tv_Orderpersonphone.setText(telphone);
        tv_Orderpersonaddress.setText(address);
    }

    @Override
    public void onInfoError(String t) {
        tv_Orderpersonname.setText("--:--");
        tv_Orderpersonphone.setText("--:--");
        tv_Orderpersonaddress.setText("--:--");
    }

    @Override
    public void onError(String t) {
        closeLoading();
        Toast.makeText(this, t, Toast.LENGTH_SHORT).show();
    }

    private void closeLoading() {
        loadingDialog.dismiss();
    }

    private void showLoading() {
        // A new dialog is made for each tap, and touches outside it do not close it while the
        // request runs.
        loadingDialog = new LoadingDialog(this, "加载中...");
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
