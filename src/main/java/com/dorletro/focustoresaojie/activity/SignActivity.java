/*
 * Runs the shop sign-in screen. It takes the user's first location reading, reverse-geocodes it
 * into the address shown on screen, fetches the shop's sign rule (an allowed distance) from the
 * server, and lets the user add up to five camera photos. Photos are compressed and Base64-encoded
 * on a worker thread and handed back through mHandler. The title bar's submit button compares the
 * distance to the shop with the rule, then either asks for a photo or posts the sign record.
 * Coordinates and address travel through the shared SessionModel jdInfo object, which onCreate
 * resets and uploadData reads.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Dialog;
import android.content.Intent;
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
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.loopj.android.http.RequestParams;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.SignAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.JdScheduleRecordCheck;
import com.dorletro.focustoresaojie.bean.ShopPhoto;
import com.dorletro.focustoresaojie.bean.ShopSignRule;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.Base64Util;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.widget.NonScrollGridView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is also the geocoder's result listener, registered in initBDLocation; only the
 * reverse-geocode callback does any work.
 */
public class SignActivity extends BaseActivity implements OnGetGeoCoderResultListener {
    @Bind(R.id.sign_time_tv)
    TextView timeTv;
    @Bind(R.id.sign_address_tv)
    TextView addressTv;
    @Bind(R.id.sign_remark_et)
    EditText remarkEt;
    @Bind(R.id.gv_sign)
    NonScrollGridView mGridView;

    /**
     * Shows imageUrlList in the grid, where the entry "1" stands for the add-photo cell and is
     * kept as the last item while fewer than five photos exist.
     */
    private SignAdapter mAdapter;

    /**
     * Only the first location callback records meLatLng and requests an address; every later
     * callback takes the other branch.
     */
    private boolean isFirstLoc = true;
    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private LocationClient mLocationClient = null;
    private String mProvince;
    private String mCity;
    private String mDistrict;
    private String mStreet;
    private String mDetailAddress;
    private GeoCoder mSearch = null; // 搜索模块

    private ShopSignRule ssRule;
    /**
     * The rule's allowed range as a string, parsed as meters on submit and for the map screen; it
     * stays null until the rule request succeeds.
     */
    private String distance;
    private GeoPoint gp1;
    private GeoPoint gp2;
    /**
     * Recomputed on each submit and sent as the "unusual" parameter.
     */
    private boolean isOverDistanceFlag;
    /**
     * Number of camera photos now in the grid, from 0 to 5; it decides whether the add cell exists
     * and whether the camera may open.
     */
    private int photoNum = 0;
    private List<String> mBase64List;
    // The photo (its URI string) each entry of mBase64List was made from, at the same index.
    private List<String> mBase64Photos;
    /**
     * shopLatLng comes from the intent extras in onCreate and meLatLng from the first location
     * reading; both stay null until then.
     */
    private LatLng shopLatLng;
    private LatLng meLatLng;
    /**
     * Photo URI strings in grid order, followed by the "1" placeholder when there is room for
     * more.
     */
    private ArrayList<String> imageUrlList;
    private Uri uriImage;
    /**
     * Rebuilt for each request: in onCreate for the rule and in uploadData for the submit.
     */
    private RequestParams params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBase64List = new ArrayList<>();
        mBase64Photos = new ArrayList<>();
        // Gives the session a fresh sign record and shop photo, so this sign-in starts from empty
        // ones that the location callbacks then fill.
        SessionModel.getInstant().jdInfo = new JdScheduleRecordCheck();
        SessionModel.getInstant().shopPhoto = new ShopPhoto();
        // Shop coordinates arrive as strings; if either extra is missing, shopLatLng stays null.
        if (getIntent().getStringExtra("shopMapLat") != null && getIntent().getStringExtra("shopMapLng") != null) {
            shopLatLng = new LatLng(Double.parseDouble(getIntent().getStringExtra("shopMapLat")),
                    Double.parseDouble(getIntent().getStringExtra("shopMapLng")));
        }
        imageUrlList = new ArrayList<>();
        // The grid starts with only the add cell; after two photos the list reads [uri1, uri2,
        // "1"].
        imageUrlList.add("1");
        mAdapter = new SignAdapter(this);
        mAdapter.setData(imageUrlList);
        mGridView.setAdapter(mAdapter);

