/*
 * Lets the user re-mark a shop's map position. It reads the shop from the intent into the
 * session-wide SessionModel shop, drops a marker at the stored coordinates and centers a zoom-15
 * map there. Panning the map records the new center in myLat/myLng. The title bar's right button
 * posts either that point or the original one to mobile/shop/updateShop, writes the same point
 * back to the session shop and finishes with result code 1010. The left button restores the
 * original coordinates and returns the same extras with latLngChange false. initData must run
 * before the marker is built, because sLat and sLng feed it.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更改客户详情地址（重新标注）
 *
 */

public class EditDetailMapActivity extends BaseActivity {
    //百度地图部分
    MapView mMapView;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    BitmapDescriptor mCurrentMarker = null;
    private boolean isFirstLoc = true; // 是否首次定位
    //重新标注
    private ImageView ivMoveInstruction;
    /**
     * Read once in initData and sent with every update request.
     */
    private String shopId;
    /**
     * Coordinates stored on the shop when the screen opened; they are the fallback point and what
     * the left title button restores.
     */
    private double sLat, sLng;

    /**
     * Map center picked by the user; stays 0 until the first map movement starts, and the save
     * check treats 0 as no change.
     */
    private double myLat = 0,myLng=0;

    /**
     * Sent back as latLngChange: true only on the branch that saves a moved point.
     */
    private boolean flag;

