/*
 * Shows a list of evaluation records handed over by the caller. onCreate binds the views, then
 * initData reads the parcelable list from the intent extra "evaluateVoBeans" and wraps it in an
 * adapter, and initView attaches that adapter to the list. initData must run before initView,
 * because the adapter is only created there.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.adapter.EvaluateContentLVAdapter;
import com.jalmetec.mycommunity.bean.EvaluateVoBean;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

import java.util.ArrayList;

public class EvaluateContentActivity extends BaseActivity {
    @Bind(R.id.lv_evaluatecontent_list)
    ListView lv_List;


    private EvaluateContentLVAdapter adapter;
    private ArrayList<EvaluateVoBean> evaluateVoBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_content);
        ButterKnife.bind(this);
        setTitle(getResources().getString(R.string.client_evaluate));

        initData();
        initView();
    }

    private void initData() {
        evaluateVoBeans = getIntent().getParcelableArrayListExtra("evaluateVoBeans");
        adapter = new EvaluateContentLVAdapter(evaluateVoBeans);
    }

    private void initView() {
        lv_List.setAdapter(adapter);
    }
}
