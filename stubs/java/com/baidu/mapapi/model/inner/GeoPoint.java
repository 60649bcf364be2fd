// Stand-in for the Baidu map SDK's GeoPoint: keeps the two coordinates it is given.
package com.baidu.mapapi.model.inner;

public class GeoPoint {
    final double latitude;
    final double longitude;

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
