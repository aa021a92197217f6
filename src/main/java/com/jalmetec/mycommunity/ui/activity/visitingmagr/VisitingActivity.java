/*
 * Collects a visitor registration form and submits it as an AddVistordsOrders through
 * AddVistordsModle. The form holds name, phone, company, ID number, visit target, companions and
 * their count, plus a picker choice. The model reports back through the IAddVistordsView callbacks
 * RequestReturn and PostRequst. Camera photos are shown as thumbnails in the horizontal list and
 * uploaded by UploadFileHelper, and each returned URL is stored in urls, so a picture's upload
 * must finish before submit for its URL to go out with the order. The upload callbacks share one
 * progress dialog, and the camera file path survives recreation through the saved instance state.
 */
package com.jalmetec.mycommunity.ui.activity.visitingmagr;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.AddVistordsOrders;
import com.jalmetec.mycommunity.helper.UploadFileHelper;
import com.jalmetec.mycommunity.iview.vistords.IAddVistordsView;
import com.jalmetec.mycommunity.model.vistords.AddVistordsModle;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.adapter.HorizontialListViewAdapter;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.ui.widget.HorizontialListView;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.CameraUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VisitingActivity extends CheckPermissionsActivity implements
        OnTabChangeListener, OnClickListener,IAddVistordsView {
    public static final int CAMERA = 1;
    private ArrayList<View> viewContainter = new ArrayList<View>();
    private ArrayList<String> titleContainer = new ArrayList<String>();

    public String TAG = "VisitingActivity";

    private EditText name; // 姓名
    private EditText phone; // 手机
    private EditText work; // 单位
    private EditText idCard; // 证件号
    private EditText project; // 探访对象
    private EditText entourage;//随行人员
    private EditText entourageNum;//随行人员个数

    private HorizontialListView horizontialListView; //实例添加图片的可滑动的ListView
    private HorizontialListViewAdapter horizontialListViewAdapter;
    private Button submit;  //提交按钮
    private ProgressDialog progressDialog;  //弹出提示框
    private Bitmap bitmap;

    private StringPickerView stringPickerView;



    /**
     * URLs returned by successful picture uploads; this same list object is passed into every
     * order built on submit, and addOnePic keeps it to at most three entries.
     */
    private List<String> urls;


    /**
     * Saves the pending camera file path, because the activity can be destroyed while the camera
     * app is in front, and the path is needed when the capture result arrives.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePicPath", mTakePicPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the path saved in onSaveInstanceState before any camera result is delivered to
        // onActivityResult.
        if (savedInstanceState != null)
            mTakePicPath = savedInstanceState.getString("takePicPath");
        setContentView(R.layout.activity_visiting);
        ButterKnife.bind(this);


        setTitle(R.string.visiting_title);
        // Enables the title-bar function button labelled with the record lookup string;
        // onFuncBtnClick below opens the record list.
        setFuncBtn(true, getString(R.string.record_sel_title));
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Umeng page name is the screen title string, and onPause ends the page under that
        // same name so the start and end pair up.
        MobclickAgent.onPageStart(getResources().getString(R.string.visiting_title));
        MobclickAgent.onResume(this); //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.visiting_title));
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();
        // 跳转记录查询页面
        Intent intent = new Intent(VisitingActivity.this, SelRecordActivity.class);
        startActivity(intent);
    }

    /**
     * Must run after setContentView, since every view is looked up by id here. The adapter created
     * here is the one onActivityResult adds camera thumbnails to.
     */
    public void initView() {
        horizontialListView = (HorizontialListView) findViewById(R.id.visiting_HorizontialListView);
        horizontialListViewAdapter = new HorizontialListViewAdapter(this);
        horizontialListView.setAdapter(horizontialListViewAdapter);
        submit=(Button)findViewById(R.id.selVistords_edit_submit);
        submit.setOnClickListener(this);

        stringPickerView = (StringPickerView) findViewById(R.id.decorationStates);
        name = (EditText) findViewById(R.id.selVistords_edit_name);
        phone = (EditText) findViewById(R.id.selVistords_edit_phone);
        work = (EditText) findViewById(R.id.selVistords_edit_work);
        idCard = (EditText) findViewById(R.id.selVistords_edit_IDCard);
        project = (EditText) findViewById(R.id.selVistords_edit_object);
        entourage=(EditText)findViewById(R.id.selVistords_edit_retinue);
        entourageNum=(EditText)findViewById(R.id.selVistords_edit_total);

        urls = new ArrayList<>();

    }




    @Override
    public void onTabChanged(String tabId) {

    }

    /**
     * Only the submit button is handled. The companion count is parsed first: empty text gives 0,
     * "3" gives 3, and text such as "abc" shows a toast.
     */
    @Override
    public void onClick(View v) {

        switch(v.getId()) {
            case R.id.selVistords_edit_submit:
                //提交所有信息
                stringPickerView.getText();
                int count;
                if(entourageNum.getText().toString()==null||entourageNum.getText().toString().equals("")){
                    count=0;
                }else {
                    try {
                        count=Integer.parseInt(entourageNum.getText().toString());
                    } catch (NumberFormatException e) {
                        Toast.makeText(v.getContext(),"请输入正确的随行人数",Toast.LENGTH_SHORT).show();
                        // Leaves the switch, so no order is sent while the count cannot be parsed.
                        break;
                    }
                }
                //提交信息
                if(name.getText().toString().isEmpty())
                {
                    Toast.makeText(v.getContext(),"请填写姓名",Toast.LENGTH_SHORT).show();

                }else if(phone.getText().toString().isEmpty())
                {
                    // Each submitting branch builds the same order from the current fields, the
                    // access token, the picker's selected item, the count and the uploaded URLs;
                    // the company is then set through its setter.
                    AddVistordsOrders tmp=new AddVistordsOrders(
                            SharePreferenceUtils.getAccessToken(),
                            name.getText().toString(),idCard.getText().toString(),phone.getText().toString()
                            ,stringPickerView.getSelectItem(),"","",project.getText().toString(),"",
                            "",entourage.getText().toString(),count,urls);
                    tmp.setVisitorCompany(work.getText().toString());
                    Log.i("AddVistords",tmp.toString());

                    // A new model is created per submit with this activity as its view; the
                    // outcome arrives in RequestReturn or PostRequst.
                    new AddVistordsModle(this).OpenRequest(tmp);
                }else if(!isMobileNum(phone.getText().toString())){
                    Toast.makeText(v.getContext(),"请输入正确的手机号",Toast.LENGTH_SHORT).show();

                }else if(idCard.getText().toString().isEmpty()){
                    AddVistordsOrders tmp=new AddVistordsOrders(
                            SharePreferenceUtils.getAccessToken(),
                            name.getText().toString(),idCard.getText().toString(),phone.getText().toString()
                            ,stringPickerView.getSelectItem(),"","",project.getText().toString(),"",
                            "",entourage.getText().toString(),count,urls);
                    tmp.setVisitorCompany(work.getText().toString());

                    Log.i("AddVistords",tmp.toString());
                    new AddVistordsModle(this).OpenRequest(tmp);
                }else if(idCard.getText().length()!=15&&idCard.getText().length()!=18){
                    Toast.makeText(v.getContext(),"请输入正确的身份证号",Toast.LENGTH_SHORT).show();

                }else{
                    AddVistordsOrders tmp=new AddVistordsOrders(
                            SharePreferenceUtils.getAccessToken(),
                            name.getText().toString(),idCard.getText().toString(),phone.getText().toString()
                            ,stringPickerView.getSelectItem(),"","",project.getText().toString(),"",
                            "",entourage.getText().toString(),count,urls);
                    tmp.setVisitorCompany(work.getText().toString());
                    Log.i("AddVistords",tmp.toString());
                    new AddVistordsModle(this).OpenRequest(tmp);
                }

                break;
        }
    }

    /**
     * True when the whole string is 13 plus any digit, 15 plus a digit other than 4, or 18 plus 0
     * or 5 to 9, then eight more digits. "13812345678" matches; "15412345678" and the ten-digit
     * "1381234567" do not.
     */
    public static boolean isMobileNum(String mobile) {
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
        Matcher m = p.matcher(mobile);
        System.out.println(m.matches() + "---");
        return m.matches();
    }

    /**
     * Requests the camera permissions with request code 2; the camera itself is launched in
     * permissionsGrantededNext.
     */
    public void OpenCamera() {
        checkPermissions(2, PERMISSIONS_CAMERA);
    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
        // 调用相机
        if ((MyApp.getMycontext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA))
                && !SharePreferenceUtils.getBase_pic_path().equals("")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String takePicPath = Utils.getCameraPath();
            mTakePicPath = takePicPath;
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    CameraUtils.getOutputMediaFileUri(this, takePicPath));
            // Lets the camera app write to the output URI built by CameraUtils.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, PICFROMCAMERA);
        } else {
            Toast.makeText(getApplicationContext(), "没有相机存在或没有存储卡",
                    Toast.LENGTH_SHORT).show();
        }
    }

    private String mTakePicPath; // 拍照照片路径
    /**
     * Request codes for startActivityForResult; onActivityResult branches on them.
     */
    private final int PICFROMCAMERA = 1;
    private final int PICFROMFILE = 2;
    private final int PICPREVIEW = 3;

    // 调用相机,相册之后返回此函数
    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(TAG, "__________________________________________");
        // Any other result code, such as a cancelled capture, is ignored.
        if (resultCode == Activity.RESULT_OK) { // 成功进入相机或相册
            String strSDCardPathName = "";
            if (requestCode == PICFROMCAMERA) { // 拍照
                // The camera wrote to the path chosen in permissionsGrantededNext; it is decoded
                // to a Bitmap for the thumbnail list, and the same path is uploaded below.
                strSDCardPathName = mTakePicPath;

                Bitmap bit = BitmapFactory.decodeFile(strSDCardPathName);
                horizontialListViewAdapter.addItem(bit);
                //把bitmap也传进去，进行加一个

            } else if (requestCode == PICFROMFILE) { // 从相册获取

                // Resolves a picked content URI to a file path through the DATA column of its
                // first row.
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                cursor.moveToFirst();
                String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                strSDCardPathName = filePath;
                cursor.close();

            } else if (requestCode == PICPREVIEW) {
                return;
            }

            Log.i(TAG, strSDCardPathName + "____________");
            // An unknown request code leaves the path empty, so nothing is uploaded. On start the
            // blocking dialog appears; on success it closes and the URL is recorded; on failure it
            // closes and the code is shown.
            if (!strSDCardPathName.isEmpty())
                UploadFileHelper.uploadPic(strSDCardPathName, false, new UploadFileHelper.OnUploadFileListener() {
                    @Override
                    public void onStart() {
                        loadingStatus();
                    }

                    @Override
                    public void onSuccess(String message) {
                        upLoadSuccesStatus(message);
                        addOnePic(message);
                    }

                    @Override
                    public void onFail(int code) {
                        errorStatus(code);
                    }
                });
        }
    }

    // 判断相机硬件
    private boolean checkCameraHardWare(Context context) {
        if (context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_CAMERA)) {
            return true;
        } else {
            return false;
        }
    }


    // 提交访客


    @Override
    public void RequestReturn(String msg) {
        new AlertDialog(this).builder().setTitle("提交信息")
                .setMsg(msg)
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();
    }

    @Override
    public void PostRequst() {
        final Toast t=Toast.makeText(this, R.string.vistords_post_ok,Toast.LENGTH_SHORT);

        t.show();
        final Timer t1=new Timer();

        t1.schedule(new TimerTask() {
            @Override
            public void run() {
                t1.cancel();
                t.cancel();
                finish();
            }
        },1000);

    }

    @Override
    public void loadingStatus() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, "请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }
    @Override
    public void upLoadSuccesStatus(String message) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void errorStatus(int code) {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }

        new AlertDialog(this).builder().setTitle("服务错误")
                .setMsg(code+"")
                .setPositiveButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show();

    }


    /**
     * 提交图片list成功后
     * @param url
     */
    public  void addOnePic(String url)
    {
        // With three URLs stored, a fourth upload's URL is not added.
        if(urls.size()<3)
            urls.add(url);
    }

    /**
     * 上传一张图片
     */

    public void PostPhoto(Bitmap bitmap) {


        if(bitmap!=null){
            UploadFileHelper.uploadPic(bitmap, new UploadFileHelper.OnUploadFileListener() {
                @Override
                public void onStart() {
                    loadingStatus();
                }

                @Override
                public void onSuccess(String message) {
                    upLoadSuccesStatus(message);
                    addOnePic(message);
                }

                @Override
                public void onFail(int code) {
                    errorStatus(code);
                }
            });
        }


    }

}
