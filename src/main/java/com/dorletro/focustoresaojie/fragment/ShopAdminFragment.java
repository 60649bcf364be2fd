/*
 * Lists the logged-in user's shops page by page in a pull-to-refresh list and opens related
 * screens from it. The shops live in SessionModel.shopList, which is shared with the session and
 * handed to ShopListAdapter. requestShopList posts the current page and token; onStart empties the
 * list when page 1 is fetched and onSuccess appends the parsed page, so a refresh replaces the
 * list while a pull-up extends it. currentPage is shared by the refresh listener,
 * setUserVisibleHint and the response handler. A timed-out token wipes the session, and onDestroy
 * nulls the views, which the handler checks before touching the list.
 */
package com.dorletro.focustoresaojie.fragment;

import android.content.Intent;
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
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.activity.AddNewShopActivity;
import com.dorletro.focustoresaojie.activity.CustomerActivity;
import com.dorletro.focustoresaojie.activity.MapDetailActivity;
import com.dorletro.focustoresaojie.activity.SearchActivity;
import com.dorletro.focustoresaojie.adapter.ShopListAdapter;
import com.dorletro.focustoresaojie.base.BaseFragment;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺管理
 */
public class ShopAdminFragment extends BaseFragment {

    @Bind(R.id.ll_search)
    LinearLayout mSearchLl;
    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.rl_empty)
    RelativeLayout mEmptyRl;

    /**
     * Built over SessionModel.shopList; onSuccess adds to that list and then calls
     * notifyDataSetChanged on this adapter.
     */
    private ShopListAdapter mAdapter;

    /**
     * Pages start at 1. Pull-down and becoming visible reset it to 1, and pull-up adds 1. An empty
     * later page, a failed request or no network steps it back. For example, an empty page 3
     * returns it to 2, so the next pull-up asks for 3 again.
     */
    private int currentPage = 1;//当前页


    @Override
    protected void initView(View rootView) {
        setTitleBar(rootView);

        // The shared list is null after a logout or token timeout, so an empty one is made here
        // for the adapter and for onSuccess's addAll.
        if (SessionModel.getInstant().shopList == null) {
            SessionModel.getInstant().shopList = new ArrayList<>();
        }

        mAdapter = new ShopListAdapter(getActivity(), SessionModel.getInstant().shopList);
        mListView.setAdapter(mAdapter);

        // BOTH turns on pull-down at the top to refresh and pull-up at the bottom to load the next
        // page; the proxy flags pick the header (true, false), the footer (false, true) or both
        // (true, true) for each label.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
        mListView.getLoadingLayoutProxy(true, true).setRefreshingLabel(getString(R.string.loading));
        mListView.getLoadingLayoutProxy(true, false).setPullLabel(getString(R.string.pull_to_refresh));
        mListView.getLoadingLayoutProxy(true, false).setReleaseLabel(getString(R.string.release_to_refresh));
        mListView.getLoadingLayoutProxy(false, true).setPullLabel(getString(R.string.pull_to_load));
        mListView.getLoadingLayoutProxy(false, true).setReleaseLabel(getString(R.string.release_to_load));

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The header's last-updated label records when this pull happened, with date and
                // time abbreviated.
                String label = DateUtils.formatDateTime(getActivity(),
                        System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                                | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                currentPage = 1;
                requestShopList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                currentPage++;
                requestShopList();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!NetState.getInstance(getActivity()).isNetworkConnected()) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    Intent intent = new Intent(getActivity(), CustomerActivity.class);
                    intent.putExtra("flag", "shopAdmin");
                    // The row's id, not its position, is the index into shopList; the chosen
                    // shop's shop and user ids are stored in SessionModel and also sent as extras
                    // along with the flag shopAdmin.
                    SessionModel.getInstant().shopId = SessionModel.getInstant().shopList.get((int) id).getShopId();
                    SessionModel.getInstant().userId = SessionModel.getInstant().shopList.get((int) id).getUserId();
                    intent.putExtra("shopId", SessionModel.getInstant().shopList.get((int) id).getShopId());
                    intent.putExtra("userId", SessionModel.getInstant().shopList.get((int) id).getUserId());
                    startActivity(intent);
                }
            }
        });

        // The first load asks for whatever currentPage holds, which is 1 for a new fragment.
        requestShopList();

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before its view is made, or after it is destroyed, there is no list to fill; initView
        // requests page 1 itself.
        if (isVisibleToUser && mListView != null) {
            currentPage = 1;
            requestShopList();
        }
    }

    /**
     * Only the search bar is bound to this handler, so the switch has a single case.
     */
    @OnClick(R.id.ll_search)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logout or token timeout may have nulled the shared list while this fragment was paused.
        // The adapter is given the new list, so the shops loaded into it show.
        if (SessionModel.getInstant().shopList == null) {
            SessionModel.getInstant().shopList = new ArrayList<>();
            mAdapter = new ShopListAdapter(getActivity(), SessionModel.getInstant().shopList);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_shop_admin;
    }

    /**
     * The left image opens AddNewShopActivity only when online; the right image opens the map
     * screen without a network check.
     */
    private void setTitleBar(View titleView) {
        new TitleBuilder(titleView)
                .setTitleText(R.string.customer_manage)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.newshop)
                .setRightImage(R.drawable.mapdetail)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!NetState.getInstance(getActivity()).isNetworkConnected()) {
                            showToast(getString(R.string.net_work_error));
                        } else {
                            Intent intent = new Intent(getActivity(), AddNewShopActivity.class);
                            startActivity(intent);
                        }

                    }
                }).setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MapDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends one request for a page of 10 shops at currentPage with the session token; the answer
     * arrives in mHttpJsonResponseHandler, whose onStart, onSuccess, onFailure or onTokenTimeOut
     * update the list, the progress dialog and the pull state.
     */
    public void requestShopList() {
        // Offline: a toast is shown, a pull-up's page is given back and the pull header is closed
        // after 1000 ms rather than left refreshing.
        if (!NetState.getInstance(getActivity().getApplicationContext()).isNetworkConnected()) {
            ToastUtils.showToast(getActivity(), getString(R.string.net_work_error), Toast.LENGTH_SHORT);
            if (currentPage > 1) {
                currentPage--;
            }
            PullToRefreshUtils.completeLater(mListView);
        } else {
            RequestParams params = new RequestParams();
            params.put("pageSize", "10");
            params.put("currentPage", currentPage);
            params.put("token", SessionModel.getInstant().token);

            // TAG_REQUEST_SHOP_LIST marks this request; the handler callbacks below act only on that tag.
            RequestManager.post(getActivity(), RequestManager.TAG_REQUEST_SHOP_LIST, "mobile/shop/getUserShopList", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * Every callback gets the tag passed to RequestManager.post; the switches act only on
     * TAG_REQUEST_SHOP_LIST.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_REQUEST_SHOP_LIST:
                    dismissProgressDialog();
                    // A failed pull-up gives back its page: failing on page 4 leaves currentPage
                    // at 3, and the pages already loaded stay in the list.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    break;
            }
            // mListView is null once the fragment is destroyed.
            if (mListView != null) {
                // onRefreshComplete runs whatever the tag, so the header or footer stops showing
                // its refreshing state.
                mListView.onRefreshComplete();
            }
        }

        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_REQUEST_SHOP_LIST:
                    // Page 1 is a full reload, so old entries are cleared just before the request
                    // goes out; later pages keep them and onSuccess appends.
                    if (currentPage == 1 && SessionModel.getInstant().shopList != null && !SessionModel.getInstant().shopList.isEmpty()) {
                        SessionModel.getInstant().shopList.clear();
                    }
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            // An answer that comes after the fragment is destroyed has no list to go to: mListView
            // is nulled, and leaving the main screen drops the session's shop list too.
            if (mListView == null) {
                return;
            }
            switch (tag) {
                case RequestManager.TAG_REQUEST_SHOP_LIST:
                    try {
                        // The shops come as a JSON array under result, parsed with fastjson into
                        // Shop objects; a missing result key throws JSONException, which is only
                        // logged while finally still closes the dialog and the refresh.
                        List<Shop> list = JSON.parseArray(response.getString("result"), Shop.class);
                        // A null or empty parse counts as no more data; on page 1 this leaves the
                        // list that onStart cleared empty.
                        if (list != null && !list.isEmpty()) {
                            SessionModel.getInstant().shopList.addAll(list);
                        } else {
                            showToast(getString(R.string.no_more_data));
                            if (currentPage > 1) {
                                currentPage--;
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        dismissProgressDialog();
                        mAdapter.notifyDataSetChanged();
                        mListView.onRefreshComplete();
                    }
                    // Returning here skips the shared tail below, whose three steps the finally
                    // block has already run.
                    return;
            }
            // Reached only for tags other than TAG_REQUEST_SHOP_LIST.
            dismissProgressDialog();
            mAdapter.notifyDataSetChanged();
            mListView.onRefreshComplete();
        }

        @Override
        public void onTokenTimeOut() {
            if (mListView != null) {
                mListView.onRefreshComplete();
            }
            //清空所有在SharedPreferencesUtils中保存的数据
            SharedPreferencesUtils.clear();
            //清空SessionModel中登陆的用户
            SessionModel.getInstant().user = null;
            if (SessionModel.getInstant().shopList != null) {
                SessionModel.getInstant().shopList.clear();
            }
            SessionModel.getInstant().shopList = null;
            MainFragmentController.exit();
        }
    };
    @Override
    public void onDestroy() {
        // Nulling mListView here is what the handler's null checks look for when a request answers
        // after the fragment is gone.
        super.onDestroy();
        if (mSearchLl != null) {
            mSearchLl.destroyDrawingCache();
        }
        this.mSearchLl = null;
        if (mListView != null) {
            mListView.destroyDrawingCache();
        }
        this.mListView = null;
        if (mEmptyRl != null) {
            mEmptyRl.destroyDrawingCache();
        }
        this.mEmptyRl = null;
        if (mAdapter != null) {
            mAdapter.clear();
        }
        ButterKnife.unbind(this);
    }

}