    /**
     * Shared by both update posts; only onSuccess reacts, and the other callbacks are empty.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {
                // A false "success" shows the server message with each "error:" removed, e.g.
                // "error:no shop" becomes "no shop"; a missing key throws JSONException, which is
                // printed and shows no toast.
                if (response.getBoolean("success")) {
                    ToastUtils.showToast(EditDetailMapActivity.this, "重新标注成功", Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToast(EditDetailMapActivity.this, response.getString("message").replace("error:", ""), Toast.LENGTH_LONG);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
        }

        @Override
        public void onTokenTimeOut() {

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initializes the Baidu map SDK before the map view is looked up and used below.
        SDKInitializer.initialize(getApplicationContext());

        // Must precede marker setup: sLat and sLng are still 0 until it runs.
        initData();

        // 设置标题栏
        setTitleBar();

        mMapView = (MapView) findViewById(R.id.mv_baidu);
        mBaiduMap = mMapView.getMap();
        ivMoveInstruction = (ImageView) findViewById(R.id.iv_move_instruction);

        mBaiduMap.setMyLocationEnabled(true);
        // Zoom is set to 15 twice, once through a full MapStatus and once through zoomTo; the
        // later newLatLng update then moves the camera onto the shop at that zoom.
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));

        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.icon_gcoding);
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mBaiduMap.setMapStatus(msu);

        LocationClientOption option = new LocationClientOption();
        // The marker is draggable, but saving reads the map center from onMapStatusChangeFinish,
        // not the marker's position.
        LatLng llA = new LatLng(sLat, sLng);
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bd)
                .zIndex(9).draggable(true);
        mBaiduMap.addOverlay(ooA);
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(llA);
        // Centering on the shop makes the first map center equal the stored point.
        mBaiduMap.setMapStatus(u);

        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        //地图模式设置
        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // mCurrentMarker is null, so no custom location icon is passed.
        MyLocationConfiguration config = new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker);
        mBaiduMap.setMyLocationConfigeration(config);


        mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                // Hides the drag hint on the first movement and seeds myLat/myLng with the stored
                // point, so a move that never finishes still compares equal to the original.
                ivMoveInstruction.setVisibility(View.GONE);
                //地图状态改变开始
                myLat = sLat;
                myLng = sLng;
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                //地图状态改变完成
                LatLng ll = mapStatus.target;
                // The final camera center becomes the candidate new location.
                myLat = ll.latitude;
                myLng = ll.longitude;
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
                //地图状态改变中
            }
        });

    }

    private void initData() {
        // A missing "shopResult" extra leaves the session shop null, and the next line then throws
        // NullPointerException.
        SessionModel.getInstant().newShop = (Shop) getIntent().getSerializableExtra("shopResult");
        // Double.valueOf throws NumberFormatException if the stored latitude or longitude text is
        // not a number.
        sLat = Double.valueOf(SessionModel.getInstant().newShop.getLatitude());
        sLng = Double.valueOf(SessionModel.getInstant().newShop.getLongitude());
        shopId = SessionModel.getInstant().newShop.getShopId();
    }

    private void setTitleBar() {
        TitleBuilder builder = new TitleBuilder(this);
        builder.setTitleText(R.string.title_activity_edit_map_address)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Discards any pan by writing the original coordinates back onto the
                        // session shop before returning it.
                        SessionModel.getInstant().newShop.setLatitude(String.valueOf(sLat));
                        SessionModel.getInstant().newShop.setLongitude(String.valueOf(sLng));
                        Intent intent = new Intent(EditDetailMapActivity.this, EditCustomerDetailActivity.class);
                        Bundle bundle = new Bundle();
                        flag = false;
                        bundle.putSerializable("shopResult", SessionModel.getInstant().newShop);
                        intent.putExtras(bundle);
                        // telNum, districtNum and beforeChange are passed through unchanged from
                        // the incoming intent so the detail screen gets them back.
                        intent.putExtra("telNum", getIntent().getStringExtra("telNum"));
                        intent.putExtra("districtNum", getIntent().getStringExtra("districtNum"));
                        intent.putExtra("latLngChange", flag);
                        intent.putExtra("beforeChange", getIntent().getBooleanExtra("beforeChange", false));
                        // All three exits from the title bar use result code 1010.
                        setResult(1010, intent);
                        finish();
                    }
                });
        builder.setRightText("重新标注")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        Log.d("map change", "sts ch fs:" + myLat + "," + myLng);
                        // With no network nothing is posted and the screen stays open.
                        if (!NetState.getInstance(EditDetailMapActivity.this).isNetworkConnected()) {
                            EditDetailMapActivity.this.showToast(getString(R.string.net_work_error));
                        } else {
                            // A new point is saved only when both coordinates differ from the
                            // stored ones and neither is 0; e.g. with a stored point of
                            // 30.5,114.3, a myLat of 0 (no pan yet) or a pan that leaves latitude
                            // at exactly 30.5 falls to the else branch.
                            if (myLat != sLat && myLng != sLng && myLat != 0 && myLng != 0) {
                                RequestParams params = new RequestParams();
                                params.put("token", SessionModel.getInstant().token);
                                params.put("shopId", shopId);
                                params.put("latitude", myLat);
                                params.put("longitude", myLng);
                                RequestManager.post(EditDetailMapActivity.this, RequestManager.TAG_UPLOAD_SHOP, "mobile/shop/updateShop", params, handler);
                                SessionModel.getInstant().newShop.setLatitude(String.valueOf(myLat));
                                SessionModel.getInstant().newShop.setLongitude(String.valueOf(myLng));
                                // Pauses the map view before finishing, as onBackPressed does.
                                mMapView.onPause();

                                // latLngChange true tells the detail screen that the location was
                                // changed.
                                flag = true;
                                Intent intent = new Intent(EditDetailMapActivity.this, EditCustomerDetailActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("shopResult", SessionModel.getInstant().newShop);
                                intent.putExtras(bundle);
                                intent.putExtra("telNum", getIntent().getStringExtra("telNum"));
                                intent.putExtra("districtNum", getIntent().getStringExtra("districtNum"));
                                intent.putExtra("latLngChange", flag);
                                intent.putExtra("beforeChange", getIntent().getBooleanExtra("beforeChange", false));
                                setResult(1010, intent);
                                finish();
                            } else {
                                // No qualifying move: the stored coordinates are posted again and
                                // returned with latLngChange false.
                                RequestParams params = new RequestParams();
                                params.put("token", SessionModel.getInstant().token);
                                params.put("shopId", shopId);
                                params.put("latitude", sLat);
                                params.put("longitude", sLng);
                                RequestManager.post(EditDetailMapActivity.this, RequestManager.TAG_UPLOAD_SHOP, "mobile/shop/updateShop", params, handler);
                                SessionModel.getInstant().newShop.setLatitude(String.valueOf(sLat));
                                SessionModel.getInstant().newShop.setLongitude(String.valueOf(sLng));
                                Intent intent = new Intent(EditDetailMapActivity.this, EditCustomerDetailActivity.class);
                                Bundle bundle = new Bundle();
                                flag = false;
                                bundle.putSerializable("shopResult", SessionModel.getInstant().newShop);
                                intent.putExtras(bundle);
                                intent.putExtra("telNum", getIntent().getStringExtra("telNum"));
                                intent.putExtra("districtNum", getIntent().getStringExtra("districtNum"));
                                intent.putExtra("latLngChange", flag);
                                intent.putExtra("beforeChange", getIntent().getBooleanExtra("beforeChange", false));
                                setResult(1010, intent);
                                finish();
                            }
                        }
                    }
                });
    }

    @Override
    public View getLayoutView() {
        // The layout must contain the mv_baidu map and the iv_move_instruction view that onCreate
        // looks up.
        return getLayoutInflater().inflate(R.layout.activity_edit_detail_map, null);
    }

    @Override
    public void onBackPressed() {
        // Pauses the map before the default back handling; this class sets no result on this path.
        mMapView.onPause();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView follows the activity lifecycle through these forwarded onResume and onPause
        // calls.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

}
