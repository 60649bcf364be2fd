/*
 * Shows the shops bound to the session's token as a pull-to-refresh list loaded ten at a time. A
 * title-bar map button asks for shops near the device's latest reported position. onCreate starts
 * the location client, builds the title bar and then sets up the list, which ends by requesting
 * page 1; pull-down resets currentPage to 1, and pull-up advances it before requesting. Rows live
 * in SessionModel's shareShopList, which is handed to the adapter, cleared by onStart for page 1
 * and appended to by onSuccess. A single response handler tells the list and map requests apart by
 * their tag.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.ShopListAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName ShareUserActivity
 * @Description 商户列表页面
 */
public class ShareUserActivity extends BaseActivity {
    /**
     * These fields are left non-private because the binder assigns them directly by name.
     */
    @Bind(R.id.ll_search)
    LinearLayout llSearch;
    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.rl_empty)
    RelativeLayout rlEmpty;

    private ShopListAdapter mAdapter;
    /**
     * One-based page number sent with each list request. A value of 1 is what makes onStart clear
     * the shared list before the response arrives.
     */
    private int currentPage = 1;
    // 百度定位获取的经纬度
    private double lng;
    private double lat;
    /**
     * Used only by the map button, which replaces it with a fresh object on every click.
     */
    private RequestParams params;
    /**
     * Kept as a field so that onDestroy can stop the client that initMapInfo started.
     */
    private  LocationClient locationClient;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initMapInfo();
        setTItleBar();
        // initData ends by requesting page 1, so the first list load is started from onCreate.
        initData();
    }

    /**
     * Starts a location client that reports about every 1000 ms in bd09ll coordinates. Its
     * listener only overwrites lat and lng, so the two fields always hold the most recent fix.
     */
    private void initMapInfo() {
        // 定位坐标点
        locationClient = new LocationClient(this);
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        // 打开GPS
        option.setOpenGps(true);
        // 返回百度经纬度坐标系坐标
        option.setCoorType("bd09ll");
        // 每1000ms发起定位请求
        option.setScanSpan(1000);
        // 设置定位参数
        locationClient.setLocOption(option);
        // 注册位置监听器
        locationClient.registerLocationListener(new BDLocationListener() {

            /**
             * @Description: 接收位置信息
             */
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {

                // A null location leaves the previous coordinates in place.
                if (bdLocation != null) {
                    // 获取经度
                    lng = bdLocation.getLongitude();
                    // 获取纬度
                    lat = bdLocation.getLatitude();
                }
            }
        });
        // Locating runs from here until onDestroy stops it.
        locationClient.start();
    }
    /**
     * Sets up the list, its labels and its callbacks over the session's shared shop list, then
     * sends the first request.
     */
    private void initData() {
        // The session list is reused when it exists, so rows loaded earlier stay until the next
        // page-1 request clears them. A new list is made only when there is none.
        if(SessionModel.getInstant().shareShopList == null){
            SessionModel.getInstant().shareShopList=new ArrayList<>()  ;
        }
        mAdapter = new ShopListAdapter(this, SessionModel.getInstant().shareShopList);
        mListView.setAdapter(mAdapter);

        // 添加滑动到底自动加载，可选
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        // The two flags choose which indicator to label: (true, true) is both, (true, false) is
        // the top pull-down header and (false, true) is the bottom pull-up footer.
        mListView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading));
        mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh));
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull-down header shows the time of this refresh as its last-updated label.
                String label = DateUtils.formatDateTime(ShareUserActivity.this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                // Pull-down always reloads from the first page, so onStart clears the list before
                // the new rows arrive.
                currentPage = 1;
                requestShopList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Advanced before the request. It is rolled back if the page comes back empty,
                // the request fails or no request goes out for want of a network.
                currentPage++;
                requestShopList();
            }
        });

        // With no network a tap only shows a toast. Otherwise it opens CustomerActivity for the
        // tapped shop in the "shopAdmin" mode, with fromShareUser set to true.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetState.getInstance(ShareUserActivity.this).isNetworkConnected()) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    //在此传入指定的商户ID，有了商户ID，才能查看商户下的相关信息（顾客，会员等等）
                    Intent intent = new Intent(ShareUserActivity.this, CustomerActivity.class);
                    intent.putExtra("flag", "shopAdmin");
                    // The row id is the index into shareShopList. The shop and user ids are stored
                    // in SessionModel and also sent as intent extras, so the next screen can read
                    // them either way.
                    SessionModel.getInstant().shopId = SessionModel.getInstant().shareShopList.get((int) id).getShopId();
                    SessionModel.getInstant().userId = SessionModel.getInstant().shareShopList.get((int) id).getUserId();
                    intent.putExtra("shopId", SessionModel.getInstant().shareShopList.get((int) id).getShopId());
                    intent.putExtra("userId", SessionModel.getInstant().shareShopList.get((int) id).getUserId());
                    intent.putExtra("fromShareUser", true);
                    startActivity(intent);
                }
            }
        });

        // First load, with currentPage still 1.
        requestShopList();
    }

    /**
     * Posts the current page with a page size of 10 and the session token. The answer comes back
     * through mHttpJsonResponseHandler.
     */
    private void requestShopList() {
        // When offline, the pull indicator is closed after a one-second delay rather than at once,
        // and a pull-up's page is given back.
        if (!NetState.getInstance(getApplicationContext()).isNetworkConnected()) {
            ToastUtils.showToast(this, getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            // Only a page above 1 is stepped back, since page 1 is never advanced. For example, an
            // offline pull-up from 2 to 3 returns to 2.
            if (currentPage > 1) {
                currentPage--;
            }
            PullToRefreshUtils.completeLater(mListView);
        } else {
            // This is a local RequestParams, separate from the field that the map button uses.
            RequestParams params = new RequestParams();
            params.put("pageSize", "10");
            params.put("currentPage", currentPage);
            params.put("token", SessionModel.getInstant().token);
            // TAG_SHARE_USER routes the response to the list branch of mHttpJsonResponseHandler.
            RequestManager.post(this, RequestManager.TAG_SHARE_USER, "mobile/shop/searchBindedShopList", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * Opens SearchActivity with fromShareUser set to true. ll_search is the only view the binder
     * routes to this method, so the switch has just that case.
     */
    @OnClick(R.id.ll_search)
    public void onClick(View v){
        switch (v.getId()){
            case R.id.ll_search:
                Intent intentS = new Intent(this, SearchActivity.class);
                intentS.putExtra("fromShareUser", true);
                startActivity(intentS);
                break;

        }
    }
    @Override
    public View getLayoutView() {
        // Hook through which BaseActivity gets this screen's layout, inflated with no parent.
        return getLayoutInflater().inflate(R.layout.activity_share_user, null);
    }


    /**
     * The left icon goes back. The right map icon posts the nearby-shops request with the current
     * lat and lng.
     */
    private void setTItleBar() {
        new TitleBuilder(this).setTitleBgRes(R.color.colorPrimary).setTitleText("共享用户").
                setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setRightImage(R.drawable.mapdetail).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the latest coordinates, which are 0.0 before any fix. TAG_SHARE_SHOP_MAP selects the
                // nearby-shops branch.
                params = new RequestParams();
                params.put("token", SessionModel.getInstant().token);
                params.put("lat", lat);
                params.put("lng", lng);
                RequestManager.post(ShareUserActivity.this, RequestManager.TAG_SHARE_SHOP_MAP, "mobile/shop/searchShopsByRadius", params, mHttpJsonResponseHandler);
                    }
                });
    }
    /**
     * Serves both requests. Each callback branches on the tag that was passed to
     * RequestManager.post.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            switch (tag) {
                // 共享用户列表
                case RequestManager.TAG_SHARE_USER:
                    // Only a page-1 request clears the shared list, and it does so when the
                    // request starts, before any response. Later pages are appended to what is
                    // already there.
                    if (currentPage == 1 && SessionModel.getInstant().shareShopList != null) {
                        if (!SessionModel.getInstant().shareShopList.isEmpty()) {
                            SessionModel.getInstant().shareShopList.clear();
                        }
                    }
                    showProgressDialog();
                    break;
                // 按定位范围查找共享用户
                case RequestManager.TAG_SHARE_SHOP_MAP:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            dismissProgressDialog();
            switch (tag) {
                case RequestManager.TAG_SHARE_USER:
                    try {
                        // "result" holds the page's shops as a JSON array string, which fastjson
                        // maps to Shop objects.
                        List<Shop> shopList = JSON.parseArray(response.getString("result"), Shop.class);
                        // A null or empty page means there is no more data. After a pull-up from 2
                        // to 3, currentPage goes back to 2, so the next pull-up asks for 3 again.
                        if (shopList == null || shopList.isEmpty()) {
                            showToast(getString(R.string.no_more_data));
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        } else {
                            SessionModel.getInstant().shareShopList.addAll(shopList);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when "result" is missing, so the pull indicator always closes
                        // while the screen is there.
                        mAdapter.notifyDataSetChanged();
                        if (mListView != null) {
                            mListView.onRefreshComplete();
                        }
                    }
                    break;
                case RequestManager.TAG_SHARE_SHOP_MAP:
                    try {
                            // The cast lets the list go into the intent as a Serializable extra,
                            // and it depends on parseArray returning an ArrayList.
                            ArrayList<Shop> mapDetailList = (ArrayList<Shop>) JSON.parseArray(response.getString("result"),Shop.class);
                            if(mapDetailList!=null&&!mapDetailList.isEmpty()){
                                Intent intent = new Intent(ShareUserActivity.this,ShareMapDetailActivity.class);
                                // ShareMapDetailActivity receives the nearby shops under the key
                                // "shareShopList".
                                intent.putExtra("shareShopList",mapDetailList);
                                startActivity(intent);
                            }else{
                                //未找到有共享用户
                                ToastUtils.showToast(ShareUserActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                            }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        dismissProgressDialog();

                    }
                    break;
                default:
                    break;

            }
        }


        @Override
        public void onFailure(int tag, String responseString) {
            // Failure and token timeout share the same cleanup for both tags, so the indicator
            // never stays open. A failed list page is given back.
            dismissProgressDialog();
            // Only the list request moves the page back; the map request never touches
            // currentPage.
            if (tag == RequestManager.TAG_SHARE_USER && currentPage > 1) {
                currentPage--;
            }
            mAdapter.notifyDataSetChanged();
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }

        @Override
        public void onTokenTimeOut() {
            // Same cleanup as onFailure, except that currentPage is not stepped back.
            dismissProgressDialog();
            mAdapter.notifyDataSetChanged();
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
        }
    };

    /**
     * Stops location updates, drops the list view, clears the adapter and unbinds the views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client started in onCreate would go on locating every second.
        locationClient.stop();

        if (mListView != null) {
            mListView.destroyDrawingCache();
        }
        // With mListView null, the handler's null checks skip onRefreshComplete for a response
        // that arrives after the screen is gone.
        mListView = null;

        if (mAdapter != null) {
            mAdapter.clear();
        }

        // Sets the three bound fields to null through the binder's unbind.
        ButterKnife.unbind(this);
    }
}
