/*
 * Shows one house's details, read-only at first, and lets the user edit its decoration, sale and
 * lease states and its attached photos, then submit them. The house arrives as a serializable
 * intent extra and fills the views. Pressing modify switches to edit mode; save builds a request
 * from the picker selections and the houseImages list and hands it to the model, whose outcome
 * comes back through the two view callbacks. Photos come from the camera, after a permission
 * check, or from the gallery. They are uploaded and, on success, added to both the picture view
 * and houseImages; previewing a photo in edit mode can delete it again.
 */
package com.jalmetec.mycommunity.ui.activity.informgr;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.entity.AttachImage;
import com.jalmetec.mycommunity.entity.HouseInfo;
import com.jalmetec.mycommunity.helper.InforTypeHelper;
import com.jalmetec.mycommunity.helper.UploadFileHelper;
import com.jalmetec.mycommunity.iview.InforMgr.IHouseInfoModifyView;
import com.jalmetec.mycommunity.model.InforMgr.HouseInfoModifyModle;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.ActionSheetDialog;
import com.jalmetec.mycommunity.ui.widget.PicAddView;
import com.jalmetec.mycommunity.ui.widget.PickerView.StringPickerView;
import com.jalmetec.mycommunity.utils.CameraUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.Utils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HouseInfoModifyActivity extends CheckPermissionsActivity implements IHouseInfoModifyView,
        PicAddView.OnPicViewClicks{
    private final static String TAG = "sjc---------";
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. PICPREVIEW
     * marks a return from the picture preview, which means delete.
     */
    static final int PICFROMCAMERA = 1;
    static final int PICFROMFILE = 2;  //相册中选择图片
    static final int PICPREVIEW =3;

    @Bind(R.id.houseSerialNumber)
    TextView houseSerialNumber;
    @Bind(R.id.houseType)
    TextView houseType;
    @Bind(R.id.address)
    TextView address;
    @Bind(R.id.buildArea)
    TextView buildArea;
    @Bind(R.id.realArea)
    TextView realArea;
    @Bind(R.id.buildingType)
    TextView buildingType;
    @Bind(R.id.buildingProperty)
    TextView buildingProperty;
    @Bind(R.id.decorationState)
    StringPickerView decorationState;
    @Bind(R.id.saleState)
    StringPickerView saleState;
    @Bind(R.id.leaseState)
    StringPickerView leaseState;
    @Bind(R.id.housePicAddView)
    PicAddView housePicAddView;
    @Bind(R.id.modifyBtn)
    Button modifyBtn;
    @Bind(R.id.saveBtn)
    Button saveBtn;
    @Bind(R.id.load_waiting)
    LinearLayout loadWaiting;

    /**
     * Set only by showHouseInfo; save does nothing while it is null.
     */
    HouseInfo houseInfo;

    /**
     * Keeps the camera output path across activity recreation, because the camera app may run
     * while this activity is destroyed and onActivityResult needs the path to find the photo.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePicPath", mTakePicPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored first so a pending camera result can still be matched to its file.
        if (savedInstanceState != null)
            mTakePicPath = savedInstanceState.getString("takePicPath");
        setContentView(R.layout.activity_house_info_modify);
        ButterKnife.bind(this);
        setTitle(R.string.infor_mgr_house_infor_title);
        housePicAddView.setOnPicViewClicks(this);
        //默认处于只读状态
        enableEdit(false);
        //显示房屋信息
        Intent intent = getIntent();
        // This local shadows the field; showHouseInfo copies it into the field.
        HouseInfo houseInfo = (HouseInfo)intent.getSerializableExtra("houseInfo");
        showHouseInfo(houseInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page start and resume calls pair with the end and pause calls in onPause,
        // using the same title string.
        MobclickAgent.onPageStart(getResources().getString(R.string.infor_mgr_house_infor_title));
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getResources().getString(R.string.infor_mgr_house_infor_title));
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.modifyBtn, R.id.saveBtn})
    public void onClick(View view) {
        // Both buttons share this handler, so the view id decides the action.
        switch (view.getId()) {
            case R.id.modifyBtn:
                // Entering edit mode only changes the title and enables the editable views;
                // nothing is sent until save.
                setTitle(R.string.infor_mgr_house_modify_title);
                enableEdit(true);
                break;
            case R.id.saveBtn:
                if(houseInfo != null){
                    HouseInfoModifyModle houseInfoModifyModle = new HouseInfoModifyModle(this);
                    HouseInfoModifyModle.HouseInfoModify houseInfoModify = new HouseInfoModifyModle.HouseInfoModify();
                    // The building id comes from shared preferences, not from the displayed
                    // houseInfo.
                    houseInfoModify.buildingId = SharePreferenceUtils.getbuildingId();
                    // A picker selection of -1 is sent as null and any other index as its Integer;
                    // for example, index 2 is sent as 2.
                    houseInfoModify.decorationStatus = ((decorationState.getSelectItem()==-1)? null:
                            new Integer(decorationState.getSelectItem()));
                    houseInfoModify.saleStatus = ((saleState.getSelectItem()==-1)? null:
                            new Integer(saleState.getSelectItem()));
                    houseInfoModify.leaseStatus = ((leaseState.getSelectItem()==-1)? null:
                            new Integer(leaseState.getSelectItem()));
                    // This assigns the same list object, so it carries the attachments loaded at
                    // start plus any photos added or removed since.
                    houseInfoModify.images = houseImages;
                    houseInfoModifyModle.requestModifyHouseInfo(houseInfoModify);
                    // The progress overlay stays up until modifyHouseInfoSuccess or
                    // showModifyResult hides it.
                    showProgressBar();
                }
                break;
        }
    }

    //启用或禁止编辑
    private void enableEdit(boolean enable){
        //修改、保存按键可见性切换
        if(enable){
            modifyBtn.setVisibility(View.GONE);
            saveBtn.setVisibility(View.VISIBLE);
        }else{
            modifyBtn.setVisibility(View.VISIBLE);
            saveBtn.setVisibility(View.GONE);
        }

        Drawable nextImg = null;
        //下拉标志可见性
        if(enable){
            nextImg = ContextCompat.getDrawable(this, R.drawable.ic_list_item_next);
            // setCompoundDrawables draws with the drawable's own bounds, so they must be set here
            // or the arrow would have zero size. Passing null when not editing removes the arrow.
            nextImg.setBounds(0, 0, nextImg.getMinimumWidth(), nextImg.getMinimumHeight());
        }
        decorationState.setCompoundDrawables(null, null, nextImg, null);
        saleState.setCompoundDrawables(null, null, nextImg, null);
        leaseState.setCompoundDrawables(null, null, nextImg, null);

        //可操作性
        decorationState.setEnabled(enable);
        saleState.setEnabled(enable);
        leaseState.setEnabled(enable);

        // The picture view's edit flag also decides later whether the preview screen may delete a
        // picture.
        housePicAddView.setEdit(enable);
    }

    //显示房屋属性
    private void showHouseInfo(HouseInfo houseInfo){
        // The field is set even when the argument is null, which leaves save doing nothing.
        this.houseInfo = houseInfo;
        if(this.houseInfo != null){
            houseSerialNumber.setText(this.houseInfo.getBuildingNo());
            houseType.setText(InforTypeHelper.getHouseType(this.houseInfo.getHouseType()));
            buildArea.setText(this.houseInfo.getBuildingArea_String());
            realArea.setText(this.houseInfo.getHouseArea_String());
            buildingType.setText(InforTypeHelper.getBuildingType(this.houseInfo.getBuildingType()));
            buildingProperty.setText(InforTypeHelper.getBuildingProperty(this.houseInfo.getBuildingProperty()));
            decorationState.setSelectItem(this.houseInfo.getDecorationStatus());
            saleState.setSelectItem(this.houseInfo.getSaleStatus());
            leaseState.setSelectItem(this.houseInfo.getLeaseStatus());
            address.setText(this.houseInfo.getBuildingAddress());

            // Each attachment goes through addImage, so existing photos are both shown and kept in
            // houseImages, and they are sent again with any save.
            List<AttachImage> attachImages = this.houseInfo.getAttachments();
            if((attachImages!=null)&&(!attachImages.equals(""))){
                Log.i("infomodle",attachImages.size()+attachImages.toString());
                for(int i=0;i<attachImages.size();i++) {
                    Log.i("infomodle",attachImages.size()+attachImages.toString());
                    addImage(attachImages.get(i));
                }
            }
        }else{
            // With no house, every text is cleared and each picker is reset to index 0.
            houseSerialNumber.setText("");
            houseType.setText("");
            buildArea.setText("");
            realArea.setText("");
            buildingType.setText("");
            buildingProperty.setText("");
            decorationState.setSelectItem(0);
            saleState.setSelectItem(0);
            leaseState.setSelectItem(0);
            address.setText("");
        }
    }

    @Override
    public void modifyHouseInfoSuccess() {
        // The toast is kept in a variable so the timer can dismiss it together with the screen.
        final Toast succToast = Toast.makeText(this, R.string.infor_mgr_modify_house_info_success,Toast.LENGTH_SHORT);
        succToast.show();
        //延时退出该界面
        final Timer timer = new Timer();
        // After 1000 ms the task cancels its own timer, dismisses the toast and closes the
        // activity. The progress overlay is hidden at once, not after the delay.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                succToast.cancel();
                HouseInfoModifyActivity.this.finish();
            }
        }, 1000);
        closeProgressBar();
    }

    @Override
    public void showModifyResult(String result) {
        // Any other result text is shown as is, and the screen stays open.
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
        closeProgressBar();
    }

    @Override
    public void onAddClick() {
        //添加图片
        ActionSheetDialog sheetDialog = new ActionSheetDialog(this);
        sheetDialog.builder();
        sheetDialog.setTitle("上传照片");
        sheetDialog.setCancelable(true);
        sheetDialog.setCanceledOnTouchOutside(true);
        // This item goes through the permission check; the camera is launched only from
        // permissionsGrantededNext once permissions are granted.
        sheetDialog.addSheetItem("拍照", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                checkPermissions(PICFROMFILE, PERMISSIONS_CAMERA);
            }
        });
        sheetDialog.addSheetItem("从相册中选择", null, new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // ACTION_PICK with an image MIME type opens a gallery picker; its result returns
                // to onActivityResult under PICFROMFILE.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, PICFROMFILE);
            }
        });
        sheetDialog.show();
    }

    @Override
    protected void permissionsGrantededNext(int requestcode) {
        super.permissionsGrantededNext(requestcode);
        // 是否有摄像相机
        if (MyApp.getMycontext().getPackageManager().
                hasSystemFeature(PackageManager.FEATURE_CAMERA)
                && !SharePreferenceUtils.getBase_pic_path().equals("")) {
            // Reached only when the device has a camera and a base picture path is stored;
            // otherwise a toast is shown instead.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The path is recorded before launching because the camera result is read from this
            // path, not from the returned intent.
            mTakePicPath = Utils.getCameraPath();

            intent.putExtra(MediaStore.EXTRA_OUTPUT, CameraUtils.getOutputMediaFileUri(this, mTakePicPath));
            // The write grant lets the camera app write to the output URI supplied above.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, PICFROMCAMERA);
        } else {
            Toast.makeText(getApplicationContext(), "没有相机存在或没有存储卡", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPicClick(String picUrl, int position) {
        // The tapped position is kept so that a delete result from the preview knows which picture
        // to remove.
        picPreview = position;
        //单击图片
        Intent intent = new Intent();
        intent.setClass(HouseInfoModifyActivity.this, ShowPicActivity.class);
        intent.putExtra("url", picUrl);
        if(housePicAddView.isEdit()){
            intent.putExtra("status",1);                   //能删除图片
        }else{
            intent.putExtra("status",0);                   //不能删除图片
        }
        startActivityForResult(intent, PICPREVIEW);
    }

    private String mTakePicPath;                           //拍照照片的路径
    int picPreview;                                         //删除图片的位置

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Cancelled returns are ignored entirely, so nothing is uploaded
        // or deleted.
        if (resultCode == -1) {
            String imagePath = "";
            if (requestCode == PICFROMCAMERA){
                imagePath = mTakePicPath;
            }else if(requestCode == PICFROMFILE) {
                //从相册返回的图片路径
                Uri uri = data.getData();
                // The gallery returns a content URI; querying it and reading the DATA column turns
                // it into a file path for the uploader.
                Cursor cursor = this.getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                imagePath = cursor.getString(idx);
                cursor.close();
            }else if(requestCode == PICPREVIEW){
                //删除这张图片
                deleteImage(picPreview);
                // A preview result deletes the remembered picture and returns early, since there
                // is nothing to upload.
                return;
            }
            // An unknown request code leaves the path empty, so nothing is uploaded.
            if (!imagePath.isEmpty()){
                // The upload callbacks drive the overlay: it is shown on start and hidden on
                // success or failure.
                UploadFileHelper.uploadPic(imagePath, true, new UploadFileHelper.OnUploadFileListener() {
                    @Override
                    public void onStart() {
                        showProgressBar();
                    }

                    @Override
                    public void onSuccess(String imageInfo) {
                        closeProgressBar();
                        Gson gson = new Gson();
                        Log.i("sjc----------","onSuccess: imageInfo--"+imageInfo);
                        // The JSON reply is parsed into an AttachImage, whose save path addImage
                        // turns into the displayed URL.
                        AttachImage attachImage = gson.fromJson(imageInfo, AttachImage.class);
                        addImage(attachImage);
                    }

                    @Override
                    public void onFail(int rspCode) {
                        closeProgressBar();
                        // A failure shows only the numeric response code.
                        Toast.makeText(HouseInfoModifyActivity.this, new Integer(rspCode).toString(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }
    }

    private void showProgressBar(){
        loadWaiting.setVisibility(View.VISIBLE);
    }

    private void closeProgressBar(){
        loadWaiting.setVisibility(View.GONE);
    }

    /**
     * Holds the attached images in the order they were added. deleteImage treats a position from
     * onPicClick as an index into this list, and save sends the list itself.
     */
    List<AttachImage> houseImages = new ArrayList<AttachImage>();

    /**
     * Prefixes the image's save path with a fixed server address to get the URL the picture view
     * shows, then records the image so the view and the list grow together.
     */
    void addImage(AttachImage image){
        //获取完整的url
        String imageUrl = "http://203.0.113.10:8888/"+image.getSavePath();

        //添加该图片
        housePicAddView.addOnePic(imageUrl);

        //记录图片信息
        houseImages.add(image);
    }

    /**
     * Out-of-range positions, such as -1 or any index past the end, are ignored.
     */
    void deleteImage(int num){
        if(num<0 || num >= houseImages.size()){
            return;
        }
        //删除num这张图片
        String imageUrl = "http://203.0.113.10:8888/"+houseImages.get(num).getSavePath();
        // The URL is rebuilt the same way addImage built it so the view can find the matching
        // picture; afterwards remove(int) drops the list entry by index, not by value.
        housePicAddView.deleteOnePic(imageUrl);

        //删除记录的这张图片
        houseImages.remove(num);
    }
}
