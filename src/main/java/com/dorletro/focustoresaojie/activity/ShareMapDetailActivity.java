/*
 * Shows a Baidu map of the shops passed in through the launching intent, together with a list of
 * up to five shop names under the map. onCreate reads the shop list first, fills the name list,
 * then builds one MapMarker per shop and places a pin for each; the map view, the location client
 * and the markers list are shared by all later callbacks. While the camera is zoomed in far
 * enough, finished map moves swap the pins for pre-rendered name labels. Tapping a pin, an info
 * window or a list entry opens CustomerActivity for that shop, and location fixes keep the user's
 * own position drawn on the map.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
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
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ShareMapDetailActivity extends BaseActivity implements BaiduMap.OnMapStatusChangeListener,BaiduMap.OnMarkerClickListener,View.OnClickListener{

    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in onCreate and unregistered in onDestroy; it reads mMapView and
     * mBaiduMap, so those must be set before the client is started.
     */
    public MyLocationListener myListener = new MyLocationListener();
    BaiduMap mBaiduMap;
    MapView mMapView;
    /**
     * Stays null and is passed unchanged into the location-layer configuration.
     */
    BitmapDescriptor mCurrentMarker = null;
    /**
     * Cleared by the first location fix, so only that fix moves the camera.
     */
    private boolean isFirstLoc = true;// 是否首次定位

    private TextView shopTv1,shopTv2,shopTv3,shopTv4,shopTv5;
    /**
     * Index i holds the text view for shopList index i; onClick relies on this matching order.
     */
    private List<TextView> tvList;
    private LinearLayout shareShopListLL;
    /**
     * Created only when shopList has at least one shop, so every reader must null-check it.
     */
    private List<MapMarker> markers;
    private Shop shop;
    /**
     * Holds the info window that was last shown by a pin tap.
     */
    private InfoWindow mInfoWindow;
    /**
     * Serialized list from the "shareShopList" intent extra; it may be null or empty.
     */
    private ArrayList<Shop> shopList;
    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKInitializer.initialize(getApplicationContext());
        // Read before initView and initMarkerList because both build their content from this list.
        shopList = (ArrayList<Shop>) getIntent().getSerializableExtra("shareShopList");

        // The order matters: initView finds mMapView, initMarkerList fills markers, and both must
        // be done before mBaiduMap is taken from the view and addShopMarker draws pins on it.
        setTitleBar();
        initView();
        initMarkerList();

        // 地图初始化
        mBaiduMap = mMapView.getMap();

        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        //设置地图缩放级别
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));

        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks the client for repeated fixes at a 1000 ms span; each one reaches
        // myListener.onReceiveLocation until onDestroy stops the client.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        mLocClient.start();


        //隐藏百度地图的缩放控件和logo
        int count = mMapView.getChildCount();
        // Walks only the direct children of the map view and hides every ZoomControls or ImageView
        // among them.
        for (int i = 0; i < count; i++) {
            View child = mMapView.getChildAt(i);
            if (child instanceof ZoomControls || child instanceof ImageView) {
                child.setVisibility(View.INVISIBLE);
            }
        }

        //构造定位图层配置
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NORMAL mode with direction enabled; the marker argument is the null mCurrentMarker
        // field.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode,true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);

        //添加客户marker
        addShopMarker();

        //标记点击监听
        mBaiduMap.setOnMarkerClickListener(this);
        //地图状态改变监听
        mBaiduMap.setOnMapStatusChangeListener(this);

    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_map_detail_share, null);
    }

    /**
     * Fills the list panel from shopList. An empty or null list adds a single centred "no nearby
     * shops" text view; otherwise the first min(size, 5) text views get shop names and are made
     * visible.
     */
    private void initView() {

        tvList = new ArrayList<>();

        mMapView = (MapView) findViewById(R.id.bmapView2);

        shareShopListLL = (LinearLayout) findViewById(R.id.shareShopListLL);
        shopTv1 = (TextView) findViewById(R.id.shareMapshopTv1);
        shopTv2 = (TextView) findViewById(R.id.shareMapshopTv2);
        shopTv3 = (TextView) findViewById(R.id.shareMapshopTv3);
        shopTv4 = (TextView) findViewById(R.id.shareMapshopTv4);
        shopTv5 = (TextView) findViewById(R.id.shareMapshopTv5);

        shopTv1.setOnClickListener(this);
        shopTv2.setOnClickListener(this);
        shopTv3.setOnClickListener(this);
        shopTv4.setOnClickListener(this);
        shopTv5.setOnClickListener(this);

        tvList.add(0,shopTv1);
        tvList.add(1,shopTv2);
        tvList.add(2,shopTv3);
        tvList.add(3,shopTv4);
        tvList.add(4,shopTv5);

        if(shopList==null||shopList.size()==0){
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
            TextView tv = new TextView(getApplicationContext());
            tv.setWidth(LinearLayout.LayoutParams.FILL_PARENT);
            tv.setHeight(LinearLayout.LayoutParams.FILL_PARENT);
            tv.setText("无附近店铺");
            tv.setTextColor(Color.BLACK);
            tv.setGravity(Gravity.CENTER);

            shareShopListLL.addView(tv);
        }else{
            // Caps the loop at five because tvList has exactly five entries; for example, with 8
            // shops only shops 0–4 are listed, and with 3 shops only views 0–2 are filled and made
            // visible.
            if(shopList.size()>5){
                for (int i = 0;i<5;i++){
                    tvList.get(i).setText(shopList.get(i).getShopName());
                    tvList.get(i).setVisibility(View.VISIBLE);
                }
            }else{
                for (int i = 0;i<shopList.size();i++){
                    tvList.get(i).setText(shopList.get(i).getShopName());
                    tvList.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Converts each Shop into a MapMarker holding id, name and parsed coordinates; the on-map
     * Marker and the label bitmap are attached later by addShopMarker.
     */
    private void initMarkerList(){

        if(shopList!=null&&shopList.size()!=0){
            markers = new LinkedList<>();
        }

        if(shopList!=null){
            for(int i=0;i<shopList.size();i++){
                Shop shop = shopList.get(i);
                MapMarker mapMarker = new MapMarker();
                mapMarker.setShopId(shop.getShopId());
                mapMarker.setShopName(shop.getShopName());
                // Latitude and longitude arrive as strings; Double.parseDouble throws
                // NumberFormatException on non-numeric text and NullPointerException on null.
                mapMarker.setLat(Double.parseDouble(shop.getLatitude()));
                mapMarker.setLng(Double.parseDouble(shop.getLongitude()));

                if(markers!=null){
                    markers.add(mapMarker);
                }
            }
        }
    }

    private void setTitleBar() {
        new TitleBuilder(this)
                .setTitleText("店铺地图")
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        onBackPressed();
                    }
                });
    }

    /*
     *      添加客户location
     */
    private void addShopMarker() {
        // One pin descriptor is shared by every marker. For each MapMarker it adds a pin overlay,
        // renders a white-text label button into a bitmap, and stores both the Marker and the
        // bitmap, so later zoom changes can reuse the bitmap and clicks can be matched to a shop.
        BitmapDescriptor bd = BitmapDescriptorFactory
                .fromResource(R.drawable.shop_location3);
        if(null != markers){
            for(int i = 0;i<markers.size();i++){
                MapMarker mapMarker = markers.get(i);
                LatLng point =new LatLng(mapMarker.getLat(), mapMarker.getLng());

                // addOverlay returns the created overlay, which is cast to Marker so it can be
                // compared by identity in onMarkerClick.
                OverlayOptions option = new MarkerOptions().position(point).icon(bd);
                Marker marker = (Marker) mBaiduMap.addOverlay(option);

                //生成button 保存成bitmap
                Button btn = new Button(getApplicationContext());
                btn.setText(mapMarker.getShopName());
                btn.setTextSize(13);
                btn.setTextColor(Color.WHITE);
                btn.setEms(5);

                Paint pFont = new Paint();
                // Measures the name with a default Paint; a width of at most 66.0 gives a one-line
                // label with 10 dp top padding, and anything wider gives two lines with 2 dp top
                // padding.
                float strwid = pFont.measureText(mapMarker.getShopName());
                if(strwid<=66.0) {
                    btn.setLines(1);
                    btn.setBackgroundResource(R.drawable.popupmarker);
                    btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    btn.setPadding( dip2px(this, 2), dip2px(this, 10), dip2px(this, 2), 0);
                } else {
                    btn.setLines(2);
                    btn.setBackgroundResource(R.drawable.popupmarker);
                    btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                    btn.setPadding( dip2px(this, 2), dip2px(this, 2), dip2px(this, 2), 0);
                }

                Bitmap bm = ImageUtils.getBitmapFromView(btn);

                // Keeping the Marker here is what links an on-map pin back to its shop id and
                // name.
                mapMarker.setMarker(marker);
                mapMarker.setmBitmap(bm);
            }
        }
    }


    /**
     *  返回
     */
    @Override
    public void onBackPressed() {
        // Pauses the map and closes the activity without calling the superclass back handling.
        mMapView.onPause();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        //停止定位图层
        mLocClient.unRegisterLocationListener(myListener);
        // Unregistering before stopping keeps any late fix from reaching the listener once
        // teardown begins.
        mLocClient.stop();
        mBaiduMap.setMyLocationEnabled(false);

        //回收内存
        mMapView.onDestroy();
        mMapView.destroyDrawingCache();
        // Nulling the view makes MyLocationListener return early for any fix that still arrives
        // after destroy.
        mMapView = null;

        if(markers!=null){
            markers.clear();
        }

        markers = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListener implements BDLocationListener {
        /**
         * Each fix updates the location dot with fixed accuracy 500 and direction 100 and the
         * reported latitude and longitude; only the first fix also animates the camera to that
         * point.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Returns without effect when the map view has already been released in onDestroy.
            if (location == null || mMapView == null)
                return;
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(500)
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {

                isFirstLoc = false;

                // 当定位成功后，地图自动移动到定位成功的地方
                LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
                MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
                mBaiduMap.animateMapStatus(u);

            }
        }
    }

    /*
     *地图状态改变
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Runs after every pan or zoom. It hides any open info window, then at zoom 19 or more gives
     * each marker inside the visible bounds its name-label icon, and below 19 resets every marker
     * to the plain pin. For example, zoom 18.5 restores pins everywhere, while zoom 19 labels only
     * the on-screen markers.
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {

        mBaiduMap.hideInfoWindow();
        if(null != markers){
            if(mBaiduMap.getMapStatus().zoom>=19){
                for ( int i = 0; i <markers.size();i++) {
                    // Markers outside the current bounds keep whatever icon they had, so
                    // off-screen markers are labelled only once they come into view on a later
                    // move.
                    if(mBaiduMap.getMapStatus().bound.contains((markers.get(i).getMarker().getPosition()))){
                        //可见区域内的点
                        if(null != markers.get(i).getmBitmap()){
                            //如果marker中图片不为空，取出图片操作
                            BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(markers.get(i).getmBitmap());
                            Marker marker = markers.get(i).getMarker();

                            marker.setIcon(bd);
                            bd.recycle();
                        } else {
                            //如果marker中图片为空，生成图片操作

                            //生成显示客户名的button 保存成bitmap
                            Button btn = new Button(getApplicationContext());
                            btn.setText(markers.get(i).getShopName());
                            btn.setTextSize(13);
                            btn.setTextColor(Color.WHITE);
                            btn.setEms(5);

                            Paint pFont = new Paint();
                            float strwid = pFont.measureText(markers.get(i).getShopName());
                            if (strwid <= 66.0) {
                                btn.setLines(1);
                                btn.setBackgroundResource(R.drawable.popupmarker);
                                btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                btn.setPadding(dip2px(this, 2), dip2px(this, 10), dip2px(this, 2), 0);
                            } else {
                                btn.setLines(2);
                                btn.setBackgroundResource(R.drawable.popupmarker);
                                btn.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                                btn.setPadding(dip2px(this, 2), dip2px(this, 2), dip2px(this, 2), 0);
                            }

                            // Builds the label the same way as addShopMarker and caches it in the
                            // MapMarker, so the next zoom-in takes the branch above instead of
                            // rendering again.
                            Bitmap bm = ImageUtils.getBitmapFromView(btn);

                            //生成显示marker图片并显示客户名
                            markers.get(i).setmBitmap(bm);
                            BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(bm);

                            markers.get(i).getMarker().setIcon(bd);
                            bd.recycle();
                        }
                    }
                }
            }else{
                //缩放级别小于19时，替换所有marker为小图标
                BitmapDescriptor bd = BitmapDescriptorFactory
                        .fromResource(R.drawable.shop_location3);

                // One pin descriptor is created here and set on every marker.
                for ( int i = 0; i <markers.size();i++) {

                    markers.get(i).getMarker().setIcon(bd);
                }
            }
        }
    }

    /*
     *marker点击
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        // Below zoom 15.5 a tap shows an info window with the shop name instead of opening the
        // shop; tapping that window opens it. At 15.5 or more the tap opens CustomerActivity
        // directly.
        if (mBaiduMap.getMapStatus().zoom < 15.5) {
            Button btn = new Button(this);
            btn.setBackgroundResource(R.drawable.pop_icon9);
            btn.setTextSize(13);
            btn.setPadding(1, 1, 1, 1);
            for (int i = 0; i < markers.size(); i++) {

                // Matches by reference against the Marker stored in addShopMarker, since the SDK
                // hands back the same object that addOverlay returned.
                if(marker == markers.get(i).getMarker()){

                    MapMarker mapMarker = markers.get(i);
                    btn.setText("  " + mapMarker.getShopName()+"  ");
                    btn.setTextColor(Color.WHITE);

                    InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

                        @Override
                        public void onInfoWindowClick() {

                            LatLng ll = marker.getPosition();
                            marker.setPosition(ll);
                            mBaiduMap.hideInfoWindow();

                            // Looks the shop up again by id in shopList, so the full Shop object
                            // is what gets sent, not the MapMarker copy.
                            Shop shop = searchShopFromMarkerNet(shopList,mapMarker.getShopId());

                            if (shop != null) {
                                Intent intent = new Intent(ShareMapDetailActivity.this,CustomerActivity.class);
                                intent.putExtra("fromShareUser", true);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("shop",shop);
                                intent.putExtra("userId",shop.getUserId());
                                intent.putExtra("shopId",shop.getShopId());
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        }
                    };
                    LatLng ll = marker.getPosition();
                    BitmapDescriptor bd = BitmapDescriptorFactory.fromView(btn);
                    // Places the rendered button at the pin's position, shifted by -50 on the y
                    // axis, with the click listener above attached.
                    mInfoWindow = new InfoWindow(bd, ll, -50, listener);
                    mBaiduMap.showInfoWindow(mInfoWindow);
                    bd.recycle();
                }
            }
        } else {
            // This direct path also puts a true "MapDetailActivity" flag into the bundle, which
            // the info-window path does not.
            for(int i = 0; i < markers.size(); i++) {
                if (marker == markers.get(i).getMarker()) {
                    Shop shop = searchShopFromMarkerNet(shopList,markers.get(i).getShopId());
                    // Returning false when no shop matches tells the SDK that the tap was not
                    // consumed.
                    if (shop == null) {
                        return false;
                    }
                    Intent intent = new Intent(ShareMapDetailActivity.this,CustomerActivity.class);
                    intent.putExtra("fromShareUser", true);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shop", shop);
                    intent.putExtra("userId",shop.getUserId());
                    intent.putExtra("shopId",shop.getShopId());
                    bundle.putBoolean("MapDetailActivity",true);
                    intent.putExtras(bundle);

                    startActivity(intent);
                }
            }
        }
        // Every other outcome, including no marker match, reports the tap as consumed.
        return true;
    }

    /**
     * Each of the five list entries opens CustomerActivity for the shop at the same index (0–4)
     * that initView used to fill that entry, passing the Shop, its id and its user id with
     * "fromShareUser" set to true.
     */
    @Override
    public void onClick(View view) {

        Intent intent =new Intent(this,CustomerActivity.class);
        intent.putExtra("fromShareUser", true);
        Bundle bundle =new Bundle();

        switch (view.getId()){
            case R.id.shareMapshopTv1:

                    bundle.putSerializable("shop",shopList.get(0));
                    intent.putExtra("shopId",shopList.get(0).getShopId());
                    intent.putExtra("userId",shopList.get(0).getUserId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
            case R.id.shareMapshopTv2:

                    bundle.putSerializable("shop", shopList.get(1));
                    intent.putExtra("shopId", shopList.get(1).getShopId());
                    intent.putExtra("userId", shopList.get(1).getUserId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
            case R.id.shareMapshopTv3:

                    bundle.putSerializable("shop", shopList.get(2));
                    intent.putExtra("shopId",shopList.get(2).getShopId());
                    intent.putExtra("userId", shopList.get(2).getUserId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
            case R.id.shareMapshopTv4:

                    bundle.putSerializable("shop", shopList.get(3));
                    intent.putExtra("shopId",shopList.get(3).getShopId());
                    intent.putExtra("userId", shopList.get(3).getUserId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
            case R.id.shareMapshopTv5:

                    bundle.putSerializable("shop", shopList.get(4));
                    intent.putExtra("shopId",shopList.get(4).getShopId());
                    intent.putExtra("userId", shopList.get(4).getUserId());
                    intent.putExtras(bundle);
                    startActivity(intent);

                break;
            default:
                break;
        }
    }

    /*
    类名：MapMarker
    功能：根据百度地图marker属性自定义的大头针
     */
    private class MapMarker{
        /**
         * Copied from Shop.getShopId and later used by searchShopFromMarkerNet to find the Shop
         * again.
         */
        private String shopId;
        private String shopName;
        private double lat;
        private double lng;
        /**
         * Label bitmap rendered from a button; it is null until addShopMarker or
         * onMapStatusChangeFinish sets it.
         */
        private Bitmap mBitmap;
        /**
         * The pin overlay that the map returned for this shop; it is null until addShopMarker
         * runs.
         */
        private Marker marker;

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public Bitmap getmBitmap() {
            return mBitmap;
        }

        public void setmBitmap(Bitmap mBitmap) {
            this.mBitmap = mBitmap;
        }

        public Marker getMarker() {
            return marker;
        }

        public void setMarker(Marker marker) {
            this.marker = marker;
        }
    }

    /**
     * 根据shopId在店铺list中找出商铺信息，找不到时返回null
     */
    public static Shop searchShopFromMarkerNet(List<Shop> dataList,String shopId) {
        // Linear scan that returns the first shop whose id matches, either as the same reference
        // or by equals; it returns null when nothing matches and throws if dataList is null.
        Shop shop = null;
        for (int i = 0; i < dataList.size(); i++) {
            // equals is called on the list entry's id, so an entry with a null id and a non-null
            // argument throws NullPointerException.
            if (dataList.get(i).getShopId() == shopId||dataList.get(i).getShopId().equals(shopId)) {
                shop = dataList.get(i);
                break;
            }
        }
        return shop;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public int dip2px(Context context, float dpValue) {
        // Scale is the display density in pixels per dp, such as 2.0 on a 320 dpi screen.
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive values; for
        // example, 2 dp at density 1.5 gives 3.0 + 0.5 = 3.5, which truncates to 3, and 10 dp at
        // 2.0 gives 20.
        return (int) (dpValue * scale + 0.5f);
    }
}
