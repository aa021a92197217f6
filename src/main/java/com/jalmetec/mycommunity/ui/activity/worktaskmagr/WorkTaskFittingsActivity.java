package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.HomeMaintenanceFittings;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 配件：带"fittings_select"时选择数量（点一下加一件，长按清零），确定后以"fittings_back"返回同序同长的列表；
 * 带"fittings_content"时只查看。
 */
public class WorkTaskFittingsActivity extends BaseActivity {

    @Bind(R.id.fittingsList)
    ListView fittingsList;
    @Bind(R.id.fittingsConfirmBtn)
    Button fittingsConfirmBtn;

    private ArrayList<HomeMaintenanceFittings> fittings;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task_fittings);
        ButterKnife.bind(this);
        setTitle(R.string.work_task_fittings_title);

        boolean isSelect = getIntent().hasExtra("fittings_select");
        fittings = (ArrayList<HomeMaintenanceFittings>) getIntent().getSerializableExtra(isSelect ? "fittings_select" : "fittings_content");
        if (fittings == null) {
            fittings = new ArrayList<>();
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        fittingsList.setAdapter(adapter);
        showFittings();

        if (isSelect) {
            fittingsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    fittings.get(position).setQuantity(fittings.get(position).getQuantity() + 1);
                    showFittings();
                }
            });
            fittingsList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    fittings.get(position).setQuantity(0);
                    showFittings();
                    return true;
                }
            });
        } else {
            fittingsConfirmBtn.setVisibility(View.GONE);
        }
    }

    private void showFittings() {
        adapter.clear();
        for (HomeMaintenanceFittings fitting : fittings) {
            adapter.add(fitting.getFname() + "  ×" + fitting.getQuantity());
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.fittingsConfirmBtn)
    public void onClick() {
        Intent data = new Intent();
        data.putExtra("fittings_back", fittings);
        setResult(RESULT_OK, data);
        finish();
    }
}
