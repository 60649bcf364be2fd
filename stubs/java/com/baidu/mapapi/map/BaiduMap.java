// Stand-in for the Baidu map SDK's BaiduMap: keeps the camera, overlays, info window, location layer and listeners.
package com.baidu.mapapi.map;

import android.util.DisplayMetrics;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera changes, overlays, the info window and the location data only update these fields and are
 * read back through the getters; unlike the SDK, nothing is drawn, and no tap reaches the marker
 * listener unless a caller fetches it and calls it.
 */
public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final View view;
    private float zoom = 12;
    private float overlook;
    private LatLng target = new LatLng(30.2741, 120.1551);
    private final List<Overlay> overlays = new ArrayList<>();
    private InfoWindow infoWindow;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(View view) {
        this.view = view;
    }

    /** Applies the update at once and reports it to the status listener as a finished change. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus s = update.status;
        if (!Float.isNaN(s.zoom)) {
            zoom = s.zoom;
        }
        if (!Float.isNaN(s.overlook)) {
            overlook = s.overlook;
        }
        if (s.target != null) {
            target = s.target;
        }
        if (statusListener != null) {
            MapStatus now = getMapStatus();
            statusListener.onMapStatusChangeStart(now);
            statusListener.onMapStatusChange(now);
            statusListener.onMapStatusChangeFinish(now);
        }
    }

    /**
     * The SDK animates this change over time, with repeated change callbacks; here it is applied
     * at once, with one start, one change and one finish call.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    /** The current camera; the bounds follow from the view size at 2^(18 - zoom) metres per pixel. */
    public MapStatus getMapStatus() {
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        int w = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
        int h = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
        double metresPerPx = Math.pow(2, 18 - zoom);
        double dLat = h * metresPerPx / 2 / 111320;
        double dLng = w * metresPerPx / 2 / (111320 * Math.cos(Math.toRadians(target.latitude)));
        LatLngBounds bound = new LatLngBounds(new LatLng(target.latitude - dLat, target.longitude - dLng),
                new LatLng(target.latitude + dLat, target.longitude + dLng));
        return new MapStatus(zoom, overlook, target, bound);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public void hideInfoWindow() {
        infoWindow = null;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getMyLocationData() {
        return myLocationData;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public OnMarkerClickListener getOnMarkerClickListener() {
        return markerClickListener;
    }
}