        // The time is written once, when the screen opens.
        timeTv.setText(DateUtils.parse(new Date(), "yyyy年MM月dd日 HH:mm:ss"));
        setTitleBar();
        // Location starts here, but the first reading arrives later in the registered listener.
        initBDLocation();

        params = new RequestParams();
        params.put("token", SessionModel.getInstant().token);
        // TAG_SIGN_NEED routes the reply to the sign-rule branch of handler. distance is set only when
        // that reply succeeds.
        RequestManager.post(this, RequestManager.TAG_SIGN_NEED, "check/findSignRule", params, handler);

        initListener();
        // Created on the main thread, so it runs on the main looper. The compression thread posts
        // each photo's URI string and Base64 string here, so mBase64List changes only on the UI
        // thread. Strings are appended in the order the compressions finish, each with its photo
        // in mBase64Photos; a photo deleted before its compression finished is dropped.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0x41:
                        String[] photo = (String[]) msg.obj;
                        if (imageUrlList.contains(photo[0])) {
                            mBase64Photos.add(photo[0]);
                            mBase64List.add(photo[1]);
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Wires the grid long press (delete a photo), the grid tap (view photos or take one) and the
     * remark field's emoji filter.
     */
    private void initListener() {
        mGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // The add cell cannot be deleted; a long press on it is still consumed by
                // returning true.
                if (!"1".equals(mAdapter.getItem(position))) {
                    showAlertDialog("", "确认删除该图片？", "确定", "取消", new BaseDialogListener() {
                        @Override
                        public void onPositiveButtonClick(Dialog dialog) {
                            String photo = mAdapter.getItem(position);
                            // Count and list shrink together; with five photos and no add cell,
                            // deleting one leaves photoNum at 4 and puts "1" back at the end.
                            photoNum--;
                            imageUrlList.remove(photo);
                            //少于五张照片时补回加号
                            if (photoNum < 5 && !imageUrlList.contains("1")) {
                                imageUrlList.add("1");
                            }
                            mAdapter.setData(imageUrlList);
                            // mBase64List is in the order the compressions finished, not the grid's
                            int index = mBase64Photos.indexOf(photo);
                            if (index >= 0) {
                                mBase64Photos.remove(index);
                                mBase64List.remove(index);
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(Dialog dialog) {

                        }
                    });
                }
                return true;
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a photo opens the browser with only real photo URIs; the grid position
                // matches their list index because the add cell is always last.
                if (!"1".equals(mAdapter.getItem(position))) {
                    ArrayList<String> mList = new ArrayList<>();
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        if (!"1".equals(mAdapter.getItem(i))) {
                            mList.add(mAdapter.getItem(i));
                        }
                    }
                    Intent intent = new Intent(SignActivity.this, ImageBrowserActivity.class);
                    intent.putStringArrayListExtra("shopBigImages", mList);
                    intent.putExtra("imagePosition", position);
                    startActivity(intent);
                } else {
                    // The camera opens only below five photos; at five the add cell has already
                    // been removed.
                    if (photoNum < 5) {
                        ImageUtils.pickImageFromCamera(SignActivity.this, 1);
                    }
                }
            }
        });

        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = remarkEt.getText().toString().trim();
                // When the text contains an emoji, the first one is removed whole (both halves of a
                // surrogate pair); the change this makes calls back here for any further emoji.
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

