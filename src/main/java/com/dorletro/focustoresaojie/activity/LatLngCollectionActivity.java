/*
 * Lets the user pick a new shop's latitude and longitude by centering a Baidu map on the spot and
 * tapping the confirm button in the title bar. The location client feeds a fix every second to
 * MyLocationListenner, which draws the user's position. Only on the first fix does it also seed
 * the chosen point and move the map there. After that, the chosen point follows the map center
 * each time a drag or zoom ends. Confirming writes the point as text into SessionModel's new shop,
 * and the map view's lifecycle calls follow the activity's own.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

/**
 * 新增店铺经纬度采集界面
 */

public class LatLngCollectionActivity extends BaseActivity {

    BaiduMap mBaiduMap;
    MapView mMapView;
    LocationClient mLocClient;
    public MyLocationListenner myListener = new MyLocationListenner();
    BitmapDescriptor mCurrentMarker = null;
    /**
     * Cleared by the first fix, so later fixes, which arrive every second, do not pull the map or
     * the chosen point away from where the user has dragged it.
     */
    private boolean isFirstLoc = true;// 是否首次定位
    private ImageView ivMoveInstruction;
    /**
     * Zero means nothing has been collected yet; confirm refuses while either value is exactly
     * zero, which also rejects a real point on the equator or the prime meridian.
     */
    private double myLat = 0;
    private double myLng = 0;

    /**
     * 获取当前布局
     * @return layoutView
     */
    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.fragment_latlng_collection, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        setTitleBar();

        // 地图初始化
        mMapView = (MapView) findViewById(R.id.mv_baidu);
        mBaiduMap = mMapView.getMap();
        ivMoveInstruction = (ImageView) findViewById(R.id.iv_move_instruction);

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        MapStatus mms = new MapStatus.Builder()
                .zoom(17)
                .build();
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mms));

        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A 1000 ms span asks for a fix every second rather than a single one, so the listener
        // runs repeatedly until the client is stopped.
        option.setScanSpan(1000);

        mLocClient.setLocOption(option);
        mLocClient.start();

        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;

        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);

        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            /**
             * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
             *
             * @param status 地图状态改变开始时的地图状态
             */
            @Override
            public void onMapStatusChangeStart(MapStatus status) {
                // Hiding the instruction on the first movement is permanent, because nothing here
                // shows it again.
                ivMoveInstruction.setVisibility(View.GONE);
            }

            /**
             * 地图状态变化中
             *
             * @param status 当前地图状态
             */
            @Override
            public void onMapStatusChange(MapStatus status) {
            }

            /**
             * 地图状态改变结束
             *
             * @param status 地图状态改变结束后的地图状态
             */
            @Override
            public void onMapStatusChangeFinish(MapStatus status) {
                // status.target is the map center, so the collected point is wherever the center
                // rests when movement stops, not the last GPS fix.
                LatLng ll = status.target;
                myLat = ll.latitude;
                myLng = ll.longitude;
            }
        });

    }

    /**
     * 标题
     */
    private void setTitleBar() {

        final TitleBuilder titleBuilder = new TitleBuilder(this);
        titleBuilder.setTitleText(R.string.title_activity_address_info_collect)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                })
                .setRightText("确定")
                .setRightOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        if (myLat != 0 && myLng != 0) {

                            ToastUtils.showToast(LatLngCollectionActivity.this, "采集成功", Toast.LENGTH_SHORT);

                            // Coordinates are stored as decimal strings made by Double.toString;
                            // for example, 31.2304 becomes "31.2304".
                            SessionModel.getInstant().newShop.setLatitude(Double.toString(myLat));
                            SessionModel.getInstant().newShop.setLongitude(Double.toString(myLng));

                            // 停止定位
                            mLocClient.stop();
                            // 地图操作暂停
                            mMapView.onPause();
                            finish();
                        } else {

                            ToastUtils.showToast(LatLngCollectionActivity.this, "采集失败，请重新采集", Toast.LENGTH_SHORT);
                        }

                    }
                });
    }

    /**
     * back键盘点击事件
     */
    @Override
    public void onBackPressed() {

        // 地图操作暂停
        mMapView.onPause();
        // The map is paused before the default back handling finishes the activity, and onPause
        // pauses it once more afterwards.
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view lets the location listener spot a destroyed screen and ignore any fix
        // delivered after this point.
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在activity执行onResume时执行mMapView. onResume (), 实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 在activity执行onPause时执行mMapView. onPause (), 实现地图生命周期管理
        mMapView.onPause();
    }


    /*
     * 定位的监听
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 设置方向信息，顺时针0- 360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            // Every fix moves the position marker, whether or not it changes the collected point.
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());

                myLat = ll.latitude;
                myLng = ll.longitude;

                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }

        }

    }


}
