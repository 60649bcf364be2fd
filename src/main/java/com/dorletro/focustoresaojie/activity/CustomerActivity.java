/*
 * Shows one store's details and lets the user act on it. onCreate copies the intent extras into
 * fields, and onResume calls initData, which posts a store lookup. The lookup reply fills `shop`
 * and calls initNeed to fill the views and set the register button. Every tap goes through
 * myClick, which needs `shop` to be loaded first. myClick either opens another screen or sends a
 * request, and the single handler sorts every reply by its request tag. onActivityResult brings
 * back the edited store from the detail screen and the isModify value from the visit screen.
 */
package com.dorletro.focustoresaojie.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dorletro.focustoresaojie.bean.BusinessServiceInfo;
import com.dorletro.focustoresaojie.bean.RegisterStatus;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.http.HttpJsonResponseHandler;
import com.dorletro.focustoresaojie.http.NetState;
import com.dorletro.focustoresaojie.http.RequestManager;
import com.dorletro.focustoresaojie.util.DateUtils;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.util.ToastUtils;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomerActivity extends BaseActivity {
    @Bind(R.id.shop_image)
    ImageView shopIv;
    @Bind(R.id.customer_shop_name)
    TextView shopNameTv;
    @Bind(R.id.customer_name)
    TextView cNameTv;
    @Bind(R.id.customer_shop_address)
    TextView cShopAddressTv;
    @Bind(R.id.register_btn)
    Button mBtnRegister;
    @Bind(R.id.identify_tag)
    TextView mTvIdentifyTag;

    @Bind(R.id.signBtn)
    Button signBtn;
    @Bind(R.id.researchBtn)
    Button researchBtn;
    @Bind(R.id.visitBtn)
    Button visitBtn;
    @Bind(R.id.orderBtn)
    Button orderBtn;
    @Bind(R.id.customerDataBtn)
    Button customerDataBtn;

    @Bind(R.id.signUpJfBtn)
    Button signUpJfBtn;
    @Bind(R.id.bindBtn)
    Button bindBtn;
    /**
     * Comes from the shopId extra. It is sent as smkspId in the lookup, as shopId for registering,
     * binding and the business check, and as storeId for the sign-in check and the visit screen.
     */
    private String shopId;
    /**
     * Set to the most recently created instance in onCreate, so other code can reach it.
     */
    public static Activity instance = null;
    private ImageLoader imageLoader;
    /**
     * This screen's store, null until its lookup reply arrives. It is replaced by a lookup reply, a
     * registration reply or a detail result.
     */
    private Shop shop;
    /**
     * Shared by the lookup, register, bind and business-check requests. Each of them builds a new
     * object before posting.
     */
    private RequestParams params;
    /**
     * Read from the extras and passed unchanged to VisitActivity.
     */
    private Long recordId;

    /**
     * Starts false, is updated by visit results, and is sent back to VisitActivity the next time
     * it opens.
     */
    private boolean isModify = false;
    /**
     * When this is "shopAdmin", visit results leave isModify unchanged.
     */
    private String flag;
    /**
     * Static so other screens can read them through getSelectDay and getShopUserId without holding
     * this activity.
     */
    private static String selectDay, userId;

    /**
     * Holds the parsed lookup result. Only its first store is used.
     */
    private List<Shop> shopList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;

        // getExtras() returns null when the intent has no extras, so the launching intent must
        // carry at least one. A missing recordId is read as 0.
        recordId = getIntent().getExtras().getLong("recordId");
        shopId = getIntent().getStringExtra("shopId");
        imageLoader = ImageLoader.getInstance();
        flag = getIntent().getStringExtra("flag");
        // These fields are static, so each new instance overwrites the values that getSelectDay
        // and getShopUserId return.
        selectDay = getIntent().getStringExtra("selectDay");
        userId = getIntent().getStringExtra("userId");

        // This runs before any store is loaded, so bindBtn visibility here comes only from the
        // userId extra. The TAG_SHOP_SEARCH_BY_ID reply later recomputes it from the store owner.
        dismissButton();

        setTitleBar();
    }

    /**
     * bindBtn is shown only when userId is set and differs from the session user. For example,
     * userId "u2" with session user "u1" makes it visible, while a null userId hides it. When the
     * fromShareUser extra is true, the sign, sign-up, research and visit buttons are also hidden.
     */
    private void dismissButton() {
        if (userId != null && !userId.equals(SessionModel.getInstant().user.getUserId())) {
            bindBtn.setVisibility(View.VISIBLE);
        } else {
            bindBtn.setVisibility(View.GONE);
        }

        if (getIntent().getBooleanExtra("fromShareUser", false)) {
            signBtn.setVisibility(View.GONE);
            signUpJfBtn.setVisibility(View.GONE);
            researchBtn.setVisibility(View.GONE);
            visitBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Reloads the store every time the screen comes back to the front, including after returning
     * from any screen opened here.
     */
    @Override
    protected void onResume() {
        super.onResume();

        initData();
    }

    /**
     * Returns the plan day from the most recently created instance, or null if that intent had
     * none.
     */
    public static String getSelectDay() {
        return selectDay;
    }

    /**
     * Tags are TAG_SCHEDULE_ISCHECKED sign-in check, TAG_USER_REGISTER registration,
     * TAG_SHOP_SEARCH_BY_ID store lookup, TAG_JF_FORTH_CHECK business info and TAG_BIND_SHOP bind.
     * Each success and failure branch dismisses the dialog that onStart opened.
     */
    HttpJsonResponseHandler handler = new HttpJsonResponseHandler() {
        // All five tags open the same progress dialog, and any other tag opens nothing.
        @Override
        public void onStart(int tag) {
            switch (tag) {
                case RequestManager.TAG_SCHEDULE_ISCHECKED:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_USER_REGISTER:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_SHOP_SEARCH_BY_ID:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_JF_FORTH_CHECK:
                    showProgressDialog();
                    break;
                case RequestManager.TAG_BIND_SHOP:
                    showProgressDialog();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSuccess(int tag, JSONObject response) {
            switch (tag) {
                // A true result means the store is already signed in for that day. A false result
                // opens SignActivity, but only if the store has both coordinates. If the reply has
                // no result key, nothing happens apart from closing the dialog.
                case RequestManager.TAG_SCHEDULE_ISCHECKED:
                    try {
                        dismissProgressDialog();
                        if (response.has("result")) {
                            if (response.getBoolean("result")) {
                                showToast("该店铺已签到，不可重复签到");
                            } else {
                                if (shop.getLatitude() != null && shop.getLongitude() != null) {
                                    Intent signIntent = new Intent(CustomerActivity.this, SignActivity.class);
                                    signIntent.putExtra("shopMapLat", shop.getLatitude());
                                    signIntent.putExtra("shopMapLng", shop.getLongitude());
                                    signIntent.putExtra("shopId", shop.getShopId());
                                    // The address is the province, city, district, street-area and
                                    // street parts joined with no separators.
                                    signIntent.putExtra("shopAddress", shop.getProvinceName() + shop.getCityName() + shop.getDistrictName()
                                            + shop.getDistrictStreetName() + shop.getStreet());
                                    startActivity(signIntent);
                                } else
                                    ToastUtils.showToast(CustomerActivity.this, "无具体店铺地址经纬度，请重新标注！", Toast.LENGTH_LONG);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_USER_REGISTER:
                    try {
                        dismissProgressDialog();
                        // On success the server's result replaces `shop`, and the button turns
                        // grey and stops responding to taps. On failure the button is reset to
                        // unregistered, the current store's status is set to "0", and any server
                        // message is shown with every semicolon removed.
                        if (response.getBoolean("success")) {
                            showToast("注册成功");
                            mBtnRegister.setBackgroundColor(getResources().getColor(R.color.font_disable_grey));
                            mBtnRegister.setText(RegisterStatus.SUCCESS.remark());
                            mBtnRegister.setClickable(false);
                            shop = JSON.parseObject(response.getString("result"), Shop.class);
                        } else {
                            showToast("注册失败");
                            mBtnRegister.setBackgroundColor(getResources().getColor(R.color.font_dark_green));
                            mBtnRegister.setText(RegisterStatus.UNREGISTER.remark());
                            mBtnRegister.setClickable(true);
                            shop.setRegisterStatus("0");
                            if (response.has("message"))
                                showToast(response.getString("message").replace(";", ""));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_SHOP_SEARCH_BY_ID:
                    try {
                        dismissProgressDialog();
                        // A null or empty list means the store no longer belongs to this user, so
                        // the screen closes. Otherwise the first store is used, and its register
                        // status is copied into the session's newShop, which is created first if
                        // it is null.
                        shopList = JSON.parseArray(response.getString("result"), Shop.class);
                        if(shopList != null && shopList.size() > 0) {
                            shop = shopList.get(0);
                            if(SessionModel.getInstant().newShop == null)
                                SessionModel.getInstant().newShop = new Shop();
                            SessionModel.getInstant().newShop.setRegisterStatus(shop.getRegisterStatus());
                            // bindBtn visibility is recomputed here from the store's owner,
                            // replacing the value that dismissButton set from the userId extra.
                            if(!shop.getUserId().equals(SessionModel.getInstant().user.getUserId())){
                                bindBtn.setVisibility(View.VISIBLE);
                            } else {
                                bindBtn.setVisibility(View.GONE);
                            }
                            initNeed();
                        } else {
                            finish();
                            showToast("该店铺已被流转，不属于您");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case RequestManager.TAG_JF_FORTH_CHECK:
                    // The intent is built before parsing, so JfActivity opens with or without the
                    // FORTH_CHECK extra. The extra is added only when the reply has a result.
                    Intent intentToJf = new Intent(CustomerActivity.this, JfActivity.class);
                    intentToJf.putExtra("shopId", shop.getShopId());
                    try {
                        if (response.has("result")) {
                            BusinessServiceInfo businessServiceInfo = JSON.parseObject(response.getString("result"), BusinessServiceInfo.class);
                            intentToJf.putExtra("FORTH_CHECK", businessServiceInfo);
                        }
                        startActivity(intentToJf);
                        dismissProgressDialog();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // On success the button shows the bound label, stops responding to taps and greys
                // its text. Otherwise the server's message is shown.
                case RequestManager.TAG_BIND_SHOP:
                    try {
                        dismissProgressDialog();
                        if (response.getBoolean("success")) {
                            bindBtn.setText("已绑定");
                            bindBtn.setClickable(false);
                            bindBtn.setTextColor(Color.DKGRAY);
                            ToastUtils.showToast(CustomerActivity.this, "绑定成功！", Toast.LENGTH_LONG);
                        } else
                            ToastUtils.showToast(CustomerActivity.this, response.getString("message"), Toast.LENGTH_LONG);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        @Override
        public void onFailure(int tag, String responseString) {
            // Failures for TAG_USER_REGISTER and TAG_BIND_SHOP close the dialog without any message.
            switch (tag) {
                case RequestManager.TAG_SCHEDULE_ISCHECKED:
                    dismissProgressDialog();
                    showToast("网络不给力！");
                    break;
                case RequestManager.TAG_USER_REGISTER:
                    dismissProgressDialog();
                    break;
                case RequestManager.TAG_SHOP_SEARCH_BY_ID:
                    dismissProgressDialog();
                    ToastUtils.showToast(CustomerActivity.this, "获取店铺信息失败!", Toast.LENGTH_LONG);
                    break;
                case RequestManager.TAG_JF_FORTH_CHECK:
                    dismissProgressDialog();
                    showToast("获取金服个人信息失败!");
                    break;
                case RequestManager.TAG_BIND_SHOP:
                    dismissProgressDialog();
                    break;
            }
        }

        // Closes the dialog and shows a toast no matter which request was pending.
        @Override
        public void onTokenTimeOut() {
            dismissProgressDialog();
            ToastUtils.showToast(CustomerActivity.this, "服务器未响应！", Toast.LENGTH_LONG);
        }
    };

    /**
     * When offline, only a toast is shown and no request is sent, so `shop` keeps its old value.
     * On the first load that value is null, and myClick then refuses every action.
     */
    private void initData() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            params.put("smkspId", shopId);
            RequestManager.post(this, RequestManager.TAG_SHOP_SEARCH_BY_ID,"mobile/shop/searchShopList", params, handler);
        }
    }

    /**
     * Fills the views from `shop`. The photo is loaded by appending photoA to a fixed image URL
     * prefix. A null marked flag leaves the tag as it was.
     */
    private void initNeed() {
        shopNameTv.setText(shop.getShopName());
        cNameTv.setText(shop.getShopOwner());
        cShopAddressTv.setText(shop.getProvinceName() + shop.getCityName() + shop.getDistrictName() +
                shop.getDistrictStreetName() + shop.getStreet());
        imageLoader.displayImage("http://images.example/photo/" + shop.getPhotoA(), shopIv);

        if (shop.getMarked() != null) {
            if (shop.getMarked()) {
                mTvIdentifyTag.setVisibility(View.VISIBLE);
                mTvIdentifyTag.setText("已标注");
            } else {
                mTvIdentifyTag.setVisibility(View.INVISIBLE);
                mTvIdentifyTag.setText("未标注");
            }
        }

        // Only the unregistered and success codes change the button. Any other status leaves its
        // text, color and clickability unchanged.
        if (RegisterStatus.UNREGISTER.code().equals(shop.getRegisterStatus())) {
            mBtnRegister.setText(RegisterStatus.UNREGISTER.remark());
            mBtnRegister.setClickable(true);
            mBtnRegister.setBackgroundColor(getResources().getColor(R.color.font_dark_green));
        } else if (RegisterStatus.SUCCESS.code().equals(shop.getRegisterStatus())) {
            mBtnRegister.setText(RegisterStatus.SUCCESS.remark());
            mBtnRegister.setBackgroundColor(getResources().getColor(R.color.font_disable_grey));
            mBtnRegister.setClickable(false);
        }
    }

    /**
     * The left back icon runs onBackPressed. The background is set to colorPrimary twice.
     */
    private void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleText(R.string.customer_title)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setTitleBgRes(R.color.colorPrimary);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_customer, null);
    }

    @OnClick({R.id.first_rl, R.id.signBtn, R.id.researchBtn, R.id.visitBtn, R.id.orderBtn, R.id.bindBtn,
            R.id.customerDataBtn, R.id.signUpJfBtn, R.id.register_btn})
    public void myClick(View view) {
        // Request code 388 for details and 0 for visits are the codes that onActivityResult
        // checks. Until the store is loaded no action can use it.
        if (shop == null) {
            ToastUtils.showToast(CustomerActivity.this, "获取店铺信息失败!", Toast.LENGTH_LONG);
            return;
        }
        switch (view.getId()) {
            // Opens the detail screen with the serialized store and shopId. A result code of 1010
            // with a shopResult extra replaces `shop` in onActivityResult.
            case R.id.first_rl:
                Intent intentToDetail = new Intent(CustomerActivity.this, CustomerDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop", shop);
                intentToDetail.putExtra("shopId", shopId);
                intentToDetail.putExtras(bundle);
                startActivityForResult(intentToDetail, 388);
                break;
            case R.id.signBtn:
                // Signing in is allowed only when the screen belongs to the session user's own
                // plan, and the plan day is either absent or today's date in "yyyy-MM-dd" form. A
                // plan for any other day gets a toast instead.
                if (userId != null && userId.equals(SessionModel.getInstant().user.getUserId())) {
                    if (selectDay != null && !selectDay.equals(DateUtils.parse(new Date(), "yyyy-MM-dd")))
                        showToast("只有今天的拜访计划才能做签到操作");
                    else
                        isChecked();
                } else
                    showToast("您不能对下属的店铺做签到操作");
                break;
            case R.id.researchBtn:
                Intent intent = new Intent(CustomerActivity.this, ResearchListActivity.class);
                intent.putExtra("shopId", shop.getShopId());
                startActivity(intent);
                break;
            // Sends the store's own id as shopId and the intent's id as storeId, together with
            // recordId, isModify and flag. Request code 0 sends the result back to
            // onActivityResult.
            case R.id.visitBtn:
                Intent visitIntent = new Intent(CustomerActivity.this, VisitActivity.class);
                visitIntent.putExtra("shopId", shop.getShopId());
                visitIntent.putExtra("recordId", recordId);
                visitIntent.putExtra("storeId", shopId);
                visitIntent.putExtra("isModify", isModify);
                visitIntent.putExtra("flag", flag);
                startActivityForResult(visitIntent, 0);
                break;
            // The store's shop code is sent under the key userName.
            case R.id.orderBtn:
                Intent orderIntent = new Intent(CustomerActivity.this, MinisiteActivity.class);
                orderIntent.putExtra("userName", shop.getShopCode());
                orderIntent.putExtra("shopId", shop.getShopId());
                startActivity(orderIntent);
                break;
            case R.id.customerDataBtn:
                // Only an empty shop code is turned away with a toast.
                if (!"".equals(shop.getShopCode())) {
                    Intent customerDataIntent = new Intent(CustomerActivity.this, CustomerDataActivity.class);
                    customerDataIntent.putExtra("licenseCode", shop.getShopCode());
                    startActivity(customerDataIntent);
                } else
                    showToast("未获取到该店铺的许可证号");
                break;
            case R.id.signUpJfBtn:
                // Saves shopId in the session before the business check. The reply then opens
                // JfActivity.
                SessionModel.getInstant().shopId = shopId;
                params = new RequestParams();
                params.put("token", SessionModel.getInstant().token);
                params.put("shopId", shopId);
                RequestManager.get(CustomerActivity.this, RequestManager.TAG_JF_FORTH_CHECK, "rb/loadAndCheckBusinessInfo", params, handler);
                break;
            // The bind reply in the handler updates the button's label and state.
            case R.id.bindBtn:
                params = new RequestParams();
                params.put("token", SessionModel.getInstant().token);
                params.put("shopId", shopId);
                RequestManager.post(this, RequestManager.TAG_BIND_SHOP, "mobile/shop/bindShop", params, handler);
                break;
            case R.id.register_btn:
                toRegister();
                break;
        }
    }

    /**
     * Registration is posted with postForRegisterShop rather than post. The reply updates
     * mBtnRegister and `shop`.
     */
    private void toRegister() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            params.put("shopId", shopId);
            RequestManager.postForRegisterShop(this, RequestManager.TAG_USER_REGISTER,"mobile/shop/regShopToMarket", params, handler);
        }
    }

    /**
     * Uses a local params object instead of the shared field. When there is no selectDay, today's
     * date in "yyyy-MM-dd" form is sent as the date.
     */
    private void isChecked() {
        if (!NetState.getInstance(this).isNetworkConnected()) {
            showToast(getString(R.string.net_work_error));
        } else {
            RequestParams params = new RequestParams();
            params.put("token", SessionModel.getInstant().token);
            params.put("storeId", shopId);
            if (selectDay == null)
                params.put("date", DateUtils.parse(new Date(), "yyyy-MM-dd"));
            else
                params.put("date", selectDay);
            RequestManager.get(CustomerActivity.this, RequestManager.TAG_SCHEDULE_ISCHECKED,"schedule/isChecked", params, handler);
        }
    }

    /**
     * Request code 0 copies isModify from the visit result, but only when data is present and flag
     * is not "shopAdmin". Request code 388 with result 1010 and data shows the returned store at
     * once, and then initData reloads it from the server whatever the result code was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && data != null && !"shopAdmin".equals(flag)) {
            isModify = data.getExtras().getBoolean("isModify");
        }
        if (requestCode == 388) {
            if (resultCode == 1010 && data != null) {
                shop = (Shop) data.getSerializableExtra("shopResult");
                initNeed();
            }
            initData();
        }
    }

    /**
     * Returns the userId extra of the most recently created instance. It is null when that intent
     * had none.
     */
    public static String getShopUserId() {
        return userId;
    }
}