    //初始化百度地图
    private void initBDLocation(){
        // The SDK is initialized with the application context before the geocoder and location
        // client are created.
        SDKInitializer.initialize(getApplicationContext());
        mSearch = GeoCoder.newInstance();
        mLocationClient = new LocationClient(getApplicationContext());
        // The listener is registered only while no address part has been stored yet.
        if (mProvince == null && mCity == null && mDistrict == null && mStreet == null && mDetailAddress == null) {
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location != null) {
                        // First reading: its coordinates go into jdInfo and an address lookup is
                        // sent, whose answer arrives in onGetReverseGeoCodeResult.
                        if (isFirstLoc) {
                            isFirstLoc = false;
                            meLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                            mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(meLatLng));
                            SessionModel.getInstant().jdInfo.setLatitude(String.valueOf(location.getLatitude()));
                            SessionModel.getInstant().jdInfo.setLongitude(String.valueOf(location.getLongitude()));

                            gp1 = new GeoPoint(location.getLatitude(), location.getLongitude());
                            gp2 = new GeoPoint(Double.parseDouble(getIntent().getStringExtra("shopMapLng")),
                                    Double.parseDouble(getIntent().getStringExtra("shopMapLat")));
                        } else {
                            // A later reading stops the client and releases the geocoder once a
                            // province is known.
                            if (mProvince != null) {
                                SessionModel.getInstant().newShop.setProvinceName(mProvince);
                                mLocationClient.stop();
                                mSearch.destroy();
                            }
                        }
                    }
                }
            });

            // The result listener is set before the client starts, so the lookup sent from the
            // first reading is delivered to this activity.
            mSearch.setOnGetGeoCodeResultListener(this);
            setLocationOption();
            mLocationClient.start();
        }
    }

    //设置百度地图配置信息
    private  void setLocationOption(){
        // Each reading is asked for in bd09ll coordinates, in the mode held by tempMode, and with
        // address data.
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setLocationMode(tempMode);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
    }

    //设置标题栏
    private void setTitleBar(){
        // The left button goes back; the right "提交" button runs the distance check and then
        // submits.
        new TitleBuilder(this).setTitleText(R.string.signTitle)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setRightText("提交")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recomputed on every submit from the first fix and the shop position. The
                        // distance in meters is compared with the rule distance, and the result is
                        // sent as "unusual". Without the rule (its request pending or failed)
                        // nothing is sent.
                        if (distance == null) {
                            ToastUtils.showToast(SignActivity.this, "获取签到规则失败", Toast.LENGTH_LONG);
                            return;
                        }
                        isOverDistanceFlag = DistanceUtil.getDistance(meLatLng, shopLatLng)
                                > Double.parseDouble(distance);
                        // Over the limit with only the add cell in the grid, the user is asked to
                        // take a photo instead of submitting. With a rule of 500 and a distance of
                        // 620 m, no photo opens the dialog, while one photo submits with unusual
                        // true.
                        if ((DistanceUtil.getDistance(meLatLng, shopLatLng))
                                > Double.parseDouble(distance) &&
                                mAdapter.getCount() == 1) {
                            showAlertDialog("提示", "签到距离超过限制，请拍摄照片!",getString(R.string.sure) ,getString(R.string.cancel), new BaseDialogListener() {
                                @Override
                                public void onPositiveButtonClick(Dialog dialog) {
                                    ImageUtils.pickImageFromCamera(SignActivity.this, 1);
                                }

                                @Override
                                public void onNegativeButtonClick(Dialog dialog) {

                                }
                            });
                        } else {

                            uploadData();
                        }
                    }
        });

    }

    /**
     * Builds a fresh parameter set for the submit: the shop id from the intent, the trimmed
     * remark, and the address and coordinates that the location callbacks stored in jdInfo, plus
     * the distance flag and up to five images.
     */
    private void uploadData(){
        params = new RequestParams();
        params.put("token", SessionModel.getInstant().token);
        params.put("storeId", getIntent().getStringExtra("shopId"));
        params.put("content", remarkEt.getText().toString().trim());
        params.put("checkAddress", SessionModel.getInstant().jdInfo.getCheckAddress());
        params.put("latitude", SessionModel.getInstant().jdInfo.getLatitude());
        params.put("longitude", SessionModel.getInstant().jdInfo.getLongitude());
        params.put("unusual", isOverDistanceFlag);
        // Images are added before the post so they travel in the same request.
        loadImageBase64();
        RequestManager.post(this, RequestManager.TAG_SIGN_SHOP, "schedule/check", params, handler);
    }

    //加载图片
    private void loadImageBase64(){
        // Strings go to imgA through imgE by list position, which is the order the compressions
        // finished; any beyond five are skipped, and a photo whose compression is still running is
        // not sent.
        for (int i = 0; i < mBase64List.size(); i++) {
            switch (i) {
                case 0:
                    params.put("imgA", mBase64List.get(i));
                    break;
                case 1:
                    params.put("imgB", mBase64List.get(i));
                    break;
                case 2:
                    params.put("imgC", mBase64List.get(i));
                    break;
                case 3:
                    params.put("imgD", mBase64List.get(i));
                    break;
                case 4:
                    params.put("imgE", mBase64List.get(i));
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.loc_ll})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.loc_ll:
                Intent intentLoc = new Intent(this, SignMapActivity.class);
                intentLoc.putExtra("shopMapLng", getIntent().getStringExtra("shopMapLng"));
                intentLoc.putExtra("shopMapLat", getIntent().getStringExtra("shopMapLat"));
                // Without the rule the map uses its default range; a decimal distance is cut to
                // whole meters.
                if (distance != null) {
                    intentLoc.putExtra("signRangeLength", (int) Double.parseDouble(distance));
                }
                startActivity(intentLoc);
                break;
            default:
                break;
        }
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_sign, null);
    }

    @Override
    protected void onDestroy() {
        // The location client started in onCreate is stopped and the geocoder released here.
        mLocationClient.stop();
        mSearch.destroy();
        super.onDestroy();
    }

    //处理activity的返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the camera result is handled here; any other request code falls to default.
        switch (requestCode){
            case 1001: //拍照
                // On RESULT_CANCELED the file prepared for the camera is deleted.
                if (resultCode == RESULT_CANCELED) {
                    ImageUtils.deleteImageUri(this, ImageUtils.imageUriFromCamera);
                } else {
                    // The new URI goes just before the last item, the add cell; [u1, u2, "1"]
                    // becomes [u1, u2, u3, "1"], and at the fifth photo the add cell is removed.
                    photoNum++;
                    uriImage = ImageUtils.imageUriFromCamera;
                    imageUrlList.add(mAdapter.getCount() - 1, uriImage.toString());
                    //如果为五张照片后去掉加号
                    if (photoNum == 5) {
                        imageUrlList.remove("1");
                    }
                    mAdapter.setData(imageUrlList);
                    // Compression to 480x800 and Base64 encoding run off the UI thread. The result
                    // goes to mHandler as message 0x41, with the photo it was made from.
                    final Uri photo = uriImage;
                    new Thread(){
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 0x41;
                            // Sending the pair of URI string and Base64 text lets the handler
                            // match the result to its photo.
                            msg.obj = new String[]{photo.toString(), Base64Util.imgToBase64
                                    (ImageUtils.compressImage(SignActivity.this, photo, 480, 800))};
                            mHandler.sendMessage(msg);
                        }
                    }.start();

                }
                break;
            default:
                break;
        }
    }

    //根据地址来获取经纬度
    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    //根据经纬度获取地址详情
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Only a successful lookup updates the label and the checkAddress that uploadData sends;
        // otherwise both keep their earlier value.
        if (reverseGeoCodeResult != null &&
                reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
            addressTv.setText(reverseGeoCodeResult.getAddress());
            SessionModel.getInstant().jdInfo.setCheckAddress(reverseGeoCodeResult.getAddress());
        }
    }

    /**
     * Assigned in onCreate; the compression threads post their results to it.
     */
    private Handler mHandler;
    /**
     * One handler serves both requests: TAG_SIGN_SHOP is the sign submission and TAG_SIGN_NEED is the sign rule.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {

        @Override
        public void onStart(int tag) {
            System.out.println("开始时间："+DateUtils.parse(new Date(),"HH:mm:ss"));
            showProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            dismissProgressDialog();
            switch (tag) {
                case RequestManager.TAG_SIGN_SHOP:
                    System.out.println("结束时间："+DateUtils.parse(new Date(),"HH:mm:ss"));
                    try {
                        // When success is false, the server's message is shown and the screen
                        // stays open, so the user can submit again.
                        if (response.getBoolean("success")) {
                            ToastUtils.showToast(SignActivity.this, "提交成功", Toast.LENGTH_LONG);
                            finish();
                        } else {
                            ToastUtils.showToast(SignActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_SIGN_NEED:
                    try {
                        // The rule arrives as a JSON string under "result"; fastjson turns it into
                        // ShopSignRule, whose distance drives the submit check and the map range.
                        ssRule = JSON.parseObject
                                (response.getString("result"), ShopSignRule.class);
                        distance = ssRule.getDistance();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            dismissProgressDialog();
            switch (tag) {
                case RequestManager.TAG_SIGN_SHOP:
                    ToastUtils.showToast(SignActivity.this, "提交失败", Toast.LENGTH_LONG);
                    break;
                // The rule is requested only in onCreate, so after this failure distance stays
                // null and every submit is refused on this screen.
                case RequestManager.TAG_SIGN_NEED:
                    ToastUtils.showToast(SignActivity.this, "获取签到规则失败", Toast.LENGTH_LONG);
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {

        }
    };
}
