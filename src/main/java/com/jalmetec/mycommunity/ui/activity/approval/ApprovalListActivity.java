/*
 * Shows approval requests in a pull-to-refresh list split into three tabs. It asks
 * ApprovalListModel for pages and gets them back through the IApprovalListView callbacks. Starting
 * up, switching tab, or returning from a detail that changed something clears the rows and
 * requests the first page. Pulling from the end asks for the next page without clearing.
 * showApprovalList appends a page only when it matches the model's current state, and it turns
 * pulling off once the last page arrives; tapping a row opens ApprovalDetailInfoActivity for a
 * result.
 */
package com.jalmetec.mycommunity.ui.activity.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.approve.Approve;
import com.jalmetec.mycommunity.iview.approval.IApprovalListView;
import com.jalmetec.mycommunity.model.approval.ApprovalListModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.ui.widget.segmented.SegmentedGroup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 审批页面
 */
public class ApprovalListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AdapterView.OnItemClickListener, IApprovalListView {
    private static final int APPROVER_DETAIL_INFO_ACTIVITY_RESULT = 1;

    @Bind(R.id.segmentedGroup)
    SegmentedGroup segmentedGroup;
    @Bind(R.id.approvalList)
    PullToRefreshListView approvalList;

    /**
     * One map per row: "title", "date" and "applyUser" feed the three text views of
     * approval_item_layout, and "data" keeps the Approve itself so onItemClick can pass it on.
     */
    ArrayList<HashMap<String, Object>> approvalData = new ArrayList<>();
    SimpleAdapter approvalListAdapter;
    ApprovalListModel approvalListModel;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approval_list);
        ButterKnife.bind(this);
        setTitle(getString(R.string.my_approval_title));
        initApprovalList();
        segmentedGroup.setOnCheckedChangeListener(this);
        segmentedGroup.setChecked(R.id.approvalWaitRadio);

        //Model
        approvalListModel = new ApprovalListModel(this);
        // Starts on state 0, which matches the wait radio checked just above.
        requestApprovalList(0, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.my_approval_title)); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.my_approval_title)); //页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == APPROVER_DETAIL_INFO_ACTIVITY_RESULT) {
            if (resultCode == RESULT_OK) { //如果请假信息已经提交且成功，那么就需要平移刷新下了
                // Reloading the current tab from its start shows the changed entry, instead of
                // appending to rows that are out of date.
                requestApprovalList(approvalListModel.getCurLeaveState(), true);
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // onCreate attaches this listener before it creates the model, so any change reported in
        // that gap returns here without a request.
        if (approvalListModel == null)
            return;


        // Tabs map to states: wait is 0, agree is 1 and refuse is 4. Checking the tab that is
        // already current does nothing, so its rows are not cleared for no reason.
        if (checkedId == R.id.approvalWaitRadio) {
            if (approvalListModel.getCurLeaveState() != 0) {
                requestApprovalList(0, true);
            }
        } else if (checkedId == R.id.wasAgreeRadio) {
            if (approvalListModel.getCurLeaveState() != 1) {
                requestApprovalList(1, true);
            }
        } else if (checkedId == R.id.wasRefuseRadio) {
            if (approvalListModel.getCurLeaveState() != 4) {
                requestApprovalList(4, true);
            }
        }
    }

    private void initApprovalList() {
        approvalListAdapter = new SimpleAdapter(this, approvalData,
                R.layout.approval_item_layout,
                new String[]{"title", "date", "applyUser"},
                new int[]{R.id.askForLeaveTitle, R.id.applyDate, R.id.applyUser});
        approvalList.setAdapter(approvalListAdapter);
        approvalList.setOnItemClickListener(this);
        // Pulling at the list end loads the next page for the current tab and keeps the rows
        // already shown (isPullDown false).
        approvalList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                requestApprovalList(approvalListModel.getCurLeaveState(), false);
            }
        });
        approvalList.setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
            @Override
            public void onLastItemVisible() {
                // The mode becomes DISABLED only in showApprovalList after the last page, so this
                // notice means the data has run out.
                if (approvalList.getMode() == PullToRefreshBase.Mode.DISABLED) {
                    Toast.makeText(ApprovalListActivity.this, "没有更多的了!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        approvalList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

        ListView lv = approvalList.getRefreshableView();
        registerForContextMenu(lv);
        lv.setAdapter(approvalListAdapter);
        lv.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // For example, position 1 maps to approvalData index 0; position 0 and any position past
        // the data are ignored.
        int index = position - 1; //因为对应的ListView中才加一个头而已
        if (index >= 0 && index < approvalData.size()) {
            Intent intent = new Intent(this, ApprovalDetailInfoActivity.class);
            intent.putExtra("leaveInfo", (Approve) approvalData.get(index).get("data"));
            startActivityForResult(intent, APPROVER_DETAIL_INFO_ACTIVITY_RESULT);
        }
    }

    @Override
    public void showWaitting() {
        // A second request while the dialog is up reuses that dialog instead of stacking another
        // one.
        if(progressDialog != null && progressDialog.isShowing()) {//当前已经在刷新了
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, "请稍后");
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    @Override
    public void hideWaitting() {
        if (progressDialog != null) {
            // Dropping the reference makes the next showWaitting build a new dialog.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void showApprovalList(int leaveState, ArrayList<Approve> data, boolean isReachEnd) {
        // The refresh indicator is ended first, so it stops even when the page is discarded below.
        approvalList.onRefreshComplete();

        if (leaveState == approvalListModel.getCurLeaveState()) { //一致的数据才展示
            int count = data.size();

            // Walks the page backwards, so a page [A, B, C] is appended as C, B, A after the rows
            // already shown.
            for (int index = count - 1; index >= 0; index--) {
                Approve info = data.get(index);
                HashMap<String, Object> map = new HashMap<>();
                map.put("data", info);
                map.put("title", info.getProcessName() + "：" + info.getApplyContext());
                map.put("date", info.getLeaveStartFormat());
                map.put("applyUser", info.getInitiatorForName());

                approvalData.add(map);
            }

            approvalListAdapter.notifyDataSetChanged();

            if (isReachEnd) { //到达末尾了
                approvalList.setMode(PullToRefreshBase.Mode.DISABLED);
            }
        }else {
            // A page for a tab the user has since left is dropped, and the current tab is reloaded
            // from its start.
            requestApprovalList(approvalListModel.getCurLeaveState(), true);
        }

    }

    /**
     * With isPullDown true, the rows are cleared and pull-from-end is turned back on, which undoes
     * a DISABLED mode left by an earlier last page. With false, the rows are kept so the next page
     * appends to them.
     */
    private void requestApprovalList(int leaveState, boolean isPullDown) {
        if(isPullDown) {
            approvalData.clear();
            approvalListAdapter.notifyDataSetChanged();
            approvalList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
        approvalListModel.requestApprovalList(leaveState, isPullDown);
    }
}
