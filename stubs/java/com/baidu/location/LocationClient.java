// Stand-in for the Baidu location SDK's LocationClient: a device whose fixes come from the system
// property focustore.location ("lat,lng"), by default a point in Hangzhou's Xihu district.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "focustore.location";
    public static final String DEFAULT_LOCATION = "30.2741,120.1551";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    /** Delivers one fix on the main looper; with a scan span, the next one follows until stop(). */
    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
            String[] latLng = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
            BDLocation location = new BDLocation(Double.parseDouble(latLng[0].trim()),
                    Double.parseDouble(latLng[1].trim()), 30f, BDLocation.TYPE_GPS);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    public void stop() {
        handler.removeCallbacks(fix);
    }
}
