// Stand-in for the Baidu coordinate utility: Mercator projection and the distance between projected points.
package com.baidu.mapapi.model;

import com.baidu.mapapi.model.inner.Point;
import com.baidu.mapapi.utils.DistanceUtil;

public class CoordUtil {
    private static final double R = DistanceUtil.EARTH_RADIUS;

    public static Point ll2point(LatLng ll) {
        double lat = Math.toRadians(ll.latitude);
        return new Point(R * Math.toRadians(ll.longitude), R * Math.log(Math.tan(Math.PI / 4 + lat / 2)));
    }

    private static LatLng point2ll(Point p) {
        return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp(p.y / R)) - Math.PI / 2), Math.toDegrees(p.x / R));
    }

    /** Ground distance in metres between two projected points. */
    public static double getDistance(Point p1, Point p2) {
        return DistanceUtil.getDistance(point2ll(p1), point2ll(p2));
    }
}
