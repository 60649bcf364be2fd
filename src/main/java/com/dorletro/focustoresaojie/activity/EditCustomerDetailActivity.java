/*
 * Lets the user edit one shop's details and send them to the server. onCreate takes the Shop from
 * the intent and fills the form from it. It also copies the values into SessionModel's shared
 * newShop, which the map hand-off, the street chooser and the upload then read and update. The
 * title bar's right button checks the network, validates the fields in judgeEmpty and compares
 * them with the original in judge. It then either posts the update or returns at once. A
 * successful upload or an unchanged form ends in returnData, which hands newShop back with result
 * code 1010.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.bean.StreetInfo;
import com.dorletro.focustoresaojie.dialog.AddressPickDialog;
import com.dorletro.focustoresaojie.dialog.BaseDialogListener;
import com.dorletro.focustoresaojie.dialog.DialogUtils;
import com.dorletro.focustoresaojie.dialog.ImagePopupWindow;
import com.dorletro.focustoresaojie.dialog.SingleChooseDialogListener;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.Base64Util;
import com.dorletro.focustoresaojie.util.EmojiUtil;
import com.dorletro.focustoresaojie.util.ImageUtils;
import com.dorletro.focustoresaojie.util.PhoneNumberUtil;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditCustomerDetailActivity extends BaseActivity {

    @Bind(R.id.emergencyEt1)
    EditText emergencyEt1;
    @Bind(R.id.emergencyEt2)
    EditText emergencyEt2;
    @Bind(R.id.customer_shop_number_Et)
    TextView cShopNumberEt;
    @Bind(R.id.addressTv)
    TextView addressLocTv;
    @Bind(R.id.shop_image)
    ImageView shopImage;
    @Bind(R.id.belongPcdTv)
    TextView belongPcdTv;
    @Bind(R.id.belongStreetTv)
    TextView belongStreetTv;
    @Bind(R.id.customer_name_et)
    EditText customerNameEt;
    @Bind(R.id.customer_shop_name_et)
    EditText customerShopNameEt;
    @Bind(R.id.detailAddressEt)
    EditText detailAddressEt;
    @Bind(R.id.customerTelEt)
    EditText customerTelEt;
    @Bind(R.id.telEt)
    EditText telEt;
    @Bind(R.id.emergencyNameEt1)
    EditText emergencyNameEt1;
    @Bind(R.id.emergencyNameEt2)
    EditText emergencyNameEt2;
    @Bind(R.id.districtIdEt)
    EditText districtNumEt;

    /**
     * The shop being edited. It is replaced by the map screen's result on request 388, and its
     * values are the baseline that judge compares against.
     */
    private Shop shop;
    private Shop shopMark;
    /**
     * Streets of the current district from the last download. onItemClick indexes into it, so it
     * must stay the list the chooser was shown.
     */
    private List<StreetInfo> list;

    /**
     * Province-city-district text captured before the picker opens, so the positive button can
     * tell whether the choice changed.
     */
    private String allAddress;
    private String province;
    private String city;
    private String distinct;

    /**
     * Street name passed back to the caller in returnData. It is set from the view in initData and
     * from the chooser on each pick.
     */
    private String distinctDetail;
    /**
     * Landline as area code, dash and number, so "0571" and "1234567" give "0571-1234567".
     * judgeEmpty rebuilds it only when both parts are filled; otherwise it keeps its earlier
     * value, which starts empty.
     */
    private String afterString = "";
    /**
     * Base64 of the compressed chosen picture. It is sent as photoA only when not null, which
     * happens after a camera or gallery result that was not cancelled.
     */
    private String imageStr;
    private int checkedItem = 0;//选择的item项
    private boolean changeFlag = false;//记录是否修改过位置信息(latng)
    private Uri uriImage;//上传的图片uri
    /**
     * Set after every result for request 1001 or 2001, cancelled ones included, and passed back as
     * isImgChange.
     */
    private Boolean isImgChangeFlag = false;
    private boolean flag = false; //记录是否修改了手机号码、座机、联系人等信息
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_edit_customer_detail, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shop must be in the intent as a serializable extra, because initData uses it without a
        // null check.
        shop = (Shop) getIntent().getSerializableExtra("shop");
        shopMark = shop;
        // initData runs first, so the text it sets does not pass through the emoji watchers
        // attached afterwards.
        initData();
        initListener();
    }

    private void initListener() {
        customerNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Deletes the first emoji whole. Changing the Editable re-enters this listener, so
            // emoji keep being deleted until the text holds none.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = customerNameEt.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = customerNameEt.getText();
                    EmojiUtil.deleteFirstEmoji(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The remaining four watchers repeat the owner-name emoji stripping for the shop name, the
        // detail address and the two contact names.
        customerShopNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = customerShopNameEt.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = customerShopNameEt.getText();
                    EmojiUtil.deleteFirstEmoji(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        detailAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = detailAddressEt.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = detailAddressEt.getText();
                    EmojiUtil.deleteFirstEmoji(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emergencyNameEt1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = emergencyNameEt1.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = emergencyNameEt1.getText();
                    EmojiUtil.deleteFirstEmoji(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emergencyNameEt2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String remark = emergencyNameEt2.getText().toString().trim();
                if (EmojiUtil.containsEmoji(remark)) {
                    Editable edit = emergencyNameEt2.getText();
                    EmojiUtil.deleteFirstEmoji(edit);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 展示数据，初始化session，展示基本信息
     */
    private void initData() {
        // A register status of "1" locks the shop-code field; any other value, or null, leaves it
        // editable.
        if (shop.getRegisterStatus() != null) {
            if (shop.getRegisterStatus().equals("1")) {
                cShopNumberEt.setEnabled(false);
            }
        }
        // Without a newly picked image, photoA holds a stored name, so the fixed photo base
        // address is put in front of it. Once uriImage is set, photoA already holds the full URI
        // written by onActivityResult.
        if (uriImage == null) {
            imageLoader.displayImage("http://photo.example/photo/" + shop.getPhotoA(), shopImage);
        } else {
            imageLoader.displayImage(shop.getPhotoA(), shopImage);
        }
        // newShop is shared through SessionModel. It is created only once, but on every call it is
        // overwritten field by field from shop, so a reload after the map result resets it to that
        // result.
        if (SessionModel.getInstant().newShop == null) {
            SessionModel.getInstant().newShop = new Shop();
        }
        customerShopNameEt.setText(shop.getShopName());
        customerNameEt.setText(shop.getShopOwner());
        cShopNumberEt.setText(shop.getShopCode());
        customerTelEt.setText(shop.getOwnerMobile());
        // The three names are joined without separators, and judge rebuilds the same joined string
        // to detect a change.
        belongPcdTv.setText(shop.getProvinceName() + shop.getCityName() + shop.getDistrictName());
        allAddress = belongPcdTv.getText().toString();
        // This reads the street view before the setText further down fills it, so it holds
        // whatever the view showed before this call.
        distinctDetail = belongStreetTv.getText().toString();
        //初始化SessionModel的newShop
        SessionModel.getInstant().newShop.setShopId(shop.getShopId());
        SessionModel.getInstant().newShop.setRegisterStatus(shop.getRegisterStatus());
        SessionModel.getInstant().newShop.setShopName(shop.getShopName());
        SessionModel.getInstant().newShop.setShopOwner(shop.getShopOwner());
        SessionModel.getInstant().newShop.setShopCode(shop.getShopCode());
        SessionModel.getInstant().newShop.setLatitude(shop.getLatitude());
        SessionModel.getInstant().newShop.setLongitude(shop.getLongitude());
        SessionModel.getInstant().newShop.setProvinceName(shop.getProvinceName());
        SessionModel.getInstant().newShop.setProvinceId(shop.getProvinceId());
        SessionModel.getInstant().newShop.setCityName(shop.getCityName());
        SessionModel.getInstant().newShop.setCityId(shop.getCityId());
        SessionModel.getInstant().newShop.setShopCode(shop.getShopCode());
        SessionModel.getInstant().newShop.setDistrictName(shop.getDistrictName());
        SessionModel.getInstant().newShop.setDistrictId(shop.getDistrictId());
        SessionModel.getInstant().newShop.setOwnerMobile(shop.getOwnerMobile());
        SessionModel.getInstant().newShop.setDistrictStreetName(shop.getDistrictStreetName());
        SessionModel.getInstant().newShop.setDistrictStreetId(shop.getDistrictStreetId());
        SessionModel.getInstant().newShop.setPhotoA(shop.getPhotoA());
        addressLocTv.setText("点击重新标注地图中位置");
        belongStreetTv.setText(shop.getDistrictStreetName());
        detailAddressEt.setText(shop.getStreet());
        // The session street is taken from the field just filled, so it matches what the form
        // shows.
        SessionModel.getInstant().newShop.setStreet(detailAddressEt.getText().toString());
        // The landline fields are filled from shop only when both are empty, so values already put
        // there from the map result are not overwritten.
        if (telEt.getText().toString().equals("") && districtNumEt.getText().toString().equals("")) {
            // A stored number with a dash is split at the first dash: "0571-1234567" gives area
            // code "0571" and number "1234567", and the session keeps only "1234567". Without a
            // dash, the whole value goes into the number field and the session.
            if (shop.getShopTelephone() != null && !shop.getShopTelephone().equals("") && shop.getShopTelephone().contains("-")) {
                districtNumEt.setText(shop.getShopTelephone().substring(0, shop.getShopTelephone().indexOf("-")));
                telEt.setText(shop.getShopTelephone().substring(shop.getShopTelephone().indexOf("-") + 1));
                SessionModel.getInstant().newShop.setShopTelephone(shop.getShopTelephone().substring(shop.getShopTelephone().indexOf("-") + 1));
            } else {
                telEt.setText(shop.getShopTelephone());
                SessionModel.getInstant().newShop.setShopTelephone(shop.getShopTelephone());
            }
        }
        emergencyEt1.setText(shop.getOtherMobile1());
        emergencyEt2.setText(shop.getOtherMobile2());
        emergencyNameEt1.setText(shop.getOtherName1());
        emergencyNameEt2.setText(shop.getOtherName2());
        setTitleBar();
    }

    /**
     * 设置标题栏
     */
    private void setTitleBar() {
        new TitleBuilder(EditCustomerDetailActivity.this)
                .setTitleBgRes(R.color.colorPrimary)
                .setTitleText(R.string.customerEditDetail)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setRightText("完成")
                .setRightOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Validation and upload run only with a network connection; otherwise a
                        // toast is shown and nothing changes.
                        if (!NetState.getInstance(EditCustomerDetailActivity.this).isNetworkConnected()) {
                            showToast(getString(R.string.net_work_error));
                        } else {
                            judgeEmpty();
                        }
                    }
                });
    }

    /**
     * 判断是否为空
     */
    private void judgeEmpty() {
        //合成afterString
        if (!districtNumEt.getText().toString().trim().equals("")&&!telEt.getText().toString().trim().equals("")){
            afterString = districtNumEt.getText().toString().trim() + "-" + telEt.getText().toString().trim();
        }
        // The checks run in order and stop at the first failure, showing its toast. judgeChange is
        // called only when all of them pass.
        if (customerShopNameEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "店铺名称不能为空", Toast.LENGTH_LONG);
        } else if (customerNameEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "店主名称不能为空", Toast.LENGTH_LONG);
        } else if (detailAddressEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请填写详细地址", Toast.LENGTH_LONG);
        } else if (customerTelEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请填写手机号码", Toast.LENGTH_LONG);
        } else if (!cShopNumberEt.getText().toString().equals("") && cShopNumberEt.getText().toString().length() != 12&& cShopNumberEt.getText().toString().length() != 13) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请正确填写烟草证号", Toast.LENGTH_LONG);
        } else if (!PhoneNumberUtil.isMobilePhone(customerTelEt.getText().toString().trim())) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请填写正确的电话号码", Toast.LENGTH_LONG);
        } else if (telEt.getText().toString().trim().equals("") && !districtNumEt.getText().toString().trim().equals("") ) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请输入固定号码", Toast.LENGTH_LONG);
        } else if (districtNumEt.getText().toString().trim().equals("") && !telEt.getText().toString().trim().equals("")) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请输入区号", Toast.LENGTH_LONG);
        } else if (!telEt.getText().toString().trim().equals("") && !districtNumEt.getText().toString().trim().equals("") && !PhoneNumberUtil.isFixedPhone(districtNumEt.getText().toString().trim() + "-" + telEt.getText().toString().trim())) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请输入正确的固定号码", Toast.LENGTH_LONG);
        } else if (!emergencyEt1.getText().toString().equals("") && !PhoneNumberUtil.isMobilePhone(emergencyEt1.getText().toString().trim())) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请输入正确的联系人1电话号码", Toast.LENGTH_LONG);
        } else if (!emergencyEt2.getText().toString().equals("") && !PhoneNumberUtil.isMobilePhone(emergencyEt2.getText().toString().trim())) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请输入正确的联系人2电话号码", Toast.LENGTH_LONG);
        } else if (belongStreetTv.getText().toString().equals("")) {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请选择街道信息", Toast.LENGTH_LONG);
        } else {
            judgeChange();
        }
    }

    /**
     * 修改判断
     */
    private void judgeChange() {
        // flag stays true once set, whether by an earlier change or by the map screen's
        // beforeChange extra, so later taps still upload even when judge finds no difference.
        if (judge() || flag) {
            flag = true;
        } else {
            // With nothing changed, the screen still closes through returnData and carries the
            // session shop back.
            ToastUtils.showToast(EditCustomerDetailActivity.this, "无具体信息修改", Toast.LENGTH_LONG);
            flag = false;
            returnData();
        }
        if (flag) {
            uploadChange();
        }
    }

    /**
     * 判断是否有修改
     */
    private boolean judge() {
        // Any difference from the original shop counts. Names and detail address are compared
        // after formatString, the other texts after trim, and the landline as the rebuilt
        // afterString. A picked image or a moved map position also counts.
        return !(formatString(customerNameEt.getText().toString())).equals(shop.getShopOwner())
                || !(formatString(customerShopNameEt.getText().toString())).equals(shop.getShopName())
                || !(formatString(detailAddressEt.getText().toString())).equals(shop.getStreet())
                || !cShopNumberEt.getText().toString().trim().equals(shop.getShopCode())
                || uriImage != null
                || !belongStreetTv.getText().toString().trim().equals(shop.getDistrictStreetName())
                || !belongPcdTv.getText().toString().trim().equals(shop.getProvinceName() + shop.getCityName() + shop.getDistrictName())
                || !afterString.trim().equals(shop.getShopTelephone())
                || !customerTelEt.getText().toString().trim().equals(shop.getOwnerMobile())
                || !emergencyEt1.getText().toString().trim().equals(shop.getOtherMobile1())
                || !emergencyEt2.getText().toString().trim().equals(shop.getOtherMobile2())
                || !emergencyNameEt1.getText().toString().trim().equals(shop.getOtherName1())
                || !emergencyNameEt2.getText().toString().trim().equals(shop.getOtherName2())
                || changeFlag
                ;
    }

    /**
     * 根据edittext重新赋值
     */
    private void setData() {
        // Copies the form into the session shop with the same formatting the upload uses, so both
        // carry identical values. The location fields are left as the pickers set them.
        SessionModel.getInstant().newShop.setShopName(formatString(customerShopNameEt.getText().toString()));
        SessionModel.getInstant().newShop.setShopOwner(formatString(customerNameEt.getText().toString()));
        SessionModel.getInstant().newShop.setShopTelephone(afterString);
        SessionModel.getInstant().newShop.setOtherName1(emergencyNameEt1.getText().toString().trim());
        SessionModel.getInstant().newShop.setOtherName2(emergencyNameEt2.getText().toString().trim());
        SessionModel.getInstant().newShop.setOwnerMobile(customerTelEt.getText().toString().trim());
        SessionModel.getInstant().newShop.setShopCode(cShopNumberEt.getText().toString().trim());
        SessionModel.getInstant().newShop.setStreet(formatString(detailAddressEt.getText().toString()));
        SessionModel.getInstant().newShop.setOtherMobile1(emergencyEt1.getText().toString().trim());
        SessionModel.getInstant().newShop.setOtherMobile2(emergencyEt2.getText().toString().trim());
    }

    /**
     * 去除空串，回车换行
     */
    private String formatString(String str) {
        // Removes every space and newline, not only those at the ends, so " A b\nc " gives "Abc".
        // Tabs inside the text stay.
        return str.trim().replace(" ", "").replace("\n", "");
    }

    /**
     * 获取回传数据，更新界面，更新session
     *
     * @param requestCode 请求码
     * @param resultCode  回传码，结果码
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result from the map screen. With code 1010 and data, the returned shop, the
            // location-change flag, the earlier-change flag and the landline parts replace the
            // current ones. initData runs for every result of this request, so the form is
            // refilled either way.
            case 388:
                if (resultCode == 1010) {
                    if (data != null) {
                        shop = (Shop) data.getSerializableExtra("shopResult");
                        changeFlag = data.getBooleanExtra("latLngChange", false);
                        flag = data.getBooleanExtra("beforeChange", false);
                        // The landline fields are set before initData, so its both-empty test sees
                        // them and keeps them.
                        telEt.setText(data.getStringExtra("telNum"));
                        districtNumEt.setText(data.getStringExtra("districtNum"));
                    }
                }
                initData();
                break;
            case 1001:
                // Code 1001 reads the picture from ImageUtils.imageUriFromCamera. A cancel deletes
                // that file; any other result compresses it, stores its Base64 in imageStr and
                // shows it.
                if (resultCode == RESULT_CANCELED) {
                    ImageUtils.deleteImageUri(EditCustomerDetailActivity.this, ImageUtils.imageUriFromCamera);
                } else {
                    uriImage = ImageUtils.imageUriFromCamera;
                    imageStr = Base64Util.imgToBase64(ImageUtils.compressImage(EditCustomerDetailActivity.this, uriImage, 480, 800));
                    imageLoader.displayImage(uriImage.toString(), shopImage);
                    // photoA now holds a full URI rather than a stored name.
                    shop.setPhotoA(uriImage.toString());
                }
                isImgChangeFlag = true;
                break;
            case 2001:
                // Code 2001 takes the picture from the returned intent's data. On cancel, the
                // camera file is deleted only when an intent came back.
                if (resultCode == RESULT_CANCELED) {
                    if (data != null) {
                        ImageUtils.deleteImageUri(EditCustomerDetailActivity.this, ImageUtils.imageUriFromCamera);
                    }
                } else {
                    uriImage = data.getData();
                    imageStr = Base64Util.imgToBase64(ImageUtils.compressImage(EditCustomerDetailActivity.this, uriImage, 480, 800));
                    imageLoader.displayImage(uriImage.toString(), shopImage);
                    shop.setPhotoA(uriImage.toString());
                }
                isImgChangeFlag = true;
                break;
        }
    }

    /**
     * 上传修改后的信息,更新session
     */
    private void uploadChange() {
        // Location names and ids come from the session shop, where the pickers keep them, while
        // the text fields are read from the form directly.
        RequestParams params = new RequestParams();
        params.put("token", SessionModel.getInstant().token);
        params.put("shopId", shop.getShopId());
        params.put("provinceName", SessionModel.getInstant().newShop.getProvinceName());
        // photoA is sent only after a new picture, and the session then points at that picture's
        // URI.
        if (imageStr != null) {
            params.put("photoA", imageStr);
            SessionModel.getInstant().newShop.setPhotoA(uriImage.toString());
        }
        params.put("provinceId", SessionModel.getInstant().newShop.getProvinceId());
        params.put("cityName", SessionModel.getInstant().newShop.getCityName());
        params.put("cityId", SessionModel.getInstant().newShop.getCityId());
        params.put("districtName", SessionModel.getInstant().newShop.getDistrictName());
        params.put("districtId", SessionModel.getInstant().newShop.getDistrictId());
        params.put("districtStreetName", SessionModel.getInstant().newShop.getDistrictStreetName());
        params.put("districtStreetId", SessionModel.getInstant().newShop.getDistrictStreetId());
        params.put("shopName", formatString(customerShopNameEt.getText().toString()));
        params.put("shopOwner", formatString(customerNameEt.getText().toString()));
        params.put("shopTelephone", afterString);
        params.put("otherName1", emergencyNameEt1.getText().toString().trim());
        params.put("otherName2", emergencyNameEt2.getText().toString().trim());
        params.put("ownerMobile", customerTelEt.getText().toString().trim());
        params.put("shopCode", cShopNumberEt.getText().toString().trim());
        params.put("street", formatString(detailAddressEt.getText().toString()));
        // setData brings the session shop in line with the values just added to the request.
        setData();
        // Coordinates are added only when the session has no latitude. They are then taken from
        // shop and copied into the session; otherwise the request carries none.
        if (SessionModel.getInstant().newShop.getLatitude() == null || "".equals(SessionModel.getInstant().newShop.getLatitude())) {
            params.put("longitude", shop.getLongitude());
            SessionModel.getInstant().newShop.setLatitude(shop.getLatitude());
            params.put("latitude", shop.getLatitude());
            SessionModel.getInstant().newShop.setLongitude(shop.getLongitude());
        }
        params.put("otherMobile1", emergencyEt1.getText().toString().trim());
        params.put("otherMobile2", emergencyEt2.getText().toString().trim());
        // TAG_UPLOAD_SHOP is matched in handler.onSuccess. A successful response containing
        // "result" closes this screen.
        RequestManager.post(this,
                RequestManager.TAG_UPLOAD_SHOP, "mobile/shop/updateShop",
                params, handler);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.shop_image, R.id.belongStreetTv, R.id.belongPcdTv, R.id.address_ll})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.shop_image:
                // When neither shop nor session has a photo, a popup is shown. Otherwise the
                // stored photo opens in ImageBrowserActivity as a one-item list at position 0.
                if (shop.getPhotoA() == null && SessionModel.getInstant().newShop.getPhotoA() == null) {
                    ImagePopupWindow.showPopupWindow(shopImage, EditCustomerDetailActivity.this, 1);
                } else {
                    ArrayList<String> dataList = new ArrayList<String>();
                    dataList.add(0, "http://photo.example/photo/" + shop.getPhotoA());
                    Intent imageIntent = new Intent(EditCustomerDetailActivity.this, ImageBrowserActivity.class);
                    imageIntent.putStringArrayListExtra("shopBigImages", dataList);
                    imageIntent.putExtra("imagePosition", 0);
                    startActivity(imageIntent);
                }
                break;
            case R.id.belongStreetTv:
                downloadSteetMsg();
                break;
            case R.id.belongPcdTv:
                // The text before picking is kept so that a changed choice can be detected on
                // confirm.
                allAddress = belongPcdTv.getText().toString();
                // The dialog opens at the session's current province, city and district names.
                DialogUtils.showAddressPickDialog(EditCustomerDetailActivity.this,
                        R.string.pls_select_province_city_district,
                        new BaseDialogListener() {
                            @Override
                            public void onPositiveButtonClick(Dialog dialog) {
                                ToastUtils.showToast(EditCustomerDetailActivity.this,
                                        ((AddressPickDialog) dialog).getAddress(), Toast.LENGTH_SHORT);
                                belongPcdTv.setText(((AddressPickDialog) dialog).getAddress());
                                province = SessionModel.getInstant().newShop.getProvinceName();
                                city = SessionModel.getInstant().newShop.getCityName();
                                distinct = SessionModel.getInstant().newShop.getDistrictName();
                                // A different choice clears the street in both the view and the
                                // session, because streets are loaded per district; judgeEmpty
                                // then asks for a new one.
                                if (!allAddress.equals(belongPcdTv.getText().toString())) {
                                    belongStreetTv.setText("");
                                    SessionModel.getInstant().newShop.setDistrictStreetName(null);
                                    SessionModel.getInstant().newShop.setDistrictStreetId(null);
                                }
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegativeButtonClick(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }, SessionModel.getInstant().newShop.getProvinceName(),
                        SessionModel.getInstant().newShop.getCityName(),
                        SessionModel.getInstant().newShop.getDistrictName()
                );
                break;
            case R.id.address_ll:
                // setData runs first so the map screen receives the current form values in the
                // session shop.
                setData();
                Intent intent = new Intent(EditCustomerDetailActivity.this, EditDetailMapActivity.class);
                intent.putExtra("shopResult", SessionModel.getInstant().newShop);
                intent.putExtra("districtNum", districtNumEt.getText().toString());
                intent.putExtra("telNum", telEt.getText().toString());
                // judge() is evaluated now and sent as beforeChange. onActivityResult stores it in
                // flag, so edits made before visiting the map still count.
                intent.putExtra("beforeChange", judge());
                startActivityForResult(intent, 388);
                break;
        }
    }

    /**
     * 下载街道数据
     */
    private void downloadSteetMsg() {
        // Streets are loaded per district id, so a district must be chosen first.
        // TAG_DOWNLOAD_STREET_LIST opens the chooser in handler.onSuccess.
        if (SessionModel.getInstant().newShop.getDistrictId() != null) {
            RequestParams params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            RequestManager.post(this, RequestManager.TAG_DOWNLOAD_STREET_LIST, "mobile/common/getDistrictStreetList/" + SessionModel.getInstant().newShop.getDistrictId(), params, handler);
        } else {
            ToastUtils.showToast(EditCustomerDetailActivity.this, "请先选择省市区", Toast.LENGTH_LONG);
        }
    }

    /**
     * Hands the session shop, the street name in distinctDetail and the image flag to the caller
     * under result code 1010, then closes the screen. It runs both after a successful upload and
     * when nothing changed.
     */
    private void returnData() {
        Intent mIntent = new Intent(EditCustomerDetailActivity.this, CustomerDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("shopResult", SessionModel.getInstant().newShop);
        bundle.putString("shopStreet", distinctDetail);
        bundle.putBoolean("isImgChange", isImgChangeFlag);
        mIntent.putExtras(bundle);
        setResult(1010, mIntent);
        finish();
    }

    /**
     * Shared by both requests. TAG_DOWNLOAD_STREET_LIST is the street list and TAG_UPLOAD_SHOP is
     * the shop update.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler(){

        @Override
        public void onStart(int tag) {
            // Each request shows the progress dialog, and both success and failure dismiss it.
            showProgressDialog();
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            dismissProgressDialog();
            switch (tag) {
                case RequestManager.TAG_DOWNLOAD_STREET_LIST:
                    try {
                        list = JSON.parseArray(response.getString("result"), StreetInfo.class);
                        // checkedItem becomes the last street whose name matches the current
                        // street text. With no match it keeps its previous value, which starts at
                        // 0.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getDistrictStreetName().equals(belongStreetTv.getText().toString().trim())) {
                                checkedItem = i;
                            }
                        }
                        DialogUtils.showSingleChooseDialog(EditCustomerDetailActivity.this,
                                list, checkedItem, R.string.negativeButton,
                                new SingleChooseDialogListener() {
                                    @Override
                                    public void onItemClick(int which) {
                                        // A pick updates the session name and id together, along
                                        // with distinctDetail and the view, so all four stay
                                        // consistent.
                                        checkedItem = which;
                                        SessionModel.getInstant().newShop.setDistrictStreetName(list.get(which).getDistrictStreetName());
                                        SessionModel.getInstant().newShop.setDistrictStreetId(list.get(which).getDistrictStreetId());
                                        distinctDetail = SessionModel.getInstant().newShop.getDistrictStreetName();
                                        belongStreetTv.setText(SessionModel.getInstant().newShop.getDistrictStreetName());
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                }).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_UPLOAD_SHOP:
                    try {
                        // Only a success response that also has a result closes the screen. A
                        // response marked as failed shows the server's message and keeps the form
                        // open.
                        if (response.getBoolean("success")) {
                            if (response.has("result")) {
                                ToastUtils.showToast(EditCustomerDetailActivity.this, "修改成功", Toast.LENGTH_LONG);
                                returnData();
                            }
                        } else {
                            showToast(response.getString("message"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onTokenTimeOut() {

        }

        @Override
        public void onFailure(int tag, String responseString) {
            // A failed request only hides the progress dialog, leaving the form as it was for
            // another try.
            dismissProgressDialog();
        }
    };
}
