/*
 * Screen for cancelling a dry-clean order with a typed reason. onCreate reads the order bean from
 * the "dryCleanListBean" intent extra and builds a CancelOrderModel with this activity, which
 * implements ICancelOrderView. The button handler checks the reason, opens a loading dialog and
 * passes the order's id, number, status and reason to the model. onCancelSuccess and OnError both
 * close the dialog, and only success sets the result and finishes.
 */
package com.jalmetec.mycommunity.ui.activity.dryclean;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.iview.dryclean.ICancelOrderView;
import com.jalmetec.mycommunity.model.dryclean.CancelOrderModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity1;
import com.jalmetec.mycommunity.ui.widget.LoadingDialog;

/**
 * @description：取消洗衣订单界面
 */
public class CancelOrderActivity extends BaseActivity1 implements ICancelOrderView {

    @Bind(R.id.etcancelorder_cancelreason)
    EditText et_Cancelreason;

    private DryCleanListBean dryCleanListBean;
    private CancelOrderModel cancelOrderModel;

    public static final int CANCELORDER_RESULTCODE = 1;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        ButterKnife.bind(this);
        setTitle(getString(R.string.dryclean_cancelorder));

        dryCleanListBean = (DryCleanListBean) getIntent().getSerializableExtra("dryCleanListBean");
        cancelOrderModel = new CancelOrderModel(this);
    }

    @OnClick(R.id.btn_cancelorder_cancel)
    public void onClick()
    {
        // Trimming makes a reason of only spaces count as empty, so it is rejected with a toast
        // before any dialog opens or any request is made.
        String cancelReason = et_Cancelreason.getText().toString().trim();
        if(TextUtils.isEmpty(cancelReason)){
            Toast.makeText(this, "请填写取消理由!", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        cancelOrderModel.requestData(dryCleanListBean.getId(),dryCleanListBean.getOrderNo(),dryCleanListBean.getStatus(),cancelReason);
    }

    @Override
    public void onCancelSuccess()
    {
        closeLoading();
        Toast.makeText(this, "取消成功!", Toast.LENGTH_SHORT).show();
        // Set before finish so the caller receives code 1 in its result handler.
        setResult(CANCELORDER_RESULTCODE,new Intent());
        finish();
    }

    @Override
    public void OnError(String result)
    {
        closeLoading();
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    private void closeLoading()
    {
        // Dismisses the dialog made by the latest showLoading call, because each showLoading call
        // replaces the reference with a new dialog.
        loadingDialog.dismiss();
    }

    private void showLoading()
    {
        loadingDialog = new LoadingDialog(this, "加载中...");
        // Touching outside does not dismiss it, so it stays up until one of the callbacks closes
        // it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
