/*
 * Shows one visitor record whose fields arrive as Intent extras; initView fills them in from
 * onCreate. When an image path is given, its full address is built from a fixed host, the file is
 * downloaded with a local path as target, and the result is shown in the ID-card image. Tapping
 * that image opens ShowPicActivity with the same address. onResume and onPause report page start
 * and end to MobclickAgent under the record title.
 */
package com.jalmetec.mycommunity.ui.activity.visitingmagr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.activity.BaseActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.HorizontialListView;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordActivity extends BaseActivity implements View.OnClickListener{

    List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
    private SimpleAdapter horizontialListViewAdapter;
    private static final String TAG = "tag";
    // 三个图片静态路径
    private static final String imagesrc1 = SharePreferenceUtils.getBase_pic_path() + "images1.jpg";
    private static final String imagesrc2 = SharePreferenceUtils.getBase_pic_path() + "images2.jpg";
    private static final String imagesrc3 = SharePreferenceUtils.getBase_pic_path() + "images3.jpg";
    private HorizontialListView horizontialListView;
    //访客信息textView
    private TextView name, type, mobile, idcard, object, work, entourage, entourageNum;
    //接受进行书写
    private String nametext, typetext, mobletext, idcardtext, objecttext, worktext, entouragetext, entouragenumtext;
    private Bitmap[] bitmaps = null;
    //三个图片地址
    private String image1, image2, image3;
    private ImageView photo1, photo2, photo3;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        setTitle(R.string.record_title);
        initView();
    }
    @Override
    protected void onResume(){
        super.onResume();
        // Paired with onPageEnd in onPause under the same title string, so the page's time is
        // measured from resume to pause.
        MobclickAgent.onPageStart(getResources().getString(R.string.record_title)); //统计页面
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.record_title)); //统计页面
        MobclickAgent.onPause(this);
    }
    /**
     * 初始化
     */
    public void initView() {
        //找到信息融view
        name = (TextView) findViewById(R.id.record_text_name);
        type = (TextView) findViewById(R.id.record_text_type);
        mobile = (TextView) findViewById(R.id.record_text_phone);
        idcard = (TextView) findViewById(R.id.record_text_IDCard);
        object = (TextView) findViewById(R.id.record_text_object);
        work = (TextView) findViewById(R.id.record_text_work);
        entourage = (TextView) findViewById(R.id.record_retinue);
        entourageNum = (TextView) findViewById(R.id.record_total);

        //接受intent值进行赋值操作
        Intent intent = getIntent();
        nametext = intent.getStringExtra("name");
        typetext = intent.getStringExtra("type");
        mobletext = intent.getStringExtra("mobile");
        idcardtext = intent.getStringExtra("IDCard");
        objecttext = intent.getStringExtra("object");
        worktext = intent.getStringExtra("work");
        entouragetext = intent.getStringExtra("retinue");
        // A missing total defaults to 1; e.g. a total of 3 shows as "3人".
        entouragenumtext = intent.getIntExtra("total", 1) + "人";
        //获取图片外网地址
        image1 = "http://203.0.113.10:8888/";
        String image1Extra = intent.getStringExtra("image1");
        // The extra is appended as a relative path, so a null extra yields a string ending in
        // null; the check below keeps that from being downloaded.
        image1 = image1 + image1Extra;
        Log.i(TAG, "!  "+image1+" "+imagesrc1);
        // Without an image path, photo1 is never looked up or given a click listener, so the image
        // cannot be tapped and onClick does not run.
        if(image1Extra != null && !"".equals(image1Extra)){
            photo1 = (ImageView) findViewById(R.id.record_image_IDcard);
            photo1.setOnClickListener(this);
        // imagesrc1 is passed as the target file path, while the callback decodes the returned
        // bytes for display.
        TCHttpUtil.httpDownloadFile(this, image1, imagesrc1, new TCHttpUtil.TCHttpResponseHandler() {
            // Empty bytes give null without decoding; BitmapFactory also returns null when the
            // bytes are not an image.
            private Bitmap BytesToBimap(byte[] b) {
                if (b.length != 0) {
                    return BitmapFactory.decodeByteArray(b, 0, b.length);
                }
                return null;
            }

            @Override
            public void onSuccess(int statusCode, byte[] responseBody) {
                Bitmap bm = BytesToBimap(responseBody);
                System.out.println("bm :" + bm);
                // A null bitmap leaves photo1 with its layout image.
                if (null != bm) {
                    photo1.setImageBitmap(bm);
                }else {
                    System.out.println("没有正常形成bitmap！");
                }
                Log.i(TAG, "成功wwwwwwwwwwww");
            }

            @Override
            public void onFailure(int statusCode, byte[] responseBody, Throwable error) {

            }
        });

        }
        //给信息融赋值；
        name.setText(nametext);
        mobile.setText(mobletext);
        idcard.setText(idcardtext);
        object.setText(objecttext);
        work.setText(worktext);
        entourage.setText(entouragetext);
        entourageNum.setText(entouragenumtext);
        // Type codes match the category order in SelRecordActivity: "0" is visit, "1" is project,
        // and anything else, null included, shows service.
        if ("0".equals(typetext)) {
            type.setText("拜访");
        } else if("1".equals(typetext)){
            type.setText("工程");
        }else{
            type.setText("服务");
        }
    }

    /**
     * Only photo1 registers this listener; the full image address goes to ShowPicActivity with
     * status 0.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(this,ShowPicActivity.class);
        intent.putExtra("url",image1);
        intent.putExtra("status",0);
        startActivity(intent);
    }
}
