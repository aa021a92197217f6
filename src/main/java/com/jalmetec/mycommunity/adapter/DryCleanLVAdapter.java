/*
 * Lists dry-cleaning orders and wires each row's buttons by order status. For an order not yet
 * accepted, the accept button creates a ReceivingOrderModel with this adapter as its view and
 * shows a loading dialog, which onSuccess or onError closes. Success also asks the fragment to
 * refresh. Cancelling or continuing an order starts an activity for result from the hosting
 * fragment, with the order bean passed as an extra under the request codes declared here.
 */
package com.jalmetec.mycommunity.adapter;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.bean.DryCleanListBean;
import com.jalmetec.mycommunity.iview.dryclean.IReceivingOrderView;
import com.jalmetec.mycommunity.model.dryclean.ReceivingOrderModel;
import com.jalmetec.mycommunity.ui.activity.dryclean.CancelOrderActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.CreateOrderActivity;
import com.jalmetec.mycommunity.ui.activity.dryclean.fragment.DryCleanFragment;
import com.jalmetec.mycommunity.ui.activity.viewHolder.ViewHolder;
import com.jalmetec.mycommunity.ui.widget.LoadingDialog;

import java.util.List;

public class DryCleanLVAdapter extends BaseAdapter implements IReceivingOrderView {
    /**
     * The two request codes are the ones passed to startActivityForResult below, so results come
     * back to the fragment under these numbers.
     */
    public static final int CANCELORDER_REQUESTCODE = 4;
    public static final int CANCELORDER_RESULTCODE = 1;
    public static final int CREATEORDER_REQUESTCODE = 6;
    public static final int CREATEORDER_RESULTCODE = 7;
    private List<DryCleanListBean> dataList;
    private DryCleanFragment dryCleanFragment;
    /**
     * showLoading creates a new dialog on each call, and closeLoading dismisses the one created
     * most recently.
     */
    private LoadingDialog loadingDialog;

