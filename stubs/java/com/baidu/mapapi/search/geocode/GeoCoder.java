// Stand-in for the Baidu search SDK's GeoCoder: answers a reverse geocode with the nearest point of
// a small table whose names match assets/area.xml.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

public class GeoCoder {
    /** latitude, longitude, province, city, district, street, street number. */
    private static final String[] POINTS = {
            "30.2741,120.1551,浙江省,杭州市,西湖区,曙光路,122号",
            "30.2776,120.1392,浙江省,杭州市,西湖区,文三路,478号",
            "30.2596,120.1405,浙江省,杭州市,西湖区,北山街,84号",
            "30.2570,120.1725,浙江省,杭州市,上城区,解放路,178号",
            "30.2085,120.2110,浙江省,杭州市,滨江区,江南大道,588号",
            "29.8705,121.5450,浙江省,宁波市,海曙区,中山西路,138号",
            "31.2355,121.5055,上海市,上海市,浦东新区,世纪大道,100号",
            "32.0585,118.7975,江苏省,南京市,玄武区,北京东路,41号",
            "31.3035,120.6190,江苏省,苏州市,姑苏区,人民路,1000号",
    };

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** The answer reaches the listener on the main looper. */
    public void reverseGeoCode(ReverseGeoCodeOption option) {
        String[] nearest = null;
        double best = Double.MAX_VALUE;
        for (String point : POINTS) {
            String[] f = point.split(",");
            double d = DistanceUtil.getDistance(option.location,
                    new LatLng(Double.parseDouble(f[0]), Double.parseDouble(f[1])));
            if (d < best) {
                best = d;
                nearest = f;
            }
        }
        String city = nearest[3].equals(nearest[2]) ? "" : nearest[3];
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(nearest[2], nearest[3], nearest[4],
                nearest[5], nearest[2] + city + nearest[4] + nearest[5] + nearest[6]);
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
    }

    /** Drops the listener and any answer not yet delivered. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
