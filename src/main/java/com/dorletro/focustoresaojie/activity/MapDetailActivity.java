/*
 * Shows the signed-in user's shops as markers on a Baidu map, follows the device's location, and
 * opens CustomerActivity for a chosen shop. onCreate sets up the title bar and the map, starts
 * location updates every 2 seconds and posts the shop list request. The response handler parses
 * the "result" array into ShopGpsInfo objects, and loadData adds one marker per shop that has
 * coordinates, storing its name and id in the marker's extra bundle. When a map move or zoom ends,
 * onMapStatusChangeFinish swaps each marker between a plain pin and a rendered name label as the
 * zoom crosses ZOOM_THRESHOLD, keeping the label bitmap and a shown flag in that same bundle.
 * Marker taps below the threshold show an info window, while taps at or above it open the shop
 * directly.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.ShopGpsInfo;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DisplayUtils;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own map for marker taps and for finished status changes; both listeners are
 * registered on mBaiduMap in initMap.
 */
public class MapDetailActivity extends BaseActivity implements BaiduMap.OnMarkerClickListener, BaiduMap.OnMapStatusChangeListener {
    @Bind(R.id.mv_baidu)
    MapView mMapView;

    private BaiduMap mBaiduMap;
    private LocationClient mLocClient;
    private MyLocListener mLocListener;
    /**
     * Stays true until a fix of one of three accepted location types arrives; while it is true,
     * every fix re-centres the map.
     */
    private boolean isFirstLoc = true;
    /**
     * True after a finished change at or above the threshold, so that the reset to plain pins runs
     * only once when zooming back out.
     */
    private boolean isShowName = false;

