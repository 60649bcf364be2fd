/*
 * A pager adapter that builds a new ImageView for each page the pager asks for and removes it when
 * the pager drops that page. The view itself is the page key, which isViewFromObject compares by
 * identity.
 */
package com.dorletro.focustoresaojie.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * One page per image URL (http, file or content), each a full-size ImageView filled by the
 * shared ImageLoader.
 */
public class ImageBrowserAdapter extends PagerAdapter {

    private Context mContext;

    private ArrayList<String> mImages;

    public ImageBrowserAdapter(Context context, ArrayList<String> images) {
        this.mContext = context;
        this.mImages = images;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return mImages == null ? 0 : mImages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // ImageLoader loads asynchronously: the view is added empty and filled once the image
        // arrives.
        ImageLoader.getInstance().displayImage(mImages.get(position), imageView);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached here, so a page scrolled back to is built and loaded again.
        container.removeView((View) object);
    }
}
