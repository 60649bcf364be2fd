/*
 * Shows one shop's details from the Shop passed as the "shop" extra: its thumbnail, name, owner
 * and a joined address. onCreate builds the title bar, reads the extras, fills the views and then
 * loads four fixed URLs into mImages. mImages is the list that startImageBrowser hands to
 * ImageBrowserActivity along with a starting index. onDestroy unbinds the views and drops both the
 * URL array and the list.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.bean.Shop;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;

/**
 * @ClassName ShopDetailActivity
 * @Description 商户信息页面
 */
public class ShopDetailActivity extends BaseActivity {
    @Bind(R.id.iv_shop_thumbnail)
    ImageView mShopThumbnailIv;


    @Bind(R.id.tv_shop_name)
    TextView mShopNameTv;

    @Bind(R.id.tv_owner_name)
    TextView mShopOwnerTv;

    @Bind(R.id.tv_shop_address)
    TextView mShopAddressTv;

    @Bind(R.id.tl_tool_box)
    TableLayout mToolBoxTl;

    @Bind(R.id.ll_shop_title)
    LinearLayout mShopTitleLl;

    @Bind(R.id.btn_register)
    Button mRegisterBtn;

    private boolean isGone = false;

    private Shop shop;

    private int position;

    private ArrayList<String> mImages;

    String[] testImages = {"http://img3.imgtn.bdimg.com/it/u=606550060,1291052189&fm=21&gp=0.jpg",
            "http://imgsrc.baidu.com/forum/pic/item/37d3d539b6003af393825adb352ac65c1038b655.jpg",
            "http://d.3987.com/syxsj_141112/003.jpg",
            "http://download.pchome.net/wallpaper/pic-5199-3-720x1280.jpg"};

    private boolean toolBoxIsShown = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleBar();
        Intent intent = getIntent();
        // The "shop" extra must be present, because initView dereferences it straight away.
        // "shopPosition" falls back to 0 when it is absent.
        shop = (Shop) intent.getSerializableExtra("shop");
        position = intent.getIntExtra("shopPosition", 0);
        initView();
        // This runs after initView, so mImages is filled only once the views already show the
        // shop.
        initTestData();
    }

    private void initTestData() {
        mImages = new ArrayList<>();
        mImages.add(testImages[0]);
        mImages.add(testImages[1]);
        mImages.add(testImages[2]);
        mImages.add(testImages[3]);
    }


    private void initView() {
        ImageLoader imageLoader = ImageLoader.getInstance();
        // The thumbnail URL is a fixed base path followed by the shop's photoA value, and the
        // shared ImageLoader loads it into the view.
        imageLoader.displayImage("http://images.example/photo/" + shop.getPhotoA(), mShopThumbnailIv);
        mShopNameTv.setText(shop.getShopName());
        mShopOwnerTv.setText(shop.getShopOwner());
        // The parts are joined with no separator; a missing part is left out.
        String address = "";
        // The fields are visited in order from province to street. For example, a province X, a
        // city Y, a null district, a null district street and a street Z give "XYZ".
        for (String part : new String[]{shop.getProvinceName(), shop.getCityName(), shop.getDistrictName(), shop.getDistrictStreetName(), shop.getStreet()}) {
            if (part != null) address += part;
        }
        mShopAddressTv.setText(address);

    }


    /**
     * Opens ImageBrowserActivity on the whole URL list with i as the starting index. i should
     * therefore lie between 0 and mImages.size() - 1.
     */
    private void startImageBrowser(int i){
        Intent intent = new Intent(this,ImageBrowserActivity.class);
        intent.putStringArrayListExtra("shopBigImages", mImages);
        intent.putExtra("imagePosition", i);
        startActivity(intent);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_shop_detail, null);
    }

    private void setTitleBar() {
        // Title bar whose back icon calls onBackPressed.
        new TitleBuilder(this)
                .setTitleText(R.string.shop_detail)
                .setTitleBgRes(R.color.colorPrimary)
                .setLeftImage(R.drawable.icon_back)
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Sets the seven bound fields to null through the binder's unbind.
        ButterKnife.unbind(this);
        if (testImages != null) {
            testImages = null;
        }

        // The list is emptied before the field is cleared, so no entries remain in it even if it
        // is still referenced elsewhere.
        if (mImages != null) {
            mImages.clear();
            mImages = null;
        }
    }
}
