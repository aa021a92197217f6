/*
 * Searches visitor records by keyword and category and lists them a page at a time. Tapping one of
 * three categories clears the list, stores the current keyword and category, resets page and asks
 * SelVistordsModle for the first page. Pulling up at the end of the list asks for the next page
 * with the same stored keyword and category. This activity is handed to the model as its
 * ISelVistordsView, and those callbacks show or close a progress dialog, show messages and append
 * results. Tapping a result opens RecordActivity with that record's fields as extras.
 */
package com.jalmetec.mycommunity.ui.activity.visitingmagr;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.AddVistordsOrders;
import com.jalmetec.mycommunity.iview.vistords.ISelVistordsView;
import com.jalmetec.mycommunity.model.vistords.SelVistordsModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.ConditionAdapter;
import com.jalmetec.mycommunity.ui.adapter.NoticeListAdapter;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SelRecordActivity extends BaseActivity implements View.OnClickListener ,ISelVistordsView{
    private ListView Condition_listView;
    private ImageView ivDeleteText;
    private EditText etSearch;
    private PullToRefreshListView record_listView;
    private ConditionAdapter conditionAdapter;
    private NoticeListAdapter noticeListAdapter;
    /**
     * Category labels; a label's position becomes the type sent with requests.
     */
    private ArrayList<String> Str = new ArrayList<>();
    /**
     * Holds rows in the same order as the adapter, so a tapped row's position maps to its record.
     */
    private List<AddVistordsOrders> orderDatas;
    private List<String> urls;
    private ProgressDialog progressDialog;
    private static String TAG ="SelRecordActivity";
    /**
     * Keyword stored at the last category tap; pulls reuse it rather than what is currently typed.
     */
    private String text = "";
    /**
     * 100 stands until a category is tapped, so a pull before any tap sends type 100 with an empty
     * keyword.
     */
    int type = 100;
    /**
     * Next page to request, counting from 1; rows is the page size.
     */
    int page = 1;
    int rows = 20;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_record);
        ButterKnife.bind(this);
        setTitle(R.string.record_sel_title);
        initView();
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.record_sel_title)); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.record_sel_title)); //统计页面
        MobclickAgent.onPause(this);
    }

    private void initView() {
        //找见List
        record_listView = (PullToRefreshListView) findViewById(R.id.record_listView);
        // Refresh only fires when pulling up at the bottom, which is how further pages load.
        record_listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        //找见条件ListView
        Condition_listView = (ListView) findViewById(R.id.Condition_listView);
        //找见清空按钮
        ivDeleteText = (ImageView) findViewById(R.id.ivDeleteText);
        ivDeleteText.setOnClickListener(this);
        //搜索EditText
        etSearch = (EditText) findViewById(R.id.etSearch);
        // Tapping the search field brings up the category list and the clear button.
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Condition_listView.setVisibility(View.VISIBLE);
                ivDeleteText.setVisibility(View.VISIBLE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            //字符串改变之后出现Condition_listView
            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing, shows the category list again so a new category
                // can be picked.
                Condition_listView.setVisibility(View.VISIBLE);
                ivDeleteText.setVisibility(View.VISIBLE);
            }
        });


    }

    private void initList() {

        record_listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // This uses the current keyword, category and page. page rises in RefreshItem when
                // rows arrive.
                new SelVistordsModle(SelRecordActivity.this).OpenRequest(text,type,page,rows);
            }

        });

        noticeListAdapter = new NoticeListAdapter();
        record_listView.setAdapter(noticeListAdapter);

        // ItemClickEvent reads orderDatas at position - 1, treating position 1 as the first
        // record.
        record_listView.setOnItemClickListener(new ItemClickEvent());


        conditionAdapter = new ConditionAdapter(this);
        // This order sets the type codes 0, 1 and 2, which RecordActivity reads back as visit,
        // project and service.
        Str.add("拜访类");
        Str.add("工程类");
        Str.add("服务类");
        conditionAdapter.addData(Str);
        Condition_listView.setAdapter(conditionAdapter);
        Condition_listView.setOnItemClickListener(new ItemClickEvents());
    }

    /**
     * Starts a fresh search: e.g. keyword "A" and the second category send ("A", 1, 1, 20), and
     * page becomes 2 once rows come back through RefreshItem.
     */
    class ItemClickEvents implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Log.i("SelRecordActivity","请求"+etSearch.getText().toString()+ position);

            // Emptying the adapter first makes RefreshItem see a count of 0 and start a new
            // orderDatas, so old records do not stay behind.
            noticeListAdapter.delData();
            text = etSearch.getText().toString();
            type=position;
            page = 1;
            new SelVistordsModle(SelRecordActivity.this).OpenRequest(text,type,1,rows);
            // GONE, unlike the INVISIBLE used by the clear button, also frees the list's space in
            // the layout.
            Condition_listView.setVisibility(View.GONE);
        }
    }

    class ItemClickEvent implements AdapterView.OnItemClickListener{
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            etSearch = (EditText) findViewById(R.id.etSearch);
            Intent intent = new Intent(SelRecordActivity.this,RecordActivity.class);
            intent.putExtra("name",orderDatas.get(position-1).getVisitorName());
            // Sent as a string because RecordActivity compares it with "0" and "1".
            intent.putExtra("type", orderDatas.get(position - 1).getVisitorType() + "");
            intent.putExtra("mobile",orderDatas.get(position-1).getVisitorMobilePhone());
            intent.putExtra("IDCard", orderDatas.get(position - 1).getIdCardNo());
            intent.putExtra("object", orderDatas.get(position - 1).getVisitedObject());
            intent.putExtra("work", orderDatas.get(position - 1).getVisitorCompany());
            // Sent as a number; RecordActivity reads it with getIntExtra and a default of 1.
            intent.putExtra("total", orderDatas.get(position - 1).getEntourageNum());
            intent.putExtra("retinue", orderDatas.get(position - 1).getEntourage());
            Log.i(TAG,"~"+orderDatas.get(position-1).toString()+"YYYYYYYYYYYYYYY");

            // Only the first image is passed on; with none, an empty string tells RecordActivity
            // to skip the download.
            if(orderDatas.get(position-1).getImages().size() >= 1){
                try {
                    // The URL parse only feeds the log; a malformed value is printed and still
                    // passed on below.
                    String urls = orderDatas.get(position-1).getImages().get(0).toString();
                    URL url= new URL(urls);
                    Log.i(TAG,"~"+url.toString()+"YYYYYYYYYYYYYYY");
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }

               intent.putExtra("image1", orderDatas.get(position-1).getImages().get(0));
            }else{
                intent.putExtra("image1","");
            }
            SelRecordActivity.this.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // setText fires afterTextChanged, which shows the category list; hiding it afterwards is
        // what leaves it hidden, so these two lines must stay in this order.
        if(v.getId() == R.id.ivDeleteText){
            etSearch.setText("");
            Condition_listView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Replaces any open dialog, so back-to-back loads hold one dialog; upLoadSuccesStatus closes
     * it.
     */
    @Override
    public void loadingStatus() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, "请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void upLoadSuccesStatus() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void shouRelues(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();
        // page stays: a failed or empty page is asked for again by the next pull.
        record_listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 1000 ms after the toast and ends the pull indicator whatever the outcome.
                record_listView.onRefreshComplete();
            }
        },1000);
    }

    @Override
    public void RefreshItem(List<AddVistordsOrders> recordList) {
        // Each batch with rows moves page forward. For example, the first success changes 1 to 2,
        // so the next pull asks for page 2.
        if (!recordList.isEmpty()) page++;
        // The adapter appends, so rows build up across pulls until a category tap clears them;
        // orderDatas keeps the same rows for the row taps.
        if (orderDatas == null || noticeListAdapter.getCount() == 0) orderDatas = new ArrayList<>();
        // Both lists take the same batch in the same order, keeping positions in step for
        // ItemClickEvent.
        orderDatas.addAll(recordList);
        noticeListAdapter.addData(recordList);
        noticeListAdapter.notifyDataSetChanged();
        // Ends the pull indicator at once, unlike the delayed stop in shouRelues.
        record_listView.onRefreshComplete();
    }
}