    /**
     * Stays null until loadData gets a non-empty list; onMapStatusChangeFinish skips all label
     * work while it is null.
     */
    private List<Marker> markers;
    /**
     * Zoom level where the behaviour switches: at zoom 18.5 a tap shows an info window and markers
     * are pins, while at 19.0 a tap opens the shop and markers in view show their names.
     */
    private static final float ZOOM_THRESHOLD = 19.0f;

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_map_detail, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMap dereferences mMapView and sets mBaiduMap, and loadData later adds overlays to
        // mBaiduMap, so the request is sent only after the map is configured.
        super.onCreate(savedInstanceState);
        setTitleBar();
        initMap();
        initLoc();
        sendRequest();
    }

    private void sendRequest() {
        // With no network the user only sees a toast; nothing retries, so markers stays null for
        // the life of this screen.
        if (!NetState.getInstance(getApplicationContext()).isNetworkConnected()) {
            ToastUtils.showToast(MapDetailActivity.this, getString(R.string.net_work_error), Toast.LENGTH_SHORT);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            // The tag TAG_GET_USER_SHOP_GPS_LIST comes back in every handler callback, but the
            // handler here never reads it.
            RequestManager.post(MapDetailActivity.this, RequestManager.TAG_GET_USER_SHOP_GPS_LIST, "mobile/shop/getUserShopGpsList", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * Returns early on an empty list before markers is created, which leaves markers null so that
     * zoom changes do no label work.
     */
    private void loadData(List<ShopGpsInfo> shopGpsInfoList) {

        if (shopGpsInfoList.isEmpty()) {
            return;
        }

        markers = new ArrayList<>();

        // One descriptor is shared by every marker in this batch and is recycled once the loop
        // ends.
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.icon_shop_location);

        for (ShopGpsInfo shopGpsInfo : shopGpsInfoList) {

            // Entries missing either coordinate get no marker and are not added to markers, so
            // they never appear or get labels.
            if (shopGpsInfo.getLatitude() == null || shopGpsInfo.getLongitude() == null) {
                continue;
            }

            LatLng point = new LatLng(shopGpsInfo.getLatitude(), shopGpsInfo.getLongitude());
            OverlayOptions option = new MarkerOptions()
                    .position(point)
                    .icon(bd);
            Marker marker = (Marker) mBaiduMap.addOverlay(option);
            // onMarkerClick reads shopName and shopId back from this bundle, and
            // onMapStatusChangeFinish later adds the cached label bitmap and the shown flag to it.
            Bundle bundle = new Bundle();
            bundle.putString("shopName", shopGpsInfo.getShopName());
            bundle.putString("shopId", shopGpsInfo.getShopId());
            marker.setExtraInfo(bundle);

            markers.add(marker);
        }

        bd.recycle();
    }

    private void setTitleBar() {
        new TitleBuilder(MapDetailActivity.this)
                .setTitleText(R.string.whole_view_of_shop)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MapDetailActivity.this.finish();
                    }
                });
    }

    private void initMap() {
        mMapView.showZoomControls(false);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMarkerClickListener(this);
        mBaiduMap.setMyLocationEnabled(true);
        // The starting zoom of 15 is below ZOOM_THRESHOLD, so markers begin as plain pins and taps
        // begin by showing info windows.
        MapStatus mMapStatus = new MapStatus.Builder().overlook(-20).zoom(15).build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
        mBaiduMap.setMyLocationConfigeration(config);
        mBaiduMap.setOnMapStatusChangeListener(this);
    }

    /**
     * bd09ll fixes use the same coordinate type as the map's LatLng values, and the 2000 ms scan
     * span keeps MyLocListener receiving fixes until onDestroy stops the client.
     */
    private void initLoc() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocListener = new MyLocListener();
        mLocClient.registerLocationListener(mLocListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(2000);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        final Bundle bundle = marker.getExtraInfo();
        if (mBaiduMap.getMapStatus().zoom < ZOOM_THRESHOLD) {
            Button tv = new Button(MapDetailActivity.this);
            tv.setBackgroundResource(R.drawable.icon_pop_window);
            tv.setTextSize(13);
            tv.setPadding(1, 1, 1, 1);
            String shopName = bundle.getString("shopName");
            // A missing name becomes two spaces, so the popup button still has text to show.
            if (shopName == null) {
                shopName = "  ";
            }
            tv.setText(shopName);
            // Color.WHITE is the colour int 0xFFFFFFFF, which is opaque white.
            tv.setTextColor(Color.WHITE);


            // Tapping the popup hides it first, then runs the same network check and
            // CustomerActivity launch as a tap made at high zoom.
            InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick() {
                    mBaiduMap.hideInfoWindow();
                    if (!NetState.getInstance(MapDetailActivity.this).isNetworkConnected()) {
                        MapDetailActivity.this.showToast(getString(R.string.net_work_error));
                    } else {
                        Intent intent = new Intent(MapDetailActivity.this, CustomerActivity.class);
                        intent.putExtra("shopId", bundle.getString("shopId"));
                        intent.putExtra("userId", SessionModel.getInstant().user.getUserId());
                        MapDetailActivity.this.startActivity(intent);
                    }
                }
            };
            //获取Marker坐标点
            LatLng ll = marker.getPosition();

            //使用TextView view 作为弹窗内容

            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(tv);
            // The -50 y offset places the popup above the marker's position instead of over the
            // icon.
            InfoWindow mInfoWindow = new InfoWindow(bd, ll, -50, listener);
            //显示浮窗
            mBaiduMap.showInfoWindow(mInfoWindow);
            bd.recycle();
        } else {
            if (!NetState.getInstance(this).isNetworkConnected()) {
                showToast(getString(R.string.net_work_error));
            } else {
                Intent intent = new Intent(this, CustomerActivity.class);
                intent.putExtra("shopId", bundle.getString("shopId"));
                intent.putExtra("userId", SessionModel.getInstant().user.getUserId());
                startActivity(intent);
            }
        }
        return true;
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Every finished move or zoom hides any open popup first, so a popup opened at low zoom
        // does not stay on screen after zooming in.
        mBaiduMap.hideInfoWindow();
        // 店铺数据尚未加载时没有标记
        if (markers == null) {
            return;
        }
        // For example, finishing at zoom 19.5 labels the markers in view, while finishing at 17
        // after a labelled state resets every marker to a pin.
        if (mBaiduMap.getMapStatus().zoom >= ZOOM_THRESHOLD) {

            for (int i = 0; i < markers.size(); i++) {
                // Only markers inside the visible bounds get labels; markers outside keep their
                // current icon until a later move brings them into view.
                if (mBaiduMap.getMapStatus().bound.contains(markers.get(i).getPosition())) {

                    Bundle bundle = markers.get(i).getExtraInfo();
                    // The label bitmap is built once per marker and cached in the bundle under
                    // shopAddressMarker, so later zooms reuse it.
                    Bitmap bm = (Bitmap) bundle.get("shopAddressMarker");
                    if (bm == null) {
                        String shopName = bundle.getString("shopName");
                        if (shopName != null) {
                            bm = getBitmapDescriptor(shopName);
                            if (bm != null) {
                                bundle.putParcelable("shopAddressMarker", bm);
                            }
                        }
                    }
                    // The shown flag stops the icon from being set again each time the map stops
                    // while it is still zoomed in.
                    if (!bundle.getBoolean("hasShowAddressMarker")) {
                        BitmapDescriptor bd = BitmapDescriptorFactory
                                .fromBitmap(bm);
                        if (bd != null) {
                            markers.get(i).setIcon(bd);
                            bd.recycle();
                            bundle.putBoolean("hasShowAddressMarker", true);
                        }
                    }

                    markers.get(i).setExtraInfo(bundle);
                }
            }
            // Set even when no marker was in view, so the next drop below the threshold still runs
            // the reset.
            isShowName = true;
        } else if (isShowName) {

            BitmapDescriptor bd = BitmapDescriptorFactory
                    .fromResource(R.drawable.icon_shop_location);

            for (int i = 0; i < markers.size(); i++) {
                markers.get(i).setIcon(bd);
                Bundle bundle = markers.get(i).getExtraInfo();
                bundle.putBoolean("hasShowAddressMarker", false);
                markers.get(i).setExtraInfo(bundle);
            }
            isShowName = false;
        }
    }


    /**
     * 生成显示店铺名称的标记图片
     *
     * @param shopName 店铺名称
     * @return 标记图片
     */
    @Nullable
    private Bitmap getBitmapDescriptor(String shopName) {
        Button btn = new Button(getApplicationContext());
        btn.setText(shopName);
        btn.setTextSize(13);
        btn.setTextColor(Color.WHITE);
        // The width of five ems limits how much of a long name fits on each line of the label.
        btn.setEms(5);
        Paint pFont = new Paint();

        // The width comes from a new Paint with its default text size, not from the button's 13
        // size, and the 66 limit is compared against that measure.
        float strwid = pFont.measureText(shopName);

        // Short names get one line with 10dp of top padding; longer names get two lines with only
        // 2dp of top padding so that both lines fit on the background.
        if (strwid <= 66) {
            btn.setLines(1);
            btn.setBackgroundResource(R.drawable.icon_popup_marker);
            btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            btn.setPadding(DisplayUtils.dp2px(this, 2),
                    DisplayUtils.dp2px(this, 10),
                    DisplayUtils.dp2px(this, 2), 0);
        } else {
            btn.setLines(2);
            btn.setBackgroundResource(R.drawable.icon_popup_marker);
            btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            btn.setPadding(DisplayUtils.dp2px(this, 2), DisplayUtils.dp2px(this, 2),
                    DisplayUtils.dp2px(this, 2), 0);
        }

        return ImageUtils.getBitmapFromView(btn);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Location updates stop before the map view is destroyed; MyLocListener also checks for
        // the null mMapView set below, so late fixes are dropped.
        mLocClient.unRegisterLocationListener(mLocListener);
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView.destroyDrawingCache();
        mMapView = null;
        if (markers != null) {
            markers.clear();
        }
        markers = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView has to get the activity's resume, pause and destroy calls, which these
        // lifecycle methods forward to it.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * Receives each fix from mLocClient and shows it as the my-location point on the map.
     */
    public class MyLocListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mMapView is set to null in onDestroy, so a fix that arrives after that is ignored.
            if (location == null || mMapView == null) {
                return;
            }
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            // The flag clears only when the location type is 61, 161 or 66; any other type leaves
            // it set, so the map keeps re-centring on every 2-second fix.
            if (isFirstLoc) {
                if (location.getLocType() == 61 || location.getLocType() == 161 || location.getLocType() == 66) {
                    isFirstLoc = false;
                }
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);
            }
        }
    }

    /**
     * Handles the shop list request: it shows a progress dialog while the request runs and, on
     * success, turns the result into markers.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            showProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {
                // A response without "result" ends the load with no markers, and markers stays
                // null.
                if (response.has("result")) {
                    List<ShopGpsInfo> shopGpsInfoList = JSON.parseArray(response.getString("result"), ShopGpsInfo.class);
                    loadData(shopGpsInfoList);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The finally block dismisses the dialog on a parse failure as well as on success,
                // matching the dismiss in onFailure.
                dismissProgressDialog();
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            dismissProgressDialog();
        }

        // When the token has expired, saved preferences and the session's user and shop list are
        // cleared, the main fragment controller exits, and this screen closes.
        @Override
        public void onTokenTimeOut() {
            SharedPreferencesUtils.clear();
            SessionModel.getInstant().user = null;
            if (SessionModel.getInstant().shopList != null)
                SessionModel.getInstant().shopList.clear();
            SessionModel.getInstant().shopList = null;
            MainFragmentController.exit();
            finish();
        }
    };
}
