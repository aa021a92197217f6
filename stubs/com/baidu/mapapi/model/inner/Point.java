// Stand-in for the Baidu map projected point (spherical Mercator metres).
package com.baidu.mapapi.model.inner;

public class Point {
    public final double x, y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
