/*
 * Lets a worker submit feedback on either a work task or a grab task, depending on which of two id
 * extras is non-zero: text, completion state, photos, an optional reporter and, for grab tasks, a
 * fittings selection. Photos come from the camera or gallery, are uploaded through
 * UploadFileHelper and collected in the PicAddView, whose URLs are sent on commit. Sub-screens
 * report back through onActivityResult by request code, filling mTakePicPath, fittings and userId,
 * which onClick reads when commit is pressed. The model then calls showFeedBackSucc or
 * showFailResult, which close the progress dialog opened at commit.
 */
package com.jalmetec.mycommunity.ui.activity.worktaskmagr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.GrabTask;
import com.jalmetec.mycommunity.entity.HomeMaintenanceFittings;
import com.jalmetec.mycommunity.entity.WorkTask;
import com.jalmetec.mycommunity.helper.UploadFileHelper;
import com.jalmetec.mycommunity.iview.WorkTask.IWorkTaskFeedBackView;
import com.jalmetec.mycommunity.model.WorkTask.WorkTaskFeedBackModle;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.activity.worktaskmagr.sendorders.HoverItemActivity;
import com.jalmetec.mycommunity.ui.widget.ActionSheetDialog;
import com.jalmetec.mycommunity.ui.widget.PicAddView;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.CameraUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class WorkTaskFeedbackActivity extends CheckPermissionsActivity implements PicAddView.OnPicViewClicks, IWorkTaskFeedBackView {

    @Bind(R.id.feedbackContent)
    EditText feedbackContent;
    @Bind(R.id.taskFeedBackPic)
    PicAddView taskFeedBackPic;
    @Bind(R.id.finishState)
    RadioButton finishState;
    @Bind(R.id.unFinishState)
    RadioButton unFinishState;
    @Bind(R.id.need_accessories_layout)
    LinearLayout needAccessoriesLayout;
    @Bind(R.id.appear)
    RadioButton appear;
    @Bind(R.id.accessories)
    TextView accessories;
    @Bind(R.id.report_people)
    ImageView reportPeople;

    /**
     * Created in onCreate with this activity as its view; it loads the fittings record list and
     * sends both kinds of feedback request.
     */
    private WorkTaskFeedBackModle workTaskFeedBackModle;

    private ProgressDialog progressDialog;

    /**
     * Exactly one of workTaskId and grabTaskId must be non-zero, otherwise onCreate finishes the
     * activity; isGrabTask records which one was given.
     */
    private int workTaskId;
    private int grabTaskId;
    private String taskNo;
    private String userId;
    private boolean isGrabTask;

    /**
     * Request codes for startActivityForResult; the reporter picker uses 1001, which is not one of
     * these four.
     */
    private final int PICFROMCAMERA = 1;
    private final int PICFROMFILE = 2;
    private final int PICPREVIEW = 3;
    private final int WORK_TASK_FITTINGS_ACTIVITY_RESULT = 4;
    /**
     * URL of the picture opened for preview, kept so that a preview returning RESULT_OK can delete
     * it.
     */
    private String picPreview = null;
    /**
     * Target file of the pending camera capture; it is saved in onSaveInstanceState and restored
     * in onCreate so the path is still known if the activity is recreated while the camera app is
     * in front.
     */
    private String mTakePicPath;
    /**
     * Fittings returned by WorkTaskFittingsActivity; stays null until that screen returns
     * RESULT_OK, and is passed as held to the grab task request.
     */
    private List<HomeMaintenanceFittings> fittings;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePicPath", mTakePicPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null)
            mTakePicPath = savedInstanceState.getString("takePicPath");
        setContentView(R.layout.activity_work_task_feedback);
        ButterKnife.bind(this);
        workTaskFeedBackModle = new WorkTaskFeedBackModle(this);



        setTitle(R.string.work_task_feedback_title);

        workTaskId = getIntent().getIntExtra("workTaskId", 0);
        grabTaskId = getIntent().getIntExtra("grabTaskId", 0);
        taskNo = getIntent().getStringExtra("taskNo");
        userId = "";
        System.out.println("==================================taskNo:"+taskNo);
        // The reporter button stays hidden until a commit is made with the appear state checked.
        reportPeople.setVisibility(View.GONE);
        // A work task hides the fittings row. A grab task shows it, opens the fittings screen with
        // the model's record list on tap, and starts loading fittings. Any other combination, both
        // ids zero or both set, calls finish(), but the listener and base URL lines after the if
        // still run.
        if (workTaskId != 0 && grabTaskId == 0) {
            needAccessoriesLayout.setVisibility(View.GONE);
            isGrabTask = false;
        } else if (workTaskId == 0 && grabTaskId != 0) {
            needAccessoriesLayout.setVisibility(View.VISIBLE);
            needAccessoriesLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(WorkTaskFeedbackActivity.this, WorkTaskFittingsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fittings_select", workTaskFeedBackModle.getRecordList());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, WORK_TASK_FITTINGS_ACTIVITY_RESULT);
                }
            });
            isGrabTask = true;
            workTaskFeedBackModle.getFittings();
        } else {
            finish();
        }

        taskFeedBackPic.setOnPicViewClicks(this);
        taskFeedBackPic.setBase_url("http://203.0.113.16:8888/");
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    // 1: a reporter has to be chosen before committing, 2: no reporter needed
    private int type = 2;
    /**
     * Single handler for commit, the state buttons and the reporter button; appear is bound too
     * but has no case, so tapping it changes nothing until commit.
     */
    @OnClick({R.id.report_people,R.id.commitBtn,R.id.finishState, R.id.unFinishState, R.id.appear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.commitBtn:
                int finishStatus;
                String feedbackContentString = feedbackContent.getText().toString();
                // Content is limited to 250 characters: 250 passes, while 251 shows the limit
                // toast and returns before any request or progress dialog.
                if (!feedbackContentString.isEmpty() && feedbackContentString.length() > 250) {
                    Toast.makeText(this, getString(R.string.work_task_feedback_content_max_limit), Toast.LENGTH_SHORT).show();
                    return ;
                }
                // type becomes 1 only after the reporter button is tapped, which also clears
                // userId; commit is then blocked until the picker returns a non-empty userId.
                if(type == 1){
                    if("".equals(userId)){
                        Toast.makeText(WorkTaskFeedbackActivity.this,"请选择上报人",Toast.LENGTH_SHORT).show();
                        return;
                    }else{
                        if(userId == null || userId == "")
                        {
                            Toast.makeText(WorkTaskFeedbackActivity.this,"请选择上报人",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                // The state is taken from the first checked button in the order finish, unfinish,
                // appear, and defaults to finish when none is checked. Appear also reveals the
                // reporter button, so a reporter can be picked before the next commit.
                if(isGrabTask){
                    if(finishState.isChecked()){
                        reportPeople.setVisibility(View.GONE);
                        finishStatus = GrabTask.GrabTaskFinishState.FINISH.toInt();
                    }
                    else if(unFinishState.isChecked()){
                        reportPeople.setVisibility(View.GONE);
                        finishStatus = GrabTask.GrabTaskFinishState.UNFINISH.toInt();
                    }
                    else if(appear.isChecked()) {
                        reportPeople.setVisibility(View.VISIBLE);
                        finishStatus = WorkTask.WorkTaskFinishState.APPEAR.toInt();
                        Log.i("工单", "finishStatus"+finishStatus);
                    }
                    else{
                        finishStatus = GrabTask.GrabTaskFinishState.FINISH.toInt();
                    }
                    // fittings is sent as held, including null when no fittings were chosen.
                    workTaskFeedBackModle.feedBackGrabTask(userId, grabTaskId, feedbackContentString, finishStatus, taskFeedBackPic.getUrls(), fittings);
                }else{
                    if(finishState.isChecked()){
                        reportPeople.setVisibility(View.GONE);
                        finishStatus = WorkTask.WorkTaskFinishState.FINISH.toInt();
                    }
                    else if(unFinishState.isChecked()){
                        reportPeople.setVisibility(View.GONE);
                        finishStatus = WorkTask.WorkTaskFinishState.UNFINISH.toInt();
                    }
                    else if(appear.isChecked()) {
                        reportPeople.setVisibility(View.VISIBLE);
                        finishStatus = WorkTask.WorkTaskFinishState.APPEAR.toInt();
                        Log.i("工单", "finishStatus"+finishStatus);
                    }
                    else{
                        finishStatus = WorkTask.WorkTaskFinishState.FINISH.toInt();
                    }
                    workTaskFeedBackModle.requestFeedBackTask(userId, workTaskId, feedbackContentString, finishStatus, taskFeedBackPic.getUrls());
                }
                // The dialog opened here stays up until the model calls showFeedBackSucc or
                // showFailResult.
                showProgressBar();
                break;
            // Switching to finish or unfinish hides the reporter button and returns to type 2,
            // dropping any reporter picked earlier.
            case R.id.finishState:
                reportPeople.setVisibility(View.GONE);
                userId = "";
                type = 2;
                break;
            case R.id.unFinishState:
                type = 2;
                userId = "";
                reportPeople.setVisibility(View.GONE);
                break;
            case R.id.report_people:
                type = 1;
                userId = "";
                // The picker's answer arrives in onActivityResult under request code 1001.
                Intent intent = new Intent(this,HoverItemActivity.class);
                intent.putExtra("workTaskId",workTaskId);
                intent.putExtra("taskNo",taskNo);
                startActivityForResult(intent,1001);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAddClick() {
        // Taking a photo goes through the permission check, which continues in
        // permissionsGrantededNext, while picking from the gallery starts the picker directly.
        ActionSheetDialog dialog = new ActionSheetDialog(this);
        dialog.builder();
        dialog.setTitle("上传照片");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                checkPermissions(2, PERMISSIONS_CAMERA);
            }
        });
        dialog.addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICFROMFILE);
            }
        });
        dialog.show();
    }

    @Override
    protected void permissionsGrantededNext(int code) {
        super.permissionsGrantededNext(code);
        if (MyApp.getMycontext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && !SharePreferenceUtils.getBase_pic_path().equals("")) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // A fresh path is stored before launch so that onActivityResult can upload the file
            // the camera writes to this output URI.
            mTakePicPath = Utils.getCameraPath();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(this, mTakePicPath));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, PICFROMCAMERA);
        } else {
            Toast.makeText(getApplicationContext(), "没有相机存在或没有存储卡", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onPicClick(String url, int pos) {
        picPreview = url;
        Intent intent = new Intent();
        intent.setClass(WorkTaskFeedbackActivity.this, ShowPicActivity.class);
        intent.putExtra("url", "http://203.0.113.16:8888/" + url);
        intent.putExtra("status", 1);
        startActivityForResult(intent, PICPREVIEW);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("SSS", "==================");


        // RESULT_OK results cover fittings, camera, gallery and preview; any other result is only
        // checked for the reporter picker.
        if (resultCode == RESULT_OK) {
            if (requestCode == WORK_TASK_FITTINGS_ACTIVITY_RESULT) {
                fittings = (ArrayList<HomeMaintenanceFittings>)data.getSerializableExtra("fittings_back");

                // Sums the returned quantities for the label and copies each one into the model's
                // record list at the same index, so the next fittings screen starts from them;
                // quantities 2 and 3 give a label of 5 with the unit suffix.
                int quantityCount = 0;
                for (int i = 0; i < fittings.size(); i++) {
                    quantityCount = quantityCount + fittings.get(i).getQuantity();
                    ((HomeMaintenanceFittings) workTaskFeedBackModle.getRecordList().get(i)).setQuantity(fittings.get(i).getQuantity());
                }

                accessories.setText(quantityCount + "件");
            } else {
                String realPath = "";
                if (requestCode == PICFROMCAMERA) {
                    realPath = mTakePicPath;
                } else if (requestCode == PICFROMFILE) {
                    // The gallery URI is resolved to a file path by reading the DATA column of the
                    // first row the content resolver returns.
                    Uri uri = data.getData();
                    Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    realPath = cursor.getString(idx);
                    cursor.close();
                } else if (requestCode == PICPREVIEW) {
                    taskFeedBackPic.deleteOnePic(picPreview);
                    return;
                }
                if (!realPath.isEmpty()) {
                    // On success, the uploaded URL joins the PicAddView list that getUrls later
                    // sends with the feedback; on failure, only the numeric error code is shown.
                    UploadFileHelper.uploadPic(realPath, false, new UploadFileHelper.OnUploadFileListener() {
                        @Override
                        public void onStart() {
                            showProgressBar();
                        }

                        @Override
                        public void onSuccess(String url) {
                            closeProgressBar();
                            taskFeedBackPic.addOnePic(url);
                        }

                        @Override
                        public void onFail(int errorCode) {
                            closeProgressBar();
                            Toast.makeText(WorkTaskFeedbackActivity.this, new Integer(errorCode).toString(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        } else {
            // The reporter id is read from a result other than RESULT_OK. If reading the extra
            // throws, as with no result intent, userId falls back to empty, which blocks a type 1
            // commit.
            if(requestCode == 1001){
                try{
                    userId = data.getStringExtra("userId");
                }catch (Exception e){
                    e.printStackTrace();
                    userId = "";
                }
            }
        }
    }

    /**
     * Reuses the dialog while it is showing, so an upload start and a commit do not stack dialogs.
     */
    private void showProgressBar() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return ;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, "请稍后");
            progressDialog.setCancelable(false);
        }

        progressDialog.show();
    }

    private void closeProgressBar() {
        if (progressDialog != null) {
            // Nulling after cancel makes the next showProgressBar build a new dialog.
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    public void showFailResult(String msg) {
        closeProgressBar();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showFeedBackSucc(String msg) {
        closeProgressBar();
        final Toast succToast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        succToast.show();
        // After one second the timer task cancels the toast, sets RESULT_OK and finishes, so the
        // caller gets success only after the message has been shown; the task runs on the timer's
        // own thread.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                succToast.cancel();
                setResult(RESULT_OK);
                finish();
            }
        }, 1000);
    }
}
