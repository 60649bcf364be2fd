/*
 * Shows a list of shop images in a ViewPager, opened at a given index, with an "n/size" label.
 * onCreate reads the list and start position from the intent, builds the adapter and label, then
 * sets a transparent title bar with only a back arrow. The page listener keeps the label in step
 * with swipes. onDestroy unbinds the views and releases the adapter and the image list.
 */
package com.dorletro.focustoresaojie.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.adapter.ImageBrowserAdapter;
import com.dorletro.focustoresaojie.base.BaseActivity;
import com.dorletro.focustoresaojie.view.TitleBuilder;

import java.util.ArrayList;

public class ImageBrowserActivity extends BaseActivity {

    @Bind(R.id.vp_image_browser)
    ViewPager mImageBrowserVp;
    @Bind(R.id.tv_image_index)
    TextView mImageIndexTv;

    private ImageBrowserAdapter mAdapter;
    private boolean hasReset = false;
    private ArrayList<String> mImages;
    /**
     * Start page taken from the "imagePosition" extra, or 0 if it is absent.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setData();
        setTitleBar();
    }

    private void setTitleBar() {
        TitleBuilder builder = new TitleBuilder(this);
        // The back arrow routes through onBackPressed, so it behaves like the hardware back key.
        builder.setLeftImage(R.drawable.icon_back).setTitleBgRes(R.color.transparent).setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        // A copy, so that clearing it at destroy leaves the intent's list for a recreated screen.
        mImages = new ArrayList<>(getIntent().getStringArrayListExtra("shopBigImages"));
        mPosition = getIntent().getIntExtra("imagePosition", 0);
    }

    private void setData() {
        mAdapter = new ImageBrowserAdapter(this, mImages);
        mImageBrowserVp.setAdapter(mAdapter);
        // mImages is copied from the intent. A missing "shopBigImages" extra fails in initData with
        // a NullPointerException.
        final int size = mImages.size();
        // The label shows only for more than one image; mPosition + 1 is added before the string
        // concatenation, so start position 2 of 5 reads "3/5".
        if (size > 1) {
            mImageIndexTv.setVisibility(View.VISIBLE);
            mImageIndexTv.setText(mPosition + 1 + "/" + size);
        } else {
            mImageIndexTv.setVisibility(View.GONE);
        }
        mImageBrowserVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Wraps positions past the end back into the list, e.g. position 7 with 5 images
                // gives index 2 and the label "3/5".
                int index = position % size;
                mImageIndexTv.setText(index + 1 + "/" + size);
                hasReset = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Opens at the requested image; the label text for this position was already set above.
        mImageBrowserVp.setCurrentItem(mPosition);
    }

    @Override
    public View getLayoutView() {
        return getLayoutInflater().inflate(R.layout.activity_image_browser, null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife.unbind runs the binder's unbind, which nulls mImageBrowserVp and
        // mImageIndexTv.
        ButterKnife.unbind(this);
        if (mImageBrowserVp != null) {
            mImageBrowserVp.destroyDrawingCache();
            mImageBrowserVp = null;
        }
        if (mImageIndexTv != null) {
            mImageIndexTv.destroyDrawingCache();
            mImageIndexTv = null;
        }
        if (mAdapter != null) {
            mAdapter = null;
        }
        // Clears this screen's copy of the intent's list before dropping the reference.
        if (mImages != null) {
            mImages.clear();
            mImages = null;
        }
    }
}
