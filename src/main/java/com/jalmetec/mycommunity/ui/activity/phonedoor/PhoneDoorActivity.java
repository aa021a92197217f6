package com.jalmetec.mycommunity.ui.activity.phonedoor;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.izhihuicheng.api.lling.LLingOpenDoorConfig;
import com.izhihuicheng.api.lling.LLingOpenDoorHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.common.PhoneDoorService;
import com.jalmetec.mycommunity.ui.activity.CheckPermissionsActivity;
import com.jalmetec.mycommunity.ui.widget.AlertDialog;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;

import org.apache.commons.lang.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneDoorActivity extends CheckPermissionsActivity {

    private static final String TAG = "sjc---------";

    private boolean isFirstOpen = true;
    private ArrayList<OpenKey> arrayList;
    private String[] keys;
    private String[] accounts;
    private String communityId;

    ImageView phoneDoor_QR;
    ImageView phoneDoor_left;
    ImageView phoneDoor_right;
    ImageView phoneDoor_shake;
    /**
     * 创建一个二维码图片所需要的填充，如果不设置有默认的填充值，不同手机默认值也不一样，
     * 防止出现不同手机二维码的填充大下不一致问题，所以要把填充量降到最小
     */
    private static final int PADDING_SIZE_MIN = 20;

    private MsgReceiver msgReceiver;
    private PhoneDoorService testService;
    private boolean isBound;
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonedoor);
        setTitle(R.string.phonedoor);

        setFuncBtn(true, "访客授权");

        initview();
        checkPermissions(4, PERMISSIONS_LOCATION);
    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
        getCurrentCommunityId();
    }

    @Override
    protected void permissionsDeniedNext(int requestCode) {
        super.permissionsDeniedNext(requestCode);
        Toast.makeText(this,"请开启相应权限后使用此功能",Toast.LENGTH_SHORT).show();
        finish();
    }

    private void initview() {
        phoneDoor_QR = (ImageView)findViewById(R.id.pd_qr);
        phoneDoor_left =(ImageView)findViewById(R.id.door_left);
        phoneDoor_right =(ImageView)findViewById(R.id.door_right);
        phoneDoor_shake = (ImageView)findViewById(R.id.pd_shake);

        phoneDoor_shake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(testService != null){
                    testService.phoneOpenDoor();
                }
            }
        });
    }

    //请求钥匙和account
    private void requestKeysAndAccounts(String userID) {
        try {
            JSONObject jsonAsk = new JSONObject();
            jsonAsk.put("userId",userID);
            StringEntity entity = new StringEntity(jsonAsk.toString(),"utf-8");
            AsyncHttpClient client = new AsyncHttpClient();
            TCHttpUtil.useSystemProxy(client);
            client.post(this,"http://203.0.113.16:8080/tc-opendoor/services/ownerServer/getOpenKey", entity, "application/json;charset=utf-8", new AsyncHttpResponseHandler(){
                @Override
                public void onSuccess(int i, Header[] headers, byte[] bytes) {
                    if (destroyed) {
                        return;
                    }
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(new String(bytes));
                        if(!jsonObject.isNull("data")){
                            JSONArray jsonKeyArray = jsonObject.getJSONArray("data");
                            //通过json获取钥匙数组
                            // 1.使用GSON库将json字符串解析成Object
                            // 2.定义Type
                            Type listType = new TypeToken<ArrayList<OpenKey>>(){}.getType();
                            Gson gson = new Gson();
                            arrayList = gson.fromJson(jsonKeyArray.toString(), listType);
                            //将钥匙和account存到数组中
                            keys = new String[arrayList.size()];
                            accounts = new String[arrayList.size()];
                            for (int i1 = 0, len = arrayList.size(); i1 < len; i1++) {
                                keys[i1] = StringEscapeUtils.unescapeJava(arrayList.get(i1).getEncryptStr());
                                accounts[i1] = arrayList.get(i1).getRegcode();
                            }

                            msgReceiver = new MsgReceiver();
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.example.communication.RECEIVER");
                            registerReceiver(msgReceiver,intentFilter);


                            /** 传递参数 **/
                            Intent intent = new Intent(PhoneDoorActivity.this,PhoneDoorService.class);
                            Bundle bundle = new Bundle();
                            bundle.putStringArray("keys", keys);
                            bundle.putStringArray("accounts",accounts);
                            bundle.putString("communityId",communityId);

                            intent.putExtras(bundle);
                            startService(intent);
                            isBound = bindService(intent, conn, Context.BIND_AUTO_CREATE);

                            showQR();
                            isFirstOpen = false;
                        }else {
                            showAlertDialog();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showAlertDialog();
                    }
                }

                @Override
                public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                    Log.d("PhoneDoor","error:"+i);
                    if (destroyed) {
                        return;
                    }
                    showAlertDialog();
                }

            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showAlertDialog(){
        new AlertDialog(this).builder()
                .setMsg("只有本小区认证的住户才能使用手机开门，赶快去认证住户吧")
                .setNegativeButton("去认证", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirstOpen){
            showQR();
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        if(msgReceiver != null){
            unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
        if(isBound){
            unbindService(conn);
            isBound = false;
            testService = null;
        }
        super.onDestroy();
    }

    /**
     * 把 BitMatrix(位矩阵)对象转成 bitmap ,获取二维码
     */
    private Bitmap bitMatrix2Bitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // 第一个黑色像素的位置
        int top = -1;
        int left = -1;

        int[] pixels = new int[width * height];
        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                    if (matrix.get(y, x)) {
                        pixels[x * width + y] = 0xff000000;
                        if (top == -1) {
                            top = y;
                            left = x;
                        }
                    } else {
                        pixels[x * width + y] = 0xffffffff;
                    }
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        //裁剪去除空白的部分
        if (top <= PADDING_SIZE_MIN) return bitmap;
        int w = top - PADDING_SIZE_MIN;
        int h = left - PADDING_SIZE_MIN;
        if (w < 0 || h < 0) return bitmap;
        return Bitmap.createBitmap(bitmap, w, h, width - w * 2, height - h * 2);
    }

    /**
     * 生成二维码
     *
     * @param text 二维码中包含的文本信息 , 比如:一个 url
     */
    private Bitmap generateQRCode(String text) {
        Bitmap bitmap = null;
        try {
            // 生成二位矩阵,编码时指定大小,不要生成了图片以后再进行缩放,这样会模糊导致识别失败
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500);
            bitmap = bitMatrix2Bitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onFuncBtnClick() {
        super.onFuncBtnClick();
        startActivity(new Intent(this,VisitorAuthorizeActivity.class));
    }

    //通过TranslateAnimation设置左右门动画
    private void openDoorAnimation(){
        // 获取屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 创建TranslateAnimation对象，该对象的构造函数接收四个值
        //TranslateAnimation(float fromXDelta,float toXDelta,float fromYDelta,float toYDelta)
        TranslateAnimation translateAnimation = new TranslateAnimation(0,-dm.widthPixels/2,0,0);
        translateAnimation.setDuration(2000);
        // 创建TranslateAnimation对象，该对象的构造函数接收四个值
        //TranslateAnimation(float fromXDelta,float toXDelta,float fromYDelta,float toYDelta)
        TranslateAnimation translateAnimation1 = new TranslateAnimation(0,dm.widthPixels/2,0,0);
        translateAnimation1.setDuration(2000);
        //左门开始播放
        phoneDoor_left.startAnimation(translateAnimation);
        //右门开始播放
        phoneDoor_right.startAnimation(translateAnimation1);

    }

    private void showQR(){
        if (keys != null &&accounts != null) {
            LLingOpenDoorConfig lLingOpenDoorConfig = new LLingOpenDoorConfig(2, keys, accounts);
            //获取开门处理器
            LLingOpenDoorHandler handler = LLingOpenDoorHandler.getSingle(this);
            //生成二维码
            String qrCode = handler.createUserQR(lLingOpenDoorConfig, 4095);
            Bitmap bmp = generateQRCode(qrCode);
            phoneDoor_QR.setImageBitmap(bmp);
        }
    }

    public class MsgReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            openDoorAnimation();
        }
    }

    //绑定服务
    private ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            testService = ((PhoneDoorService.ServiceBinder)service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    //获取当前小区id
    private void getCurrentCommunityId() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("token",SharePreferenceUtils.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TCHttpUtil.httpPostJsonStringjson(MyApp.getMycontext(), "http://203.0.113.16:8080/tc-appserver/ws/communityService/currentCommunity", jsonObject, new TCHttpUtil.TCJsonArrayResponseHandler() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    System.out.println("sjc-----小区" + response.toString());
                    if (TextUtils.equals(response.getString("status"), "200")) {
                        //获取信息成功
                        JSONObject data = response.getJSONObject("data");
                        communityId = data.getString("communityId");
                    } else {
                        Log.d("sjc-------", "onSuccess: 获取当前小区信息失败(数据)");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Log.d("sjc-------", "onSuccess: 获取当前小区信息失败(解析)");
                }

                requestKeysAndAccounts(SharePreferenceUtils.getAccessUserID());

            }

            @Override
            public void onFailure(int statusCode, String message) {
                Log.d("sjc-------", "onFailure: 获取当前小区信息失败(网络)");
                requestKeysAndAccounts(SharePreferenceUtils.getAccessUserID());
            }

        });

    }

    //存储钥匙和account的类
    private class OpenKey implements Serializable{
        private String encryptStr;
        private String regcode;

        public String getRegcode() {return regcode;}

        public String getEncryptStr() {return encryptStr;}
    }
}
