package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.FileOrder;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.FileAdapter;

import java.util.List;

/**
 * 设备手册: the manual documents of one device, passed in the "listobj" extra. A tap hands the
 * document's address on the file server to a viewer.
 */
public class EquipmentListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        setTitle("设备手册");
        findViewById(R.id.catalog_contacts_waiting).setVisibility(View.GONE);
        final List<FileOrder> files = (List<FileOrder>) getIntent().getSerializableExtra("listobj");
        ListView listView = (ListView) findViewById(R.id.catalog_listView);
        listView.setAdapter(new FileAdapter(files));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10:8888/" + files.get(position).getUrl())));
            }
        });
    }
}
