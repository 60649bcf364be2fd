/*
 * Lets the user pick shops from a paged, searchable list and returns the chosen ids and names to
 * the calling screen. initData reads the user id and any earlier selection from the intent and
 * requests page one. getShopsByUser sends each page request, and mHttpJsonResponseHandler appends
 * the result to mList, rebuilds check marks in the adapter's static listCheckStatus map from
 * shopIds, and ends the progress dialog and pull indicator. Search, pull-down and pull-up reset or
 * advance currentPage before calling getShopsByUser, and the first two clear mList first. Row taps
 * and the select buttons keep shopIds and listCheckStatus in step.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.AddCustomerAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCustomerActivity extends BaseActivity {

    @Bind(R.id.list_view)
    PullToRefreshListView mListView;
    @Bind(R.id.et_search)
    EditText mEdtSearch;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;
    /**
     * Every row loaded so far across pages, in arrival order. An index here is the same row's key
     * in listCheckStatus and its adapter position.
     */
    private List<Shop> mList;
    private AddCustomerAdapter mAdapter;
    /**
     * Ids of the chosen shops, which may include ids whose rows are not loaded. It is replaced by
     * the caller's list when the intent carries one, and it is sent back on confirm.
     */
    private List<String> shopIds;
    private String userId;
    /**
     * 1-based page sent with each request. A pull-up raises it, and it is lowered again when that
     * request cannot go out or fails.
     */
    private int currentPage = 1;
    /**
     * Last submitted search text. Empty means the request carries no queryParam.
     */
    private String queryParam = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initListener();
    }

    private void initListener() {
        mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Reacts to the keyboard's send action or a hardware Enter key. Other actions pass
                // through with no search.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    queryParam = mEdtSearch.getText().toString().trim();
                    // EmojiUtil edits the field's own text, and the query is then re-read from it,
                    // so the box and the query agree.
                    if (EmojiUtil.containsEmoji(queryParam)) {
                        Editable edit = mEdtSearch.getText();
                        EmojiUtil.deleteFirstEmoji(edit);
                        queryParam = edit.toString().trim();
                    }
                    // A new search starts again from page one with an empty list, so row indexes
                    // in mList restart at zero.
                    currentPage = 1;
                    mList.clear();
                    getShopsByUser(queryParam);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position is one ahead of mList, so position 1 maps to index 0 in both
                // mList and listCheckStatus. The row's holder is read from the view's tag.
                AddCustomerAdapter.ViewHolder vHollder = (AddCustomerAdapter.ViewHolder) view.getTag();
                vHollder.checkBox.toggle();
                AddCustomerAdapter.listCheckStatus.put(position - 1, vHollder.checkBox.isChecked());
                // Checking a row adds its id and unchecking removes it. remove drops a single
                // equal entry.
                if (vHollder.checkBox.isChecked()) {
                    shopIds.add(mList.get(position - 1).getShopId());
                } else {
                    shopIds.remove(mList.get(position - 1).getShopId());
                }
            }
        });

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Stamps the header with the current date and time, then reloads from page one
                // with the current query.
                String label = DateUtils.formatDateTime(AddCustomerActivity.this, System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                currentPage = 1;
                mList.clear();
                getShopsByUser(queryParam);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for the next page. The handler appends its rows to mList, and a failed
                // request gives the page back.
                currentPage++;
                getShopsByUser(queryParam);
            }
        });
    }

    private void initData() {
        userId = getIntent().getStringExtra("userId");

        shopIds = new ArrayList<>();
        // A selection passed by the caller replaces the empty list, so those rows come up checked
        // once they load.
        ArrayList<String> selectedIds = getIntent().getStringArrayListExtra("shopIds");
        if (selectedIds != null) {
            shopIds = selectedIds;
        }

        // BOTH turns on both pull-down refresh and pull-up paging.
        mListView.setMode(PullToRefreshBase.Mode.BOTH);

        mList = new ArrayList<>();

        // First request, for page 1 with an empty query.
        getShopsByUser(queryParam);
    }

    @Override
    public View getLayoutView() {
        // Supplies the activity_add_customer layout, inflated with no parent view.
        return getLayoutInflater().inflate(R.layout.activity_add_customer, null);
    }

    /**
     * One handler for four views, chosen by view id.
     */
    @OnClick({R.id.titleBar_iv_left, R.id.tv_add_customer, R.id.btn_all_not_select, R.id.btn_all_select})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.titleBar_iv_left:
                finish();
                break;
            case R.id.tv_add_customer:
                // Builds a ';'-separated name list in shopIds order from loaded rows. Ids with no
                // loaded row add no name but stay in shopIds. Example: shopIds [A, B] with loaded
                // names X and Y gives "X;Y". If A is not loaded, B's name alone gives "Y" with no
                // leading separator.
                String shopNames = "";
                for (int i = 0; i < shopIds.size(); i++) {
                    for (int j = 0; j < mList.size(); j++) {
                        if (shopIds.get(i).equals(mList.get(j).getShopId())) {
                            if (i == 0) {
                                shopNames += mList.get(j).getShopName();
                            } else if (!shopNames.equals("")) {
                                shopNames += ";" + mList.get(j).getShopName();
                            } else {
                                shopNames = mList.get(j).getShopName();
                            }
                        }
                    }
                }
                // The chosen ids and names go back to the caller with result code 1, and the
                // screen closes.
                Intent intent = new Intent(AddCustomerActivity.this, AddNewPlanActivity.class);
                intent.putStringArrayListExtra("shopIds", (ArrayList) shopIds);
                intent.putExtra("shopNames", shopNames);
                setResult(1, intent);
                finish();
                break;
            case R.id.btn_all_select:
                // No rows have loaded yet, so there is nothing to select.
                if (mAdapter == null) {
                    break;
                }
                // Ids chosen earlier stay, also those with no loaded row. A loaded row's id is
                // added only when it is not chosen already.
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    AddCustomerAdapter.listCheckStatus.put(i, true);
                    if (!shopIds.contains(mAdapter.getItem(i).getShopId())) {
                        shopIds.add(mAdapter.getItem(i).getShopId());
                    }
                }
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_all_not_select:
                // Flips every loaded row. Checked rows are unchecked and their ids removed, and
                // unchecked rows are checked and their ids added. A row with no entry counts as
                // unchecked.
                if (mAdapter == null) {
                    break;
                }
                for (int i = 0; i < mAdapter.getCount(); i++) {
                    if (Boolean.TRUE.equals(AddCustomerAdapter.listCheckStatus.get(i))) {
                        AddCustomerAdapter.listCheckStatus.put(i, false);
                        shopIds.remove(mAdapter.getItem(i).getShopId());
                    } else {
                        AddCustomerAdapter.listCheckStatus.put(i, true);
                        shopIds.add(mAdapter.getItem(i).getShopId());
                    }
                }
                mAdapter.notifyDataSetChanged();

                break;
        }
    }

    private void getShopsByUser(String queryParam) {
        // A request is sent only while the network reports itself connected.
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            // No request goes out: a pull-up's page is given back, rows cleared by a pull-down or
            // a search are shown gone, and the pull indicator is closed after a second.
            if (currentPage > 1) {
                currentPage--;
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            PullToRefreshUtils.completeLater(mListView);
        } else {
            RequestParams params = new RequestParams();
            // The page size is fixed at ten, so currentPage 3 asks for the third block of ten
            // rows.
            params.put("pageSize", "10");
            params.put("currentPage", currentPage);
            params.put("userId", userId);
            params.put("token", SessionModel.getInstant().token);
            // The argument decides whether queryParam is sent, and every caller passes the field's
            // value.
            if (!"".equals(queryParam)) {
                params.put("queryParam", queryParam);
            }
            // TAG_GET_SHOPS_BY_USER marks this request, and the handler acts only on that tag.
            RequestManager.get(this, RequestManager.TAG_GET_SHOPS_BY_USER, "mobile/shop/getShopsByUser", params,
                    mHttpJsonResponseHandler);
        }
    }

    /**
     * Receives the callbacks for requests made with this handler and switches on each request's
     * tag.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {


        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_GET_SHOPS_BY_USER:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_GET_SHOPS_BY_USER:
                    try {
                        // A response without a result key adds no rows and only updates the
                        // no-data label.
                        if (response.has("result")) {
                            List<Shop> list = JSON.parseArray(response.getString("result"), Shop.class);
                            // An empty or missing page adds no rows and shows a no-more-data
                            // toast. After a pull-up, currentPage keeps its raised value.
                            if (list != null && list.size() > 0) {
                                mList.addAll(list);
                            } else {
                                showToast(getString(R.string.no_more_data));
                            }
                            // The adapter is created on the first response. Later responses only
                            // hand it the grown list.
                            if (mAdapter == null) {
                                mAdapter = new AddCustomerAdapter(AddCustomerActivity.this, mList);
                                mAdapter.setData(mList);
                                mListView.setAdapter(mAdapter);
                            } else {
                                mAdapter.setData(mList);
                            }
                            // Re-applies check marks for the selected ids to every loaded row,
                            // including earlier pages. Every row is first marked unchecked, so a
                            // mark left at that position by rows shown before a search goes, and
                            // later lookups find a value.
                            for (int j = 0; j < mList.size(); j++) {
                                AddCustomerAdapter.listCheckStatus.put(j, false);
                            }
                            // Each selected id is matched against every loaded row. A match sets
                            // that row's mark to true, so a selected shop on any loaded page shows
                            // as checked.
                            if (shopIds != null && shopIds.size() > 0) {
                                for (int i = 0; i < shopIds.size(); i++) {
                                    for (int j = 0; j < mList.size(); j++) {
                                        if (shopIds.get(i).equals(mList.get(j).getShopId())) {
                                            AddCustomerAdapter.listCheckStatus.put(j, true);
                                        }
                                        if (!AddCustomerAdapter.listCheckStatus.containsKey(j)) {
                                            AddCustomerAdapter.listCheckStatus.put(j, false);
                                        }
                                    }
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // The no-data label shows while the adapter is missing or holds no rows,
                        // for example after a search that matches nothing.
                        if (mAdapter != null && mAdapter.getCount() > 0) {
                            mTvNoData.setVisibility(View.GONE);
                        } else {
                            mTvNoData.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        // Runs even when parsing fails, so the progress dialog and the refresh
                        // spinner always end. The adapter is still null when no page has come.
                        dismissProgressDialog();
                        if (mAdapter != null) {
                            mAdapter.notifyDataSetChanged();
                        }
                        mListView.onRefreshComplete();
                    }
                    break;
                default:
                    dismissProgressDialog();
                    mAdapter.notifyDataSetChanged();
                    mListView.onRefreshComplete();
                    break;
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            // Only the shop request's tag is handled here. Failures of other tags change nothing.
            switch (tag) {
                case RequestManager.TAG_GET_SHOPS_BY_USER:
                    // On failure the dialog and the refresh spinner are closed and a pull-up's page is
                    // given back. Rows cleared by a pull-down or a search stay cleared.
                    dismissProgressDialog();
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    mListView.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {

        }
    };
}
