/*
 * Shows one equipment record and lets the user add, edit or delete it through EquipmentEditModel,
 * which reports back through the IEquipmentEditView callbacks below. devButton's tag holds the
 * mode. It is 1 when no "equip" extra was passed (adding), 0 when an existing record is shown
 * read-only, and 2 once the edit button has unlocked the fields. onClick reads that tag and passes
 * 1 or 2 to changeEquipment. Picker entries come from JSON extras parsed by initList, which must
 * run before initView hands them to the pickers. Photos come from the camera or the gallery, are
 * uploaded by UploadFileHelper and then added to the picture view. When the preview screen returns
 * OK, the previewed picture is removed instead.
 */
package com.jalmetec.mycommunity.ui.activity.equipmagr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.Equipment;
import com.jalmetec.mycommunity.entity.FileOrder;
import com.jalmetec.mycommunity.helper.UploadFileHelper;
import com.jalmetec.mycommunity.iview.EquipManage.IEquipmentEditView;
import com.jalmetec.mycommunity.model.EquipManage.EquipmentEditModel;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.ActionSheetDialog;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.ui.widget.ClearEditText;
import com.jalmetec.mycommunity.ui.widget.PicAddView;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.utils.CameraUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class EquipmentEditActivity extends CheckPermissionsActivity implements IEquipmentEditView, PicAddView.OnPicViewClicks {
    @Bind(R.id.dev_edit_1)
    EditText devEdit1;
    @Bind(R.id.dev_button)
    Button devButton;
    @Bind(R.id.dev_edit_2)
    StringPickerView devEdit2;
    @Bind(R.id.dev_edit_3)
    StringPickerView devEdit3;
    @Bind(R.id.dev_edit_4)
    ClearEditText devEdit4;
    @Bind(R.id.dev_edit_5)
    ClearEditText devEdit5;
    @Bind(R.id.dev_edit_6)
    ClearEditText devEdit6;
    @Bind(R.id.dev_edit_7)
    StringPickerView devEdit7;
    @Bind(R.id.dev_edit_8)
    StringPickerView devEdit8;
    @Bind(R.id.dev_edit_9)
    StringPickerView devEdit9;
    @Bind(R.id.dev_code)
    TextView devCode;
    @Bind(R.id.dev_upPic)
    PicAddView devUpPic;
    @Bind(R.id.dev_code_show)
    TableLayout devCodeShow;
    @Bind(R.id.dev_record)
    LinearLayout devRecord;
    @Bind(R.id.dev_edit_explain)
    ClearEditText devExplainEdit;
    @Bind(R.id.dev_manual)
    LinearLayout devManual;
    /**
     * At most one progress dialog exists at a time, because showProgressBar cancels any earlier
     * one before creating a new one.
     */
    private ProgressDialog progressDialog;
    /**
     * Request codes that onActivityResult uses to tell the camera, gallery and preview results
     * apart.
     */
    private final int PICFROMCAMERA = 1;
    private final int PICFROMFILE = 2;
    private final int PICPREVIEW = 3;
    /**
     * The model is given this activity as its view, so it can report loading, error and finish
     * states back here.
     */
    private EquipmentEditModel eqEditModel = new EquipmentEditModel(this);
    /**
     * Stays null in add mode until a valid submit creates a new Equipment in onClick.
     */
    private Equipment eq = null;
    /**
     * devTypeList and devTypeCodeList are parallel: index i in one belongs to index i in the
     * other. The picker index selects the code this way, and the two area lists follow the same
     * rule.
     */
    private ArrayList<String> devTypeList = null;
    private ArrayList<String> devTypeCodeList = null;
    private ArrayList<String> communityAreaId = null;
    private ArrayList<String> communityAreaName = null;
    /**
     * Relative URL of the picture last opened in the preview, kept so a confirmed preview result
     * can delete exactly that picture.
     */
    private String picPreview = null;


    /**
     * Keeps the camera output path across recreation. The activity can be destroyed while the
     * camera app is in front, and without this the returned photo could not be found.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePicPath", mTakePicPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else, so onActivityResult after recreation still sees the path.
        if (savedInstanceState != null)
            mTakePicPath = savedInstanceState.getString("takePicPath");
        setContentView(R.layout.activity_equipment_edit);
        // Binding must follow setContentView, because the views are looked up in that layout.
        ButterKnife.bind(this);

        // initList fills the lists that initView passes to the pickers, so the order matters.
        initList();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page timing for analytics. onPause ends it with the same title string so the pair
        // matches.
        MobclickAgent.onPageStart(getResources().getString(R.string.equipment_edit_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.equipment_edit_title));
        MobclickAgent.onPause(this);
    }

    /**
     * Each extra is a JSON array of objects, and each object adds one entry to both lists of its
     * pair. A missing extra leaves that pair empty. A JSONException stops all parsing at that
     * point: entries already added stay, and the area list is not read at all if the type list
     * failed.
     */
    private void initList() {
        devTypeList = new ArrayList<>();
        devTypeCodeList = new ArrayList<>();
        communityAreaId = new ArrayList<>();
        communityAreaName = new ArrayList<>();

        try {
            String json = this.getIntent().getStringExtra("devTypeList");
            JSONArray ja;
            if (json != null) {
                ja = new JSONArray(json);
                for (int i = 0; i < ja.length(); i++) {
                    devTypeList.add(ja.getJSONObject(i).getString("equipmentTypeName"));
                    devTypeCodeList.add(ja.getJSONObject(i).getString("equipmentTypeCode"));
                }
            }
            json = this.getIntent().getStringExtra("areaTypeList");
            if (json != null) {
                ja = new JSONArray(json);
                for (int i = 0; i < ja.length(); i++) {
                    communityAreaId.add(ja.getJSONObject(i).getString("communityAreaId"));
                    communityAreaName.add(ja.getJSONObject(i).getString("communityAreaName"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        devUpPic.setOnPicViewClicks(this);
        // Sets the base URL on the picture view; onPicClick builds its preview URL from the same
        // prefix.
        devUpPic.setBase_url("http://203.0.113.16:8888/");
        eq = (Equipment) getIntent().getSerializableExtra("equip");
        devEdit2.setEntriesList(devTypeList);
        devEdit3.setEntriesList(communityAreaName);
        // Add mode: the button submits right away (tag 1), and the code table stays hidden because
        // a new record has no number yet.
        if (eq == null) { //添加
            setTitle(R.string.equipment_add_title);
            devButton.setText("提交");
            devButton.setTag(1);
            devCodeShow.setVisibility(View.GONE);
        } else {
            setTitle(R.string.equipment_edit_title);
            devButton.setText("编辑");
            devButton.setTag(0);
            devEdit1.setText(eq.getEqName());
            devEdit1.setEnabled(false);
            devEdit1.setFocusable(false);
            devCode.setText(eq.getEqNo());
            devEdit2.setSelectItem(eq.getEqTypeName());
            devEdit2.setEnabled(false);
            // Clearing the compound drawables removes the picker arrow while the field is
            // read-only; onClick puts the arrow back in edit mode.
            devEdit2.setCompoundDrawables(null, null, null, null);
            devEdit3.setSelectItem(eq.getCommunityAreaName());
            devEdit3.setCompoundDrawables(null, null, null, null);
            devEdit3.setEnabled(false);
            devEdit4.setText(eq.getFactoryNo());
            devEdit4.setEnabled(false);
            devEdit5.setText(eq.getEqModel());
            devEdit5.setEnabled(false);
            devEdit6.setText(eq.getManufacturer());
            devEdit6.setEnabled(false);
            devEdit7.setSelectItem(eq.getStartStop());
            devEdit7.setEnabled(false);
            devEdit7.setCompoundDrawables(null, null, null, null);
            devEdit8.setSelectItem(eq.getWholeStatus());
            devEdit8.setEnabled(false);
            devEdit8.setCompoundDrawables(null, null, null, null);
            devEdit9.setSelectItem(eq.getCurrentStatus());
            devEdit9.setEnabled(false);
            devEdit9.setCompoundDrawables(null, null, null, null);
            devExplainEdit.setEnabled(false);
            devExplainEdit.setText(eq.getDescribe());
            devUpPic.setEdit(false);
            devUpPic.setPic(eq.getEqImages());
            devRecord.setVisibility(View.VISIBLE);
            // Only in view mode, opens the maintenance record screen for this equipment's id.
            devRecord.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(EquipmentEditActivity.this, EquipmentMaintenActivity.class);
                    intent.putExtra("equipmentId", eq.getEquipmentId());
                    startActivity(intent);
                }
            });

            devManual.setVisibility(View.VISIBLE);
            devManual.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // A null or empty attachment list shows a toast. Otherwise the list is
                        // passed on as a Serializable extra. If the cast fails because the list
                        // type is not serializable, the catch below absorbs it.
                        List<FileOrder> list = eq.getAttachments();

                        if (list == null || list.size() == 0) {
                            Toast.makeText(EquipmentEditActivity.this, "暂无设备手册", Toast.LENGTH_SHORT).show();
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("listobj", (Serializable) list);
                            intent.setClass(EquipmentEditActivity.this, EquipmentListActivity.class);
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * This function button is only turned on in edit mode, via setFuncBtn. Confirming deletes the
     * current eq through the model; the negative button has no action of its own.
     */
    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();
        new AlertDialog(this).builder()
                .setMsg("确定删除该设备信息？")
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        eqEditModel.deleteEquipment(eq);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .show();
    }

    /**
     * The tag chooses the branch. 0 unlocks the fields for editing. Any other value (1 when
     * adding, 2 when editing) validates the fields and submits.
     */
    @OnClick(R.id.dev_button)
    public void onClick() {
        int operationType = (int) devButton.getTag();
        if (operationType == 0) {//编辑
            // setCompoundDrawables draws using the drawable's own bounds, unlike the
            // intrinsic-bounds variant. Without setBounds the arrow would have zero size and not
            // show.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_list_item_next);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            devButton.setText("提交");
            setFuncBtn(true, "删除");

            devEdit1.setEnabled(true);
            devEdit1.setFocusable(true);
            devEdit1.setFocusableInTouchMode(true);
            // Gives the name field focus with the cursor at the end, so typing continues after the
            // existing name.
            devEdit1.requestFocus();
            devEdit1.setSelection(devEdit1.getText().length());
            devEdit2.setEnabled(true);
            devEdit2.setCompoundDrawables(null, null, drawable, null);
            devEdit3.setEnabled(true);
            devEdit3.setCompoundDrawables(null, null, drawable, null);
            devEdit4.setEnabled(true);
            devEdit5.setEnabled(true);
            devEdit6.setEnabled(true);
            devEdit7.setEnabled(true);
            devEdit7.setCompoundDrawables(null, null, drawable, null);
            devEdit8.setEnabled(true);
            devEdit8.setCompoundDrawables(null, null, drawable, null);
            devEdit9.setEnabled(true);
            devEdit9.setCompoundDrawables(null, null, drawable, null);
            devExplainEdit.setEnabled(true);
            // The next click on the button now goes to the submit branch with operation type 2.
            devButton.setTag(2);
            devUpPic.setEdit(true);
            // The record and manual links are hidden while editing, so they cannot leave the
            // screen with unsaved changes.
            devRecord.setVisibility(View.GONE);
            devManual.setVisibility(View.GONE);//手册
        } else {//编辑和添加的提交事件处理。
            // Only the name and the install area are required; the other fields may be empty.
            if (TextUtils.isEmpty(devEdit1.getText().toString()) ||//设备名称
                    TextUtils.isEmpty(devEdit3.getText().toString())) {//安装地点
                Toast.makeText(this, "必填项不能为空", Toast.LENGTH_SHORT).show();
            } else {
                // In add mode the record is created only here, after validation has passed.
                if (eq == null) eq = new Equipment();
                eq.setEqName(devEdit1.getText().toString());
                eq.setEqTypeName(devEdit2.getSelectItemText());
                // Picker indexes are mapped through the parallel lists. For example, picking the
                // third type (index 2) stores devTypeCodeList.get(2) as the type number, and the
                // area works the same way with communityAreaId.
                eq.setEqTypeNo(devTypeCodeList.get(devEdit2.getSelectItem()));
                eq.setArea(communityAreaId.get(devEdit3.getSelectItem()));
                eq.setFactoryNo(devEdit4.getText().toString());
                eq.setEqModel(devEdit5.getText().toString());
                eq.setManufacturer(devEdit6.getText().toString());
                // These three store the selected index, while initView fills the same pickers from
                // eq by item through setSelectItem.
                eq.setStartStop(devEdit7.getSelectItem());
                eq.setWholeStatus(devEdit8.getSelectItem());
                eq.setCurrentStatus(devEdit9.getSelectItem());
                eq.setEqImages(devUpPic.getUrls());
                eq.setDescribe(devExplainEdit.getText().toString());
                // operationType is 1 for add or 2 for edit here, and finishStatus later receives a
                // type from the model.
                eqEditModel.changeEquipment(eq, operationType);
            }
        }
    }

    //IEquipmentEditView Interface
    @Override
    public void loadingStatus() {
        // Called by the model when a request starts.
        showProgressBar();
    }

    @Override
    public void errorStatus(int code, String msg) {
        closeProgressBar();
        if (code == 1113) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "the network is overtime", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void finishStatus(int type) {
        closeProgressBar();
        Toast.makeText(this, "操作成功", Toast.LENGTH_SHORT).show();
        Intent i = new Intent();
        i.putExtra("equipment", devEdit1.getText().toString());
        i.putExtra("operateType", type);
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    protected void onBack() {
        super.onBack();
    }

    /**
     * Replaces any dialog still showing. It is not cancelable, so the user cannot dismiss it while
     * a request is running.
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

    /**
     * Does nothing when no dialog is showing, so both success and error paths can call it.
     */
    private void closeProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    /**
     * The file the camera writes to. It is set when the camera is launched, read when it returns
     * and saved in onSaveInstanceState.
     */
    private String mTakePicPath;

    /**
     * The camera item only asks for permission; the camera itself starts from
     * permissionsGrantededNext once permission is granted. The gallery item starts the picker
     * directly.
     */
    @Override
    public void onAddClick() {
        new ActionSheetDialog(this)
                .builder()
                .setTitle("上传照片")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        checkPermissions(PICFROMFILE, CheckPermissionsActivity.PERMISSIONS_CAMERA);
                    }
                })
                .addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        Intent i = new Intent(Intent.ACTION_PICK);
                        i.setType("image/*");
                        startActivityForResult(i, PICFROMFILE);
                    }
                }).show();
    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
        if (!MyApp.getMycontext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)
                || SharePreferenceUtils.getBase_pic_path().equals("")) {
            Toast.makeText(getApplicationContext(), "没有相机存在或没有存储卡", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mTakePicPath = Utils.getCameraPath();
            Uri uri = CameraUtils.getOutputMediaFileUri(this, mTakePicPath);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, PICFROMCAMERA);
        }
    }

    @Override
    public void onPicClick(String url, int position) {
        picPreview = url;
        Intent i = new Intent();
        i.setClass(this, ShowPicActivity.class);
        i.putExtra("url", "http://203.0.113.16:8888/" + url);
        i.putExtra("status", (int) devButton.getTag());
        startActivityForResult(i, PICPREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String picPath = "";
        if (resultCode == RESULT_OK) {
            if (requestCode == PICFROMCAMERA) {
                picPath = mTakePicPath;
            } else if (requestCode == PICFROMFILE) {
                Uri selectedImage = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                // The query asks for all columns, and the DATA column is then found by name. If
                // that column is absent or the cursor has no row, picPath stays empty.
                Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                if (cursor != null) {
                    try {
                        int index = cursor.getColumnIndex(proj[0]);
                        if (cursor.moveToFirst() && index >= 0) {
                            picPath = cursor.getString(index);
                        }
                    } finally {
                        // The finally block closes the cursor even if reading the row throws.
                        cursor.close();
                    }
                }
            } else if (requestCode == PICPREVIEW) {
                devUpPic.deleteOnePic(picPreview);
                return;
            }
            // A null or blank path (for example, a gallery item with no DATA value) skips the
            // upload entirely.
            if (picPath != null && !picPath.trim().isEmpty()) {
                // The upload callbacks reuse the request UI. onStart shows the progress dialog,
                // onSuccess adds the server's path to the picture view, and onFail goes through
                // errorStatus, which also closes the dialog.
                UploadFileHelper.uploadPic(picPath, false, new UploadFileHelper.OnUploadFileListener() {
                    @Override
                    public void onStart() {
                        showProgressBar();
                    }

                    @Override
                    public void onSuccess(String filePicPath) {
                        closeProgressBar();
                        devUpPic.addOnePic(filePicPath);

                    }

                    @Override
                    public void onFail(int code) {
                        errorStatus(code, null);
                    }
                });
            }
        }
    }

}
