// Stand-in for the Baidu map controller: records what is set and added; the info window is shown in the MapView.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    private final MapView view;
    public int mapType = MAP_TYPE_NORMAL;
    public boolean myLocationEnabled, indoorEnabled;
    public MyLocationData myLocationData;
    public MyLocationConfiguration myLocationConfiguration;
    public final List<OverlayOptions> overlays = new ArrayList<>();
    public InfoWindow infoWindow;
    public MapStatusUpdate mapStatus;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setIndoorEnable(boolean enabled) {
        indoorEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            view.removeView(infoWindow.view);
        }
        infoWindow = window;
        view.addView(window.view);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update;
    }
}
