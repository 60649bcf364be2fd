/*
 * Screen for registering a new shop, whose data collects in the session-wide newShop and shopPhoto
 * objects that onCreate replaces. A location fix is reverse-geocoded once, and the result is
 * matched against the parsed province XML to fill the region names and IDs. The user can instead
 * pick a region in a dialog, choose a street from a downloaded list, take up to three camera
 * photos, and collect coordinates on another screen. Entering a 12 or 13 character code looks up
 * an existing shop and can prefill the form from it. The finish button validates in judgeData,
 * copies the fields into newShop, and posts them with Base64 photos; one handler dispatches every
 * response by its request tag.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.bean.ShopPhoto;
import com.dorletro.focustoresaojie.bean.StreetInfo;
import com.dorletro.focustoresaojie.dialog.AddressPickDialog;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.dialog.SingleChooseDialogListener;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.util.PhoneNumberUtil;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;
import com.dorletro.focustoresaojie.xml.CityModel;
import com.dorletro.focustoresaojie.xml.DistrictModel;
import com.dorletro.focustoresaojie.xml.ProvinceModel;
import com.dorletro.focustoresaojie.xml.XmlUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddNewShopActivity extends BaseActivity implements OnGetGeoCoderResultListener{
    @Bind(R.id.pcdTv)
    TextView pcdTv;
    @Bind(R.id.streetTv)
    TextView streetTv;
    @Bind(R.id.shop_name_et)
    EditText shopNameEt;
    @Bind(R.id.customer_name_et)
    EditText customerNameEt;
    @Bind(R.id.telephone_number_et)
    EditText telephoneNumEt;
    @Bind(R.id.cShopId_et)
    EditText cShopIdEt;
    @Bind(R.id.address_detail_et)
    EditText addressEt;
    @Bind(R.id.photoIv1)
    ImageView photoIv1;
    @Bind(R.id.photoIv2)
    ImageView photoIv2;
    @Bind(R.id.photoIv3)
    ImageView photoIv3;

    /**
     * Only the first fix starts a reverse geocode. Later fixes stop locating, but only once a
     * geocode result has set mProvince.
     */
    private boolean isFirstLoc = true;//是否是第一次定位

    private LocationClientOption.LocationMode tempMode = LocationClientOption.LocationMode.Hight_Accuracy;
    private LocationClient mLocationClient = null;

    // 百度地图
    private GeoCoder mSearch = null;

    /**
     * Region text taken when a street is chosen or a shop is loaded. The region dialog compares
     * against it to decide whether the chosen street must be cleared.
     */
    private String addressPcdTv;

    /**
     * This prefix is removed from a failed add's server message before it is shown.
     */
    private static final String REGEX_SPECIAL_JZLXH = "error:";

    /* 省市区 */
    private List<ProvinceModel> provinceModelList;
    /**
     * Scratch lists for the nested name matching in onGetReverseGeoCodeResult.
     */
    private List<CityModel> cityModelList;
    private List<DistrictModel> districtModelList;

    /**
     * Built on the first region-button click and reused on every later click, so the picker keeps
     * its state between openings.
     */
    private AddressPickDialog dialog;

    private Uri uriImage;
    private ImageLoader mImageLoader;
    private int mRequestCode;
	private boolean flag = true;
    /**
     * Submit guard. loadData clears it, and only a failed add request (server success false, or
     * onFailure for TAG_ADD_NEW_SHOP) sets it back. On success the screen finishes instead.
     */
    private boolean btnFlag = true;

    // 定位结果
    private String mProvince;
    /**
     * onCreate copies these from the fresh session shop before initBDLocation runs. Locating
     * starts only when all five are null.
     */
    private String mCity;
    private String mDistrict;
    private String mStreet;
    private String mDetailAddress;
    /**
     * One request object is shared by every request. downloadSteetMsg rebuilds it only when a
     * district ID exists; otherwise it sends whatever object the last request left here.
     */
    private RequestParams params;

    /**
     * Coordinates of the first fix, which are handed to the reverse geocode.
     */
    private LatLng latLng;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The province list is parsed before locating starts, because a geocode result walks
        // provinceModelList to find region IDs.
        super.onCreate(savedInstanceState);
        setTitleBar();
        provinceModelList = XmlUtils.parseProvinceXml(this);

        mImageLoader = ImageLoader.getInstance();
        // Fresh session objects discard any shop or photos left over from an earlier visit to this
        // screen.
        SessionModel.getInstant().newShop = new Shop();
        SessionModel.getInstant().shopPhoto= new ShopPhoto();
        mProvince = SessionModel.getInstant().newShop.getProvinceName();
        mCity = SessionModel.getInstant().newShop.getCityName();
        mDistrict = SessionModel.getInstant().newShop.getDistrictName();
        mStreet = SessionModel.getInstant().newShop.getDistrictStreetName();
        mDetailAddress = SessionModel.getInstant().newShop.getStreet();
        initBDLocation();

        initListener();
    }

    private void initListener(){
        // 设置购统码焦点变化监听
        cShopIdEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The lookup runs only when focus leaves the field and the raw length is 12 or 13.
                // Typing 12 characters and tapping another field sends it; 11 characters send
                // nothing.
                if (!cShopIdEt.hasFocus()
                        && (cShopIdEt.getText().length() == 12 || cShopIdEt
                        .getText().length() == 13)) {
                    checkShopExist(cShopIdEt.getText().toString());
                }
            }
        });

        //给店铺名称设置输入监听
        shopNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = shopNameEt.getText().toString().trim();
                // The first emoji is deleted whole. Deleting it changes the text, which fires this
                // watcher again until no emoji is left.
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = shopNameEt.getText();//获取EditText的文字
                    EmojiUtil.deleteFirstEmoji(edit);//删除错误字符
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //给店主设置输入监听
        customerNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same emoji removal as the shop name field; each deletion fires this watcher
                // again.
                String remark = customerNameEt.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = customerNameEt.getText();//获取EditText的文字
                    EmojiUtil.deleteFirstEmoji(edit);//删除错误字符
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //给address设置输入监听
        addressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = addressEt.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = addressEt.getText();//获取EditText的文字
                    EmojiUtil.deleteFirstEmoji(edit);//删除错误字符
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 判断购统码是否存在
     * @param shopCode
     */
    private void checkShopExist(String shopCode) {
        // Sends TAG_CHECK_EXIST_SHOP_BY_SMKSPID. The handler's case for it decides whether the
        // returned shop fills the form.
        if(!NetState.getInstance(this).isNetworkConnected()){
            showToast(getString(R.string.net_work_error));
        }else {
            flag = true;
            params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            RequestManager.post(this, RequestManager.TAG_CHECK_EXIST_SHOP_BY_SMKSPID, "mobile/shop/getOfficialShopByCode/" + shopCode,
                    params, httpJsonResponseHandler);
        }
    }

    /**
     * 恢复未添加店铺时的上下文
     */
    private void initData() {
        // Runs after a looked-up shop has replaced newShop. It recreates any missing session
        // object and reloads the location strings from that shop, so a non-null province also lets
        // the location listener stop.
        mImageLoader = ImageLoader.getInstance();
        if (SessionModel.getInstant().newShop == null) {
            SessionModel.getInstant().newShop = new Shop();
        }
        if (SessionModel.getInstant().shopPhoto == null) {
            SessionModel.getInstant().shopPhoto = new ShopPhoto();
        }

        mProvince = SessionModel.getInstant().newShop.getProvinceName();
        mCity = SessionModel.getInstant().newShop.getCityName();
        mDistrict = SessionModel.getInstant().newShop.getDistrictName();
        mStreet = SessionModel.getInstant().newShop.getDistrictStreetName();
        mDetailAddress = SessionModel.getInstant().newShop.getStreet();
    }

    /**
     * 初始化百度定位
     */
    private void initBDLocation() {
        // The SDK is initialized before the GeoCoder is created.
        SDKInitializer.initialize(getApplicationContext());
        // 创建百度搜索对象
        mSearch = GeoCoder.newInstance();

        // The client is created even when locating is skipped, so onDestroy can always stop it.
        mLocationClient = new LocationClient(getApplicationContext());
        // 百度定位获取定位信息
        if (mProvince == null && mCity == null && mDistrict == null
                && mStreet == null && mDetailAddress == null) {
            mLocationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    if (location != null) {
                        // Fix to address: the first fix records latLng and sends an asynchronous
                        // reverse geocode. Its answer arrives in onGetReverseGeoCodeResult and
                        // sets mProvince. A later fix then stops the client and frees the search.
                        // If the geocode fails, mProvince stays null and further fixes are ignored
                        // while the client keeps running.
                        if (isFirstLoc) {
                            // 获取经纬度定位信息异步返回
                            isFirstLoc = false;
                            latLng = new LatLng(location.getLatitude(), location.getLongitude());
                           mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
                        } else {
                            if (mProvince != null) {
                                mLocationClient.stop();
                                mSearch.destroy();
                            }
                        }
                    }
                }
            });
            // 注册geo检索监听
            mSearch.setOnGetGeoCodeResultListener(this);

            setLocationOption();
            mLocationClient.start();
        }
    }

    @Override
    public View getLayoutView() {
        // The form layout is inflated without a parent.
        return getLayoutInflater().inflate(R.layout.fragment_create,
                null);
    }

    /**
     * 设置地图配置信息
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        // Baidu's bd09ll coordinate type is requested so the fix matches what the Baidu geocoder
        // takes.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setLocationMode(tempMode);// 设置定位模式
        // Requests address details with each fix; this screen still takes its region from the
        // reverse geocode.
        option.setIsNeedAddress(true);// 反地址信息
        mLocationClient.setLocOption(option);
    }

    /**
     * Request tags: TAG_ADD_NEW_SHOP submits the shop, TAG_CHECK_EXIST_SHOP_BY_SMKSPID looks up a
     * shop code, TAG_DOWNLOAD_STREET_LIST fetches the street list. The progress dialog is shown on
     * start for TAG_ADD_NEW_SHOP and TAG_CHECK_EXIST_SHOP_BY_SMKSPID only.
     */
    private HttpJsonResponseHandler httpJsonResponseHandler = new HttpJsonResponseHandler() {
        @Override
        public void onStart(int tag) {

            // A street-list request shows no dialog here, although its success case still calls
            // dismissProgressDialog.
            switch (tag) {
                case RequestManager.TAG_ADD_NEW_SHOP:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_CHECK_EXIST_SHOP_BY_SMKSPID:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject object) {
            switch (tag) {
                case RequestManager.TAG_ADD_NEW_SHOP:
                    dismissProgressDialog();
                    try {
                        // getBoolean throws when the key is missing; the catch below only prints
                        // the trace.
                        Boolean success = object.getBoolean("success");
                        if (success) {
                            ToastUtils.showToast(AddNewShopActivity.this,"新增成功",Toast.LENGTH_LONG);
                            finish();
                        } else {
                            btnFlag = true;
                            // Only the prefix text is removed, so a message of "error:duplicate"
                            // shows as "duplicate".
                            ToastUtils.showToast(AddNewShopActivity.this,object.getString("message").replace(REGEX_SPECIAL_JZLXH, ""),Toast.LENGTH_LONG);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_CHECK_EXIST_SHOP_BY_SMKSPID:
                    dismissProgressDialog();
                    // A response without a result key only closes the dialog and leaves the form
                    // as it was.
                    if (object.has("result")) {
                        try {
                            // The whole session shop is replaced by the server's, so its IDs and
                            // region names are what a later submit sends.
                            SessionModel.getInstant().newShop = JSON.parseObject(object.getString("result"), Shop.class);
                            // An empty userId fills the form from the server shop; any other value
                            // only warns that the shop is already registered.
                            if (SessionModel.getInstant().newShop.getUserId().equals("")) {
                                shopNameEt.setText(SessionModel.getInstant().newShop.getShopName());
                                pcdTv.setText(SessionModel.getInstant().newShop.getProvinceName()
                                        + SessionModel.getInstant().newShop.getCityName()
                                        + SessionModel.getInstant().newShop.getDistrictName());
                                streetTv.setText(SessionModel.getInstant().newShop.getDistrictStreetName());
                                addressEt.setText(SessionModel.getInstant().newShop
                                        .getStreet());
                                customerNameEt
                                        .setText(SessionModel.getInstant().newShop
                                                .getShopOwner());
                                telephoneNumEt
                                        .setText(SessionModel.getInstant().newShop
                                                .getOwnerMobile());
                                // Taking the snapshot here means a later region change clears the
                                // street that came with the loaded shop.
                                addressPcdTv = pcdTv.getText().toString();
                                initData();
                            } else {
                                ToastUtils.showToast(AddNewShopActivity.this,"该店铺已注册！",Toast.LENGTH_LONG);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case RequestManager.TAG_DOWNLOAD_STREET_LIST:
                    dismissProgressDialog();
                    try {
                        String array = object.getString("result");
                        //这里获取街道列表数据，然后弹框显示街道列表，并保存到sessionModel

                        list = JSON.parseArray(array,StreetInfo.class);
                        // checkedItem preselects the last chosen row, and it keeps that index
                        // after the district changes.
                        DialogUtils
                                .showSingleChooseDialog(
                                        AddNewShopActivity.this,
                                        list,
                                        checkedItem,
                                        R.string.negativeButton,
                                        new SingleChooseDialogListener() {
                                            public void onItemClick(int which) {
                                                // The chosen street's name and ID go into the
                                                // session shop together, so the ID that is submitted
                                                // matches the street shown.
                                                checkedItem = which;
                                                SessionModel.getInstant().newShop.
                                                        setDistrictStreetName(list.get(which)
                                                                .getDistrictStreetName());
                                                SessionModel.getInstant().newShop.setDistrictStreetId(list.get
                                                        (which).getDistrictStreetId());
                                                streetTv.setText(SessionModel
                                                        .getInstant().newShop
                                                        .getDistrictStreetName());
                                                // Snapshots the region so that picking a different
                                                // region afterwards clears this street.
                                                addressPcdTv = pcdTv.getText().toString();

                                            }

                                            public void onCancelClick() {
                                            }
                                        }).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;

            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            // The dialog is dismissed for every tag, but only a failed add re-enables the finish
            // button.
            dismissProgressDialog();
            switch (tag) {
                case RequestManager.TAG_ADD_NEW_SHOP:
                    btnFlag = true;
                    ToastUtils.showToast(AddNewShopActivity.this,responseString,Toast.LENGTH_LONG);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {
            // A token timeout only closes the dialog.
            dismissProgressDialog();
        }

    };
    private List<String> dataList;
    private List<StreetInfo> list;
    /**
     * Index of the last street chosen, passed as the dialog's preselection.
     */
    private int checkedItem = 0;

    @OnClick({R.id.streetBtn, R.id.pcdBtn,R.id.address_btn,R.id.photoIBtn1, R.id.photoIBtn2, R.id.photoIBtn3, R.id.finishBtn})
    public void OnClick(View v){
        switch (v.getId()) {
            case R.id.pcdBtn:
                // 选择省市区
                if (dialog == null) {
                   // The first opening starts the picker on the session shop's province, city and
                   // district.
                   dialog  = DialogUtils.showAddressPickDialog(this, R.string.pls_select_province_city_district,
                            new BaseDialogListener() {
                                @Override
                                public void onPositiveButtonClick(Dialog dialog) {
                                    pcdTv.setText(((AddressPickDialog) dialog).getAddress());
                                    // 修改选择省市区时相应的街道信息
                                    if (addressPcdTv != null
                                            && !addressPcdTv.equals("")
                                            && !addressPcdTv.equals(pcdTv
                                            .getText().toString())) {
                                        streetTv.setText("");
                                        SessionModel.getInstant().newShop.setDistrictStreetName(null);
                                        SessionModel.getInstant().newShop.setDistrictStreetId(null);
                                    }
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegativeButtonClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }, SessionModel.getInstant().newShop.getProvinceName(), SessionModel.getInstant().newShop.getCityName(),
                             SessionModel.getInstant().newShop.getDistrictName());
                } else {
                    // Later openings move the reused picker back to the session shop's current
                    // region before showing it.
                    dialog.setAddressPicker(SessionModel.getInstant().newShop.getProvinceName(), SessionModel.getInstant().newShop.getCityName(),
                            SessionModel.getInstant().newShop.getDistrictName()).show();
                }
                break;
            case R.id.streetBtn:
                // 选择街道
                if ("".equals(pcdTv.getText().toString().trim())) {
                    showToast("请先选择省市区");
                } else {
                    downloadSteetMsg();
                }
                break;
            case R.id.address_btn://获取经纬度信息
                if(!NetState.getInstance(this).isNetworkConnected()){
                    showToast(getString(R.string.net_work_error));
                }else {
                    // judgeData later requires non-empty latitude and longitude on the session
                    // shop.
                    Intent intent = new Intent(this,LatLngCollectionActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.photoIBtn1:
                // onActivityResult handles request codes 1001 to 1003 and maps them to photo slots
                // 1 to 3.
                ImageUtils.pickImageFromCamera(AddNewShopActivity.this, 1);
                break;
            case R.id.photoIBtn2:
                ImageUtils.pickImageFromCamera(AddNewShopActivity.this, 2);
                break;
            case R.id.photoIBtn3:
                ImageUtils.pickImageFromCamera(AddNewShopActivity.this, 3);
                break;
            case R.id.finishBtn:
                if(!NetState.getInstance(this).isNetworkConnected()){
                    showToast(getString(R.string.net_work_error));
                }else {
                    // btnFlag is false while a submit is pending, so repeated taps send only one
                    // add request.
                    if (btnFlag) {
                        judgeData();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void downloadSteetMsg() {
        if(!NetState.getInstance(this).isNetworkConnected()){
            showToast(getString(R.string.net_work_error));
        }else {
            // The district ID also goes into the path; a null ID is concatenated as the text null.
            if (SessionModel.getInstant().newShop.getDistrictId() != null) {
                params = new RequestParams();
                params.put("token", SessionModel.getInstant().token);
            }
            // TAG_DOWNLOAD_STREET_LIST; the district ID is part of the path.
            RequestManager.post(this, RequestManager.TAG_DOWNLOAD_STREET_LIST, "mobile/common/getDistrictStreetList/" + SessionModel.getInstant().newShop.getDistrictId(),
                    params, httpJsonResponseHandler);
        }
    }

    /**
     * 非法字符串检测
     * @param text 输入的字符串
     * @return  处理后的字符串
     */
    private String formatString(String text) {
        // Removes every space and newline, not only those at the ends. " Li Ming\n" becomes
        // "LiMing"; a tab inside the text is kept.
        return text.trim().replace(" ", "").replace("\n", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes fall through without effect.
        switch (requestCode) {
            // On RESULT_CANCELED the camera's output file is deleted. Otherwise
            // requestCode - 1000 picks the slot: 1002 gives 2, meaning photoIv2 and photo2Uri.
            case 1001:
                if (resultCode == RESULT_CANCELED) {
                    ImageUtils.deleteImageUri(this,
                            ImageUtils.imageUriFromCamera);
                } else {
                    // The URI comes from ImageUtils' static imageUriFromCamera, so it is the
                    // target of the most recent camera launch.
                    uriImage = ImageUtils.imageUriFromCamera;
                    mRequestCode = requestCode;
                    updateImages(requestCode - 1000,uriImage);
                }
                break;
            case 1002:
                if (resultCode == RESULT_CANCELED) {
                    ImageUtils.deleteImageUri(this,ImageUtils.imageUriFromCamera);
                } else {
                    uriImage = ImageUtils.imageUriFromCamera;
                    mRequestCode = requestCode;
                    updateImages(requestCode - 1000,uriImage);
                }
                break;
            case 1003:
                if (resultCode == RESULT_CANCELED) {
                    ImageUtils.deleteImageUri(this,ImageUtils.imageUriFromCamera);
                } else {
                    uriImage = ImageUtils.imageUriFromCamera;
                    mRequestCode = requestCode;
                    updateImages(requestCode - 1000,uriImage);
                }
                break;
        }
    }

    /**
     * 存储照片Uri
     * @param i
     * @param uri
     */
    private void updateImages(int i,Uri uri){
        // Each slot shows its photo and stores its URI in the session. A slot outside 1 to 3 is
        // ignored.
        switch (i){
            case 1:
                mImageLoader.displayImage(uri.toString(),photoIv1);
                SessionModel.getInstant().shopPhoto.setPhoto1Uri(uri);
                // The log reads the URI back from the session, which confirms that the store took
                // effect.
                Log.d("photo",SessionModel.getInstant().shopPhoto.getPhoto1Uri().toString());
                break;
            case 2:
                mImageLoader.displayImage(uri.toString(),photoIv2);
                SessionModel.getInstant().shopPhoto.setPhoto2Uri(uri);
                Log.d("photo",SessionModel.getInstant().shopPhoto.getPhoto2Uri().toString());
                break;
            case 3:
                mImageLoader.displayImage(uri.toString(),photoIv3);
                SessionModel.getInstant().shopPhoto.setPhoto3Uri(uri);
                Log.d("photo",SessionModel.getInstant().shopPhoto.getPhoto3Uri().toString());
                break;
        }

    }

    private void judgeData() {
        // Checks run in this order and stop at the first failure, which shows one toast. Only if
        // every check passes are the fields copied and the request sent.
        if (formatString(shopNameEt.getText().toString()).equals("")) {
            ToastUtils.showToast(this, "请输入店铺名称", Toast.LENGTH_LONG);
        }else if (formatString(customerNameEt.getText().toString()).equals("")) {
            ToastUtils.showToast(this, "请输入店主姓名", Toast.LENGTH_LONG);
        }else if (telephoneNumEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(this, "请输入手机号码", Toast.LENGTH_LONG);
        }else if (!PhoneNumberUtil.isMobilePhone(telephoneNumEt.getText()
                .toString().trim())) {
            ToastUtils.showToast(this, "请输入正确的手机号码", Toast.LENGTH_LONG);
        } else if (formatString(addressEt.getText().toString()).equals("")) {
            ToastUtils.showToast(this, "请输入具体地址", Toast.LENGTH_LONG);
        } else if (!cShopIdEt.getText().toString().equals("")
                && cShopIdEt.getText().toString().trim() .length() != 12
                && cShopIdEt.getText().toString().trim() .length() != 13) {
            ToastUtils.showToast(this, "请输入正确的烟草证号", Toast.LENGTH_LONG);
        } else if (pcdTv.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请选择省市区", Toast.LENGTH_LONG);
        } else if (streetTv.getText().toString().equals("选择所在街道")||streetTv.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请选择街道", Toast.LENGTH_LONG);
        } else if (SessionModel.getInstant().shopPhoto.getPhoto1Uri() == null) {//如果门头照没有拍照，那就提示
            ToastUtils.showToast(this, "请拍摄门头照", Toast.LENGTH_LONG);
        }else if("".equals(SessionModel.getInstant().newShop.getLatitude())
                ||SessionModel.getInstant().newShop.getLatitude()==null
                ||"".equals(SessionModel.getInstant().newShop.getLongitude())
                ||SessionModel.getInstant().newShop.getLongitude()==null){
            ToastUtils.showToast(this,"请采集经纬度",Toast.LENGTH_LONG);
        }else {//开始向服务器上传信息
            // The names and address are stored in cleaned form. Phone and shop code are stored as
            // typed, though the phone was trimmed for validation.
            SessionModel.getInstant().newShop.setShopName(formatString(shopNameEt
                    .getText().toString()));
            SessionModel.getInstant().newShop.setShopOwner(formatString(customerNameEt
                    .getText().toString()));
            SessionModel.getInstant().newShop
                    .setOwnerMobile(telephoneNumEt.getText().toString());
            SessionModel.getInstant().newShop
                    .setStreet(formatString(addressEt.getText().toString()));
            SessionModel.getInstant().newShop.setShopCode(cShopIdEt
                    .getText().toString());
            loadData();
        }
    }

    private void loadData() {
        // Cleared before posting and set again only by a failed add, so a pending submit cannot be
        // repeated.
        btnFlag = false;
        params = new RequestParams();
        params.put("token", SessionModel.getInstant().token);
        params.put("shopCode", SessionModel.getInstant().newShop.getShopCode());
        params.put("shopName", SessionModel.getInstant().newShop.getShopName());
        params.put("shopOwner", SessionModel.getInstant().newShop.getShopOwner());
        params.put("ownerMobile", SessionModel.getInstant().newShop.getOwnerMobile());
        params.put("provinceId", SessionModel.getInstant().newShop.getProvinceId());
        params.put("provinceName", SessionModel.getInstant().newShop.getProvinceName());
        params.put("cityId", SessionModel.getInstant().newShop.getCityId());
        params.put("cityName", SessionModel.getInstant().newShop.getCityName());
        params.put("districtId", SessionModel.getInstant().newShop.getDistrictId());
        params.put("districtName", SessionModel.getInstant().newShop.getDistrictName());
        params.put("districtStreetId", SessionModel.getInstant().newShop.getDistrictStreetId());
        params.put("districtStreetName", SessionModel.getInstant().newShop.getDistrictStreetName());
        params.put("street",SessionModel.getInstant().newShop.getStreet());
        // These three are first taken from the session shop. loadPhoto overwrites each one for
        // which a bitmap exists.
        params.put("photoA", SessionModel.getInstant().newShop.getPhotoA());
        params.put("photoB", SessionModel.getInstant().newShop.getPhotoB());
        params.put("photoC", SessionModel.getInstant().newShop.getPhotoC());
        params.put("latitude",SessionModel.getInstant().newShop.getLatitude());
        params.put("longitude",SessionModel.getInstant().newShop.getLongitude());
        // Must run after params is built, because it writes into that object, and before the post
        // that sends it.
        loadPhoto();
        RequestManager.post(this, RequestManager.TAG_ADD_NEW_SHOP,"mobile/shop/addShop",
                params, httpJsonResponseHandler);

    }

    private Bitmap photo1;
    private Bitmap photo2;
    private Bitmap photo3;
    private void loadPhoto() {
        //判断图片是否存在
        if (SessionModel.getInstant().shopPhoto.getPhoto1Uri() != null) {
            // Each stored URI is decoded through ImageUtils.compressImage with 480 and 800 as the
            // size arguments.
            photo1 = ImageUtils.compressImage(this,SessionModel
                    .getInstant().shopPhoto.getPhoto1Uri(), 480, 800);
        }
        if (SessionModel.getInstant().shopPhoto.getPhoto2Uri()  != null) {
            photo2 = ImageUtils.compressImage(this, SessionModel
                    .getInstant().shopPhoto.getPhoto2Uri() , 480, 800);
        }
        if (SessionModel.getInstant().shopPhoto.getPhoto3Uri()  != null) {
            photo3 = ImageUtils.compressImage(this, SessionModel
                    .getInstant().shopPhoto.getPhoto3Uri() , 480, 800);
        }

        if (photo1 != null) {
            ByteArrayOutputStream baos1= new ByteArrayOutputStream();
            // Quality 40 JPEG bytes are Base64-encoded. With Base64.DEFAULT, line breaks are added
            // to the encoded text. The bitmap is handed to clearBitmap once it has been encoded.
            photo1.compress(Bitmap.CompressFormat.JPEG, 40, baos1);
            byte[] bytes = baos1.toByteArray();
            String img1 = Base64.encodeToString(bytes, Base64.DEFAULT);
            params.put("photoA", img1);
            ImageUtils.clearBitmap(photo1);
        }
        if (photo2 != null) {
            ByteArrayOutputStream baos2= new ByteArrayOutputStream();
            photo2.compress(Bitmap.CompressFormat.JPEG, 40, baos2);
            byte[] bytes2 = baos2.toByteArray();
            String img2 = Base64.encodeToString(bytes2, Base64.DEFAULT);
            params.put("photoB", img2);
            ImageUtils.clearBitmap(photo2);
        }

        if (photo3 != null) {
            ByteArrayOutputStream baos3= new ByteArrayOutputStream();
            photo3.compress(Bitmap.CompressFormat.JPEG, 40, baos3);
            byte[] bytes3 = baos3.toByteArray();
            String img3 = Base64.encodeToString(bytes3, Base64.DEFAULT);
            params.put("photoC", img3);
            ImageUtils.clearBitmap(photo3);
        }
    }
    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back)
                .setTitleBgRes(R.color.colorPrimary)
                .setTitleText(R.string.titleTv).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title bar's back image behaves like the system back button.
                onBackPressed();
            }
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

        // A null or failed result leaves the region text and session shop unchanged.
        if (result != null
                && result.error == SearchResult.ERRORNO.NO_ERROR){

            mProvince = result.getAddressDetail().province;
            mCity = result.getAddressDetail().city;
            mDistrict = result.getAddressDetail().district;
            mStreet = result.getAddressDetail().street;
            // The three names are joined without separators, the same format as the region text
            // that other code compares against.
            pcdTv.setText(mProvince+mCity+mDistrict);
            //根据返回的信息，找到相应的ID
            for (int i=0;i<provinceModelList.size();i++){
                if(provinceModelList.get(i).getName().equals(mProvince)){
                    SessionModel.getInstant().newShop.setProvinceId(provinceModelList.get(i).getId());
                    cityModelList = provinceModelList.get(i).getCityList();
                    for(int j=0;j<cityModelList.size();j++){
                        if(cityModelList.get(j).getName().equals(mCity)){
                            SessionModel.getInstant().newShop.setCityId(cityModelList.get(j).getId());
                            districtModelList = cityModelList.get(j).getDistrictList();
                            for(int k=0;k<districtModelList.size();k++){
                                if(districtModelList.get(k).getName().equals(mDistrict)){
                                    SessionModel.getInstant().newShop.setDistrictId(districtModelList.get(k).getId());
                                }
                            }
                        }
                    }
                }
            }
            SessionModel.getInstant().newShop.setProvinceName(mProvince);
            SessionModel.getInstant().newShop.setCityName(mCity);
            SessionModel.getInstant().newShop.setDistrictName(mDistrict);
            // Only the street name is stored. The street ID and streetTv are not set here, so the
            // street must still be picked from the list.
            SessionModel.getInstant().newShop.setDistrictStreetName(mStreet);
        }
    }


    @Override
    protected void onDestroy() {
        // A fix or address still on its way would otherwise write its region into the session's
        // shop, which another screen may be editing by then.
        mLocationClient.stop();
        // Both objects exist after onCreate even when locating was skipped, so these calls need no
        // null check.
        mSearch.destroy();
        super.onDestroy();
    }
}
