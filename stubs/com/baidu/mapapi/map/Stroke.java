// Stand-in for a Baidu map overlay border.
package com.baidu.mapapi.map;

public class Stroke {
    public final int strokeWidth, color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
