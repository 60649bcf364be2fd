/*
 * Shows a Baidu map with the device location and keeps one chosen point in mLat and mLng. initView
 * sets up the map and then starts a LocationClient that asks for a fix about once a second. Every
 * fix moves the location marker; the first fix alone also centers the map there and records the
 * point. After that, each finished map change replaces the point with the map center. Lifecycle
 * callbacks pass resume, pause and destroy on to the MapView, and onDestroyView stops location
 * updates.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseFragment;

public class LatLngCollectionFragment extends BaseFragment implements BaiduMap.OnMapStatusChangeListener {

    @Bind(R.id.mv_baidu)
    MapView mMapView;
    public LocationClient mLocClient;
    private MyLocListener mLocListener;
    /**
     * Stays true until the first fix, so only that fix recenters the map. Later fixes do not pull
     * the view away from where the user has panned.
     */
    private boolean isFirstLoc = true;

    private BaiduMap mBaiduMap;

    /**
     * The chosen point in degrees, or 0 until the first fix or map change.
     */
    private double mLat;
    private double mLng;

    /**
     * Shared instance handed out by getInstance. Being static, it outlives any single view of this
     * fragment.
     */
    private static LatLngCollectionFragment instance;

    /**
     * Public and empty, so the system can recreate the fragment; the app itself takes the shared
     * instance from getInstance.
     */
    public LatLngCollectionFragment(){
    }

    public static LatLngCollectionFragment getInstance(){
        if(instance == null){
            instance = new LatLngCollectionFragment();
        }
        return instance;
    }

    @Override
    protected void initView(View view) {
        // The map must exist first, because location callbacks write into mBaiduMap.
        initMap();
        initLoc();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_latlng_collection;
    }

    private void initMap(){
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        MapStatus spotLightMapStatus = new MapStatus.Builder()
                .overlook(-20)
                .zoom(15)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(spotLightMapStatus));
        // NORMAL mode leaves the camera where it is on each fix. true shows the direction arrow,
        // and null keeps the default marker icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        mBaiduMap.setOnMapStatusChangeListener(this);
    }

    private void initLoc(){
        mLocClient = new LocationClient(getActivity().getApplicationContext()); // 声明LocationClient类
        mLocListener = new MyLocListener();
        mLocClient.registerLocationListener(mLocListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A span of 1000 ms asks for a fix about every second, until stop is called in
        // onDestroyView.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();//开始定位
    }



    /**
     * 定位监听，首次定位时将地图移到当前位置
     */
    public class MyLocListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is null after onDestroyView, so fixes that arrive late are ignored.
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                mLat = ll.latitude;
                mLng = ll.longitude;
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Runs when a map change settles, so the stored point follows the map center as the user
     * drags.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        LatLng center = mapStatus.target;
        mLat = center.latitude;
        mLng = center.longitude;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Baidu MapView must be told when its host resumes and pauses.
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The client stops first so no more fixes arrive during teardown. mMapView is nulled last,
        // and the listener checks for that null.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }
}
