// Stand-in for the Baidu map SDK's Marker: keeps its position, icon and extra-info Bundle.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Extra info starts null; unlike the SDK, the options cannot supply it.
 */
public class Marker extends Overlay {
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;

    Marker(MarkerOptions options) {
        super(options);
        position = options.position;
        icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
