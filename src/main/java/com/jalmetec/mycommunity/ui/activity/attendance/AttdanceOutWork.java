/*
 * Runs an out-of-office attendance punch: it reads the assigned attendance record and place from
 * the launching intent, then tracks the device with a location client and an orientation sensor.
 * Each location fix goes from the location listener, which builds a text address, to mHandler,
 * which measures the distance to the place and draws the range circle, a marker and an info window
 * on the map; the first fix also fills the time and address labels and zooms the map. Photos are
 * taken with the camera, uploaded, and their returned URLs kept in the PicAddView. Pressing punch
 * needs at least one photo: within the place's range the user is offered the normal punch screen,
 * otherwise a JSON request with the record, the location string and the photo URLs is posted, and
 * the result dialog closes the activity.
 */
package com.jalmetec.mycommunity.ui.activity.attendance;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;
import com.jalmetec.mycommunity.R;
import com.jalmetec.mycommunity.common.MyApp;
import com.jalmetec.mycommunity.helper.UploadFileHelper;
import com.jalmetec.mycommunity.ui.activity.ShowPicActivity;
import com.jalmetec.mycommunity.ui.widget.PicAddView;
import com.jalmetec.mycommunity.ui.widget.ProgressDialog;
import com.jalmetec.mycommunity.ui.widget.SimpleDialog;
import com.jalmetec.mycommunity.utils.CameraUtils;
import com.jalmetec.mycommunity.utils.SharePreferenceUtils;
import com.jalmetec.mycommunity.utils.TCHttpUtil;
import com.jalmetec.mycommunity.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttdanceOutWork extends BaseBaiduActivity implements SensorEventListener, View.OnClickListener, PicAddView.OnPicViewClicks {
    private Context context;
    private static final String TAG = AttdanceOutWork.class.getSimpleName();
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.mapview)
    MapView mapview;
    @Bind(R.id.tv_baidu_address)
    TextView tvBaiduAddress;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    private RelativeLayout commit_bt;
    private LocationClient client;
    private BaiduMap mBaiduMap;
    private MapView mMapView;
    private MyLocationData locData;
    private LatLng mDestinationPoint; // 终点位置坐标
    private InfoWindow mInfoWindow;
    /**
     * Latest fix, kept so that orientation updates can rebuild the location data with a new
     * heading without waiting for the next fix.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Distance from the last fix to the place; it starts at 0, so before any fix arrives punchCard
     * takes the in-range branch.
     */
    private double mDistance = 0;
    private LatLng mCenterPos;
    private float mZoomScale = 0;
    private String address;
    private String getLocationDescribe;
    private String longitude;
    private String latitude;
    private LocationClientOption mOption;
    private int type;
    /**
     * True until the first handler message has filled the labels and zoomed the map;
     * setMapZoomScale clears it, so later fixes leave the camera where the user put it.
     */
    private boolean isZoomScale;
    private AttdanceBean attdance;
    private AttdancePlaceBean attdancePlaceBean;
    Calendar cal;
    private SimpleDialog normalSimpleDialog;
    private SimpleDialog simpleDialog;
    private ProgressDialog progressDialog;
    @Bind(R.id.punch_card_button)
    Button punchCardButton;
    private SimpleDialog photoSimpleDialog; //尚未拍照
    @Bind(R.id.workplan_upPic)
    PicAddView mWorkplanUpPic;
    private String mTakePicPath;
    /**
     * Request codes that onActivityResult uses to tell camera, gallery and preview results apart.
     */
    private final int PICFROMCAMERA = 1;
    private final int PICFROMFILE = 2;
    private final int PICPREVIEW = 3;


    @Override
    protected int getConentView() {
        // The SDK is initialised before the layout is returned, because the layout contains a
        // Baidu MapView, which needs the SDK ready before it is inflated.
        SDKInitializer.initialize(getApplicationContext());
        RegisterBroadcast();
        return R.layout.activity_attdance_out_work;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("外勤打卡");
        ButterKnife.bind(this);
        context=this;
        isZoomScale = true;
        // initView runs before the map and location setup, so attdancePlaceBean and DISTANCE are
        // set before the first fix reaches mHandler.
        initView();
        initDialog();
        initPicAddView();
        setTitleBack(true);
        initBaiduMap();
        getLocationClientOption();
    }

    private void initDialog() {

        // The three dialogs are built once and reused; simpleDialog reports the punch result, and
        // once its message is set to the failure text it keeps that text for any later show.
        simpleDialog = new SimpleDialog(this);
        normalSimpleDialog = new SimpleDialog(this);
        photoSimpleDialog = new SimpleDialog(this);
        simpleDialog.setTitle("温馨提示");
        simpleDialog.setMessage("打卡成功");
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
        normalSimpleDialog.setTitle("温馨提示");
        normalSimpleDialog.setMessage("您属于正常打卡，是否返回正常打卡页面！");
        normalSimpleDialog.setOnNoClickListener("取消", new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                normalSimpleDialog.dismiss();
            }
        });
        normalSimpleDialog.setOnYesClickListener("确定", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                // Hands the same bundle keys back to PunchCardActivity; this activity is not
                // finished here, so it stays on the back stack.
                Intent intent = new Intent(AttdanceOutWork.this,PunchCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("attdancePlaceBean", attdancePlaceBean);
                bundle.putSerializable("attdance", attdance);
                bundle.putInt("type", type);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
            }
        });
        photoSimpleDialog.setTitle("温馨提示");
        photoSimpleDialog.setMessage("请拍摄一至两张外勤照片");
        photoSimpleDialog.setOnNoClickListener( "取消", new SimpleDialog.OnNoClickListener() {
            @Override
            public void onClickListener(View v) {
                photoSimpleDialog.dismiss();
            }
        });
        photoSimpleDialog.setOnYesClickListener( "确定", new SimpleDialog.OnYesClickListener() {
            @Override
            public void onClickListener(View v) {
                photoSimpleDialog.dismiss();
            }
        });
    }

    public void initView() {
        Bundle bundle = this.getIntent().getBundleExtra("bundle");
        // Reads the bundle keys the launching screen writes, the same ones the normal-punch dialog
        // passes on.
        type = bundle.getInt("type");
        attdance = (AttdanceBean) bundle.getSerializable("attdance");
        attdancePlaceBean = (AttdancePlaceBean) bundle.getSerializable("attdancePlaceBean");
        // The place's effective range serves as both the circle radius and the threshold that the
        // DistanceUtil result is compared against.
        DISTANCE=attdancePlaceBean.getEffectiveRange();

    }

    public void initPicAddView() {
        mWorkplanUpPic.setOnPicViewClicks(this);
        mWorkplanUpPic.setBase_url("http://203.0.113.10:8888/");
        mWorkplanUpPic.setEdit(true);
        // At most two picture URLs are kept, matching the prompt that asks for one or two photos.
        mWorkplanUpPic.setMaxCountUrl(2);
        mWorkplanUpPic.setType(1);
    }

    private int DISTANCE;
    private SensorManager mSensorManager;
    private Double lastX = 0.0;

    private void initBaiduMap() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        mMapView = (MapView) findViewById(R.id.mapview);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        mBaiduMap.setMyLocationEnabled(true);
        mBaiduMap.setIndoorEnable(true);
        // The orientation sensor's values[0] is the azimuth in degrees; onSensorChanged feeds it
        // to the map as the heading of the location arrow.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    private void setCircleOptions() {
        // No circle is drawn until mHandler has set the destination from the first fix.
        if (mDestinationPoint == null) {
            return;
        }
        CircleOptions circleOptions = new CircleOptions()
                .fillColor(0x4057FFF8)
                .center(mDestinationPoint)
                .stroke(new Stroke(1, 0xB6FFFFFF))
                .radius(DISTANCE);
        mBaiduMap.addOverlay(circleOptions);
    }

    @Override
    @OnClick({R.id.iv_photo, R.id.punch_card_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                // Re-applies the last address built by the location listener to both labels; it is
                // null before the first fix.
                tvBaiduAddress.setText(address);
                tvAddress.setText("我在" + address + "签到");
                Toast.makeText(this,"获取地理位置信息成功",Toast.LENGTH_SHORT).show();
                break;
            case R.id.punch_card_button:
                // Punching needs at least one uploaded photo URL in the PicAddView.
                if (mWorkplanUpPic.getUrls().size()== 0){
                    photoSimpleDialog.show();
                }else  {
                    punchCard();
                }
                break;
        }
    }
    /*在正常范围内提示返回正常打卡，否则发起外勤打卡请求*/
    public void punchCard(){
        // For example, with DISTANCE 300 a distance of 120 opens the normal-punch dialog, while
        // 450 sends the out-of-office request.
        if(mDistance <= DISTANCE) {
            normalSimpleDialog.show();
        } else {
            // Location string in the form address,longitude,latitude; the two coordinates are the
            // strings saved by mHandler.
            String lal = address + "," + longitude + "," + latitude;
            attdance.setLal(lal);
            attdance.setPunchResult(2);
            JSONObject requestObj = new JSONObject();
            try {
                requestObj.put("userId", SharePreferenceUtils.getAccessUserID());
                // Type 2 and punchResult 2 mark this as an out-of-range punch, matching
                // setPunchResult(2) above.
                requestObj.put("htmlattenceType", 2);
                requestObj.put("id",attdance.getId());
                requestObj.put("attenceGroupName", attdance.getAttenceGroupName());
                requestObj.put("workShiftId", attdance.getWorkShiftId());
                String roleIdList[] = attdance.getRoleId().replaceAll("\\[","").replaceAll("\\]","").split(",");
                requestObj.put("roleId",attdance.getAttenceRoleId());
                requestObj.put("attenceTime", attdance.getAttenceTime());
                requestObj.put("attenceType", attdance.getAttenceType());
                requestObj.put("mon", attdance.getMon());
                requestObj.put("tue", attdance.getTue());
                requestObj.put("wed", attdance.getWed());
                requestObj.put("thur", attdance.getThur());
                requestObj.put("fri", attdance.getFri());
                requestObj.put("sat", attdance.getSat());
                requestObj.put("sun", attdance.getSun());
                requestObj.put("attdancePlaceId", attdance.getAttdancePlaceId());
                requestObj.put("attenceGroupName", attdance.getAttenceGroupName());
                requestObj.put("lal", attdance.getLal());
                requestObj.put("punchResult", 2);
                JSONArray image = new JSONArray();
                // Copies the uploaded photo URLs in the PicAddView's order.
                for(int i=0;i<mWorkplanUpPic.getUrls().size();i++){
                    image.put(mWorkplanUpPic.getUrls().get(i));
                }
                requestObj.put("images",image);
                Log.i(TAG, "请求参数：" + requestObj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The request is posted even if building the JSON threw, carrying whatever fields were
            // put before the exception.
            TCHttpUtil.httpPostJsonString(this, "http://203.0.113.10:8081/tcGroupClient/v1/punChManager/punCh", requestObj.toString(), new TCHttpUtil.TCHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, byte[] responseBody) {
                    // Decodes the body with the platform default charset.
                    String jsonStr = new String(responseBody);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonStr);
                        Log.i(TAG, "返回结果：" + jsonObject.toString());
                        // getString throws JSONException when returnCode is missing, which leads
                        // to the failure dialog in the catch.
                        String returnCode = jsonObject.getString("returnCode");
                        // Only returnCode "001" shows the success dialog; any other code shows
                        // the failure message.
                        if(TextUtils.equals("001",returnCode)){
                            simpleDialog.show();
                        } else {
                            simpleDialog.setMessage("打卡失败");
                            simpleDialog.show();
                        }
                    } catch (JSONException e) {
                        simpleDialog.setMessage("打卡失败");
                        simpleDialog.show();
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(int statusCode, byte[] responseBody, Throwable error) {
                    // Network and HTTP failures show the same failure dialog; the status code is
                    // not examined.
                    simpleDialog.setMessage("打卡失败");
                    simpleDialog.show();
                }
            });
        }

    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Heading changes of 1 degree or less are ignored: with lastX 10.0, a reading of 10.8
        // leaves the map unchanged, while 11.2 updates it.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        // lastX follows every reading, so the comparison is always against the previous event, not
        // the last applied heading.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /*设置定位sdk相关配置*/
    public void getLocationClientOption() {
        mOption = new LocationClientOption();
        mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll coordinates match the map's own coordinate system, so fixes can be drawn and
        // measured against the place without conversion.
        mOption.setCoorType("bd09ll");
        mOption.setScanSpan(1);
        // Address output is needed for getAddrStr and the province, city, district and street
        // fields read in the listener.
        mOption.setIsNeedAddress(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setNeedDeviceDirect(true);
        mOption.setLocationNotify(true);
        mOption.setIgnoreKillProcess(true);
        mOption.setIsNeedLocationDescribe(true);
        mOption.setIsNeedLocationPoiList(false);
        mOption.SetIgnoreCacheException(false);
        mOption.setOpenGps(true);
        mOption.setIsNeedAltitude(false);
        client = new LocationClient(this);
        client.setLocOption(mOption);
        // The listener is registered before start so the first fix is delivered to it.
        client.registerLocationListener(BDAblistener);
        client.start();
    }

    private BDAbstractLocationListener BDAblistener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // Stored so onSensorChanged can rebuild the location data with the current position.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // NORMAL mode with direction enabled and a null icon uses the map's default location
            // marker.
            MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
            mBaiduMap.setMyLocationConfiguration(config);
            String fullad = location.getAddrStr();
            String country = location.getCountry();//获取国家；
            String province = location.getProvince();//获取省份；
            String city = location.getCity();//获取城市；
            String district = location.getDistrict();//获取区县；
            String street = location.getStreet();//获取街道信息；
            getLocationDescribe = location.getLocationDescribe();
            // When province and city are the same string, the province is left out so the name is
            // not repeated; otherwise all four parts are joined without separators.
            if (TextUtils.equals(province, city)) {
                address = city + district + street;
            } else {
                address = province + city + district + street;
            }
            // Queues the fix to mHandler, so the map and label updates run on the thread that
            // created that handler.
            Message message = new Message();
            message.obj = location;
            mHandler.sendMessage(message);
        }
    };

    /**
     * 添加标记覆盖物
     **/
    private void setMarkerOptions(LatLng point, int resDrawable) {
        if (point == null) return;
        BitmapDescriptor bitmapDesp = BitmapDescriptorFactory
                .fromResource(resDrawable);
        MarkerOptions options = new MarkerOptions().position(point)
                .icon(bitmapDesp);
        mBaiduMap.addOverlay(options);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            BDLocation location = (BDLocation) msg.obj;
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
            Log.i("MainActivity", "location.getLatitude():" + location.getLatitude());
            Log.i("MainActivity", "location.getLongitude():" + location.getLongitude());
            // The destination is rebuilt from the place bean on every fix, before the circle and
            // distance use it.
            mDestinationPoint = new LatLng(attdancePlaceBean.getLatitude(), attdancePlaceBean.getLongitude());
            setCircleOptions();
            mDistance = DistanceUtil.getDistance(mDestinationPoint, point);
            // In range, the green window sits on the destination; out of range, the red window
            // sits on the current point. Either way the marker stays on the destination, with an
            // icon that shows which case applies.
            if (mDistance <= DISTANCE) {
                setTextOption(mDestinationPoint, "您已在打卡范围内", "#7ED321");
                setMarkerOptions(mDestinationPoint, R.mipmap.arrive_icon);
                mBaiduMap.setMyLocationEnabled(true);
            } else {
                setTextOption(point, "您不在打卡范围之内", "#FF6C6C");
                setMarkerOptions(mDestinationPoint, R.mipmap.restaurant_icon);
                mBaiduMap.setMyLocationEnabled(true);
            }
            // Labels and zoom are set only on the first fix; setMapZoomScale clears the flag.
            if (isZoomScale) {
                tvBaiduAddress.setText(address);
                tvAddress.setText("我在"+address+"签到");
                tvTime.setText(getCurrentDate() + getAMorPM() + "签到");
                setMapZoomScale(point);
            }
        }
    };

    /*获取当前时间*/
    public String getCurrentDate() {
        cal = Calendar.getInstance();
        // The date uses a fixed GMT+8 zone; MONTH is zero-based, hence the +1, and month and day
        // are not zero-padded.
        cal.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return (String.valueOf(cal.get(Calendar.YEAR)) + "-" + String.valueOf(cal.get(Calendar.MONTH) + 1) + "-" + String.valueOf(cal.get(Calendar.DATE)));
    }

    /*上下午判断*/
    public String getAMorPM() {
        GregorianCalendar ca = new GregorianCalendar();
        // AM_PM is 0 before noon; this calendar uses the device's default time zone, not the fixed
        // zone in getCurrentDate.
        if (ca.get(GregorianCalendar.AM_PM) == 0) {
            return "上午";
        } else {
            return "下午";
        }
    }

    /**
     * 文字覆盖物
     *
     * @param text
     */
    private void setTextOption(LatLng point, String text, String styleText) {
        if (point == null) return;
        //创建文本覆盖物
        TextView textView = new TextView(getApplicationContext());
        textView.setBackgroundResource(R.mipmap.map_textbg);
        textView.setPadding(0, 23, 0, 0);
        textView.setTypeface(Typeface.DEFAULT_BOLD);//设置字体为加粗
        textView.setTextSize(14);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        textView.setTextColor(Color.parseColor(styleText));
        //创建InfoWindow , 传入 view， 地理坐标， y 轴偏移量
        mInfoWindow = new InfoWindow(textView, point, 170);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    private void setMapZoomScale(LatLng point) {
        LatLng mLatLng;
        isZoomScale = false;
        // mHandler sets mDestinationPoint before calling this, so from there the else branch is
        // the one taken.
        if (mDestinationPoint == null) {
            mZoomScale = getZoomScale(point);
            mLatLng = point;
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mLatLng, mZoomScale));
        } else {
            // getZoomScale must run before mCenterPos is read, because it is what sets mCenterPos
            // to the midpoint of the two points.
            mZoomScale = getZoomScale(point);
            mLatLng = mCenterPos;
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(mLatLng, mZoomScale));
        }
    }


    /**
     * 获取合适的缩放尺寸
     *
     * @return
     */
    private float getZoomScale(LatLng mLatLng) {
        // Collects the current point and the destination, when present, to form their bounding
        // box.
        ArrayList<Double> lonList = new ArrayList<Double>();
        ArrayList<Double> latList = new ArrayList<Double>();

        float zoomScale = 0;

        if (mLatLng != null) {
            lonList.add(mLatLng.longitude);
            latList.add(mLatLng.latitude);
        }

        //如果目的地存在，则加上目的地的经纬度坐标
        if (mDestinationPoint != null) {
            lonList.add(mDestinationPoint.longitude);
            latList.add(mDestinationPoint.latitude);
        }

        double maxLon = lonList.get(0);
        double minLon = lonList.get(0);
        double maxLat = latList.get(0);
        double minLat = latList.get(0);

        //获取经纬度的最大最小值
        for (int i = 0; i < lonList.size(); i++) {
            maxLon = Math.max(maxLon, lonList.get(i));
            minLon = Math.min(minLon, lonList.get(i));
        }
        for (int i = 0; i < latList.size(); i++) {
            maxLat = Math.max(maxLat, latList.get(i));
            minLat = Math.min(minLat, latList.get(i));
        }

        // The box's diagonal from the max corner to the min corner decides the zoom level.
        int distance = (int) getDistance(new LatLng(maxLat, maxLon), new LatLng(minLat, minLon));

        //设置地图中心点
        mCenterPos = new LatLng((maxLat + minLat) / 2, (maxLon + minLon) / 2);

        /**
         * 查表，查出地图的适当缩放尺寸(地图尺寸通过最大经纬度计算得来)
         */
        int[] mDistanceSeg = {2500000, 2000000, 1000000, 500000, 200000,
                100000, 50000, 25000, 20000, 10000, 5000, 2000, 1000, 500, 200};
        // The first entry smaller than the distance fixes the zoom: 3000 stops at 2000 (index 11),
        // giving 15; 3000000 stops at index 0, giving 4; 0 or the -1 error value matches no entry,
        // giving 19.
        int i = 0;
        for (i = 0; i < mDistanceSeg.length; i++) {
            if (mDistanceSeg[i] < distance) {
                break;
            }
        }
        zoomScale = i + 4;
        return zoomScale;
    }

    /**
     * 两点间的距离
     *
     * @param p1
     * @param p2
     * @return
     */
    public double getDistance(LatLng p1, LatLng p2) {
        // -1 marks missing or unconvertible input instead of a distance.
        if (p1 == null || p2 == null) {
            return -1;
        }
        Point pt1 = CoordUtil.ll2point(p1);
        Point pt2 = CoordUtil.ll2point(p2);
        if (pt1 == null || pt2 == null) {
            return -1;
        }
        return CoordUtil.getDistance(pt1, pt2);
    }




     // 拍照按钮点击事件
    @Override
    public void onAddClick() {
        // Checks camera permissions with request code 2; the capture itself is started from
        // permissionsGrantededNext.
        checkPermissions(2,PERMISSIONS_CAMERA);
    }

    @Override
    protected void permissionsGrantededNext(int code) {
        super.permissionsGrantededNext(code);
        // Capture needs both a camera on the device and a non-empty base picture path; otherwise
        // only a toast is shown.
        if (MyApp.getMycontext().getPackageManager().hasSystemFeature(
                android.content.pm.PackageManager.FEATURE_CAMERA)
                && !SharePreferenceUtils.getBase_pic_path().equals("")) {
            Intent mIntentPic = new Intent(
                    MediaStore.ACTION_IMAGE_CAPTURE);
            // The target path is kept in a field, and saved in onSaveInstanceState, so the camera
            // result knows where the full-size image was written.
            mTakePicPath = Utils.getCameraPath();
            Uri uri = CameraUtils.getOutputMediaFileUri(AttdanceOutWork.this,
                    mTakePicPath);
            // 指定存储路径，这样就可以保存原图了
            mIntentPic.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Lets the camera app write to the URI passed as EXTRA_OUTPUT.
            mIntentPic.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(mIntentPic, PICFROMCAMERA);
        } else {
            Toast.makeText(this.getApplicationContext(),
                    "没有相机存在或没有存储卡", Toast.LENGTH_SHORT).show();
        }
    }

    private String picPreview = null;

    // 照片的 大图查看点击事件
    @Override
    public void onPicClick(String url, int index) {
        // Remembers which picture was opened, so an OK result from the preview deletes that
        // picture.
        picPreview = url;
        // 大图查看
        Intent intent = new Intent();
        intent.setClass(this, ShowPicActivity.class);
        intent.putExtra("url", "http://203.0.113.10:8888/" + url);
        intent.putExtra("status", 1);
        startActivityForResult(intent, PICPREVIEW);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Non-OK results are ignored, so a cancelled capture or preview changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            String imagePath = "";
            if (requestCode == PICFROMCAMERA) {// 拍照
                imagePath = mTakePicPath;
            } else if (requestCode == PICFROMFILE) { // 从相册取图片
                Uri uri = data.getData();
                ContentResolver cr = this.getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // Takes the absolute file path from the _data column of the first row returned
                    // by the gallery URI.
                    imagePath = cursor.getString(cursor.getColumnIndex("_data"));// 获取绝对路径
                }
                cursor.close();
            } else if (requestCode == PICPREVIEW) {
                mWorkplanUpPic.deleteOnePic(picPreview);
                return;
            }

            // An empty path means no branch found an image, so nothing is uploaded.
            if (!imagePath.trim().isEmpty()) {
                UploadFileHelper.uploadPic(imagePath, false,
                        new UploadFileHelper.OnUploadFileListener() {
                            @Override
                            public void onStart() {
                                showProgressBar();
                            }

                            @Override
                            public void onSuccess(String picUrl) {
                                closeProgressBar();
                                // The returned URL is what punchCard later sends in the images
                                // array.
                                mWorkplanUpPic.addOnePic(picUrl);

                            }

                            @Override
                            public void onFail(int errorCode) {
                                closeProgressBar();
                                // Error code 1113 is shown as the bare number; any other code
                                // shows a timeout message.
                                if (errorCode == 1113) {
                                    Toast toast = Toast.makeText(AttdanceOutWork.this,""+errorCode, Toast.LENGTH_SHORT);
                                    toast.show();
                                } else {
                                    Toast toast = Toast.makeText(
                                            AttdanceOutWork.this,
                                            "the network is overtime",
                                            Toast.LENGTH_SHORT);
                                    toast.show();
                                }
                            }

                        });
            }
        }
    }

    private void showProgressBar() {
        // Any earlier dialog is cancelled first, so at most one progress dialog is held at a time.
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
        progressDialog = new ProgressDialog(this, "请稍后");

        // Not cancellable, so it stays up until the upload callback closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void closeProgressBar() {
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("takePicPath", mTakePicPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target path when the activity is recreated while the camera app is
        // in front.
        if (savedInstanceState != null)
            mTakePicPath = savedInstanceState.getString("takePicPath");
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the sensor and the location client keeps their callbacks from updating the map
        // after the activity is destroyed.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        if (client != null) {
            client.unRegisterLocationListener(BDAblistener);
            client.stop();
        }
        super.onDestroy();
    }
}
