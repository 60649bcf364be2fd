/*
 * Attendance clock-in and clock-out screen. On creation it starts Baidu location with one-second
 * fixes; each fix stores the coordinates and reverse-geocodes them into mAddress. It also asks the
 * server for today's check status. That response sets the server time, the date and AM/PM labels,
 * starts a one-minute ticker thread, and marks any clock-in or clock-out already done. Button
 * clicks post a check request with type, address and coordinates, and the reply updates the same
 * views through loadData. The ticker advances the local copy of the server time by a minute on
 * each message to a main-thread Handler. A token timeout clears the stored session and closes the
 * screen.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.AttendanceInfo;
import com.dorletro.focustoresaojie.bean.FindCheckInfo;
import com.dorletro.focustoresaojie.fragment.MainFragmentController;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.SharedPreferencesUtils;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class WorkAttendanceActivity extends BaseActivity implements BDLocationListener, OnGetGeoCoderResultListener {
    @Bind(R.id.tv_date)
    TextView mDateTv;
    @Bind(R.id.tv_clock_in_time)
    TextView mClockInTv;
    @Bind(R.id.tv_clock_out_time)
    TextView mClockOutTv;
    @Bind(R.id.tv_date_ampm)
    TextView mAmPm;
    @Bind(R.id.btn_clock_in)
    Button mClockInBtn;
    @Bind(R.id.btn_clock_out)
    Button mClockOutBtn;
    @Bind(R.id.tv_date_time)
    TextView mTvDateTime;
    @Bind(R.id.llyt_clock_in)
    LinearLayout mLyClockIn;
    @Bind(R.id.llyt_clock_out)
    LinearLayout mLyClockOut;

    /**
     * The latest coordinates from onReceiveLocation are sent as latitude and longitude with each
     * check request.
     */
    private double mLat, mLng;
    private LocationClient mLocationClient;
    /**
     * Set only by a successful reverse geocode; sendRequest refuses to send while it is null or
     * empty.
     */
    private String mAddress;
    // 搜索相关
    private GeoCoder mSearch;

    /**
     * Server time in milliseconds, taken from the findCheck reply and then advanced locally by the
     * ticker.
     */
    private long currentDate;
    /**
     * The loop flag read by TimeThread; onDestroy clears it so the thread ends.
     */
    private boolean isStart = true;
    private TimeThread timeThread;

    private HttpJsonResponseHandler mHttpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {
            // Both requests show a progress dialog; onSuccess dismisses it in its finally block
            // and onFailure dismisses it too.
            switch (tag) {
                case RequestManager.TAG_FIND_CHECK:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_CHECK_WORK:
                    showProgressDialog();
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            try {
                switch (tag) {
                    case RequestManager.TAG_FIND_CHECK:
                        if (response.has("result")) {
                            FindCheckInfo mFindCheckInfo = JSON.parseObject(response.getString("result"), FindCheckInfo.class);
                            // The clock shown is based on the server's time, not the device's.
                            currentDate = mFindCheckInfo.getCurrentDate().getTime();
                            Calendar mCalendar = Calendar.getInstance();
                            mCalendar.setTimeInMillis(currentDate);
                            // For example, 14:05 gives Calendar.PM, so the label reads 下午.
                            int apm = mCalendar.get(Calendar.AM_PM);
                            if (apm == Calendar.AM) {
                                mAmPm.setText("上午");
                            } else {
                                mAmPm.setText("下午");
                            }

                            // The ticker starts only after currentDate is set, so the first tick
                            // adds a minute to the server time.
                            timeThread.start();

                            mDateTv.setText(DateUtils.parse(mFindCheckInfo.getCurrentDate(), "yyyy年MM月dd日 E"));
                            // "hh" is the 12-hour field, paired with the AM/PM label; 14:05 shows
                            // as 02:05 next to 下午.
                            mTvDateTime.setText(DateUtils.parse(mFindCheckInfo.getCurrentDate(), "hh:mm"));
                            // Null dates leave the matching button active, meaning that punch has
                            // not been made yet.
                            loadData(mFindCheckInfo.getCheckInDate(), mFindCheckInfo.getCheckOutDate());

                        } else if (response.has("success") && !response.getBoolean("success")) {
                            String msg = response.has("message") ? response.getString("message") : "";
                            showToast(msg);
                        }
                        break;
                    case RequestManager.TAG_CHECK_WORK:
                        if (response.has("result")) {
                            AttendanceInfo mAttendanceInfo = JSON.parseObject(response.getString("result"), AttendanceInfo.class);
                            loadData(mAttendanceInfo.getCheckInDate(), mAttendanceInfo.getCheckOutDate());
                        } else if (response.has("success") && !response.getBoolean("success")) {
                            String msg = response.has("message") ? response.getString("message") : "";
                            showToast(msg);
                        }
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // The dialog closes even when parsing throws.
                dismissProgressDialog();
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            switch (tag) {
                case RequestManager.TAG_FIND_CHECK:
                    dismissProgressDialog();
                    break;
                case RequestManager.TAG_CHECK_WORK:
                    dismissProgressDialog();
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {
            // On an expired token the stored credentials, the session user and the shop list are
            // cleared; MainFragmentController is told to exit and this screen finishes.
            dismissProgressDialog();
            SharedPreferencesUtils.clear();
            SessionModel.getInstant().user = null;
            if (SessionModel.getInstant().shopList != null)
                SessionModel.getInstant().shopList.clear();
            SessionModel.getInstant().shopList = null;
            MainFragmentController.exit();
            finish();
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Each tick adds 60000 ms. The views are nulled in onDestroy, hence the null
                    // checks for messages handled after that.
                    currentDate += 60000;
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTimeInMillis(currentDate);
                    int apm = mCalendar.get(Calendar.AM_PM);
                    if (mAmPm != null) {
                        if (apm == Calendar.AM) {
                            mAmPm.setText("上午");
                        } else {
                            mAmPm.setText("下午");
                        }
                    }
                    if (mTvDateTime != null) {
                        mTvDateTime.setText(DateUtils.parse(new Date(currentDate), "hh:mm"));
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timeThread = new TimeThread();
        setTitleBar();
        initLocation();
        getAttendanceStatus();
    }

    /**
     * 获取考勤状态
     */
    private void getAttendanceStatus() {
        if (!NetState.getInstance(getApplicationContext()).isNetworkConnected()) {
            ToastUtils.showToast(this, getString(R.string.net_work_error),
                    Toast.LENGTH_SHORT);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            RequestManager.get(this, RequestManager.TAG_FIND_CHECK, "check/findCheck", params, mHttpJsonResponseHandler);
        }
    }

    /**
     * 载入考勤数据
     */
    private void loadData(Date checkInDate, Date checkOutDate) {
        // A non-null check-in time shows its row and makes the clock-in button unclickable, with
        // the disabled look.
        if (checkInDate != null) {
            mLyClockIn.setVisibility(View.VISIBLE);
            mClockInTv.setText(DateUtils.parse(checkInDate, "HH:mm:ss"));
            mClockInBtn.setClickable(false);
            mClockInBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_disabled));
            mClockInBtn.setText(getResources().getText(R.string.already_clock_in));
        }
        if (checkOutDate != null) {
            mLyClockOut.setVisibility(View.VISIBLE);
            mClockOutTv.setText(DateUtils.parse(checkOutDate, "HH:mm:ss"));
            mClockOutBtn.setClickable(false);
            mClockOutBtn.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_disabled));
            mClockOutBtn.setText(getResources().getText(R.string.already_clock_out));
        }
    }

    @OnClick({R.id.btn_clock_in, R.id.btn_clock_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clock_in:
                sendRequest(true);
                break;
            case R.id.btn_clock_out:
                // An unclickable clock-in button means a clock-in is on record (set by loadData);
                // while it is still clickable, clocking out is refused.
                if (mClockInBtn.isClickable()) {
                    showToast("上班打卡必须在下班打卡之前！");
                    return;
                }
                sendRequest(false);
                break;
        }
    }

    /**
     * 发送网络请求
     *
     * @param isClockIn 是否上班打卡
     */
    private void sendRequest(boolean isClockIn) {
        // Network is checked first, then whether a located address exists; the request is sent
        // only when both pass.
        if (!NetState.getInstance(getApplicationContext()).isNetworkConnected())
            ToastUtils.showToast(this, getString(R.string.net_work_error),
                    Toast.LENGTH_SHORT);
        else if (mAddress == null || "".equals(mAddress)) {
            ToastUtils.showToast(this, getString(R.string.loc_error),
                    Toast.LENGTH_SHORT);
        } else {
            RequestParams params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            // The type value and the address key both depend on the punch: "in" with
            // checkInAddress, or "out" with checkOutAddress.
            if (isClockIn) {
                params.put("type", "in");
                params.put("checkInAddress", mAddress);
            } else {
                params.put("type", "out");
                params.put("checkOutAddress", mAddress);
            }
            params.put("latitude", mLat);
            params.put("longitude", mLng);
            RequestManager.post(this, RequestManager.TAG_CHECK_WORK, "check/checkWork", params, mHttpJsonResponseHandler);
        }
    }

    private void initLocation() {
        // The geocoder and its listener are set up before the location client starts, so the first
        // fix can be reverse-geocoded.
        mSearch = GeoCoder.newInstance();
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(this);
        mSearch.setOnGetGeoCodeResultListener(this);
        setLocationOption();
        mLocationClient.start();
    }

    /**
     * 配置定位SDK各配置参数，比如定位模式、定位时间间隔、坐标系类型等
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");// 设置百度经纬度坐标系格式
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        // A scan span of 1000 ms asks for a fix every second, and each fix triggers a reverse
        // geocode, so mAddress keeps following the device.
        option.setScanSpan(1000);
        option.setOpenGps(true);
        mLocationClient.setLocOption(option);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_work_attendance, null);
    }

    /**
     * 设置顶部标题栏
     */
    private void setTitleBar() {
        new TitleBuilder(this)
                .setTitleText(R.string.work_attendance)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Each fix overwrites both coordinates before the address lookup for it returns.
        if (bdLocation != null) {
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            mLat = latLng.latitude;
            mLng = latLng.longitude;
            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
        }
    }

    /**
     * 地理编码查询结果回调函数
     *
     * @param result 地理编码查询结果
     */
    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    /**
     * 反地理编码查询结果回调函数
     *
     * @param result 反地理编码查询结果
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // A failed or empty lookup keeps the previous address.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            mAddress = result.getAddress();
        }
    }

    /**
     * Sleeps 60 s, then posts what=1 to mHandler. An interrupt during the sleep is caught, and the
     * loop then checks isStart, so after onDestroy the thread exits without posting again.
     */
    public class TimeThread extends Thread {
        @Override
        public void run() {
            do {
                try {
                    Thread.sleep(60000);
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } while (isStart);
        }
    }

    @Override
    public void onDestroy() {
        // Location updates stop and the geocoder is released before the views are cleared.
        mLocationClient.stop();
        mSearch.destroy();
        super.onDestroy();
        mDateTv.destroyDrawingCache();
        mDateTv = null;
        mClockInTv.destroyDrawingCache();
        mClockInTv = null;
        mClockOutTv.destroyDrawingCache();
        mClockOutTv = null;
        mClockInBtn.destroyDrawingCache();
        mClockInBtn = null;
        mClockOutBtn.destroyDrawingCache();
        mClockOutBtn = null;
        mAmPm.destroyDrawingCache();
        mAmPm = null;
        mTvDateTime.destroyDrawingCache();
        mTvDateTime = null;
        // isStart is cleared before the interrupt, so the thread it wakes leaves its loop.
        isStart = false;
        timeThread.interrupt();
        ButterKnife.unbind(this);
    }

    @Override
    protected void onStop() {
        // Location and geocoding stop while the screen is hidden; onRestart recreates the geocoder
        // and restarts location.
        mSearch.destroy();
        mLocationClient.stop();
        super.onStop();
    }

    /**
     * 回到页面时重新创建onStop中销毁的mSearch并重新开始定位
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mSearch = GeoCoder.newInstance();
        mSearch.setOnGetGeoCodeResultListener(this);
        mLocationClient.start();
    }
}
