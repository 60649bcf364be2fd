/*
 * Shows one shop passed in the "shop" extra, loads its photo, and from there lets the user dial
 * its numbers, open its map location or edit it. onCreate puts a fresh Shop holding only the
 * "shopId" extra into the session's newShop, reads the shop, fills the views in initData and
 * builds the title bar. Editing starts the editor with request code 388. When the editor returns
 * result 1010 with a "shopResult" extra, the shop and the image flag are replaced and initData
 * fills the views again. The back button returns the current shop to the caller under "shopResult"
 * with result code 1010.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.util.SessionModel;
import com.dorletro.focustoresaojie.view.TitleBuilder;

public class CustomerDetailActivity extends BaseActivity {

    @Bind(R.id.shop_image)
    ImageView shopImage;
    @Bind(R.id.customer_shop_name)
    TextView shopNameTv;
    @Bind(R.id.customer_name)
    TextView customerNameTv;
    @Bind(R.id.customer_shop_number)
    TextView shopNumberTv;
    @Bind(R.id.belongTv)
    TextView belongPositionTv;
    @Bind(R.id.belongStreetTv)
    TextView belongStreetTv;
    @Bind(R.id.detailAddressTv)
    TextView detailAddressTv;
    @Bind(R.id.addressTv)
    TextView addressTv;
    @Bind(R.id.customerTelTv)
    TextView customerTelTv;
    @Bind(R.id.telTv)
    TextView telTv;
    @Bind(R.id.emergencyTv1)
    TextView emergencyTv1;
    @Bind(R.id.emergencyTv2)
    TextView emergencyTv2;
    @Bind(R.id.emergencyNameTv1)
    TextView emergencyName1;
    @Bind(R.id.emergencyNameTv2)
    TextView emergencyName2;


    private String streetStr;
    private Shop shop;
    private Shop shopNew;
    private String allAddress;
    private ImageLoader imageLoader;
    private RequestParams params;

    /**
     * Tells initData how photoA is stored: false means it is a bare name that is appended to the
     * remote photo directory, and true means the editor supplied a complete location that is used
     * as is. It is set only from the editor's "isImgChange" result.
     */
    private Boolean isImgChangeFlag = false;


    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_customer_detail, null);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // newShop is replaced each time this screen opens, so data left in it by an earlier shop
        // does not carry over.
        SessionModel.getInstant().newShop = new Shop();
        SessionModel.getInstant().newShop.setShopId(getIntent().getStringExtra("shopId"));
        // initData calls methods on shop without a null check, so the starting intent must carry a
        // "shop" extra.
        shop = (Shop) getIntent().getSerializableExtra("shop");
        initData();
        setTitleBar();
    }

    private void initData() {

        shopNameTv.setText(shop.getShopName());
        customerNameTv.setText(shop.getShopOwner());
        shopNumberTv.setText(shop.getShopCode());

        // When the province name is present, province, city and district are joined with no
        // separator. For example "A" + "B" + "C" gives "ABC".
        if (shop.getProvinceName() == null) {
            belongPositionTv.setText(allAddress);
        } else {
            belongPositionTv.setText(shop.getProvinceName() + shop.getCityName() + shop.getDistrictName());
        }
        // The address row shows a fixed label. Tapping it opens the map through myClick, so no
        // street text is needed here.
        addressTv.setText("查看地图");

        belongStreetTv.setText(shop.getDistrictStreetName());
        detailAddressTv.setText(shop.getStreet());
        customerTelTv.setText(shop.getOwnerMobile());
        telTv.setText(shop.getShopTelephone());
        emergencyName1.setText(shop.getOtherName1());
        emergencyName2.setText(shop.getOtherName2());
        emergencyTv1.setText(shop.getOtherMobile1());
        emergencyTv2.setText(shop.getOtherMobile2());


        imageLoader = ImageLoader.getInstance();
        // For example, a photoA of "a.jpg" with the flag false loads the directory path followed
        // by "a.jpg". After an edit that set the flag, photoA goes to the loader unchanged.
        if (isImgChangeFlag) {
            imageLoader.displayImage(shop.getPhotoA(), shopImage);
        } else {
            imageLoader.displayImage("http://images.example/photo/" + shop.getPhotoA(), shopImage);
        }
    }

    private void setTitleBar() {

        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).setTitleBgRes(R.color.colorPrimary).setTitleText(R.string.customerDetail).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop goes back to the caller only if it is not null. onBackPressed then
                // finishes the screen, and the result set just before is delivered with it.
                if (shop != null) {
                    Intent mIntent = new Intent(CustomerDetailActivity.this, CustomerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shopResult", shop);
                    mIntent.putExtras(bundle);
                    setResult(1010, mIntent);
                }
                CustomerDetailActivity.this.onBackPressed();
            }
        }).setRightText("编辑").setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Editing is allowed only when getShopUserId() equals the logged-in user's id. A
                // null value always refuses.
                if (CustomerActivity.getShopUserId() != null && CustomerActivity.getShopUserId().equals(SessionModel.getInstant().user.getUserId())) {
                    Intent intent = new Intent(CustomerDetailActivity.this, EditCustomerDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("shop", shop);
                    intent.putExtras(bundle);
                    // The editor receives the current image flag, so it knows which form photoA is
                    // in.
                    intent.putExtra("isImgChange", isImgChangeFlag);
                    // Request code 388 is the only one that onActivityResult acts on.
                    startActivityForResult(intent, 388);
                } else {
                    showToast("当前账号不能对该店铺进行编辑");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initData runs for every return from request 388, including a cancel. In that case the
        // shop is unchanged and the same values are shown again. If the result is 1010 but the
        // intent is null, the old shop is kept.
        if (requestCode == 388) {
            if (resultCode == 1010) {
                if (data != null) {
                    shop = (Shop) data.getSerializableExtra("shopResult");
                    isImgChangeFlag = data.getBooleanExtra("isImgChange", false);
                }
            }
            initData();
        }
    }

    /**
     * These ids must match the ones the view binder attaches myClick to, or a tap would reach no
     * case.
     */
    @OnClick({R.id.address_detail_ll, R.id.customerTelTv, R.id.telTv, R.id.emergencyTv1, R.id.emergencyTv2})
    public void myClick(View v) {
        switch (v.getId()) {
            case R.id.address_detail_ll: {
                Intent intent = new Intent(CustomerDetailActivity.this, SignMapActivity.class);
                // The map screen receives the shop's coordinates under "shopMapLng" and
                // "shopMapLat".
                intent.putExtra("shopMapLng", shop.getLongitude());
                intent.putExtra("shopMapLat", shop.getLatitude());
                startActivity(intent);
            }
            break;
            case R.id.customerTelTv: {
                myPhoneCall(customerTelTv.getText().toString());
            }
            break;
            case R.id.telTv: {
                myPhoneCall(telTv.getText().toString());
            }
            break;
            case R.id.emergencyTv1: {
                myPhoneCall(emergencyTv1.getText().toString());
            }
            break;
            case R.id.emergencyTv2: {
                myPhoneCall(emergencyTv2.getText().toString());
            }
            break;
        }
    }

    /**
     * Text that is empty or only spaces does nothing. Otherwise the dialer opens with a tel: URI
     * built from the untrimmed text. ACTION_DIAL only fills in the number and does not place the
     * call.
     */
    private void myPhoneCall(String msg) {
        if (!msg.trim().equals("")) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + msg));
            // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
