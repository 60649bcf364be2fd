/*
 * Shows a four-page store screen: product, events, gift and mark fragments in a ViewPager, a radio
 * group of tabs kept in step with the pager, a price footer and a shopping cart list panel.
 * onCreate builds the pages and registers the activity as both page listener and tab listener, so
 * checking a tab moves the pager and selecting a page checks its tab. Scroll callbacks slide the
 * footer, using prePosition and nowPosition to tell finger swipes from tab jumps. OnClick opens or
 * closes the cart panel and starts the order screens, and back closes the cart or the product
 * drawer before leaving.
 */
package com.dorletro.focustoresaojie.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.MinisitePagerAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.fragment.MinisiteEventsFragment;
import com.dorletro.focustoresaojie.fragment.MinisiteGiftFragment;
import com.dorletro.focustoresaojie.fragment.MinisiteMarkFragment;
import com.dorletro.focustoresaojie.fragment.MinisiteProductFragment;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;

public class MinisiteActivity extends BaseActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener{

    @Bind(R.id.rg_minisite)
    RadioGroup mRadioGroup;
    @Bind(R.id.rb_minisite_product)
    RadioButton mRbProduct;
    @Bind(R.id.rb_minisite_events)
    RadioButton mRbEvents;
    @Bind(R.id.rb_minisite_gift)
    RadioButton mRbGift;
    @Bind(R.id.rb_minisite_mark)
    RadioButton mRbMark;
    @Bind(R.id.viewpager_minisite_content)
    ViewPager mViewPager;
    @Bind(R.id.flyt_minisite_footer)
    FrameLayout mFlytFooter;
    @Bind(R.id.tv_minisite_num)
    TextView mTvRedNum;
    @Bind(R.id.tv_minisite_price)
    TextView mTvPrice;
    @Bind(R.id.tv_minisite_diff)
    TextView mTvDiffPrice;
    @Bind(R.id.iv_minisite_open)
    ImageView mIvOpenCart;
    @Bind(R.id.btn_minisite_settle)
    Button mBtnSettle;
    @Bind(R.id.tv_minisite_order_customer)
    TextView mTvCustomerOrder;
    @Bind(R.id.llyt_minisite_shoping_cart)
    LinearLayout mLlytCart;
    @Bind(R.id.tv_shopping_cart_clear)
    TextView mTvClearCart;
    @Bind(R.id.recyclerview_shopping_cart)
    RecyclerView mRecyclerView;


    /**
     * Holds the four page fragments in tab order; it is created in onCreate.
     */
    MinisitePagerAdapter mAdapter;

