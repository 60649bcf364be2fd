/*
 * Shows a Baidu map centred on a shop position passed in the intent, then tracks the device
 * location and marks where the user currently is. onCreate reads the shopMapLat/shopMapLng extras,
 * places a draggable marker there, and starts a LocationClient that reports to listenner about
 * once a second. Every report moves the my-location dot, but only the first one writes its
 * coordinates into the session's newShop, adds a fixed marker and a range circle, and animates the
 * camera to it. onDestroy unregisters and stops the client that onCreate started.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class SignMapActivity extends BaseActivity {
    private MapView mapView;
    private BaiduMap baiduMap;
    private BitmapDescriptor bd, bdNow;
    private ImageView ivMoveInstruction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK is initialised with the application context before the map and location objects
        // below are used.
        SDKInitializer.initialize(getApplicationContext());
        mapView = (MapView) findViewById(R.id.mv_baidu);
        baiduMap = mapView.getMap();
        // Replaces the session's newShop with an empty Shop, so the first location fix fills in a
        // fresh object.
        SessionModel.getInstant().newShop = new Shop();
        shopLat = getIntent().getStringExtra("shopMapLat");
        shopLng = getIntent().getStringExtra("shopMapLng");
        // 指定Marker的图标
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        bdNow = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        // 构建地图状态
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(18.0f);
        baiduMap.setMapStatus(msu);  //设置待地图状态
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(listenner);    //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//是否打开gps进行定位
        // bd09ll asks for fixes in Baidu's coordinate system, the same one the map's LatLng
        // positions use.
        option.setCoorType("bd09ll");
        //设置扫描间隔，单位是毫秒
        int span = 1000;
        option.setScanSpan(span);//设置发起定位请求的间隔时间为1000ms
        mLocClient.setLocOption(option);
        // From here on, fixes arrive at listenner until onDestroy stops the client.
        mLocClient.start();
        option.setScanSpan(span);
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        MyLocationConfiguration config = new MyLocationConfiguration(
                mCurrentMode, true, mCurrentMarker);
        baiduMap.setMyLocationConfigeration(config);
        baiduMap.setMyLocationEnabled(true);
        /**去掉缩放控件*/
        int count = mapView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls || child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
            }
        }
        // Both extras must be present, numeric strings: Double.valueOf throws on null or
        // unparsable text, which would abort onCreate.
        LatLng llA = new LatLng(Double.valueOf(shopLat), Double.valueOf(shopLng));
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bd)
                .zIndex(9).draggable(true);
        baiduMap.addOverlay(ooA);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(llA);
        // The camera starts on the shop; the first location fix later animates it to the user's
        // position.
        baiduMap.setMapStatus(u);
        setTitleBar();
    }

    private void setTitleBar() {
        TitleBuilder mTitleBuilder = new TitleBuilder(this);
        mTitleBuilder.setTitleText("当前所在位置")
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }


    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_map_sign, null);
    }

    @Override
    protected void onDestroy() {
        // 停止onCreate中开始的定位
        mLocClient.unRegisterLocationListener(listenner);
        mLocClient.stop();
        super.onDestroy();
    }

    LocationClient mLocClient;
    /**
     * Cleared by the first fix, so markers and the circle are added once rather than once per
     * second.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    BitmapDescriptor mCurrentMarker = null;
    public MyLocationListenner listenner = new MyLocationListenner();

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores empty results and any callback that arrives without a map.
            if (location == null || mapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            baiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                lat = ll.latitude;
                lng = ll.longitude;
                SessionModel.getInstant().newShop.setLatitude(String.valueOf(lat));
                SessionModel.getInstant().newShop.setLongitude(String.valueOf(lng));
                OverlayOptions ooA = new MarkerOptions().position(ll).icon(bdNow)
                        .zIndex(9).draggable(false);
                OverlayOptions circleOOp;
                // Radius comes from the signRangeLength extra in metres, falling back to 200 when
                // it is absent.
                circleOOp = new CircleOptions().center(ll)
                        .fillColor(getResources().getColor(R.color.map_range)).radius(getIntent().getIntExtra("signRangeLength", 200)); // 设置圆形的填充颜色
                baiduMap.addOverlay(ooA);
                baiduMap.addOverlay(circleOOp);
                MapStatusUpdate u = MapStatusUpdateFactory
                        .newLatLng(ll);
                baiduMap.animateMapStatus(u);
            }
        }
    }

    /**
     * Hold only the first fix's coordinates; later fixes do not update them.
     */
    private double lat, lng;
    private String shopLat, shopLng;


}
