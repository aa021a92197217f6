/*
 * Adds runtime permission handling to the title-bar base. checkPermissions collects the
 * permissions not yet granted and either requests just those under the caller's code or, when none
 * are missing, calls permissionsGrantededNext at once. onRequestPermissionsResult then ends in
 * permissionsGrantededNext, permissionsDeniedNext, or a dialog offering the app's settings page
 * when a permission may no longer be asked for. Subclasses override the two Next hooks and tell
 * requests apart by the code passed through.
 */
package com.jalmetec.mycommunity.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;

import com.jalmetec.mycommunity.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 权限检查父类</br>
 */
public class CheckPermissionsActivity extends BaseActivity{

    /**
     * PERMISSON_REQUESTCODE is 0 and the REQUEST_ constants are 1 to 5, so a subclass can tell
     * results apart; each PERMISSIONS_ array is a ready varargs argument for checkPermissions.
     */
    public static final int PERMISSON_REQUESTCODE = 0;

    /** Request code of the request that led to the missing permission dialog. */
    private int mMissingPermissionRequestCode;

    /**需要进行检测的权限数组 */
    public static final String[] needPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION, //定位权限
            Manifest.permission.ACCESS_FINE_LOCATION, //定位权限
            Manifest.permission.WRITE_EXTERNAL_STORAGE, //储存权限
            Manifest.permission.READ_EXTERNAL_STORAGE, //储存权限
            Manifest.permission.READ_PHONE_STATE, //设备信息权限
            Manifest.permission.READ_CONTACTS, //读取通讯录权限
            Manifest.permission.WRITE_CONTACTS, //写入通讯录权限
            Manifest.permission.RECORD_AUDIO //录音机权限
    };

    public static final int REQUEST_EXTERNAL_STORAGE = 1;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_CONTACTS = 3;
    public static final int REQUEST_LOCATION = 4;
    public static final int REQUEST_LOCATION_AND_CALL = 5;
    public static final String[] PERMISSIONS_STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] PERMISSIONS_CAMERA = {Manifest.permission.CAMERA};
    public static final String[] PERMISSIONS_CONTACTS = {Manifest.permission.READ_CONTACTS};
    public static final String[] PERMISSIONS_LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION};


    /**
     * 判断是否缺少权限
     */
    private List<String> findDeniedPermissions(String[] permissions) {
        // Returns an empty list, not null, when every permission is granted or the input is empty.
        List<String> needRequestPermissionList = new ArrayList<String>();
        for (String perm : permissions) {
            if (ActivityCompat.checkSelfPermission(this,
                    perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;
    }

    public void checkPermissions(int permissionRequestCode, String... permissions) {
        List<String> deniedPerList = findDeniedPermissions(permissions);
        // Example: checkPermissions(REQUEST_CAMERA, CAMERA, WRITE_EXTERNAL_STORAGE) with storage
        // granted and camera denied requests only CAMERA; with both granted no system dialog
        // appears and permissionsGrantededNext(2) runs straight away.
        if (deniedPerList != null && deniedPerList.size() > 0) {
            ActivityCompat.requestPermissions(this,
                    deniedPerList.toArray(new String[deniedPerList.size()]),
                    permissionRequestCode);
        } else {
            permissionsGrantededNext(permissionRequestCode);
        }
    }

    /**
     * 用户返回权限申请结果
     */

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The loop stops at the first denied permission, so exactly one callback runs per result.
        // An empty grantResults means the request was interrupted and counts as denied.
        if (grantResults.length == 0) {
            permissionsDeniedNext(requestCode);
            return;
        }
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                //如果用户选择了不再询问，直接提示用户进入设置手动开启权限
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        permissions[i])) {
                    // Kept in a field because the dialog's button callback runs later and has no
                    // other way to learn this request's code.
                    mMissingPermissionRequestCode = requestCode;
                    showMissingPermissionDialog();
                    return;
                }
                permissionsDeniedNext(requestCode);
                return;
            }
        }
        // 所有的权限都已授予
        permissionsGrantededNext(requestCode);
    }

    /**
     * 显示一个对话框。告诉用户为什么本应用是一定要打开权限
     */
    private void showMissingPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.notifyTitle);
        builder.setMessage(R.string.notifyMsg);
        // 拒绝操作
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The original request code is passed, so a subclass can tell which
                        // request led to this cancel.
                        permissionsDeniedNext(mMissingPermissionRequestCode);
                    }
                });
        // 前去设置，获取权限
        builder.setPositiveButton(R.string.setting,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        startAppSettings();
                    }
                });
        // Not cancelable, so the user must choose cancel, which calls permissionsDeniedNext, or
        // settings, which calls neither hook.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 启动应用的设置：实现打开权限
     */
    private void startAppSettings() {
        // Opens this app's details page in system settings, picked by the package: URI with the
        // app's own package name; nothing here checks the permissions again when the user returns.
        Intent intent = new Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and returning true stops any further handling of that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 未获取取得授权后执行返回操作，子类复写该方法以实现在用户拒绝授权后自定义应用返回操作
     */
    protected void permissionsDeniedNext(int code) {
    }

    /**
     * 获取全部权限后执行操作，子类复写该方法以实现自定义操作
     */
    protected void permissionsGrantededNext(int code) {

    }
}
