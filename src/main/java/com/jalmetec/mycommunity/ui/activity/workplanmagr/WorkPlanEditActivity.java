/*
 * Shows a work plan's text and picture strip in new, editable or read-only mode, chosen from the
 * intent extras. Submit checks that the text is non-empty and no longer than 400 characters. It
 * then hands the text, date, type, id, picture URLs and isNew to WorkPlanEditModel, which answers
 * through showResult and onWorkPlanEditFinish. Pictures come from the camera or the gallery
 * through an action sheet, are uploaded by UploadFileHelper, and are added to PicAddView on
 * success. Tapping a picture opens ShowPicActivity, and an OK result there removes the picture.
 */
package com.jalmetec.mycommunity.ui.activity.workplanmagr;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.helper.UploadFileHelper;
import com.jalmetec.mycommunity.iview.WorkPlan.IWorkPlanEditView;
import com.jalmetec.mycommunity.model.WorkPlan.WorkPlanEditModel;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.ActionSheetDialog;
import com.jalmetec.mycommunity.ui.widget.PicAddView;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.CameraUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WorkPlanEditActivity extends CheckPermissionsActivity implements IWorkPlanEditView, PicAddView.OnPicViewClicks {
    /**
     * Filled by WorkPlanEditActivity$$ViewBinder during ButterKnife.bind, so these are null until
     * onCreate binds them.
     */
    @Bind(R.id.workplan_upPic)
    PicAddView mWorkplanUpPic;
    @Bind(R.id.workplaneditbt)
    Button workplaneditbt;
    @Bind(R.id.workplanedit)
    EditText workplanedit;
    /**
     * type picks the day, week or month title (0, 1, 2); date, id and type are passed unchanged to
     * the model on submit.
     */
    private int type;
    private int id;
    private String date;
    /**
     * isEdit comes from the intent, and isNew is set when no detail text is passed; together they
     * decide editability and the preview status.
     */
    private boolean isEdit;
    private boolean isNew;
    private List<String> images;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            mTakePicPath = savedInstanceState.getString("takePicPath");
        setContentView(R.layout.activity_work_plan_detail);
        ButterKnife.bind(this);
        mWorkplanUpPic.setOnPicViewClicks(this);
        // Picture paths are resolved against this server base, and onPicClick builds preview URLs
        // with the same prefix, so the two must change together.
        mWorkplanUpPic.setBase_url("http://203.0.113.10:8888/");

        // The launching intent must carry extras, because every read below uses this bundle
        // directly.
        Bundle bundle = getIntent().getExtras();
        String info = bundle.getString("detail");
        isEdit = bundle.getBoolean("isEdit");
        type = bundle.getInt("type");
        date = bundle.getString("date");
        id = bundle.getInt("id");
        // A missing image array becomes an empty list, so setPic is always given a non-null list.
        if (bundle.getStringArray("images") != null)
            images = Arrays.asList(bundle.getStringArray("images"));
        else
            images = new ArrayList<>();
        mWorkplanUpPic.setPic(images);

        // Any other type leaves the title unchanged.
        switch (type) {
            case 0:
                setTitle("日计划");
                break;
            case 1:
                setTitle("周计划");
                break;
            case 2:
                setTitle("月计划");
                break;
        }


        // No detail text means a new plan. The keyboard is requested 500 ms later, once the layout
        // is up, and the timer cancels itself after its single run.
        if (info == null) {
            isNew = true;
            workplaneditbt.setText("提交");
            mWorkplanUpPic.setEdit(true);
            final Timer keyboardTimer = new Timer();
            keyboardTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) workplanedit.getContext().
                                    getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(workplanedit, 0);
                    keyboardTimer.cancel();
                }
            }, 500);
        } else {
            isNew = false;
            workplanedit.setText(info);
            workplaneditbt.setText("更新");
            // An existing plan is editable only with isEdit; setSelection puts the cursor after
            // the loaded text.
            if (isEdit) {
                workplaneditbt.setEnabled(true);
                workplanedit.setEnabled(true);
                workplanedit.setSelection(workplanedit.getText().length());
                mWorkplanUpPic.setEdit(true);
            } else {
                // INVISIBLE rather than GONE keeps the button's space in the layout.
                workplaneditbt.setVisibility(View.INVISIBLE);
                workplanedit.setEnabled(false);
                mWorkplanUpPic.setEdit(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("工作计划");
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("工作计划");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePicPath", mTakePicPath);
    }

    @OnClick(R.id.workplaneditbt)
    public void onClick() {
        // Both checks use the trimmed text: "   " gets the empty message and 401 non-space
        // characters get the length message. The untrimmed text is what gets sent, so 400
        // characters plus trailing spaces pass.
        if (workplanedit.getText().toString().trim().equals("")) {
            Toast.makeText(this, "请填写工作计划(400字以内)", Toast.LENGTH_SHORT).show();
        } else if(workplanedit.getText().toString().trim().length()>400){
            Toast.makeText(this,"请保持400字以内的工作计划",Toast.LENGTH_SHORT).show();
        }else {
            new WorkPlanEditModel(this).sendWorkPlan(workplanedit.getText().toString(),
                    date, type, id,mWorkplanUpPic.getUrls(),isNew);
        }
    }

    @Override
    public void showResult(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWorkPlanEditFinish() {
        finish();
    }

    @Override
    public void onAddClick() {
        // The camera item goes through the permission check with request code 2 and is launched in
        // permissionsGrantededNext; the gallery picker starts directly with PICFROMFILE.
        new ActionSheetDialog(this).builder()
                .setTitle("上传照片")
                .setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        checkPermissions(2, PERMISSIONS_CAMERA);
                    }
                })
                .addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*"); //打开图片类型的文件
                        startActivityForResult(intent, PICFROMFILE);
                    }
                })
                .show();
    }

    private String mTakePicPath; // 拍照照片路径
    private final int PICFROMCAMERA = 1;
    private final int PICFROMFILE = 2;
    private final int PICPREVIEW = 3;

    @Override
    protected void permissionsGrantededNext(int what) {
        super.permissionsGrantededNext(what);
        // 调用相机
        if ((MyApp.getMycontext().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA))
                && !SharePreferenceUtils.getBase_pic_path().equals("")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            String takePicPath = Utils.getCameraPath();
            mTakePicPath = takePicPath;
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    CameraUtils.getOutputMediaFileUri(this, takePicPath));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, PICFROMCAMERA);
        } else {
            Toast.makeText(getApplicationContext(), "没有相机存在或没有存储卡",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * URL of the picture last opened for preview; an OK result from the preview deletes this
     * picture.
     */
    private String picPreview = null;

    @Override
    public void onPicClick(String url, int position) {
        picPreview = url;
        Intent intent = new Intent();
        intent.setClass(this, ShowPicActivity.class);
        intent.putExtra("url", "http://203.0.113.10:8888/" + url);
        // Status 0 is sent only for an existing plan opened without isEdit.
        if (!isNew && !isEdit) //不是修改和新建状态则只能读,没有删除按钮
            intent.putExtra("status", 0);
        else
            intent.putExtra("status", 1);

        startActivityForResult(intent, PICPREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled capture or pick, is ignored.
        if (resultCode == Activity.RESULT_OK) { // 成功进入相机或相册
            String strSDCardPathName = "";
            if (requestCode == PICFROMCAMERA) { // 拍照
                strSDCardPathName = mTakePicPath;

            } else if (requestCode == PICFROMFILE) { // 从相册获取

                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);

                // A null cursor, an empty result or a missing DATA column leaves the path empty,
                // which skips the upload below.
                if (cursor != null) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst() && index >= 0) {
                        String filePath = cursor.getString(index);
                        strSDCardPathName = filePath;
                    }
                    cursor.close();
                }
            } else if (requestCode == PICPREVIEW) {

                // Returns before the upload step; a non-OK preview result keeps the picture.
                mWorkplanUpPic.deleteOnePic(picPreview);
                return;
            }
            if (!strSDCardPathName.trim().isEmpty())
                UploadFileHelper.uploadPic(strSDCardPathName, false, new UploadFileHelper.OnUploadFileListener() {
                    @Override
                    public void onStart() {
                        showProgressBar();
                    }

                    @Override
                    public void onSuccess(String message) {
                        closeProgressBar();
                        mWorkplanUpPic.addOnePic(message);
                    }

                    @Override
                    public void onFail(int code) {
                        closeProgressBar();
                        // Code 1113 is shown as the bare number; every other failure code shows
                        // the timeout text.
                        if (code == 1113) {

                            Toast.makeText(WorkPlanEditActivity.this, "" + code, Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(WorkPlanEditActivity.this, "the network is overtime", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        }
    }

    /**
     * Cancels any dialog still showing, so at most one exists, then shows a non-cancelable one
     * until closeProgressBar.
     */
    private void showProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, "请稍后");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void closeProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }
}
