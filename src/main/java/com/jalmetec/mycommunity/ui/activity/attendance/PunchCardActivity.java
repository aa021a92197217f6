/*
 * Shows a Baidu map screen where the user records an attendance or patrol punch. The caller's
 * bundle supplies the shift record and the allowed place. The location client streams fixes into a
 * listener, which hands each fix to the main-thread handler; the handler measures the distance to
 * the place, redraws the range circle, marker and info text, and zooms the map once. The
 * orientation sensor turns the my-location dot between fixes. Pressing the punch button posts the
 * shift record as JSON when the last measured distance is within the place's effective range, and
 * otherwise offers the out-of-work flow in another activity.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.ui.widget.SimpleDialog;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PunchCardActivity extends BaseBaiduActivity implements SensorEventListener, View.OnClickListener {

    /**
     * Request code handed to checkPermissions for the two location permissions; the permission
     * callbacks receive it back.
     */
    private static final int REQUEST_CONTACTS = 1000;
    private static final String TAG = "PunchCardActivity";
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.ACCESS_COARSE_LOCATION
            , Manifest.permission.ACCESS_FINE_LOCATION};
    private TextView mDistance_tv;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private SensorManager mSensorManager;
    /**
     * Coordinates of the last fix, reused by onSensorChanged so a heading change keeps the dot at
     * the last known position; both stay 0 until the first fix.
     */
    private double mCurrentLat = 0;
    private double mCurrentLon = 0;
    private MyLocationData locData;
    /**
     * Heading in whole degrees, truncated from the orientation sensor's first value.
     */
    private int mCurrentDirection = 0;
    private LocationClient client;
    private LocationClientOption mOption;
    /**
     * Meters from the last fix to the place. It starts at Double.MAX_VALUE, so a punch before any
     * fix fails the range test and opens the out-of-work dialog.
     */
    private double mDistance = Double.MAX_VALUE;
    private LatLng mDestinationPoint;
    /**
     * Effective range in meters, copied from the place bean; it is both the circle radius and the
     * punch threshold.
     */
    private int DISTANCE;
    /**
     * Midpoint of the fix and the place; getZoomScale writes it and setMapZoomScale reads it.
     */
    private LatLng mCenterPos;
    /**
     * True from init until the first fix has zoomed the map, so later fixes leave the user's own
     * zoom alone.
     */
    private boolean isZoomScale;
    private float mZoomScale = 0;

    private SimpleDialog simpleDialog;
    private SimpleDialog checkDialog;
    private SimpleDialog outWorkSimpleDialog;

    private Button punchCardButton;

    private AttdanceBean attdance;
    private AttdancePlaceBean attdancePlaceBean;

    /**
     * 1 selects the clock-in success message and 2 the clock-out one; it is set only when type is
     * 1 and otherwise stays 0.
     */
    private int workType;
    /**
     * 1 means an attendance punch and any other value a patrol punch; it is sent as
     * htmlattenceType and forwarded to the out-of-work screen.
     */
    private int type;
    private int punchCardType;

    private String address;
    /**
     * Fix coordinates written by the handler and embedded in the lal string when punching.
     */
    private double latitude;
    private double longitude;

    private InfoWindow mInfoWindow;
    /**
     * Previous raw sensor value, used to ignore heading changes of 1 degree or less.
     */
    private Double lastX = 0.0;
    private ImageView ivPhoto;
    public TextView mTime_tv;

    /**
     * 接收位置数据
     */
    private BDAbstractLocationListener BDAblistener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {

            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();

            String addrStr = location.getAddrStr();
            String country = location.getCountry();
            String province = location.getProvince();
            String city = location.getCity();
            String district = location.getDistrict();
            String street = location.getStreet();

            // Heading comes from the latest sensor reading, so the dot keeps its direction when a
            // fix arrives.
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            mBaiduMap.setMyLocationConfiguration(configuration);

           Log.i(TAG, "addr: "+addrStr);
            Log.i(TAG, "country: "+country);
            Log.i(TAG, "province: "+province);
            Log.i(TAG, "city: "+city);
            Log.i(TAG, "district: "+district);
            Log.i(TAG, "street: "+street);

            // When province and city names are equal, the name is not repeated: province "X", city
            // "X", district "D", street "S" gives "XDS" instead of "XXDS".
            if (TextUtils.equals(province,city)) {
                address = city + district + street;
            } else {
                address = province + city + district + street;
            }

            Message message = new Message();
            message.obj = location;

            mHandler.sendMessage(message);
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * handleMessage runs on the UI thread where the views and map may be touched.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            BDLocation location = (BDLocation) msg.obj;

            LatLng point = new LatLng(location.getLatitude(),location.getLongitude());

            latitude = location.getLatitude();
            longitude = location.getLongitude();

            Log.i("MainActivity", "location.getLatitude():"+location.getLatitude());
            Log.i("MainActivity", "location.getLongitude():"+location.getLongitude());

            // The destination is rebuilt from the bean on every fix; the null checks in
            // setCircleOptions and setMarkerOptions therefore pass from here on.
            mDestinationPoint = new LatLng(attdancePlaceBean.getLatitude(),attdancePlaceBean.getLongitude());
            setCircleOptions();
            // Distance in meters. Example with a range of 300: 250 takes the first branch, which
            // puts the info text on the place in green; 450 puts it on the user's point in red and
            // marks the place with the other icon.
            mDistance = DistanceUtil.getDistance(mDestinationPoint, point);
            if (mDistance <= DISTANCE) {
                setTextOption(mDestinationPoint,"\u60a8\u5df2\u5728\u6253\u5361\u8303\u56f4\u5185","#7ED321");
                setMarkerOptions(mDestinationPoint, R.mipmap.arrive_icon);
                mBaiduMap.setMyLocationEnabled(true);
            } else {
                setTextOption(point, "\u60a8\u4e0d\u5728\u6253\u5361\u8303\u56f4\u4e4b\u5185", "#FF6C6C");
                setMarkerOptions(mDestinationPoint, R.mipmap.restaurant_icon);
                mBaiduMap.setMyLocationEnabled(true);
            }
            // Converts meters to kilometers for display: 1234.5 m becomes 1.2345, shown as "1.23".
            Double altitude = mDistance / 1000 ;
            mDistance_tv.setText("\u8ddd\u79bb\u76ee\u7684\u5730\uff1a"+(new DecimalFormat("0.00")).format(altitude)+"km");
            // Only the first fix reaches this call, because setMapZoomScale clears the flag.
            if (isZoomScale) {
                setMapZoomScale(point);
            }
        }
    };

    @Override
    protected int getConentView() {
        // The map SDK is initialized here, before the layout holding the MapView is returned.
        SDKInitializer.initialize(getApplicationContext());
        RegisterBroadcast();
        return R.layout.activity_punch_card_map;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Order matters: initData reads the views and the bundle first, the dialogs must exist
        // before initDialog configures them, and the map must exist before the location client
        // starts delivering fixes that draw on it.
        initData();
        isZoomScale = true;
        simpleDialog = new SimpleDialog(this);
        outWorkSimpleDialog = new SimpleDialog(this);
        checkDialog = new SimpleDialog(this);
        checkPermissions(REQUEST_CONTACTS, PERMISSIONS_CONTACT);
        initDialog();
        setTitleBack(true);
        initBaiduMap();
        getLocationClientOption();
    }

    /**
     * 获取上个页面传递的数据
     */
    private void initData() {

        mDistance_tv = (TextView) this.findViewById(R.id.distance_tv);
        punchCardButton = (Button) this.findViewById(R.id.punch_card_button);
        ivPhoto = (ImageView) this.findViewById(R.id.iv_photo);

        Bundle bundle = getIntent().getBundleExtra("bundle");

        type = bundle.getInt("type");
        attdance = (AttdanceBean) bundle.getSerializable("attdance");
        attdancePlaceBean = (AttdancePlaceBean) bundle.getSerializable("attdancePlaceBean");
        DISTANCE = attdancePlaceBean.getEffectiveRange();

        Log.i(TAG, "=====attdance.getWorkShiftNum(): "+attdance.getWorkShiftNum());
        Log.i(TAG, "=====attdance.getWorkMark(): "+attdance.getWorkMark());

        // For type 1 with one shift: workMark 0 gives clock-in, 1 gives clock-out, and any other
        // value greys out and disables the button. With two shifts: marks 1 or 3 give clock-out, 0
        // or 2 give clock-in, and any other mark shows clock-in but disables the button. Any other
        // shift count gives clock-in. Other types show the patrol label.
        if (type == 1) {
            if (attdance.getWorkShiftNum() == 1) {

                if (Integer.valueOf(attdance.getWorkMark()) == null || attdance.getWorkMark() == 0) {
                    workType = 1;
                    punchCardButton.setText("\u4e0a\u73ed\u6253\u5361");
                } else {
                    if (attdance.getWorkMark() == 1) {
                        workType = 2;
                        punchCardButton.setText("\u4e0b\u73ed\u6253\u5361");
                    } else {
                        // A disabled button no longer fires onClick, so punchCard cannot run for
                        // this record.
                        punchCardButton.setBackgroundColor(Color.parseColor("#B0BCBCBC"));
                        punchCardButton.setEnabled(false);
                    }
                }
            } else if (attdance.getWorkShiftNum() == 2) {

                if (attdance.getWorkMark() == 1 || attdance.getWorkMark() == 3) {
                    workType = 2;
                    punchCardButton.setText("\u4e0b\u73ed\u6253\u5361");
                } else {
                    if (attdance.getWorkMark() == 0 || attdance.getWorkMark() == 2) {
                        workType = 1;
                        punchCardButton.setText("\u4e0a\u73ed\u6253\u5361");
                    } else {
                        workType = 1;
                        punchCardButton.setText("\u4e0a\u73ed\u6253\u5361");
                        punchCardButton.setBackgroundColor(Color.parseColor("#B0BCBCBC"));
                        punchCardButton.setEnabled(false);
                    }
                }
            } else {
                workType = 1;
                punchCardButton.setText("\u4e0a\u73ed\u6253\u5361");
            }
        } else {
            punchCardButton.setText("\u5de1\u68c0\u6253\u5361");
        }

        Log.i(TAG, "DISTANCE: "+DISTANCE);

        if (type == 1) {
            setTitle("\u6253\u5361\u7b7e\u5230");
        } else {
            setTitle("\u5de1\u68c0\u7b7e\u5230");
        }
        punchCardButton.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
    }

    private void initDialog() {
        // The result dialog: both of its buttons close this activity after a punch attempt.
        simpleDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        simpleDialog.setMessage("\u6253\u5361\u6210\u529f");
        simpleDialog.setOnNoClickListener("\u53d6\u6d88", new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                simpleDialog.dismiss();
                PunchCardActivity.this.finish();
            }
        });
        simpleDialog.setOnYesClickListener("\u786e\u5b9a", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                simpleDialog.dismiss();
                PunchCardActivity.this.finish();
            }
        });

        // Shown when the server answers "002"; cancel closes the activity, and confirm resends
        // with the check flag set.
        checkDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        checkDialog.setMessage("\u73b0\u5728\u8fd8\u672a\u5230\u6253\u5361\u65f6\u95f4\uff0c\u786e\u5b9a\u6253\u5361\uff01");
        checkDialog.setOnNoClickListener("\u53d6\u6d88", new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                checkDialog.dismiss();
                PunchCardActivity.this.finish();
            }
        });
        checkDialog.setOnYesClickListener("\u786e\u5b9a", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                // Re-runs the range test with the current mDistance. If the user has moved out of
                // range since, it opens the out-of-work dialog instead of posting.
                punchCard(true);
            }
        });

        // Shown when a punch is attempted out of range; confirm opens AttdanceOutWork while this
        // activity stays on the stack.
        outWorkSimpleDialog.setTitle("\u6e29\u99a8\u63d0\u793a");
        outWorkSimpleDialog.setMessage("\u60a8\u662f\u5426\u8981\u8fdb\u884c\u5916\u52e4\u6253\u5361\uff1f");
        outWorkSimpleDialog.setOnNoClickListener("\u53d6\u6d88", new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                outWorkSimpleDialog.dismiss();
            }
        });
        outWorkSimpleDialog.setOnYesClickListener("\u786e\u5b9a", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                outWorkSimpleDialog.dismiss();
                Intent intent = new Intent(PunchCardActivity.this, AttdanceOutWork.class);
                // Passes the same three keys that initData reads, so the next screen gets the same
                // shift, place and type.
                Bundle bundle = new Bundle();
                bundle.putSerializable("attdancePlaceBean",attdancePlaceBean);
                bundle.putSerializable("attdance",attdance);
                bundle.putInt("type",type);
                intent.putExtra("bundle",bundle);
                startActivity(intent);
            }
        });


    }

    @Override
    protected void permissionsGrantededNext(int requestCode) {
        super.permissionsGrantededNext(requestCode);
    }

    @Override
    protected void permissionsDeniedNext(int requestCode) {
        super.permissionsDeniedNext(requestCode);
        // Denial only shows a toast; init still starts the location client.
        Toast.makeText(this, "\u8bf7\u5f00\u542f\u5b9a\u4f4d\u529f\u80fd", Toast.LENGTH_SHORT).show();
    }

    /**
     * 初始化百度map
     */
    private void initBaiduMap() {
        // The sensor manager is only fetched here; its listener is registered in onResume and
        // removed in onStop.
        mSensorManager = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);
        mMapView = (MapView) findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//普通地图
        mBaiduMap.setMyLocationEnabled(true);//设置是否允许定位图层
        mBaiduMap.setIndoorEnable(true);//室内图
    }

    /**
     * 设置范围区域
     */
    private void setCircleOptions() {
        if (mDestinationPoint == null) {
            return;
        }
        CircleOptions circleOptions = new CircleOptions();
        // The fill is translucent because of the 0x40 alpha byte, and the radius is the same
        // DISTANCE used by the punch test, so the circle shows the punchable area.
        circleOptions.fillColor(0x4057FFF8) //填充颜色
                .center(mDestinationPoint) //围栏圆心
                .stroke(new Stroke(1, 0xB6FFFFFF)) //边框宽度和颜色
                .radius(DISTANCE); //围栏半径
        mBaiduMap.addOverlay(circleOptions);
    }

    /**
     * Builds the options and (re)starts the client. It is called from init and again when the
     * photo view is tapped to refresh the position.
     */
    public void getLocationClientOption() {

        mOption = new LocationClientOption();

        //设置定位模式：高精度
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回经纬度坐标类型：bd09ll（百度经纬度坐标）
        mOption.setCoorType("bd09ll");
        //发起定位请求的间隔
        mOption.setScanSpan(1);
        mOption.setLocationNotify(true);
        //需要地址信息
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        //需要设备方向结果
        mOption.setNeedDeviceDirect(true);
        //不需要位置语义化结果
        mOption.setIsNeedLocationDescribe(false);
        //不需要POI结果
        mOption.setIsNeedLocationPoiList(false);
        mOption.setIgnoreKillProcess(true);
        mOption.SetIgnoreCacheException(false);
        //开启Gps定位
        mOption.setOpenGps(true);
        //不需要海拔信息
        mOption.setIsNeedAltitude(false);

        // The old client is unhooked and stopped before a new one is made, so only one client
        // feeds the listener after a refresh.
        if (client != null) {
            client.unRegisterLocationListener(BDAblistener);
            client.stop();
        }
        client = new LocationClient(this);
        client.setLocOption(mOption);
        client.registerLocationListener(BDAblistener);
        client.start();
    }

    /**
     * 绘制文字
     */
    private void setTextOption(LatLng latLng, String text,String textColor) {

        if (latLng == null) {
            return;
        }

        // Builds the label as a view so it can carry a background image, bold text and a
        // caller-chosen color. An unparseable color string makes Color.parseColor throw
        // IllegalArgumentException.
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.map_textbg);
        textView.setPadding(0,23,0,0);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        textView.setText(text);

        textView.setTextColor(Color.parseColor(textColor));
        // The third argument is the vertical offset of the window from the point, lifting the
        // label above the marker.
        mInfoWindow = new InfoWindow(textView, latLng, 170);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * 绘制图标
     * @param latLng
     */
    private void setMarkerOptions(LatLng latLng,int markerOptions) {

        if (latLng == null) {
            return;
        }

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(markerOptions);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(latLng)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * 调整屏幕的缩放比例
     * @param point
     */
    private void setMapZoomScale (LatLng point) {
        // Cleared first so the zoom happens at most once per activity instance.
        isZoomScale = false;

        if (mDestinationPoint == null) {
            mZoomScale = getZoomScale(point);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, mZoomScale));
        } else {
            // getZoomScale runs before the animation in both branches, so mCenterPos is fresh when
            // it is read here.
            mZoomScale = getZoomScale(point);
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mCenterPos, mZoomScale));
        }
    }

    /**
     * 调整地图的缩放比例
     * @param point
     * @return
     */
    private float getZoomScale(LatLng point) {
        // Picks a zoom level from the size of the box around the fix and the place. At least one
        // of the two points must be non-null, or the get(0) calls throw.
        LatLng center;
        int distance;
        List<Double> longitude = new ArrayList<Double>();
        List<Double> latitude = new ArrayList<Double>();
        if (point != null) {
            longitude.add(point.longitude);
            latitude.add(point.latitude);
        }
        if (mDestinationPoint != null) {
            longitude.add(mDestinationPoint.longitude);
            latitude.add(mDestinationPoint.latitude);
        }

        double longitude_max = longitude.get(0);
        double longitude_min = longitude.get(0);
        double latitude_max = latitude.get(0);
        double latitude_min = latitude.get(0);

        for (int i = 0; i < longitude.size(); i++) {
            longitude_max = Math.max(longitude_max, longitude.get(i));
            longitude_min = Math.min(longitude_min, longitude.get(i));
        }
        for (int i = 0; i < latitude.size(); i++) {
            latitude_max = Math.max(latitude_max, latitude.get(i));
            latitude_min = Math.min(latitude_min, latitude.get(i));
        }
        // Opposite corners of the bounding box; their distance is the box diagonal.
        LatLng leftTop = new LatLng(latitude_max, longitude_max);
        LatLng rightBottom = new LatLng(latitude_min, longitude_min);
        distance = (int) getDistance(leftTop, rightBottom);
        center = new LatLng((latitude_max + latitude_min) / 2, (longitude_max + longitude_min) / 2);
        // Stored for setMapZoomScale, which centers the view between the two points.
        mCenterPos = center;
        // The table descends; the loop stops at the first entry smaller than the diagonal and
        // returns index + 4. A 1500 m diagonal stops at 1000 (index 12), giving 16. A 30000 m
        // diagonal stops at 25000 (index 7), giving 11. Anything of 1000 or less, including the -1
        // error value, runs past the end and gives 17.
        int[] distances = new int[]{2500000, 2000000, 1000000, 500000, 200000,
                100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000};
        int i = 0;
        for (; i < distances.length; i++) {
            if (distances[i] < distance) {
                break;
            }
        }
        return i + 4;
    }

    /**
     * 返回两个经纬点之间的距离
     * @param p1
     * @param p2
     * @return
     */
    public double getDistance(LatLng p1, LatLng p2) {
        if (p1 == null || p2 == null) {
            return -1;
        }
        Point mole1 = CoordUtil.ll2point(p1);
        Point mole2 = CoordUtil.ll2point(p2);
        if (mole1 == null || mole2 == null) {
            return -1;
        }
        return CoordUtil.getDistance(mole1, mole2);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only a change of more than 1 degree rebuilds the location data: with the last value at
        // 90.4, a reading of 91.0 is skipped and 91.6 applies. lastX is updated on every event, so
        // drift smaller than 1 degree per event never turns the dot.
        double x = sensorEvent.values[SensorManager.DATA_X];
        if(Math.abs(x-lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.punch_card_button) {
            punchCard(false);
        }else if (view.getId() == R.id.iv_photo) {
            getLocationClientOption();
            Toast.makeText(PunchCardActivity.this, "\u5237\u65b0\u4f4d\u7f6e\u6210\u529f", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * In range, it builds the JSON and posts it. Reply "001" shows a success message chosen by
     * type and workType, "002" opens checkDialog, and any other code, an unparseable body or a
     * failed request shows the failure message. Out of range, it opens the out-of-work dialog.
     * isCheck is sent as "check" and is true only for the retry from checkDialog.
     */
    public void punchCard(boolean isCheck) {

        if (mDistance <= DISTANCE) {
            punchCardType = 1;
            // Format is place name, then longitude, then latitude, for example
            // "Gate,116.40,39.91"; the longitude comes first.
            attdance.setLal(attdancePlaceBean.getAttendancePlace() + "," + longitude + "," + latitude);

            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("userId", SharePreferenceUtils.getAccessUserID());
                jsonObject.put("htmlattenceType", type);
                jsonObject.put("id", attdance.getId());
                jsonObject.put("attenceGroupName", attdance.getAttenceGroupName());
                jsonObject.put("workShiftId", attdance.getWorkShiftId());
                String str = attdance.getRoleId();
                str = str.replaceAll("\\[", "").replaceAll("\\]", "");
                String[] s = str.split(",");
                jsonObject.put("roleId", attdance.getAttenceRoleId());
                jsonObject.put("attenceTime", attdance.getAttenceTime());
                jsonObject.put("attenceType", attdance.getAttenceType());
                jsonObject.put("mon", attdance.getMon());
                jsonObject.put("tue", attdance.getTue());
                jsonObject.put("wed", attdance.getWed());
                jsonObject.put("thur", attdance.getThur());
                jsonObject.put("fri", attdance.getFri());
                jsonObject.put("sat", attdance.getSat());
                jsonObject.put("sun", attdance.getSun());
                jsonObject.put("attdancePlaceId", attdance.getAttdancePlaceId());
                jsonObject.put("lal", attdance.getLal());
                // Every request sent from here reports punchResult 1, since this branch runs only
                // inside the range.
                jsonObject.put("punchResult", 1);
                jsonObject.put("check", isCheck);
                Log.i(TAG, "\u8bf7\u6c42\u53c2\u6570\uff1a" + jsonObject.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            TCHttpUtil.httpPostJsonString(PunchCardActivity.this, "http://203.0.113.10:8081/tcGroupClient/v1/punChManager/punCh", jsonObject.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                @Override
                public void onSuccess(int i, byte[] bytes) {

                    // Decoded with the platform default charset.
                    String content = new String(bytes);
                    try {
                        JSONObject jsonObject1 = new JSONObject(content);
                        Log.i(TAG, "\u8fd4\u56de\u7ed3\u679c\uff1a" + jsonObject1.toString());
                        // A missing returnCode makes getString throw, which falls into the failure
                        // branch below.
                        String returnCode = jsonObject1.getString("returnCode");

                        if (TextUtils.equals("001", returnCode)) {
                            if (type == 1) {
                                if (workType == 1) {
                                    simpleDialog.setMessage("\u4e0a\u73ed\u6253\u5361\u6210\u529f");
                                } else {
                                    simpleDialog.setMessage("\u4e0b\u73ed\u6253\u5361\u6210\u529f");
                                }
                                Toast.makeText(PunchCardActivity.this, "\u6b63\u5e38\u6253\u5361", Toast.LENGTH_LONG).show();
                            } else {
                                simpleDialog.setMessage("\u5de1\u68c0\u6253\u5361\u6210\u529f");
                            }

                            simpleDialog.show();
                        } else if (TextUtils.equals("002", returnCode)) {
                            checkDialog.show();
                        } else {
                            simpleDialog.setMessage("\u6253\u5361\u5931\u8d25");
                            simpleDialog.show();
                        }
                    } catch (JSONException e) {
                        simpleDialog.setMessage("\u6253\u5361\u5931\u8d25");
                        simpleDialog.show();
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(int i, byte[] bytes, Throwable throwable) {
                    simpleDialog.setMessage("\u6253\u5361\u5931\u8d25");
                    simpleDialog.show();
                }
            });
        } else {
            outWorkSimpleDialog.show();
        }
    }

    @Override
    protected void onDestroy() {

        // 退出时销毁定位
        if (BDAblistener != null) {
            client.unRegisterLocationListener(BDAblistener);
        }
        if (client != null && client.isStarted()) {
            client.stop();
        }

        mMapView.onDestroy();
        mMapView = null;
        mHandler.removeCallbacks(run);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        // Registers the orientation listener at UI rate and forwards the MapView lifecycle; onStop
        // undoes the registration.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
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
     * Writes the current time as HH:mm:ss into mTime_tv and posts itself again 1000 ms later, so
     * once posted it repeats every second until onDestroy removes it.
     */
    private Runnable run = new Runnable() {
        @Override
        public void run() {
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            String str = formatter.format(curDate);
            mTime_tv.setText(str);
            mHandler.postDelayed(this,1000);
        }
    };
}