    public DryCleanLVAdapter(DryCleanFragment dryCleanFragment,List<DryCleanListBean> dataList) {
        this.dataList = dataList;
        this.dryCleanFragment = dryCleanFragment;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DryCleanListBean dryCleanListBean = dataList.get(position);
        ViewHolder holder  = ViewHolder.get(parent.getContext(), convertView, parent, position, R.layout.dryclean_list_item);
        TextView tv_order = holder.getView(R.id.tv_dryclean_ordernum);
        RelativeLayout rl_price = holder.getView(R.id.rl_dryclean_layout);
        TextView tv_status = holder.getView(R.id.tv_dryclean_status);
        TextView tv_type = holder.getView(R.id.tv_dryclean_servertype);
        TextView tv_takewary = holder.getView(R.id.tv_dryclean_takegoods_way);
        TextView tv_takeort = holder.getView(R.id.tv_dryclean_takegoods_time);
        TextView tv_cancel = holder.getView(R.id.tv_dryclean_cancel);
        TextView tv_affirm = holder.getView(R.id.tv_dryclean_affirm);
        //根据订单状态配置不同的显示
        String status = dryCleanListBean.getStatus();
        // A reused row keeps its old visibility and listeners. Both buttons are therefore hidden
        // and unbound first, and each status branch turns on only what it needs.
        tv_cancel.setVisibility(View.GONE);
        tv_affirm.setVisibility(View.GONE);
        tv_cancel.setOnClickListener(null);
        tv_affirm.setOnClickListener(null);
        // The layout's original text colours are cached in the view tag on first bind and restored
        // on every bind. This stops the grey set for completed or cancelled orders from carrying
        // over to a reused row.
        if (tv_status.getTag(R.id.tv_dryclean_status) == null) {
            tv_status.setTag(R.id.tv_dryclean_status, tv_status.getTextColors());
        }
        tv_status.setTextColor((ColorStateList) tv_status.getTag(R.id.tv_dryclean_status));
        // The status must be non-null, because a switch on a String throws on null. Unknown codes
        // go to default, leaving both buttons hidden and rl_price as the reused row had it.
        switch (status){
            case "0":/*未接单*/
                rl_price.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setText("接单");
                tv_status.setText("未接单");
                // A new model is created per click, and showLoading runs before requestData so the
                // dialog exists when the callback closes it.
                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ReceivingOrderModel model = new ReceivingOrderModel(DryCleanLVAdapter.this);
                        showLoading();
                        model.requestData(dryCleanListBean.getId(),dryCleanListBean.getOrderNo());
                    }
                });
                break;
            case "1":/*已接单*/
                tv_status.setText("已接单");
                rl_price.setVisibility(View.VISIBLE);
                tv_cancel.setVisibility(View.VISIBLE);
                tv_affirm.setVisibility(View.VISIBLE);
                tv_cancel.setText("取消订单");
                // Accepted orders get both buttons. Cancel opens CancelOrderActivity under
                // CANCELORDER_REQUESTCODE.
                cancelOrder(dryCleanListBean, tv_cancel);

                // Confirm opens CreateOrderActivity with this order's bean. The result returns to
                // the fragment under CREATEORDER_REQUESTCODE.
                tv_affirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(dryCleanFragment.getMyContext(), CreateOrderActivity.class);
                        intent.putExtra("dryCleanListBean",dryCleanListBean);
                        dryCleanFragment.startActivityForResult(intent, CREATEORDER_REQUESTCODE);
                    }
                });
                break;
            case "2": /*未支付*/
                tv_status.setText("未支付");
                rl_price.setVisibility(View.GONE);
                cancelOrder(dryCleanListBean, tv_cancel);
                break;
            case "3": /*已完成*/
                tv_status.setText("已完成");
                // Finished and cancelled orders use a grey status colour and hide the price block.
                // The tag restore above undoes the grey on the next reuse.
                tv_status.setTextColor(parent.getContext().getResources().getColor(R.color.color_a7a7a7));
                rl_price.setVisibility(View.GONE);
                break;
            case "4": /*已取消*/
                tv_status.setText("已取消");
                tv_status.setTextColor(parent.getContext().getResources().getColor(R.color.color_a7a7a7));
                rl_price.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        String serveType = "";
        // The classify list must be non-null, since the loop calls size() on it.
        List<DryCleanListBean.ClassifyVoListBean> list = dryCleanListBean.getClassifyVoList();
        // Service type names are joined with two spaces. Null entries are skipped and null names
        // count as "". The separator goes before every name but the first one appended.
        for (int i = 0;i< list.size();i++){
            DryCleanListBean.ClassifyVoListBean classifyVoListBean = list.get(i);
            if (classifyVoListBean == null){
                continue;
            }
            String classname = "";
            if (classifyVoListBean.getClassifyName() != null){
                classname = classifyVoListBean.getClassifyName();
            }
            // A null name counts as "", but it still adds a separator once text exists. For
            // example, ["A", null, "B"] gives "A  " after the second entry and "A    B" at the
            // end.
            if (!serveType.isEmpty()){
                serveType += "  ";
            }
            serveType += classname;
        }
        tv_order.setText(dryCleanListBean.getOrderNo());
        tv_type.setText(serveType);
        // takeStatus "0" means drop-off at the store, shown with an empty time. Any other value,
        // null included, shows home pickup with the pickup time.
        if (TextUtils.equals(dryCleanListBean.getTakeStatus(),"0")){
            tv_takewary.setText("送件到店");
            tv_takeort.setText("");
        }else{
            tv_takewary.setText("上门取件");
            tv_takeort.setText(dryCleanListBean.getPickUpTime());
        }

        return holder.getConvertView();
    }

    /**
     * Binds the cancel flow shared by the accepted and unpaid statuses. The bean is captured as
     * final so the click opens the order that was bound, not whatever the row shows later.
     */
    private void cancelOrder(final DryCleanListBean dryCleanListBean, TextView tv_cancel) {
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(dryCleanFragment.getMyContext(), CancelOrderActivity.class);
                intent.putExtra("dryCleanListBean",dryCleanListBean);
                dryCleanFragment.startActivityForResult(intent, CANCELORDER_REQUESTCODE);
            }
        });
    }

    /**
     * After a successful accept, the fragment reloads the list so the row appears with its new
     * status.
     */
    @Override
    public void onSuccess() {
        closeLoading();
        Toast.makeText(dryCleanFragment.getMyContext(),"接单成功!",Toast.LENGTH_SHORT).show();
        dryCleanFragment.beginRefreshing();
    }

    /**
     * The error text from the model is shown as a toast.
     */
    @Override
    public void onError(String error) {
        closeLoading();
        Toast.makeText(dryCleanFragment.getMyContext(),error,Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs an earlier showLoading, because the field starts out null.
     */
    private void closeLoading(){
        loadingDialog.dismiss();
    }
    private void showLoading() {
        loadingDialog = new LoadingDialog(dryCleanFragment.getMyContext(), "加载中...");
        // Touching outside does not dismiss the dialog, so it stays up until a model callback
        // closes it.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
