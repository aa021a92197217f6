package com.jalmetec.mycommunity.ui.activity.filemagr;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.entity.FileOrder;
import com.jalmetec.mycommunity.iview.File.IFileView;
import com.jalmetec.mycommunity.model.FileMagr.FileModle;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.adapter.FileAdapter;
import com.jalmetec.mycommunity.utils.MyFileProvider;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 主要功能：文档列表. Lists the documents of a type (from the catalog) or of a search (name and
 * upload time range); a tap downloads the document from the file server and opens it.
 */
public class FileActivity extends BaseActivity implements IFileView {
    private List<FileOrder> files = new ArrayList<FileOrder>();
    private FileAdapter fileAdapter;
    private ListView listView;
    private LinearLayout waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catalog);
        setTitle(R.string.document_mgr_title);
        listView = (ListView) findViewById(R.id.catalog_listView);
        waiting = (LinearLayout) findViewById(R.id.catalog_contacts_waiting);
        fileAdapter = new FileAdapter(files);
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openFile(files.get(position));
            }
        });
        Intent intent = getIntent();
        new FileModle(intent.getIntExtra("documentTypeId", 0), intent.getStringExtra("documentName"),
                intent.getStringExtra("uploadTimeBegin"), intent.getStringExtra("uploadTimeEnd")).OpenRequest(this, 0, 0);
    }

    @Override
    public void showReturn(List<FileOrder> list) {
        waiting.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        fileAdapter.addData(list);
    }

    @Override
    public void shownofile() {
        waiting.setVisibility(View.GONE);
        Toast.makeText(this, "没有找到文档", Toast.LENGTH_SHORT).show();
    }

    /**
     * Downloads the document into <external storage>/jalmetec/file/ and hands it to a viewer.
     */
    private void openFile(FileOrder fileOrder) {
        String url = fileOrder.getUrl();
        final String name = url.substring(url.lastIndexOf('/') + 1);
        final String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/jalmetec/file/";
        Toast.makeText(this, "正在下载" + fileOrder.getDocumentName(), Toast.LENGTH_SHORT).show();
        TCHttpUtil.httpDownloadFile(this, new String[]{".*"}, "http://203.0.113.10:8888/" + url, dir, name, new TCHttpUtil.TCHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, byte[] binaryData) {
                File file = new File(dir, name);
                Uri uri = MyFileProvider.getUriForFile(FileActivity.this, getPackageName() + ".provider", file);
                String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type == null ? "*/*" : type);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(FileActivity.this, "已下载到" + file.getPath(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, byte[] binaryData, Throwable error) {
                Toast.makeText(FileActivity.this, "下载失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
