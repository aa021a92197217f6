/*
 * Shows the device's current position on a Baidu map and uploads it, with a typed place name and
 * attendance radius, as an attendance location. Location updates start only after the location
 * permission is granted. Each fix flows from the location listener through mHandler, which stores
 * the coordinates as strings, draws any destination marker and zooms the map. The orientation
 * sensor separately rotates the location icon. The upload button validates the inputs, posts them
 * as JSON and shows a dialog whose buttons close the page.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.SimpleDialog;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 考勤上传地点页面
 */
public class UploadLocationActivity extends BaseBaiduActivity implements SensorEventListener, View.OnClickListener {
    private static final String TAG = "UploadLocationActivity";
    /**
     * Radius used for the attendance circle drawn by setCircleOptions.
     */
    private int DISTANCE = 1000;
    // 定位相关
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private InfoWindow mInfoWindow;
    // 界面元素
    private RelativeLayout commit_bt;
    private SimpleDialog simpleDialog;
    // 方向传感器相关
    private SensorManager mSensorManager;
    /**
     * Coordinates of the last fix, kept so sensor updates can rebuild the location data without
     * waiting for a new fix; both are 0.0 before the first fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private MyLocationData locData;
    /**
     * Midpoint of the box spanning the current fix and the destination; getZoomScale sets it, and
     * it is the camera target when a destination exists.
     */
    private LatLng mCenterPos; // 对角线中心点
    private float mZoomScale = 0.0f; // 缩放比例
    private int mCurrentDirection = 0;
    /**
     * While null, the marker, text and circle helpers draw nothing, and the map zooms on the
     * current fix alone.
     */
    private LatLng mDestinationPoint;
    private double mDistance = 0.0;
    /**
     * Previous orientation reading, compared with each new reading to filter out small jitter.
     */
    private Double lastX = 0.0;
    private LocationClientOption mOption;
    private LocationClient client;
    /**
     * 经纬度
     */
    private String latitude;
    /**
     * Like latitude, this stays null until mHandler handles the first fix; onViewClicked refuses
     * to upload while either one is null.
     */
    private String longitude;

