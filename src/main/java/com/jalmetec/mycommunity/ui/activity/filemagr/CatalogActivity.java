/*
 * Shows the document catalog. On creation it builds an empty list adapter, then asks FolderModle
 * to load the folders. The IFolderView callback showReturn fills the adapter with folder names and
 * keeps a parallel list of ids. Tapping a row opens FileActivity filtered by the id at the same
 * index, with the name and time filters blank. The title function button opens SelFileActivity for
 * a filtered search instead, and page-view and duration analytics are started in onResume and
 * ended in onPause.
 */
package com.jalmetec.mycommunity.ui.activity.filemagr;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.iview.File.IFolderView;
import com.jalmetec.mycommunity.model.FileMagr.FolderModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.CatalogAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能：文档管理目录
 */
public class CatalogActivity extends BaseActivity implements IFolderView {

    private List<String>list=new ArrayList<String>();
    private ListView listView;
    private CatalogAdapter catalogAdapter;
    private LinearLayout waiting;
    /**
     * Ids parallel to the names handed to the adapter, so entry i is the folder id for row i. It
     * stays empty until showReturn replaces it, and its elements must be Integer for the (int)
     * cast in the click handler to succeed.
     */
    private List ids=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        setTitle(R.string.document_mgr_title);
        setFuncBtn(true, R.drawable.file_title_funbtn);
        // initView runs before Posthttp so listView, waiting and catalogAdapter are already set
        // when showReturn uses them.
        initView();
        Posthttp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getResources().getString(R.string.document_mgr_title)); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.document_mgr_title));
        MobclickAgent.onPause(this);
    }

    private void initView() {
        try {
            listView = (ListView) findViewById(R.id.catalog_listView);
            waiting = (LinearLayout) findViewById(R.id.catalog_contacts_waiting);
            catalogAdapter = new CatalogAdapter(list);
            listView.setAdapter(catalogAdapter);
            Log.i("return",list.toString());
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row position indexes straight into ids, so the right folder is picked
                    // only while ids and the adapter rows stay in the same order. The other three
                    // filters are sent as empty strings.
                    Intent intent=new Intent(CatalogActivity.this,FileActivity.class);
                    Log.i("documentTypeId",ids.get(position)+"");
                    intent.putExtra("documentTypeId",(int)ids.get(position));
                    intent.putExtra("documentName","");
                    intent.putExtra("uploadTimeBegin","");
                    intent.putExtra("uploadTimeEnd","");
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取目录数据
     */
    private void Posthttp() {
        FolderModle model=new FolderModle(this);
        model.OpenRequest();
    }

    /**
     * 点击搜索，跳转至查询页面
     */
    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();
        startActivity(new Intent(this, SelFileActivity.class));
    }

    @Override
    public void showReturn(List<String> list, ArrayList list1) {
        Log.i("return",list.toString());
        listView.setVisibility(View.VISIBLE);
        waiting.setVisibility(View.GONE);
        // ids is replaced, not merged, so the id for row i comes from the same response as the
        // name passed to addData.
        ids=list1;
        catalogAdapter.addData(list);
        catalogAdapter.notifyDataSetChanged();
    }
}
