/*
 * Shows one user's visit plan for a day picked from a horizontal strip of the current month's
 * days, with a side drawer for choosing whose plan to show from the user and their subordinates.
 * onCreate builds the drawer, the strip and both adapters, then loads today's records for the
 * logged-in user. A day tap, the today button, a pull-down or a return from a started screen calls
 * findRecordsByDay, which sends selectDay and userId. The drawer writes its choice to selectUserId
 * and AddCustomerManAdapter.index, and only the OK button copies that choice into userId. Both
 * requests reply to one handler, which picks a branch by request tag.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.AddCustomerManAdapter;
import com.dorletro.focustoresaojie.adapter.VisitPlanAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecord;
import com.dorletro.focustoresaojie.dao.User;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.DisplayUtils;
import com.dorletro.focustoresaojie.util.PullToRefreshUtils;
import com.dorletro.focustoresaojie.util.SessionModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class VisitPlanActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @Bind(R.id.ly_drawer_layout)
    LinearLayout mLinearLayout;
    @Bind(R.id.tv_year_and_month)
    TextView mTvYearMonth;
    @Bind(R.id.ly_calendar)
    LinearLayout mCalendar;
    @Bind(R.id.hscr_calendar)
    HorizontalScrollView mHorizontalScrollView;
    @Bind(R.id.tv_today)
    TextView mTvToday;
    @Bind(R.id.list_view_plan)
    PullToRefreshListView mPlanListView;
    @Bind(R.id.tv_schedulecount_actualcount)
    TextView mTvScheduleAddActualCount;
    @Bind(R.id.tv_my_name)
    TextView mTvMyName;
    @Bind(R.id.list_view)
    PullToRefreshListView mUserListView;
    @Bind(R.id.rbtn_my_name)
    RadioButton mRbtnMyName;
    @Bind(R.id.tv_no_data)
    TextView mTvNoData;

    /**
     * mDayList and mWeekList hold one TextView per column, with index i for day i + 1, so they
     * line up with the columns' zero-based tags.
     */
    private List<TextView> mDayList;
    private List<TextView> mWeekList;
    private List<User> mUserList;
    private List<JdScheduleRecord> mPlanList;
    private AddCustomerManAdapter mUserAdapter;
    private VisitPlanAdapter mPlanAdapter;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Number of days in the current month; it is the strip's column count and the bound of every
     * loop over the day lists.
     */
    private int dayOfMonth;
    /**
     * The date sent with every records request and passed to CustomerActivity, in yyyy-MM-dd form.
     * It is set by initCalendar, by day taps and by the today button.
     */
    private static String selectDay;
    /**
     * screenWidth / 7 is the width of one day column, so seven columns fill the screen.
     */
    private int screenWidth;
    /**
     * Day of the month as digits, such as "05", which Integer.valueOf reads as 5. Column i is
     * today when i + 1 equals that value.
     */
    private String today;
    private String user;
    private String visiter = "";
    /**
     * The user whose plan is shown and requested. It starts as the logged-in user and changes only
     * when tv_ok commits the drawer choice.
     */
    private String userId;
    private String selectUserId;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDrawerLayout();
        initData();
        initListener();
    }

    private void initDrawerLayout() {
        // Locked closed, so a swipe cannot open the drawer. The filter title opens it with
        // openDrawer, and tv_ok, tv_cancel and back close it.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The toggle redraws the options menu whenever the drawer finishes opening or closing. Its
        // icon is synced in onPostCreate, and configuration changes and menu items are forwarded
        // to it below.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.icon_arraw_down, R.string.search, R.string.app_name){
            @Override
            public void onDrawerClosed(View view) {
                invalidateOptionsMenu();
            }
            @Override
            public void onDrawerOpened(View drawerView) {
                invalidateOptionsMenu();
            }
        };
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    }

    private void initData() {
        user = SessionModel.getInstant().user.getUserName();
        mTvTitle.setText(user + "的拜访计划");
        mDayList = new ArrayList<>();
        mWeekList = new ArrayList<>();
        // These three values must be set before initCalendar below, which sizes, colours and
        // scrolls the strip from them.
        dayOfMonth = getDayOfMonth();
        screenWidth = DisplayUtils.getScreenWidthPixels(this);
        // Keeps the text after "月" and before "日", so a formatted date ending in "03月05日" yields
        // "05".
        today = DateUtils.parse(new Date(), "yyyy年MM月dd日").split("月")[1].split("日")[0];
        mUserList = new ArrayList<>();
        mPlanList = new ArrayList<>();
        mTvMyName.setText(SessionModel.getInstant().user.getUserName());
        // Pulling is disabled on the user list; it is refetched each time the filter title opens
        // the drawer.
        mUserListView.setMode(PullToRefreshBase.Mode.DISABLED);
        mUserAdapter = new AddCustomerManAdapter(this, mRbtnMyName);
        mUserAdapter.setData(mUserList);
        mUserListView.setAdapter(mUserAdapter);
        mPlanAdapter = new VisitPlanAdapter(this);
        mPlanAdapter.setData(mPlanList);
        mPlanListView.setAdapter(mPlanAdapter);
        mRbtnMyName.setChecked(true);
        initCalendar();
        // userId must be set before findRecordsByDay below, which sends it; initCalendar has
        // already set selectDay.
        userId = SessionModel.getInstant().user.getUserId();
        // "my name" is checked by default, so the pending selection starts as the current user
        selectUserId = userId;
        findRecordsByDay();
    }

    private void initListener() {
        mUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking any row in the drawer unselects the "my name" radio button.
                mRbtnMyName.setChecked(false);
                // position - 1 turns the list position into an adapter index, so the first user
                // row, at position 1, is index 0. Tapping the row that is already chosen changes
                // nothing.
                if (AddCustomerManAdapter.index != position - 1) {
                    AddCustomerManAdapter.index = position - 1;
                    visiter = mUserAdapter.getItem(position - 1).getUserName();
                    selectUserId = mUserAdapter.getItem(position - 1).getUserId();
                    mUserAdapter.notifyDataSetChanged();
                }
            }
        });

        mPlanListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Checks the network before leaving; when offline, a toast shows and nothing is
                // started.
                if (!NetState.getInstance(VisitPlanActivity.this).isNetworkConnected()) {
                    showToast(getString(R.string.net_work_error));
                } else {
                    // Uses the same position - 1 mapping to the adapter. Request code 0 makes
                    // onActivityResult reload the day's records when CustomerActivity returns.
                    Intent intent = new Intent(VisitPlanActivity.this, CustomerActivity.class);
                    intent.putExtra("shopId", mPlanAdapter.getItem(position-1).getShopId());
                    intent.putExtra("recordId", mPlanAdapter.getItem(position-1).getId());
                    intent.putExtra("shopPosition", id);
                    intent.putExtra("selectDay", selectDay);
                    intent.putExtra("userId", userId);
                    startActivityForResult(intent, 0);
                }
            }
        });

        mPlanListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The label is the current date and time in abbreviated form.
                // getLoadingLayoutProxy(true, false) applies it only to the pull-down header.
                String label = android.text.format.DateUtils.formatDateTime(VisitPlanActivity.this, System.currentTimeMillis(),
                        android.text.format.DateUtils.FORMAT_SHOW_TIME | android.text.format.DateUtils.FORMAT_SHOW_DATE
                                | android.text.format.DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy(true, false).setLastUpdatedLabel(label);
                findRecordsByDay();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });
    }

    private void initCalendar() {
        // The year and month go into mTvYearMonth in the 年/月 form that the weekday and selectDay
        // code later joins with a day number and "日" to parse back into a date.
        mTvYearMonth.setText(DateUtils.parse(new Date(), "yyyy年MM月"));
        selectDay = DateUtils.parse(new Date(), "yyyy-MM-dd");

        for (int i = 0; i < dayOfMonth; i++) {
            // This local mLinearLayout hides the drawer field of the same name. Each iteration's
            // click listener captures its own column, whose tag i is its zero-based index.
            LinearLayout mLinearLayout = new LinearLayout(this);
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            // Integer division sets the column width; for example, 1080 px gives 154 px per
            // column.
            mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(screenWidth / 7, ViewGroup.LayoutParams.MATCH_PARENT));
            mLinearLayout.setTag(i);
            TextView mTvDay = new TextView(this);
            mDayList.add(mTvDay);
            // Today's column starts green and every other column grey; the same test is repeated
            // for the weekday label below.
            if ((i + 1) == Integer.valueOf(today)) {
                mTvDay.setTextColor(getResources().getColor(R.color.font_dark_green));
            } else {
                mTvDay.setTextColor(getResources().getColor(R.color.font_dark_grey));
            }
            mTvDay.setTextSize(16);
            mTvDay.setGravity(Gravity.CENTER);
            mTvDay.setText((i + 1) + "");
            TextView mTvWeek = new TextView(this);
            mWeekList.add(mTvWeek);
            if ((i + 1) == Integer.valueOf(today)) {
                mTvWeek.setTextColor(getResources().getColor(R.color.font_dark_green));
            } else {
                mTvWeek.setTextColor(getResources().getColor(R.color.font_dark_grey));
            }
            mTvWeek.setTextSize(16);
            mTvWeek.setGravity(Gravity.CENTER);
            // Joins year-month, the day number and "日", parses that, and reformats it with " E".
            // The part after the space is the weekday name in the default locale.
            mTvWeek.setText(DateUtils.parse(DateUtils.parse(mTvYearMonth.getText().toString().trim()
                    + mTvDay.getText().toString().trim() + "日", "yyyy年MM月dd日"), "yyyy年MM月dd日 E").split(" ")[1]);

            mLinearLayout.addView(mTvDay);
            mLinearLayout.addView(mTvWeek);
            mCalendar.addView(mLinearLayout);

            // This delayed scroll is posted once per column, since it sits inside the loop. Each
            // run places today's column at the left edge: with 154 px columns and today 15, x =
            // 154 * 14 = 2156.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHorizontalScrollView.scrollTo(screenWidth/7 * (Integer.valueOf(today)-1), 0);
                }
            }, 150);

            mLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the tapped column turns green and gets its date written to selectDay;
                    // every other column turns grey.
                    int position = (Integer) mLinearLayout.getTag();
                    for (int i = 0; i < dayOfMonth; i++) {
                        if (position == i) {
                        	selectDay = DateUtils.parse(DateUtils.parse(mTvYearMonth.getText().toString().trim()
                                            + mDayList.get(i).getText().toString().trim() + "日", "yyyy年MM月dd日"),
                                    "yyyy-MM-dd");
                            setDayAndWeekGreen(mDayList.get(i), mWeekList.get(i));
                        } else {
                            setDayAndWeekGrey(mDayList.get(i), mWeekList.get(i));
                        }
                        // The today button shows whenever the tapped day is not today; for
                        // example, with today 15 it hides only for tag 14.
                        if ((Integer.valueOf(today) - 1) != position) {
                            mTvToday.setVisibility(View.VISIBLE);
                        } else {
                            mTvToday.setVisibility(View.GONE);
                        }
                    }

                    // Reloads the records for the new selectDay and the unchanged userId.
                    findRecordsByDay();
                }
            });
        }
    }

    /**
     * The actual maximum of DAY_OF_MONTH for the current month, which is 28 to 31.
     */
    public static int getDayOfMonth(){
        Calendar c = Calendar.getInstance(Locale.CHINA);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Fetches the plan for selectDay and the shown userId, not the pending selectUserId.
     * TAG_FIND_RECORDS_BY_DAY routes the reply to the handler.
     */
    public void findRecordsByDay(){
    	// When offline, the request is not sent: a toast shows and the pull-down indicator is
    	// ended.
    	if(!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            PullToRefreshUtils.completeLater(mPlanListView);
        } else {
            RequestParams params = new RequestParams();
            // The server receives the chosen day, the shown user and the session token.
            params.put("date", selectDay);
            params.put("userId", userId);
            params.put("token", SessionModel.getInstant().token);
            RequestManager.get(this, RequestManager.TAG_FIND_RECORDS_BY_DAY, "schedule/findRecordsByDay", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * Fetches the users for the drawer list under TAG_FIND_USER_AND_UNDERS. Without a network it still ends both
     * refresh indicators.
     */
    private void findUserAndUnders() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            mPlanListView.onRefreshComplete();
            mUserListView.onRefreshComplete();
        } else {
            RequestParams params = new RequestParams();
            // No parameters are added to this request.
            RequestManager.get(this, RequestManager.TAG_FIND_USER_AND_UNDERS, "user/findUserAndUnders", params, mHttpJsonResponseHandler);
        }
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_visit_plan, null);
    }

    @OnClick({R.id.ly_my_name,R.id.rbtn_my_name,R.id.tv_title_filtrate,R.id.btn_new_add_plan,
            R.id.btn_visit_record,R.id.tv_ok,R.id.tv_cancel,R.id.iv_title_back,R.id.tv_today})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ly_my_name:
                AddCustomerManAdapter.index = -1;
                mRbtnMyName.setChecked(true);
                visiter = SessionModel.getInstant().user.getUserName();
                selectUserId = SessionModel.getInstant().user.getUserId();
                mUserAdapter.notifyDataSetChanged();
                break;
            case R.id.rbtn_my_name:
                AddCustomerManAdapter.index = -1;
                mRbtnMyName.setChecked(true);
                visiter = SessionModel.getInstant().user.getUserName();
                selectUserId = SessionModel.getInstant().user.getUserId();
                mUserAdapter.notifyDataSetChanged();
                break;
            // Closes the drawer without copying selectUserId; the pending choice is reset from
            // userId the next time the drawer opens.
            case R.id.tv_cancel:
                mDrawerLayout.closeDrawer(mLinearLayout);
                break;
            case R.id.tv_ok:
                mDrawerLayout.closeDrawer(mLinearLayout);
                // Commits the pending choice. The title name comes from the row at index, or from
                // the session user when index is -1.
                userId = selectUserId;
                if (AddCustomerManAdapter.index != -1) {
                    user = mUserAdapter.getItem(AddCustomerManAdapter.index).getUserName();
                } else {
                    user = SessionModel.getInstant().user.getUserName();
                }
                mTvTitle.setText(user + "的拜访计划");
                findRecordsByDay();
                break;
            case R.id.iv_title_back:
                finish();

                break;
            case R.id.tv_title_filtrate:
            	// Restores the drawer highlight and the pending selection from the shown user before
            	// opening. A subordinate is matched against the list from the last load, and the
            	// list is then fetched again.
            	if (userId.equals(SessionModel.getInstant().user.getUserId())) {
                	AddCustomerManAdapter.index = -1;
                    mRbtnMyName.setChecked(true);
                } else {
                    mRbtnMyName.setChecked(false);
                    // The last matching row sets index; when no row matches, index keeps its
                    // previous value.
                    for (int i = 0; i < mUserList.size(); i++) {
                        if (userId.equals(mUserList.get(i).getUserId())) {
                            AddCustomerManAdapter.index = i;
                        }
                    }
                }
                selectUserId = userId;
                // The user list is refetched while the drawer opens, and its reply replaces the
                // list contents.
                findUserAndUnders();
                mDrawerLayout.openDrawer(mLinearLayout);
                break;
            case R.id.tv_today:
                // Scrolls back to today and selects it exactly as a tap on today's column would,
                // then reloads.
                mHorizontalScrollView.scrollTo(screenWidth/7 * (Integer.valueOf(today)-1), 0);
                mTvToday.setVisibility(View.GONE);
                for (int i = 0; i < dayOfMonth; i++) {
                    if ((Integer.valueOf(today) - 1) == i) {
                    	selectDay = DateUtils.parse(DateUtils.parse(mTvYearMonth.getText().toString().trim()
                                        + mDayList.get(i).getText().toString().trim() + "日", "yyyy年MM月dd日"),
                                "yyyy-MM-dd");
                        setDayAndWeekGreen(mDayList.get(i), mWeekList.get(i));
                    } else {
                        setDayAndWeekGrey(mDayList.get(i), mWeekList.get(i));
                    }
                }

                findRecordsByDay();
                break;
            case R.id.btn_new_add_plan:
                // Request code 12 makes onActivityResult reload the records on return; the visit
                // record screen is started without a result.
                startActivityForResult(new Intent(this, AddNewPlanActivity.class), 12);
                break;
            case R.id.btn_visit_record:
                startActivity(new Intent(this, VisitRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the toggle icon with the drawer's restored open or closed state.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle consumes the home button press first; other menu items fall through to the
        // base class.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only the first back event is handled here: it closes an open drawer, and otherwise
        // finishes. Repeat events from a held key go to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (mDrawerLayout.isDrawerOpen(mLinearLayout)) {
                mDrawerLayout.closeDrawer(mLinearLayout);
            } else {
                finish();
            }
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes reload the records for the unchanged selectDay and userId; resultCode
        // and data are not read.
        if (requestCode == 12) {
            findRecordsByDay();
        }
        if (requestCode == 0) {
        	findRecordsByDay();
        }
    }

    private void setDayAndWeekGreen(TextView mTvDay, TextView mTvWeek) {
        mTvDay.setTextColor(getResources().getColor(R.color.font_dark_green));
        mTvWeek.setTextColor(getResources().getColor(R.color.font_dark_green));
    }

    private void setDayAndWeekGrey(TextView mTvDay, TextView mTvWeek) {
        mTvDay.setTextColor(getResources().getColor(R.color.font_dark_grey));
        mTvWeek.setTextColor(getResources().getColor(R.color.font_dark_grey));
    }

    /**
     * TAG_FIND_USER_AND_UNDERS is the drawer user list; TAG_FIND_RECORDS_BY_DAY is the selected day's records. Both show the progress
     * dialog while running.
     */
    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            // Both tags show the progress dialog; any other tag does nothing.
            switch (tag) {
                case RequestManager.TAG_FIND_USER_AND_UNDERS:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_FIND_RECORDS_BY_DAY:
                    showProgressDialog();
                    break;
            }
        }
        @Override
        public void onSuccess(int tag, JSONObject response) {
            // The finally block dismisses the dialog and ends both refresh indicators after every
            // success reply, even when "result" is missing or parsing throws JSONException.
            try {
                switch (tag) {
                    case RequestManager.TAG_FIND_USER_AND_UNDERS:
                        try {
                            if (response.has("result")) {
                                mUserList.clear();
                                // fastjson parses "result" as an array of User. Clearing and
                                // refilling keeps the same list object that the adapter was given.
                                mUserList.addAll(JSON.parseArray(response.getString("result"), User.class));
                                mUserAdapter.setData(mUserList);
                                // The no-data text shows only when the reply held no users.
                                if(mUserAdapter.getCount() > 0){
                                	mTvNoData.setVisibility(View.GONE);
                                }else{
                                	mTvNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case RequestManager.TAG_FIND_RECORDS_BY_DAY:
                        try {
                            if (response.has("result")) {
                                // "result" is an object holding scheduleCount, actualCount and a
                                // records array; counts of 5 and 3 give "计划拜访5家，已拜访3家".
                                JSONObject resultJOBJ = response.getJSONObject("result");
                                mTvScheduleAddActualCount.setText("计划拜访" + resultJOBJ.getString("scheduleCount") + "家，已拜访" + resultJOBJ.getString("actualCount") + "家");
                                mPlanList.clear();
                                mPlanList.addAll(JSON.parseArray(resultJOBJ.getString("records"), JdScheduleRecord.class));
                                mPlanAdapter.setData(mPlanList);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } finally {
                dismissProgressDialog();
                mUserListView.onRefreshComplete();
                mPlanListView.onRefreshComplete();
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            // A user-list failure only dismisses the dialog, while a records failure also ends
            // both refresh indicators.
            switch (tag) {
                case RequestManager.TAG_FIND_USER_AND_UNDERS:
                    dismissProgressDialog();
                    break;
                case RequestManager.TAG_FIND_RECORDS_BY_DAY:
                    dismissProgressDialog();
                    mUserListView.onRefreshComplete();
                    mPlanListView.onRefreshComplete();
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {
        }
    };

}
