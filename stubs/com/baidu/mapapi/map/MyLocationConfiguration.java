// Stand-in for the Baidu map's "my location" display settings.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode { NORMAL }

    public final LocationMode mode;
    public final boolean enableDirection;
    public final BitmapDescriptor icon;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor icon) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.icon = icon;
    }
}