    /**
     * Created along with the activity, so onBackPressed can reach the product page's drawer
     * through this field.
     */
    MinisiteProductFragment mProductFragment = new MinisiteProductFragment();
    MinisiteEventsFragment mEventsFragment = new MinisiteEventsFragment();
    MinisiteGiftFragment mGiftFragment = new MinisiteGiftFragment();
    MinisiteMarkFragment mMarkFragment = new MinisiteMarkFragment();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bound fields must already be set once this returns, because mViewPager and
        // mRadioGroup are used below.
        super.onCreate(savedInstanceState);
        setTitleBar();
        // List order is page order and must match the indices 0 to 3 used in onPageSelected,
        // onCheckedChanged and the radio buttons' tags.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(mProductFragment);
        fragments.add(mEventsFragment);
        fragments.add(mGiftFragment);
        fragments.add(mMarkFragment);
        mAdapter = new MinisitePagerAdapter(fragments, getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // A limit of 4 keeps every page's fragment alive off screen, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Both listeners are this activity: onPageSelected checks a radio button, which fires
        // onCheckedChanged, which sets the pager to that same page.
        mViewPager.addOnPageChangeListener(this);
        mRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public View getLayoutView() {
        // R.layout.activity_minisite must contain every id bound by the view binder, or binding
        // throws.
        return getLayoutInflater().inflate(R.layout.activity_minisite, null);
    }

    void setTitleBar() {
        new TitleBuilder(this).setLeftImage(R.drawable.icon_back).
                setTitleText(R.string.xinshangmeng).
                setTitleBgRes(R.color.colorPrimary).
                setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
    }


    /**
     * The page that was current when the last drag began or the pager went idle; set in
     * onPageScrollStateChanged.
     */
    private int prePosition;
    /**
     * Target page of a tab click, or -1 while no tab-driven move is pending; reset to -1 when
     * scrolling stops.
     */
    private int nowPosition = -1;
    /**
     * A positionOffset of 0 means the pager sits exactly on a page, so the margin keeps its last
     * value. A 0-to-2 or 1-to-3 jump starts and ends with the same footer state, so the
     * intermediate offsets are ignored instead of sliding the footer out and back.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The footer shows on pages 0 and 2 and hides on pages 1 and 3; it is left alone
        // while jumping two pages at once from a tab click.
        if(positionOffset!=0 && (nowPosition == -1  ||
                !((prePosition == 0 && nowPosition == 2) || (prePosition == 2 && nowPosition == 0) || (prePosition == 1 && nowPosition == 3) || (prePosition == 3 && nowPosition == 1)))){
            // Example with a footer height of 100: going from page 0 toward 1 at offset 0.25 gives
            // bottomMargin -25. Between pages 1 and 2, position is 1, so offset 0.25 gives -100 *
            // 0.75 = -75, which reaches 0 as page 2 arrives.
            if(position == 0 || position == 2){
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mFlytFooter.getLayoutParams();
                marginLayoutParams.bottomMargin = (int)(-mFlytFooter.getHeight() * positionOffset);
                mFlytFooter.setLayoutParams(marginLayoutParams);
            }else {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mFlytFooter.getLayoutParams();
                marginLayoutParams.bottomMargin = (int)(-mFlytFooter.getHeight() * (1-positionOffset));
                mFlytFooter.setLayoutParams(marginLayoutParams);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with swipes; a position outside 0 to 3 checks nothing.
        switch (position){
            case 0:
                mRbProduct.setChecked(true);
                break;
            case 1:
                mRbEvents.setChecked(true);
                break;
            case 2:
                mRbGift.setChecked(true);
                break;
            case 3:
                mRbMark.setChecked(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // SETTLING is skipped because getCurrentItem already returns the target during a settle,
        // and prePosition must keep the page where the drag or tab jump began.
        if(state!=ViewPager.SCROLL_STATE_SETTLING){
            prePosition = mViewPager.getCurrentItem();
            // Idle ends any tab jump, so the next swipe slides the footer again.
            if(state == ViewPager.SCROLL_STATE_IDLE){
                nowPosition = -1;
            }
        }
    }

    @OnClick({R.id.tv_minisite_order_customer,
            R.id.rb_minisite_product, R.id.rb_minisite_events, R.id.rb_minisite_gift, R.id.rb_minisite_mark,
            R.id.iv_minisite_open, R.id.btn_minisite_settle,
            R.id.llyt_minisite_shoping_cart, R.id.tv_shopping_cart_clear})
    public void OnClick(View v){
        // The four radio cases all read the page index from the button's tag into nowPosition; a
        // missing or non-numeric tag makes parseInt throw NumberFormatException.
        switch (v.getId()){
            case R.id.tv_minisite_order_customer:
                startActivity(new Intent(this,MarketOrderActivity.class));
                break;
            case R.id.rb_minisite_product:
                nowPosition = Integer.parseInt(v.getTag()+"");
                break;
            case R.id.rb_minisite_events:
                nowPosition = Integer.parseInt(v.getTag()+"");
                break;
            case R.id.rb_minisite_gift:
                nowPosition = Integer.parseInt(v.getTag()+"");
                break;
            case R.id.rb_minisite_mark:
                nowPosition = Integer.parseInt(v.getTag()+"");
                break;
            // Tapping the open cart panel closes it.
            case R.id.llyt_minisite_shoping_cart:
                mLlytCart.setVisibility(View.GONE);
                break;
            case R.id.tv_shopping_cart_clear:
                // Clearing shows a toast and hides the panel; no cart data is changed in this
                // class.
                showToast("clear");
                mLlytCart.setVisibility(View.GONE);
                break;
            case R.id.iv_minisite_open:
                // The cart icon toggles the panel between shown and gone.
                if(mLlytCart.getVisibility()==View.VISIBLE){
                    mLlytCart.setVisibility(View.GONE);
                }else {
                    mLlytCart.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_minisite_settle:
                startActivity(new Intent(this,SubmitOrderActivity.class));
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A tab change moves the pager with its animated scroll, which drives onPageScrolled and
        // so the footer logic.
        switch (checkedId){
            case R.id.rb_minisite_product:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rb_minisite_events:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rb_minisite_gift:
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rb_minisite_mark:
                mViewPager.setCurrentItem(3);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes layers in order: first the open cart panel, then the product page's left
        // drawer, and only after that does it leave the activity.
        if(mLlytCart.getVisibility() == View.VISIBLE){
            mLlytCart.setVisibility(View.GONE);
        }else if(mViewPager.getCurrentItem() == 0 && mProductFragment!=null && mProductFragment.mDrawer.isDrawerOpen(Gravity.LEFT)){
            mProductFragment.mDrawer.closeDrawer(Gravity.LEFT);
        }else {
            super.onBackPressed();
        }
    }
}
