/*
 * Shows the maintenance history of one piece of equipment as a list. onCreate binds the views,
 * attaches an adapter to the shared recordData list, and then, if the intent carries an
 * equipmentId, creates the record model and asks it for that equipment's records. The model
 * answers through the view interface: showWaitting and hideWaitting toggle the loading panel, and
 * showRecord copies the model's records into recordData and refreshes the adapter. Page start and
 * end are reported to the analytics agent on resume and pause.
 */
package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.EquipManage.IEquipmentMaintenRecordView;
import com.jalmetec.mycommunity.model.EquipManage.EquipmentMaintenRecordModel;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentMaintenActivity extends BaseActivity implements IEquipmentMaintenRecordView {

    @Bind(R.id.recordList)       ListView     recordList;
    @Bind(R.id.noRecordTips)     TextView     noRecordTips;
    @Bind(R.id.load_waiting)     LinearLayout loadWaiting;
    
    /**
     * Created only when an equipment id is present; showRecord reads its records, so it relies on
     * this field having been set.
     */
    EquipmentMaintenRecordModel recordModel;

    SimpleAdapter recordListAdapter;
    /**
     * Shared with recordListAdapter, which reads it by reference; changes appear on screen only
     * after notifyDataSetChanged.
     */
    ArrayList<HashMap<String, Object>> recordData = new ArrayList<>(); // 列表的 data list

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_equipment_mainten);

        ButterKnife.bind(this);
        setTitle(getString(R.string.equipment_mainten_record));
        initRecordList();
        
        String equipId = getIntent().getStringExtra("equipmentId");
        // Without an id, no model is created and no request is sent, so the screen stays on its
        // initial layout.
        if(equipId!=null) {
            recordModel = new EquipmentMaintenRecordModel(this);
            recordModel.requestMaintenRecord(equipId);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.equipment_mainten_record));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.equipment_mainten_record));
        MobclickAgent.onPause(this);
    }

    private void initRecordList() {
        // Each key in the string array fills the view whose id sits at the same index, so the keys
        // that showRecord puts into each map must match these four.
        recordListAdapter = new SimpleAdapter(this, recordData, R.layout.equipment_maintenrecord_item,
                new String[]{"taskType", "taskNum", "taskExcuPeople", "finishTime"},
                new int[]{R.id.taskType, R.id.taskNum, R.id.taskExcuPeople, R.id.finishTime});
        recordList.setAdapter(recordListAdapter);
    }

    @Override
    public void hideWaitting() {
        loadWaiting.setVisibility(View.GONE);
    }

    @Override
    public void showWaitting() {
        loadWaiting.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRecord() {
        List<EquipmentMaintenRecordModel.MaintenRecrod> rList = recordModel.getMaintenRecrods();

        // recordData is cleared only when new records arrive; with none, any old rows stay in it,
        // but the list is hidden behind the tip.
        if(rList.size()>0) { // 有数据显示要有数据显示
            recordData.clear();
            recordList.setVisibility(View.VISIBLE);
            noRecordTips.setVisibility(View.GONE);
            for(int i=0; i<rList.size(); i++) {
                EquipmentMaintenRecordModel.MaintenRecrod record = rList.get(i);
                HashMap<String, Object> map = new HashMap<>();
                map.put("taskType", record.getTaskType());
                map.put("taskNum", record.getTaskNo());
                map.put("taskExcuPeople", record.getUserName());
                map.put("finishTime", record.getDealTime_String());
                recordData.add(map);
            }
            recordListAdapter.notifyDataSetChanged(); 
        } else { // 无可显示的数据
            recordList.setVisibility(View.GONE);
            noRecordTips.setVisibility(View.VISIBLE);
        }
    }
}
