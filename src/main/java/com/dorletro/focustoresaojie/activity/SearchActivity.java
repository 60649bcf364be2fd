/*
 * Searches shops by a typed query and shows the results page by page in a pull-to-load list. A
 * search from the keyboard's send key or the search text resets to page 1 and clears the list; for
 * a non-blank query it stores the text in mQuery and posts a request. Pulling up at the list's end
 * asks for the next page with that same mQuery. The shared response handler appends each returned
 * page to mResultList, which the adapter shows, and steps currentPage back whenever a page brings
 * nothing or fails. Tapping a row opens that shop's customer screen and closes this one.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.SearchAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.SearchInfo;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.lv_search)
	PullToRefreshListView mSearchLv;
	@Bind(R.id.tv_search_info)
	TextView mTvSearchInfo;
	private String mQuery;
	@Bind(R.id.et_search)
	EditText mEdtSearch;
	private List<SearchInfo> mResultList;// 搜索结果列表
	private SearchAdapter mAdapter;

	/**
	 * 1-based page number sent with each request; a pull raises it before the request goes out, so
	 * each path that sends nothing or gets nothing back lowers it again.
	 */
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView creates mAdapter, which the refresh listener set up in initListener reads
		// through getCount.
		initView();
		initListener();
	}

	private void initListener() {
		mSearchLv.setOnItemClickListener(this);
		mEdtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Searches on the send action or on an Enter key event; returning false leaves the
				// event unconsumed.
				if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {// 搜索按钮
					String query = mEdtSearch.getText().toString().trim();//得到输入框的内容
					doMySearch(query);
				}
				return false;
			}
		});
		mSearchLv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// An empty adapter means no page has loaded yet, so the pull asks for page 1;
				// otherwise it asks for the next one. For example, after page 2 has loaded, a pull
				// sends page 3.
				if(mAdapter.getCount()==0){
					currentPage=1;
				}else{
					currentPage=currentPage+1;
				}
				// A blank box sends nothing, so the page goes back and the refresh must still be
				// completed so the loading footer closes. The request itself sends mQuery from the
				// last search, not the current box text.
				if(!"".equals(mEdtSearch.getText().toString().trim())){
					sendRequest();
				}else {
					if (currentPage > 1) {
						currentPage--;
					}
					mSearchLv.onRefreshComplete();
				}
			}
		});
	}
	private void initView() {
		mResultList = new ArrayList<>();
		mAdapter = new SearchAdapter(this, mResultList);
		mSearchLv.setAdapter(mAdapter);
		// Pulling is only allowed from the end of the list, so each pull means load more.
		mSearchLv.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		ILoadingLayout loadingLayout = mSearchLv.getLoadingLayoutProxy(false, true);
		loadingLayout.setReleaseLabel(getString(R.string.loading));
		loadingLayout.setPullLabel(getString(R.string.pull_to_load));
		loadingLayout.setReleaseLabel(getString(R.string.release_to_load));
	}
	private void doMySearch(String query) {
		if (mResultList == null) {
			mResultList = new ArrayList<SearchInfo>();
		}
		// A new search always restarts at page 1 with an empty list, shown at once. A blank query
		// clears the results and sends no request.
		mResultList.clear();
		currentPage=1;
		mAdapter.notifyDataSetChanged();
		if (!query.trim().isEmpty()) {
			mQuery=query.trim();
			sendRequest();
		}
	}
	private void sendRequest() {
		if (!NetState.getInstance(this).isNetworkConnected()) {
			ToastUtils.showToast(SearchActivity.this,getString(R.string.net_work_error),Toast.LENGTH_SHORT);
			// No request goes out, so a pull's page is given back and the footer is closed after a
			// second.
			if (currentPage > 1) {
				currentPage--;
			}
			PullToRefreshUtils.completeLater(mSearchLv);
		} else {
			// 服务器申请联网请求
			RequestParams params = new RequestParams();
			// The intent flag picks the endpoint, and tags TAG_SHEARCH_SHARE_USER and TAG_SEARCH_APP_USER_SHOP_LIST tell the handler which one
			// answered. The query goes under queryParam for one endpoint and under key for the
			// other.
			if (getIntent().getBooleanExtra("fromShareUser", false)) {
				// Both endpoints ask for 10 rows per page; currentPage goes in as an int while
				// pageSize goes in as a string.
				params.put("token", SessionModel.getInstant().token);
				params.put("queryParam", mQuery);
				params.put("currentPage",currentPage);
				params.put("pageSize","10");
				RequestManager.post(this, RequestManager.TAG_SHEARCH_SHARE_USER, "mobile/shop/searchShopList", params, mHttpJsonResponseHandler);
			}else {
				params.put("pageSize","10");
				params.put("currentPage",currentPage);
				params.put("token",SessionModel.getInstant().token);
				params.put("key",mQuery);
				RequestManager.post(this, RequestManager.TAG_SEARCH_APP_USER_SHOP_LIST, "mobile/shop/searchAppUserShopList", params, mHttpJsonResponseHandler);
			}
		}
	}

	/**
	 * Back closes the screen; the search text runs the same search as the keyboard's send action.
	 */
	@OnClick({R.id.ibtn_back,R.id.tv_search})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.ibtn_back:
				this.finish();
				break;
			case R.id.tv_search:
				String query = mEdtSearch.getText().toString().trim();//得到输入框的内容
				doMySearch(query);
			default:
				break;
		}
	}

	/**
	 * http请求的处理
	 */
	private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
		@Override
		public void onTokenTimeOut() {
		}
		@Override
		public void onStart(int tag) {
			// Both search tags open the progress dialog, which onSuccess or onFailure dismisses.
			switch (tag) {
				case RequestManager.TAG_SEARCH_APP_USER_SHOP_LIST:
					showProgressDialog();
					break;
				case RequestManager.TAG_SHEARCH_SHARE_USER:
					showProgressDialog();
					break;
			}
		}
		@Override
		public void onSuccess(int tag, JSONObject response) {
			switch (tag) {
				case RequestManager.TAG_SEARCH_APP_USER_SHOP_LIST:
				case RequestManager.TAG_SHEARCH_SHARE_USER:
					try {
						// A response without a result key leaves the list and page number as they
						// are, but the finally block still closes the footer and the dialog.
						if (response.has("result")) {
							String array = response.getString("result");
							// fastjson maps the result array to SearchInfo items. An empty page
							// shows the no-more-data toast and gives back its page number, so a
							// later pull asks for the same page again; for example, an empty page
							// 3 puts currentPage back to 2.
							List<SearchInfo> theList = JSON.parseArray(array,
								SearchInfo.class);
							if (theList==null||theList.isEmpty()){
								showToast(getString(R.string.no_more_data));
								if (currentPage>1) {
									currentPage--;
								}
							}else {
								if (mResultList==null){
									mResultList = new ArrayList<>();
								}
								mResultList.addAll(theList);
							}
							// The hint stays visible only while no result is held at all. The views are
							// gone once the screen is destroyed.
							if (mTvSearchInfo != null) {
								if (mResultList != null && mResultList.size() > 0) {
									mTvSearchInfo.setVisibility(View.GONE);
								} else {
									mTvSearchInfo.setVisibility(View.VISIBLE);
								}
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}finally {
						if (mSearchLv != null) {
							mSearchLv.onRefreshComplete();
						}
						dismissProgressDialog();
						// The adapter is rebuilt only if it is missing, then told to redraw from
						// mResultList.
						if (mAdapter ==null){
							mAdapter=new SearchAdapter(SearchActivity.this,mResultList);
						}
						mAdapter.notifyDataSetChanged();
					}
					return;
				default:
					break;
			}
			// Reached only for tags other than the two search tags; the same closing steps run
			// without touching the list.
			mSearchLv.onRefreshComplete();
			dismissProgressDialog();
			if (mAdapter ==null){
				mAdapter=new SearchAdapter(SearchActivity.this,mResultList);
			}
			mAdapter.notifyDataSetChanged();
		}

		@Override
		public void onFailure(int tag, String msg) {
			dismissProgressDialog();
			// The failed pull's page is given back, so the next pull asks for it again.
			if (currentPage > 1) {
				currentPage--;
			}
			if (mSearchLv != null) {
				mSearchLv.onRefreshComplete();
			}
		}
	};


	@Override
	public View getLayoutView() {
		return getLayoutInflater().inflate(R.layout.activity_search, null);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		if(!NetState.getInstance(this).isNetworkConnected()){
			showToast(getString(R.string.net_work_error));
		}else{
			Intent intent=new Intent(SearchActivity.this,CustomerActivity.class);
			// The row's id serves as an index into mResultList to read its shop and user ids;
			// fromShareUser is passed on unchanged.
			intent.putExtra("shopId",mResultList.get((int)id).getShopId());
			intent.putExtra("userId",mResultList.get((int)id).getUserId());
			intent.putExtra("fromShareUser",getIntent().getBooleanExtra("fromShareUser", false));
			startActivity(intent);
			// This search screen is closed once the customer screen has been started.
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After these steps the view fields and mResultList are null; the search branch of the
		// response handler checks mSearchLv and mTvSearchInfo and recreates mResultList if needed,
		// so a late search response does not touch released views.
		if (mSearchLv!=null){
			mSearchLv.destroyDrawingCache();
			mSearchLv=null;
		}
		ButterKnife.unbind(this);
		if (mResultList!=null){
			mResultList.clear();
			mResultList=null;
		}
	}
}
