/*
 * Lets the user search for an approver by text and pick one from a result list, then returns the
 * pick to the calling activity. Typing in the input or pressing Enter clears the current results
 * through reset and asks SearchApproverModle for a search. That model was given this activity as
 * its ISearchApproverView, and results come back in refreshResult, which appends them to
 * resultDataList, the list the SimpleAdapter shares. Pulling from the list's end repeats the
 * search with the same text until refreshResult reports the end. The isTransferApproval extra
 * decides whether a row tap returns at once or only fills the input, leaving the function button
 * to confirm.
 */
package com.jalmetec.mycommunity.ui.activity.askforleavemagr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.ApproverSearchResultInfo;
import com.jalmetec.mycommunity.iview.AskForLeave.ISearchApproverView;
import com.jalmetec.mycommunity.model.AskForLeave.SearchApproverModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择审核人
 */
public class AskForLeaveApproverSelectActivity extends BaseActivity implements ISearchApproverView {

    /**
     * Search model created in onCreate with this activity as its view; reset calls its resetData
     * before every new query.
     */
    private SearchApproverModle searchApproverModle;

    @Bind(R.id.approverEdit)
    ClearEditText approverEdit;
    @Bind(R.id.searchList)
    PullToRefreshListView searchList;

    //搜索列表的适配器
    private SimpleAdapter searchListAdapter;

    /**
     * Backing list shared by reference with searchListAdapter, so it is only changed in place
     * (add, clear) and each change is followed by notifyDataSetChanged. Each map holds userId,
     * employeeName and mobilePhone; only the last two are displayed, and userId is kept for the
     * result Intent.
     */
    private List<Map<String, String>> resultDataList = new ArrayList<>();
    /**
     * Text of the last search, reused by pull-to-refresh so that a load from the end repeats the
     * same query.
     */
    private String curSearchText;

