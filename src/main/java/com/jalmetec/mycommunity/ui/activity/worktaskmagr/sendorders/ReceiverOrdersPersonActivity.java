/*
 * Lets the user search for and pick a person to receive an order. initData starts a query with an
 * empty keyword through ReceiverOrdersPersonModle, which reports back through
 * onReceiverOrdersPersonSuccess or onReceiverOrdersPersonError. The search button repeats the
 * query with the typed text. Results replace the contents of beanList, the one list the adapter
 * was built on. A tap returns the chosen bean under "personBean", with a result code that depends
 * on the isSupervisor flag.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.ReceiverOrdersPersonLVAdapter;
import com.jalmetec.mycommunity.bean.ReceiverOrdersPersonBean;
import com.jalmetec.mycommunity.iview.WorkTask.sendorders.IReceiverOrdersPersonView;
import com.jalmetec.mycommunity.model.WorkTask.sendorders.ReceiverOrdersPersonModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.utils.Toasts;

import java.util.ArrayList;
import java.util.List;

public class ReceiverOrdersPersonActivity extends BaseActivity implements IReceiverOrdersPersonView {
    @Bind(R.id.et_receiverordersperson_searchcontent)
    EditText et_Searchcontent;
    @Bind(R.id.lv_receiverordersperson_list)
    ListView lv_List;
    @Bind(R.id.tv_receiverordersperson_nodata)
    TextView tv_Nodata;

    private ReceiverOrdersPersonLVAdapter adapter;
    private List<ReceiverOrdersPersonBean> beanList;
    private ReceiverOrdersPersonModle personModle;

    /**
     * Result codes that let the caller tell a normal receiver pick (1) from a supervisor pick (3).
     */
    public static final int RECEIVERORDERPERSON_RESULTCODE = 1;
    public static final int SUPERVISOR_RESULTCODE = 3;
    private boolean isSupervisor;   //标识是否是监督人接单人员

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receiverorders_person);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.receive_orders_person));

        initData();
        initView();
    }

    private void initData() {
        // Missing extra means false, so the pick is returned as a normal receiver.
        isSupervisor = getIntent().getBooleanExtra("isSupervisor",false);

        // Created before initView hands it to the adapter, and afterwards only cleared and
        // refilled, so the adapter and the click handler see the same list.
        beanList = new ArrayList<>();

        showLoadingDialog(true);
        personModle = new ReceiverOrdersPersonModle(this);
        // Starts with an empty keyword, the same call the search button makes with typed text; the
        // loading dialog shown above is closed in either callback.
        personModle.requestData("");
    }

    private void initView() {
        adapter = new ReceiverOrdersPersonLVAdapter(beanList);
        lv_List.setAdapter(adapter);

        lv_List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position maps straight into beanList because the adapter was built on that list.
                ReceiverOrdersPersonBean bean = beanList.get(position);
                Intent data = new Intent();
                data.putExtra("personBean", bean);
                if(isSupervisor){
                    setResult(SUPERVISOR_RESULTCODE, data);
                }else{
                    setResult(RECEIVERORDERPERSON_RESULTCODE, data);
                }
                finish();
            }
        });
    }

    /**
     * 查询接单人员
     */
    @OnClick(R.id.ibtn_receiverordersperson_search)
    public void onViewClicked() {
        showLoadingDialog(true);
        // Trimmed so surrounding spaces do not change the query; an empty box sends the same empty
        // keyword as the first load.
        personModle.requestData(et_Searchcontent.getText().toString().trim());
    }

    /**
     * 没有数据
     */
    public void noData() {
        lv_List.setVisibility(View.GONE);
        tv_Nodata.setVisibility(View.VISIBLE);
    }

    /**
     * 显示数据
     */
    public void showData() {
        lv_List.setVisibility(View.VISIBLE);
        tv_Nodata.setVisibility(View.GONE);
    }

    @Override
    public void onReceiverOrdersPersonSuccess(List<ReceiverOrdersPersonBean> beans) {
        closeLoadingDialog();
        // Clearing and refilling in place, instead of assigning a new list, keeps the adapter's
        // reference valid for notifyDataSetChanged.
        beanList.clear();
        beanList.addAll(beans);
        // An empty result hides the list and shows the no-data label; any other size reverses
        // that.
        if(beans.size() == 0){
            noData();
        }else{
            showData();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onReceiverOrdersPersonError(String msg) {
        // On error the list keeps its previous contents; only the message is shown.
        closeLoadingDialog();
        Toasts.showShort(this,msg);
    }
}
