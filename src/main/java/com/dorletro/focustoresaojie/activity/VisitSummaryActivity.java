/*
 * Screen for writing a visit summary, with a timestamp, a remark and a grid of up to five photos,
 * submitted to the "schedule/summary" endpoint. The grid list holds photo URLs or URI strings and
 * ends with a "1" placeholder cell that opens the photo picker. Each photo is base64-encoded on
 * its own thread. Two main-thread handlers then add the result to mBase64List or remove it, and
 * uploadData copies that map into imageA–imageE. A Baidu location client takes the first fix,
 * stores its coordinates in visitInfo and starts a reverse geocode that fills in the address. When
 * the intent carries an existing record, its time, text and images are loaded for editing and its
 * id is sent back.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.SignAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordDetail;
import com.dorletro.focustoresaojie.bean.ShopPhoto;
import com.dorletro.focustoresaojie.bean.VisitInfo;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.ImagePopupWindow;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.Base64Util;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.NonScrollGridView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * class name: VisitSummaryActivity<BR>
 * class description: 拜访总结
 */
public class VisitSummaryActivity extends BaseActivity implements OnGetGeoCoderResultListener {

    /**
     * Assigned by VisitSummaryActivity$$ViewBinder. The init steps in onCreate read these views,
     * so they must be bound before those steps run.
     */
    @Bind(R.id.visit_time_tv)
    TextView timeTv;
    @Bind(R.id.visit_remark_et)
    EditText remarkEt;
    @Bind(R.id.gv_visit_summary)
    NonScrollGridView mGridView;

    /**
     * Grid adapter fed from imageUrllist. An item equal to "1" is the add-photo cell, not a photo.
     */
    private SignAdapter mAdapter;

    /**
     * Base64 photo data keyed by slot index. Entries are only added by mHandler and removed by
     * mHandler2, so the map is touched only on the main thread while the encoding threads just
     * post messages.
     */
    private Map<Integer, String> mBase64List;

    private Handler mHandler;
    private Handler mHandler2;
    /**
     * Sent as the "date" parameter. It is the day selected in CustomerActivity, or today as
     * yyyy-MM-dd when none is selected.
     */
    private String date;

    /**
     * Most recently captured or picked image, read later by the encoding thread started in
     * onActivityResult.
     */
    private Uri uriImage;
    /**
     * Grid contents: photo URLs or URI strings followed by the "1" placeholder while there are
     * fewer than five photos.
     */
    private ArrayList<String> imageUrllist;

    /**
     * Existing record passed as "JdDetail". When it is non-null the screen edits that record.
     */
    private JdScheduleRecordDetail jdDetail;

    /**
     * Collects latitude, longitude and address from the location callbacks for the upload.
     */
    private VisitInfo visitInfo;
    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run first: it creates imageUrllist, mAdapter and mBase64List, which initListener,
        // initData and both handlers use.
        initInfo();

        setTitleBar();
        initTime();
        initBDLocation();
        initListener();

