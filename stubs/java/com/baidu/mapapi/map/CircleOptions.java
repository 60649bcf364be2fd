// Stand-in for the Baidu map SDK's CircleOptions.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Adds as a plain Overlay, not the SDK's Circle.
 */
public class CircleOptions extends OverlayOptions {
    LatLng center;
    int fillColor;
    int radius;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }
}