    /**
     * Holds at most one progress dialog, because showWaitting cancels any previous one before it
     * creates a new one.
     */
    ProgressDialog waittingDialog;
    private String TAG = "AskForLeaveApproverSelectActivity";
    /**
     * 是否转发审批,如果为true，选择需要转发给的联系人就会在输入框中显示
     */
    private boolean isTransferApproval;
    /**
     * 选中的userId,如果用户选择了另外人员，则记录其userId
     */
    private String selectUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_for_leave_approver_select);
        ButterKnife.bind(this);

        //默认是获取审批人
        isTransferApproval = getIntent().getBooleanExtra("isTransferApproval", false);
        // In transfer mode a confirm button is shown, because a row tap there only selects; in the
        // other mode a row tap returns immediately.
        if(isTransferApproval){
            setTitle(getString(R.string.approval_forward_approval));
            setFuncBtn(true, getString(R.string.confirm));
        }else{
            setTitle(getString(R.string.ask_for_leave_approver));
        }
        searchApproverModle = new SearchApproverModle(this);
        initView();
    }

    @Override
    protected void onFuncBtnClick() {
        //如果是转发审批人，点击了选择另外人员，并点了确定，则界面跳转，并携带数据
        if(isTransferApproval){
            // If no row has been selected, the confirm button does nothing and the screen stays
            // open.
            if(selectUserId != null && !selectUserId.isEmpty()){
               Intent retIntent = new Intent();
                retIntent.putExtra("userId", selectUserId);
                setResult(Activity.RESULT_OK, retIntent);
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and page end are paired in onResume and onPause under the same page name for
        // analytics.
        MobclickAgent.onPageStart("请假审核人选择");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("请假审核人选择");
        MobclickAgent.onPause(this);
    }


    private void initView() {
        //资源控件的初始化
        approverEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //软键盘的搜索按钮点击之后,开始请求搜索
                Log.i("SearchApproverModle", "=============");
                // Only the key-down of Enter starts a search, so the matching key-up does not
                // search a second time. Returning false lets the edit text still handle the key
                // itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    curSearchText = approverEdit.getText().toString();
                    // Empty input shows a tip and no search is made.
                    if (curSearchText.isEmpty()) {
                        Toast.makeText(AskForLeaveApproverSelectActivity.this, R.string.ask_for_leave_search_content_null_tips, Toast.LENGTH_SHORT).show();
                        return false;
                    }

                    // Clears the old rows and re-enables loading from the end before the new
                    // query, so results from different queries are not mixed.
                    reset();
                    Log.i("SearchApproverModle", "curSearchText:" + curSearchText);
                    searchApproverModle.searchApprover(curSearchText);
                }
                return false;
            }
        });
        //输入框的内容变化监听
        approverEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i(TAG, "输入文字中的状态，count是输入字符数");
                Log.i(TAG, String.valueOf(approverEdit.getText()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i(TAG, "输入文本之前的状态");

            }

            @Override
            public void afterTextChanged(Editable s) {
                Log.i(TAG, "输入文字后的状态");
                Log.i(TAG, "输入文字中的状态，count是输入字符数");
                Log.i(TAG, String.valueOf(approverEdit.getText()));
                // Every text change resets the list and searches, including clearing the field to
                // empty and the setText done by a row tap in transfer mode. An empty field shows
                // the tip, but the search is still issued.
                curSearchText = approverEdit.getText().toString();
                if (curSearchText.isEmpty()) {
                    Toast.makeText(AskForLeaveApproverSelectActivity.this, R.string.ask_for_leave_search_content_null_tips, Toast.LENGTH_SHORT).show();
                }
                reset();
                Log.i("SearchApproverModle", "curSearchText:" + curSearchText);
                searchApproverModle.searchApprover(curSearchText);
            }
        });
        // The clear button only resets the results and the loading mode; it starts no search
        // itself.
        approverEdit.setOnClearClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });

        //设置PullRefreshListView上提加载,下拉刷新(预留)
        searchList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling from the end reruns the search with curSearchText, and refreshResult
                // appends what comes back rather than replacing it.
                searchApproverModle.searchApprover(curSearchText);
            }
        });

        searchList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // DISABLED is set by refreshResult once the model reports the end, so reaching the
                // last row after that only shows a no-more tip.
                if (searchList.getMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(AskForLeaveApproverSelectActivity.this, "没有更多的了!", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Only pulling from the list end is enabled, so a refresh acts as load-more; reset
        // restores this mode after refreshResult has disabled it.
        searchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        // Need to use the Actual ListView when registering for Context Menu
        ListView actualList = searchList.getRefreshableView();
        registerForContextMenu(actualList);
        // Maps the employeeName and mobilePhone keys to the two text views of each row.
        searchListAdapter = new SimpleAdapter(this, resultDataList, R.layout.approver_search_result_item,
                new String[]{"employeeName", "mobilePhone"}, new int[]{R.id.employeeName, R.id.mobilePhone});
        actualList.setAdapter(searchListAdapter);
        actualList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions from the refreshable ListView are one ahead of resultDataList, so
                // position 1 is entry 0. Position 0 and any position past the data are ignored.
                int dataIndex = position - 1;
                if (dataIndex < 0 || dataIndex >= resultDataList.size()) {
                    return;
                }
                Map<String, String> data = resultDataList.get(dataIndex);
                // Setting the input text fires afterTextChanged, so a new search for the chosen
                // name runs. selectUserId is not touched by reset, so it keeps the pick for the
                // confirm button.
                if(isTransferApproval){
                    //在输入框中显示选中人员
                    approverEdit.setText((String)data.get("employeeName"));
                    //保留原始userId
                    selectUserId = (String) data.get("userId");
                }else{
                    //带数据返回
                    Intent retIntent = new Intent();
                    // Returns all three fields with RESULT_OK and closes the screen.
                    retIntent.putExtra("userId", (String) data.get("userId"));
                    retIntent.putExtra("employeeName", (String) data.get("employeeName"));
                    retIntent.putExtra("mobilePhone", (String) data.get("mobilePhone"));
                    setResult(Activity.RESULT_OK, retIntent);
                    finish();
                }

            }
        });
    }

    /**
     * Receives one batch of results. It first ends the refresh animation, and when searchEnd is
     * true the list stops loading more until the next reset. A null or empty batch leaves the list
     * unchanged; otherwise each info becomes a map appended to resultDataList. For example, two
     * calls returning 10 rows and then 3 rows leave 13 rows.
     */
    @Override
    public void refreshResult(List<ApproverSearchResultInfo> infoList, boolean searchEnd) {
        //修改PullRefreshListView的状态,同时区分是否加载到最尾部了
        searchList.onRefreshComplete();
        if (searchEnd) {
            searchList.setMode(PullToRefreshBase.Mode.DISABLED);
        }
        if (infoList != null && infoList.size() > 0) {
            //设置数据到搜索结果列表
            for (int i = 0; i < infoList.size(); i++) {
                Map<String, String> item = new HashMap<>();
                ApproverSearchResultInfo info = infoList.get(i);
                item.put("userId", info.getUserId());
                item.put("employeeName", info.getEmployeeName());
                item.put("mobilePhone", info.getMobilePhone());
                resultDataList.add(item);
            }
            searchListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void hideWaitting() {
        if (waittingDialog != null) {
            waittingDialog.cancel();
            waittingDialog = null;
        }
    }

    @Override
    public void showWaitting() {
        // Cancelling the existing dialog first keeps only one on screen if showWaitting is called
        // twice without hideWaitting in between.
        if (waittingDialog != null) {
            waittingDialog.cancel();
            waittingDialog = null;
        }
        waittingDialog = new ProgressDialog(AskForLeaveApproverSelectActivity.this, getString(R.string.please_waitting));
        // The dialog cannot be cancelled by the user, so it stays until hideWaitting or the next
        // showWaitting.
        waittingDialog.setCancelable(false);
        waittingDialog.show();
    }

    /**
     * Starts a fresh query. It clears the model's state, empties the shared list and redraws it,
     * then re-enables loading from the end in case an earlier search disabled it.
     */
    private void reset() {
        searchApproverModle.resetData();
        resultDataList.clear();
        searchListAdapter.notifyDataSetChanged();
        searchList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

}