        // Message 130 carries the base64 of a deleted photo. The entry with an equal value is
        // found and its key removed. If no value matches, key stays null and HashMap.remove(null)
        // removes nothing.
        mHandler2 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 130:
                        Integer key = null;
                        for (Map.Entry<Integer, String> entry : mBase64List.entrySet()) {
                            if (msg.obj.equals(entry.getValue())) {
                                key = entry.getKey();
                            }
                        }
                        mBase64List.remove(key);
                        break;
                }

            }
        };

        // Message 65 carries a new base64 string, with arg1 as the preferred slot. If that slot is
        // taken it probes upward to the first free key, e.g. with 0 and 1 used and arg1 = 1 the
        // string is stored under 2.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 65:
                        int temp = msg.arg1;
                        while (mBase64List.containsKey(temp)) {
                            temp++;
                        }
                        mBase64List.put(temp, (String) msg.obj);
                        break;
                }
            }
        };

        // The handlers are created above because the threads started in initData post to mHandler.
        if (jdDetail != null) {
            initData();
        }
    }

    private void initInfo() {
        jdDetail = (JdScheduleRecordDetail) getIntent().getSerializableExtra("JdDetail");

        if (CustomerActivity.getSelectDay() != null) {
            date = CustomerActivity.getSelectDay();
        } else {
            date = DateUtils.parse(new Date(), "yyyy-MM-dd");
        }

        // Gives the shared session a new ShopPhoto each time this screen opens.
        SessionModel.getInstant().shopPhoto = new ShopPhoto();
        mBase64List = new HashMap<>();
        imageUrllist = new ArrayList<>();
        // Seeds the add-photo placeholder so an empty grid still shows one tappable cell.
        imageUrllist.add("1");

        mAdapter = new SignAdapter(VisitSummaryActivity.this);
        mAdapter.setData(imageUrllist);
        mGridView.setAdapter(mAdapter);

        visitInfo = new VisitInfo();
    }

    private void initData() {
        // Overwrites the current time set by initTime with the record's creation time.
        timeTv.setText(DateUtils.parse(jdDetail.getCreateDate(), "yyyy年MM月dd日 HH:mm:ss"));
        remarkEt.setText(jdDetail.getContent());
        // Each stored image goes in after the ones already listed, ahead of the "1" cell. A
        // background thread downloads and encodes it into the matching base64 slot.
        if (jdDetail.getImg1() != null) {
            photoNum++;
            imageUrllist.add(0, "http://images.example/photo/" + jdDetail.getImg1());
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 65;
                    // arg1 is fixed per field (img1→0 … img5→4) while the list index is photoNum -
                    // 1. With only img2 and img4 set, they sit at list indices 0 and 1 but take
                    // base64 slots 1 and 3.
                    msg.arg1 = 0;
                    msg.obj = Base64Util.imgToBase64(returnBitMap("http://images.example/photo/" + jdDetail.getImg1()));
                    mHandler.sendMessage(msg);

                }
            }.start();
        }
        if (jdDetail.getImg2() != null) {
            photoNum++;
            imageUrllist.add(photoNum - 1, "http://images.example/photo/" + jdDetail.getImg2());
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 65;
                    msg.arg1 = 1;
                    msg.obj = Base64Util.imgToBase64(returnBitMap("http://images.example/photo/" + jdDetail.getImg2()));
                    mHandler.sendMessage(msg);

                }
            }.start();
        }
        if (jdDetail.getImg3() != null) {
            photoNum++;
            imageUrllist.add(photoNum - 1, "http://images.example/photo/" + jdDetail.getImg3());
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 65;
                    msg.arg1 = 2;
                    msg.obj = Base64Util.imgToBase64(returnBitMap("http://images.example/photo/" + jdDetail.getImg3()));
                    mHandler.sendMessage(msg);

                }
            }.start();
        }
        if (jdDetail.getImg4() != null) {
            photoNum++;
            imageUrllist.add(photoNum - 1, "http://images.example/photo/" + jdDetail.getImg4());
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 65;
                    msg.arg1 = 3;
                    msg.obj = Base64Util.imgToBase64(returnBitMap("http://images.example/photo/" + jdDetail.getImg4()));
                    mHandler.sendMessage(msg);

                }
            }.start();
        }
        if (jdDetail.getImg5() != null) {
            photoNum++;
            imageUrllist.add(photoNum - 1, "http://images.example/photo/" + jdDetail.getImg5());
            new Thread() {
                public void run() {
                    Message msg = new Message();
                    msg.what = 65;
                    msg.arg1 = 4;
                    msg.obj = Base64Util.imgToBase64(returnBitMap("http://images.example/photo/" + jdDetail.getImg5()));
                    mHandler.sendMessage(msg);

                }
            }.start();
        }

        // More than five entries means five photos plus "1", so the placeholder is dropped and no
        // sixth photo can be added.
        if (imageUrllist.size() > 5) {
            imageUrllist.remove("1");
        }

        mAdapter.setData(imageUrllist);
    }

    private void initListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a photo opens the browser on all non-placeholder entries. Since the
                // placeholder is kept after the photos, position also indexes mList.
                if (!"1".equals(mAdapter.getItem(position))) {
                    ArrayList<String> mList = new ArrayList<String>();
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        if (!"1".equals(mAdapter.getItem(i)))
                            mList.add(mAdapter.getItem(i));
                    }

                    Intent intent = new Intent(VisitSummaryActivity.this, ImageBrowserActivity.class);
                    intent.putStringArrayListExtra("shopBigImages", mList);
                    intent.putExtra("imagePosition", position);
                    startActivity(intent);
                } else {
                    // The placeholder opens the picker only while fewer than five photos are
                    // present.
                    if (photoNum < 5) {
                        ImagePopupWindow.showPopupWindow(mGridView, VisitSummaryActivity.this, 1);

                    }
                }
            }
        });

        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Only photos can be deleted. A long press on the placeholder does nothing but is
                // still consumed.
                if (!"1".equals(mAdapter.getItem(position))) {
                    showAlertDialog("", "确认删除该图片？", "确定", "取消", new BaseDialogListener() {
                        @Override
                        public void onPositiveButtonClick(Dialog dialog) {

                            photoNum--;
                            final String photoUrl = mAdapter.getItem(position);
                            // Removes by value, so the first entry equal to that string is the one
                            // dropped.
                            imageUrllist.remove(mAdapter.getItem(position));
                            // Brings the add cell back once there is room again, appended after
                            // the remaining photos.
                            if (photoNum < 5 && !imageUrllist.contains("1")) {
                                imageUrllist.add("1");
                            }
                            mAdapter.setData(imageUrllist);

                            // The base64 slot to clear is found by encoding the same image again
                            // and matching the string in mHandler2. The removal therefore relies
                            // on the encoder giving the same string for the same source.
                            new Thread() {
                                public void run() {
                                    Message msg = new Message();
                                    msg.what = 130;
                                    // Remote entries are downloaded again. Local URIs are
                                    // compressed with the same 480×800 settings used when they
                                    // were added.
                                    if (photoUrl.startsWith("http")) {
                                        msg.obj = Base64Util.imgToBase64(returnBitMap(photoUrl));
                                    } else {
                                        msg.obj = Base64Util.imgToBase64(ImageUtils.compressImage(VisitSummaryActivity.this, Uri.parse(photoUrl), 480, 800));
                                    }

                                    mHandler2.sendMessage(msg);
                                }
                            }.start();
                        }

                        @Override
                        public void onNegativeButtonClick(Dialog dialog) {

                        }
                    });
                }

                // Returning true consumes the long press, so no item click fires after it.
                return true;
            }
        });

        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // When the text contains an emoji, the first emoji is deleted. That edit fires
                // this watcher again.
                String remark = remarkEt.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = remarkEt.getText();
                    EmojiUtil.deleteFirstEmoji(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initBDLocation() {
        /**
         * 1.获取地理信息的客户端
         * 2.注册监听地理位置获取的事件
         * 3.配置获取地址的选项LocationClientOption
         *      2.涉及到选项中的tempMode、coorType、isNeedAddress属性
         * 4.调用地理位置客户端的一些接口，开启定位，获取广播，选项的设置生效
         */
        SDKInitializer.initialize(getApplicationContext());

        mSearch = GeoCoder.newInstance();

        mLocationClient = new LocationClient(getApplicationContext());

        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Only the first non-null fix is used. isFirstLoc blocks later fixes from
                // overwriting the coordinates or repeating the reverse geocode.
                if (location != null && isFirstLoc) {
                    isFirstLoc = false;
                    meLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                    mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(meLatLng));
                    visitInfo.setLatitude(String.valueOf(location.getLatitude()));
                    visitInfo.setLongitude(String.valueOf(location.getLongitude()));
                }

            }
        });

        // Set before mLocationClient.start(), so the result listener exists before any fix can
        // request a reverse geocode.
        mSearch.setOnGetGeoCodeResultListener(this);

        setLocationOption();

        mLocationClient.start();
    }

    /**
     * Requests bd09ll coordinates, the mode held in tempMode and address data. It must be applied
     * before start() for the first fix to use it.
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(tempMode);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    private void setTitleBar() {
        new TitleBuilder(this)
                .setTitleText("拜访总结")
                .setLeftImage(R.drawable.icon_back)
                .setRightText("提交")
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The left title button acts like the system back key.
                        onBackPressed();
                    }
                })
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right title button ("提交") submits the summary.
                        uploadData();
                    }
                });
    }

    private void uploadData() {
        // When offline it stops after the toast and sends nothing.
        if (!NetState.getInstance(VisitSummaryActivity.this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
            return;
        }
        params = new RequestParams();
        params.put("token", SessionModel.getInstant().token);
        // The id is sent only when editing an existing record with an id.
        if(jdDetail!=null&&jdDetail.getId()!=null){
            params.put("id", jdDetail.getId());
        }
        // If no location fix or geocode result has arrived yet, these fields carry whatever
        // visitInfo holds by default.
        params.put("summaryAddress", visitInfo.getSummaryAddress());
        params.put("content", remarkEt.getText().toString().trim());
        params.put("storeId", getIntent().getStringExtra("shopId"));
        params.put("latitude", visitInfo.getLatitude());
        params.put("longitude", visitInfo.getLongitude());
        params.put("date", date);
        // Only photos whose encoding thread has already posted to mHandler are in mBase64List at
        // this point.
        loadImageBase64();
        // TAG_VISIT_SUMMARY must match the case in handler.onSuccess, or the success path never runs.
        RequestManager.post(VisitSummaryActivity.this, RequestManager.TAG_VISIT_SUMMARY, "schedule/summary", params, handler);
    }

    /**
     * Assigns names by visit order, not by key: the first entry iterated becomes imageA, the
     * second imageB and so on. Keys 1 and 3 therefore become imageA and imageB, and entries past
     * the fifth are not sent.
     */
    private void loadImageBase64() {
        int m = 0;
        for (Map.Entry<Integer, String> entry : mBase64List.entrySet()) {
            m++;
            switch (m - 1) {
                case 0:
                    params.put("imageA", entry.getValue());
                    break;
                case 1:
                    params.put("imageB", entry.getValue());
                    break;
                case 2:
                    params.put("imageC", entry.getValue());
                    break;
                case 3:
                    params.put("imageD", entry.getValue());
                    break;
                case 4:
                    params.put("imageE", entry.getValue());
                    break;
            }
        }
    }

    /**
     * Number of photos in the grid, kept between 0 and 5 by the picker check and the placeholder
     * removal. The encoding threads also read it.
     */
    private int photoNum = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Camera result: the captured image is at ImageUtils.imageUriFromCamera.
            case 1001:
                // RESULT_CANCELED means the camera was cancelled, and the empty capture URI is
                // deleted.
                if (resultCode != RESULT_CANCELED) {
                    photoNum++;
                    uriImage = ImageUtils.imageUriFromCamera;
                    // Inserting at count - 1 puts the photo just before the trailing placeholder.
                    imageUrllist.add(mAdapter.getCount() - 1, uriImage.toString());
                    // The fifth photo removes the placeholder, so the grid shows exactly five
                    // images.
                    if (photoNum == 5) {
                        imageUrllist.remove("1");
                    }
                    mAdapter.setData(imageUrllist);

                    new Thread() {
                        public void run() {
                            Message msg = new Message();
                            msg.what = 65;
                            // photoNum is read when the thread runs. If that slot is already used,
                            // mHandler moves the entry to the next free key.
                            msg.arg1 = photoNum - 1;
                            msg.obj = Base64Util.imgToBase64(ImageUtils.compressImage(VisitSummaryActivity.this, uriImage, 480, 800));
                            mHandler.sendMessage(msg);
                        }
                    }.start();
                } else {
                    ImageUtils.deleteImageUri(this, ImageUtils.imageUriFromCamera);
                }
                break;
            // Gallery result: the chosen image URI comes from data.getData().
            case 2001:
                if (resultCode != RESULT_CANCELED) {
                    photoNum++;
                    uriImage = data.getData();
                    imageUrllist.add(mAdapter.getCount() - 1, uriImage.toString());
                    if (photoNum == 5) {
                        imageUrllist.remove("1");
                    }
                    mAdapter.setData(imageUrllist);

                    new Thread() {
                        public void run() {
                            Message msg = new Message();
                            msg.what = 65;
                            msg.arg1 = photoNum - 1;
                            msg.obj = Base64Util.imgToBase64(ImageUtils.compressImage(VisitSummaryActivity.this, uriImage, 480, 800));
                            mHandler.sendMessage(msg);
                        }
                    }.start();
                } else if (data != null) {
                    // A cancelled pick that still returned data also deletes the camera capture
                    // URI, as in case 1001.
                    ImageUtils.deleteImageUri(this, ImageUtils.imageUriFromCamera);
                }
                break;
        }
    }

    /**
     * Tags are compared with RequestManager constants. A failure only hides the progress dialog
     * and shows no message.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {

        @Override
        public void onFailure(int tag, String responseString) {
            dismissProgressDialog();
        }

        @Override
        public void onTokenTimeOut() {

        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                case RequestManager.TAG_VISIT_SUMMARY:
                    // On success it confirms with a long toast and closes the screen.
                    dismissProgressDialog();
                    ToastUtils.showToast(VisitSummaryActivity.this, "提交成功", Toast.LENGTH_LONG);
                    finish();
                    break;
            }
        }

        @Override
        public void onStart(int tag) {
            // Shown at request start and hidden by both onFailure and the success case.
            showProgressDialog();
        }
    };

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.acitvity_visit_summary, null);
    }


    private LatLng meLatLng;
    /**
     * Set to false after the first fix so only one location is recorded.
     */
    private boolean isFirstLoc = true;
    /**
     * Passed to the client options in setLocationOption.
     */
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private LocationClient mLocationClient = null;
    private GeoCoder mSearch = null;

    private void initTime() {
        // Display format for the visit time. initData replaces it with the record's time in edit
        // mode.
        timeTv.setText(DateUtils.parse(new Date(), "yyyy年MM月dd日 HH:mm:ss"));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // The address changes only on a successful lookup. On error, summaryAddress keeps its
        // previous value.
        if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            visitInfo.setSummaryAddress(reverseGeoCodeResult.getAddress());
        }
    }

    /**
     * Downloads the image synchronously, so it is called only from background threads here. It
     * returns null when the download fails or the stream cannot be decoded.
     */
    public Bitmap returnBitMap(String url) {

        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // The given URL is passed through RequestManager.server before it is opened.
            myFileUrl = new URL(RequestManager.server(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();

            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
