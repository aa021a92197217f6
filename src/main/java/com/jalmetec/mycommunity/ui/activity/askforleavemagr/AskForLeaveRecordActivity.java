/*
 * Shows the user's leave application history as a list. onCreate reads the leave types passed in
 * the intent, attaches an adapter over recordData, shows the loading view and starts an
 * AskForLeaveHistoryModle request with this activity as its view. showHistoryList fills the list
 * and showFailReault reports an error, and each of them hides the loading view. Every row keeps
 * its Approve under "data", and tapping a row opens the detail screen with that object.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.approve.ApprovaType;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.AskForLeave.IAskForLeaveHistoryView;
import com.jalmetec.mycommunity.model.AskForLeave.AskForLeaveHistoryModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AskForLeaveRecordActivity extends BaseActivity implements AdapterView.OnItemClickListener , IAskForLeaveHistoryView{
    private String TAG ="AskForLeaveRecordActivity";
    private static final int APPROVER_DETAIL_INFO_ACTIVITY_RESULT =1;
    @Bind(R.id.load_waiting) LinearLayout loadWaiting;
    @Bind(R.id.recordList) ListView recordList;
    SimpleAdapter recordListAdapter;
    /**
     * Backing list shared with recordListAdapter. Each row is a map whose "title", "date" and
     * "state" keys feed the row layout and whose "data" key holds the Approve.
     */
    ArrayList<HashMap<String,Object>> recordData = new ArrayList<HashMap<String,Object>>();
    List<ApprovaType> approvaTypes;

    /**
     * 请假申请记录
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ask_for_leave_record);
        ButterKnife.bind(this);
        this.setTitle(this.getString(R.string.ask_for_leave_record_title));//设置标题
        // Read before the request is made so that showHistoryList can pass it to getProcessName.
        approvaTypes = (List<ApprovaType>) getIntent().getSerializableExtra("contentBeanList");//请假类型,记录中只有流程id
        this.initRecordList();//初始化请假记录列表
        //显示加载中...
        loadWaiting.setVisibility(View.VISIBLE);
        //请求请假历史数据
        AskForLeaveHistoryModle askForLeaveHistoryModle = new AskForLeaveHistoryModle(this);
        askForLeaveHistoryModle.requestLeaveHistoryList();
    }

    //友盟统计
    @Override
    protected void onResume() {
        super.onResume();
        //页面统计
        MobclickAgent.onPageStart(this.getString(R.string.ask_for_leave_record_title));
        MobclickAgent.onResume(this);
    }
    //友盟统计
    @Override
    protected void onPause() {
        super.onPause();
        //页面统计
        MobclickAgent.onPageEnd(this.getString(R.string.ask_for_leave_record_title));
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化请假记录列表
     */
    private void initRecordList(){
        //设置请假记录列表的列表适配器
        recordListAdapter =new SimpleAdapter(this,recordData, R.layout.ask_for_leave_record_item,
                new String[]{"title","date","state"},
                new int[] { R.id.askForLeaveTitle, R.id.applyDate, R.id.askForLeaveState });
        recordList.setAdapter(this.recordListAdapter);
        recordList.setOnItemClickListener(this);
        // Notifies over the still-empty list, so the ListView starts with no rows until the
        // history arrives.
        recordListAdapter.notifyDataSetChanged();
    }


     /**
     * 点击请假记录列表中的条目事件，显示请假详情信息
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores any position that does not index recordData.
        if(position >=0 && position<recordData.size()) {
            Intent intent = new Intent(this, AskForLeaveDetailInfoActivity.class);
            intent.putExtra("leaveInfo", (Approve)recordData.get(position).get("data"));
            this.startActivity(intent);
        }
    }

    /**
     * 请求请假历史列表结果，显示失败消息
     * @param result
     */
    public void showFailReault(String result){
        Toast.makeText(this,result,Toast.LENGTH_SHORT).show();
        loadWaiting.setVisibility(View.GONE);
    }
    /**
     * 显示请假历史列表
     * @param approves
     */
   public void showHistoryList(ArrayList<Approve> approves){
        // Clearing first makes each call replace the rows rather than append, so a repeated
        // response does not duplicate them.
        this.recordData.clear();//清空旧数据
        for(int i=0; i<approves.size(); ++i){
            Approve approve =approves.get(i);
            HashMap<String,Object> item;
            item=new HashMap<String,Object>();
            item.put("data",approve);
            // The title joins the process name resolved against approvaTypes and the apply text
            // with a full-width colon.
            item.put("title",approve.getProcessName(approvaTypes)+"："+approve.getApplyContext());
            item.put("date",approve.getLeaveStartFormat());
            // Maps the approval state to a status icon: 0 gives state1, 1 gives state2 and 2 gives
            // state3, while 4 and 5 both give state4. Any other value, such as 3, falls back to
            // state1.
            switch (approve.getApprovalState()){
                case 0:
                    item.put("state",R.drawable.ask_for_leave_state1);
                    break;
                case 1:
                    item.put("state",R.drawable.ask_for_leave_state2);
                    break;
                case 2:
                    item.put("state",R.drawable.ask_for_leave_state3);
                    break;
                case 4:
                    item.put("state",R.drawable.ask_for_leave_state4);
                    break;
                case 5:
                    item.put("state",R.drawable.ask_for_leave_state4);
                    break;
                default:
                    item.put("state",R.drawable.ask_for_leave_state1);
                    break;
            }
            this.recordData.add(item);
        }
        // The adapter reads recordData itself, so notifying is enough to redraw and no new adapter
        // is needed.
        this.recordListAdapter.notifyDataSetChanged();
        loadWaiting.setVisibility(View.GONE);
    }



}