    @Bind(R.id.upload_radius)
    EditText uploadRadius;
    @Bind(R.id.upload_name)
    EditText uploadName;
    @Bind(R.id.upload_button)
    Button uploadButton;
    /**
     * 定位回调
     */
    private BDAbstractLocationListener BDAblistener = new BDAbstractLocationListener() {
        // Stores the raw coordinates for the sensor callback and pushes them with the current
        // heading to the map's location layer. It then forwards the whole BDLocation to mHandler
        // for the remaining map updates.
        @Override
        public void onReceiveLocation(BDLocation location) {
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            //构造定位数据
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            //设置定位数据
            mBaiduMap.setMyLocationData(locData);
            //设置定位图层的配置（定位模式，是否允许方向信息，用户自定义定位图标）
            MyLocationConfiguration configuration = new MyLocationConfiguration(
                    MyLocationConfiguration.LocationMode.NORMAL, true, null);
            // NORMAL mode shows the position without the follow modes, true lets the sensor
            // heading rotate the icon, and null keeps the default icon.
            mBaiduMap.setMyLocationConfiguration(configuration);
            String addr = location.getAddrStr();    //获取详细地址信息
            String country = location.getCountry(); //获取国家
            String province = location.getProvince();//获取省份
            String city = location.getCity();//获取城市
            String district = location.getDistrict();//获取区县
            String street = location.getStreet();//获取街道信息
            // The message's what field stays 0, since mHandler reads only obj.
            Message msg = new Message();
            msg.obj = location;
            mHandler.sendMessage(msg);                                     //显示当前位置
        }
    };
    /**
     * 显示当前位置
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        // Turns the fix into the string coordinates that onViewClicked uploads. It redraws the
        // destination marker and label, which do nothing while mDestinationPoint is null, then
        // re-enables the location layer and adjusts the zoom.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BDLocation location = (BDLocation) msg.obj;
            LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            Log.i("MainActivity", "location.getLatitude():" + location.getLatitude());
            Log.i("MainActivity", "location.getLongitude():" + location.getLongitude());
            setMarkerOptions(mDestinationPoint, R.mipmap.arrive_icon);
            setTextOption(mDestinationPoint, "", "#7ED321");
            mBaiduMap.setMyLocationEnabled(true);
            setMapZoomScale(ll);
        }
    };

    /**
     * 每秒重复执行一次
     */
    private Runnable run = new Runnable() {
        // Once posted, it reschedules itself every 1000 ms on mHandler; onDestroy removes any
        // pending run.
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            mHandler.postDelayed(run, 1000);
        }
    };
    /**
     * 初始化百度地图SDK并注册广播
     */
    @Override
    protected int getConentView() {
        // The Baidu map SDK must be initialized before a MapView is created, so this runs before
        // the map layout id is returned.
        SDKInitializer.initialize(getApplicationContext());
        RegisterBroadcast();
        return R.layout.activity_upload_location_map;
    }

    /**
     * 初始化
     * @param savedInstanceState
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("录入信息");
        ButterKnife.bind(this);
        setTitleBack(true);
        simpleDialog = new SimpleDialog(this);
        // On grant, permissionsGrantededNext starts the location client, so no fix arrives before
        // the permission is given.
        checkPermissions(4, PERMISSIONS_LOCATION);
        initDialog();
        initBaiduMap();

    }
    /**
     * Both dialog buttons dismiss the dialog and finish the activity, so acknowledging the upload
     * result leaves the page.
     */
    private void initDialog() {
        simpleDialog.setTitle("温馨提示");
        simpleDialog.setMessage("上传成功");
        simpleDialog.setOnNoClickListener("取消", new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                simpleDialog.dismiss();
                finish();
            }
        });
        simpleDialog.setOnYesClickListener("确定", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                simpleDialog.dismiss();
                finish();
            }
        });

    }
    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        //获取传感器管理服务
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // Runs from init, ahead of onResume, which needs mMapView and mSensorManager; mBaiduMap
        // must also exist before the first location callback uses it.
        mMapView = (MapView) findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        //开启室内图
        mBaiduMap.setIndoorEnable(true);

    }

    /**
     * 绘制考勤圆圈
     */
    private void setCircleOptions() {
        // With no destination nothing is drawn; otherwise the circle is centred on the destination
        // with radius DISTANCE.
        if (mDestinationPoint == null) {
            return;
        }
        CircleOptions circleOptions = new CircleOptions().fillColor(0x4057FFF8).center(mDestinationPoint)
                .stroke(new Stroke(1, 0xB6FFFFFF)
                ).radius(DISTANCE);
        mBaiduMap.addOverlay(circleOptions);
    }

    /**
     * 客户端相关设置
     */
    public void getLocationClientOption() {
        // Builds the options, then creates the client, applies the options, registers BDAblistener
        // and starts it, in that order. Each call builds a new client and replaces the field, and
        // onDestroy unregisters and stops whichever client is current.
        mOption = new LocationClientOption();

        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，设置定位模式，默认高精度
        //LocationMode.Hight_Accuracy：高精度；
        //LocationMode. Battery_Saving：低功耗；
        //LocationMode. Device_Sensors：仅使用设备；

        mOption.setCoorType("bd09ll");// 可选，设置返回经纬度坐标类型，默认gcj02
        //gcj02：国测局坐标；
        //bd09ll：百度经纬度坐标；
        //bd09：百度墨卡托坐标；

        mOption.setScanSpan(1);// 可选，设置发起定位请求的间隔，int类型，单位ms
        //如果设置为0，则代表单次定位，即仅定位一次，默认为0

        mOption.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要

        mOption.setIsNeedLocationDescribe(true);// 可选，设置是否需要地址描述

        mOption.setNeedDeviceDirect(true);// 可选，设置是否需要设备方向结果

        mOption.setLocationNotify(true);// 可选，设置是否当GPS有效时按照1S1次频率输出GPS结果，默认false

        mOption.setIgnoreKillProcess(true);// 可选，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程

        // This later call overrides the true set above, so no location description is requested.
        mOption.setIsNeedLocationDescribe(false);// 可选，是否需要位置描述信息，默认为不需要

        mOption.setIsNeedLocationPoiList(false);// 可选，是否需要周边POI信息，默认为不需要

        mOption.SetIgnoreCacheException(false);// 可选，设置是否收集Crash信息，默认收集

        mOption.setOpenGps(true);// 可选，设置是否开启gps

        mOption.setIsNeedAltitude(false);// 可选，设置是否需要海拔高度信息，默认不需要

        client = new LocationClient(this); // 初始化LocationClient类
        client.setLocOption(mOption);// 设置定位参数
        client.registerLocationListener(BDAblistener);// 注册定位监听接口
        client.start();// 启动定位
    }

    /**
     * 地图 设置文字
     * @param bdLocation
     * @param tx
     * @param color
     */
    private void setTextOption(LatLng bdLocation, String tx, String color) {
        // Shows a bold, centred label on a background image at the point; nothing is shown without
        // a point. Color.parseColor throws IllegalArgumentException on a malformed colour string.
        if (bdLocation == null) {
            return;
        }
        TextView tv = new TextView(getApplicationContext());
        tv.setBackgroundResource(R.mipmap.map_textbg);
        tv.setPadding(0, 21 + 2, 0, 0);
        tv.setTypeface(Typeface.DEFAULT_BOLD);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setText(tx);
        tv.setTextColor(Color.parseColor(color));
        // The window is offset vertically by 85 * 2 = 170 pixels from the point, and the top
        // padding of 21 + 2 = 23 positions the text inside the background image.
        mInfoWindow = new InfoWindow(tv, bdLocation, 85 * 2);
        //显示infowindow
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 地图 设置Marker标记
     * @param bdLocation
     * @param drawableid
     */
    private void setMarkerOptions(LatLng bdLocation, int drawableid) {
        if (bdLocation == null) {
            return;
        }
        // Each call adds a new marker overlay, and earlier overlays stay on the map.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(drawableid);
        OverlayOptions option = new MarkerOptions()
                .position(bdLocation)
                .icon(bitmap);
        mBaiduMap.addOverlay(option);
    }

    /**
     * 地图 设置比例
     * @param bdLocation
     */
    private void setMapZoomScale(LatLng bdLocation) {
        // Without a destination, the camera centres on the fix. With one, getZoomScale must run
        // first because it refreshes mCenterPos, which then centres the camera between both
        // points.
        if (mDestinationPoint == null) {
            mZoomScale = getZoomScale(bdLocation);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(bdLocation, mZoomScale));
        } else {
            //根据两点计算缩放比例级别
            mZoomScale = getZoomScale(bdLocation);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenterPos, mZoomScale));
        }

    }

    /**
     * 获取缩放比例
     * @param bdLocation
     * @return
     */
    private float getZoomScale(LatLng bdLocation) {
        // Collects whichever of the fix and the destination are non-null and takes their bounding
        // box. At least one must be non-null, or get(0) throws IndexOutOfBoundsException.
        List<Double> log_builder = new ArrayList<>();
        List<Double> lat_builder = new ArrayList<>();
        if (bdLocation != null) {
            log_builder.add(bdLocation.longitude);
            lat_builder.add(bdLocation.latitude);
        }
        if (mDestinationPoint != null) {
            log_builder.add(mDestinationPoint.longitude);
            lat_builder.add(mDestinationPoint.latitude);
        }
        double max_log = log_builder.get(0);
        for (int i = 0; i < log_builder.size(); i++) {

            max_log = Math.max(max_log, log_builder.get(i));
        }
        double min_log = log_builder.get(0);
        for (int i = 0; i < log_builder.size(); i++) {
            min_log = Math.min(min_log, log_builder.get(i));

        }
        double max_lat = lat_builder.get(0);
        for (int i = 0; i < lat_builder.size(); i++) {
            max_lat = Math.max(max_lat, lat_builder.get(i));
        }
        double min_lat = lat_builder.get(0);
        for (int i = 0; i < lat_builder.size(); i++) {

            min_lat = Math.min(min_lat, lat_builder.get(i));
        }
        LatLng mMinlatLng = new LatLng(min_lat, min_log);
        LatLng mMaxlatLng = new LatLng(max_lat, max_log);
        // Diagonal of the box, truncated to int. It is 0 with a single point and -1 if getDistance
        // cannot convert a point; getZoomScale also sets mCenterPos as a side effect.
        int distance = (int) getDistance(mMaxlatLng, mMinlatLng);
        /**
         * 找到对角线的中间点
         */
        mCenterPos = new LatLng((max_lat + min_lat) / 2, (max_log + min_log) / 2);
        // The thresholds descend, and the first one strictly below the diagonal picks level index
        // + 4, so larger boxes get lower levels. For example, a diagonal of 3000 first beats 2000
        // at index 11 and gives 15, while a diagonal of 200 or less, including 0 or -1, matches
        // none and gives 19.
        int zoom[] = {2500000, 2000000, 1000000, 500000, 200000, 100000, 50000,
                25000, 20000, 10000, 5000, 2000, 1000, 500, 200};
        // 距离不大于最小档时取最大级别
        int zoomScale = zoom.length + 4;
        for (int i = 0; i < zoom.length; i++) {
            if (zoom[i] < distance) {
                zoomScale = i + 4;
                break;
            }
        }
        return zoomScale;
    }


    /**
     * Converts both points with CoordUtil.ll2point and measures between them with
     * CoordUtil.getDistance. It returns -1 when either input or either converted point is null.
     */
    public double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        }
        Point start = CoordUtil.ll2point(p1);
        Point end = CoordUtil.ll2point(p2);
        double distance = -1;
        if (start != null && end != null) {
            distance = CoordUtil.getDistance(start, end);
        }
        return distance;
    }


    /**
     * 传感器事件回调
     * @param sensorEvent
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        //获取x向量的偏移量
        double x = sensorEvent.values[SensorManager.DATA_X];
        //如果偏移度数的绝对值大于1才更新方向
        if (Math.abs(x - lastX) > 1.0) {
            // Changes of 1 or less are ignored to avoid redrawing on jitter. Because lastX is
            // updated on every event, the check compares consecutive readings, not the last
            // applied heading; the rebuilt data reuses the coordinates saved by the location
            // listener.
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection)
                    .latitude(mCurrentLat)
                    .longitude(mCurrentLon)
                    .build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    /**
     * Reacts only to a view with id punch_card_button; the upload button reaches onViewClicked
     * through the generated binder instead.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.punch_card_button) {
            Toast.makeText(this, "打卡成功", Toast.LENGTH_SHORT).show();
            Toast.makeText(this, "外勤打卡", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {

        // The client stays null if the permission was never granted, so each teardown step checks
        // it; the listener is unregistered before the client is stopped.
        if (BDAblistener != null && client != null) {
            // 取消注册GPS异步监听
            client.unRegisterLocationListener(BDAblistener);
        }
        if (client != null && client.isStarted()) {
            // 关闭定位，释放资源
            client.stop();
        }
        // After destroying the map view, the field is nulled, and pending run callbacks are
        // removed from mHandler before the superclass finishes teardown.
        mMapView.onDestroy();
        mMapView = null;

        // 去掉Handler的Runnable
        mHandler.removeCallbacks(run);

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // The orientation sensor is registered on resume and unregistered in onStop, so heading
        // updates stop while the activity is not visible.
        mSensorManager.registerListener(this,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mSensorManager.unregisterListener(this);
    }
    /**
     * Whatever msg.what is, clears both inputs and shows the result dialog.
     */
    Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                uploadName.setText("");
                uploadRadius.setText("");
                simpleDialog.show();
            }else{
                uploadName.setText("");
                uploadRadius.setText("");
                simpleDialog.show();
            }
        }
    };

    /**
     * Checks, in order, that a radius is present, a name is present, a fix has arrived and the
     * radius parses as an int; the first failing check shows a toast and nothing is sent. The
     * parse is only a check, because the JSON carries the radius text as typed. For example, "abc"
     * fails the parse and returns, while "300" passes and is sent as the string "300".
     */
    @OnClick(R.id.upload_button)
    public void onViewClicked() {
        if(TextUtils.isEmpty(uploadRadius.getText().toString())){
            Toast.makeText(UploadLocationActivity.this,"考勤范围半径不能为空！",Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(uploadName.getText().toString())){
            Toast.makeText(UploadLocationActivity.this,"录入地点不能为空！",Toast.LENGTH_SHORT).show();
        }else if(latitude == null || longitude == null){
            Toast.makeText(UploadLocationActivity.this,"正在定位，请稍后再试",Toast.LENGTH_SHORT).show();
        }else{
            try{
                int distance = Integer.valueOf(uploadRadius.getText().toString());
            }catch (Exception e){
                Toast.makeText(UploadLocationActivity.this,"考勤范围半径请输入数字",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            }
            JSONObject object = new JSONObject();
            try {
                object.put("effectiveRange",uploadRadius.getText().toString());
                object.put("attendancePlace",uploadName.getText().toString());
                object.put("opertype",0);
                object.put("latitude",latitude);
                object.put("longitude",longitude);
                Log.i(TAG, "请求参数："+object.toString() );
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Posts the JSON body built above, and the response handler below decides which
            // outcome the user sees.
            TCHttpUtil.httpPostJsonString(UploadLocationActivity.this, "http://203.0.113.10:8081/tcGroupClient/v1/punChManager/initAttencePlace",
                    object.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, byte[] responseBody) {
                    // Success requires returnCode "000" in the parsed body. Any other code, a body
                    // that is not JSON, or a missing returnCode, for which getString throws
                    // JSONException, leads to the failure toast.
                    String result = new String(responseBody);
                    try {
                        JSONObject object = new JSONObject(result);
                        Log.i(TAG, "返回结果："+object.toString());
                        if (TextUtils.equals("000", object.getString("returnCode"))) {
                            simpleDialog.setMessage("上传成功");
                            simpleDialog.show();
                        } else {
                            Toast.makeText(UploadLocationActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        Toast.makeText(UploadLocationActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                    // Transport or HTTP failures only show a toast, and the inputs keep their text
                    // so the user can retry.
                    Toast.makeText(UploadLocationActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
                }
            });


        }
    }
    //---------------------检查权限--------------------------------------------------------
    /**
     * 获得定位权限后开始定位
     * @param requestCode
     */
    @Override
    protected void permissionsGrantededNext(int requestCode) {
        // Location updates begin here, because getLocationClientOption creates, configures and
        // starts the client only after the permission is granted.
        super.permissionsGrantededNext(requestCode);
        getLocationClientOption();
    }

    @Override
    protected void permissionsDeniedNext(int requestCode) {
        // Nothing starts the location client on this path, so no fix arrives, and uploads stay
        // blocked by the null coordinates.
        super.permissionsDeniedNext(requestCode);
    }
}
