// Stand-in for the base of the Baidu map overlays.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
