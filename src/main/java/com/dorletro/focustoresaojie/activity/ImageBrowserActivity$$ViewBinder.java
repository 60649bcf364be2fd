/*
 * Fills ImageBrowserActivity's pager and index-label fields from views found by id, and clears
 * them again on unbind.
 */
package com.dorletro.focustoresaojie.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class ImageBrowserActivity$$ViewBinder<T extends ImageBrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from source and uses the field description in
        // its error; castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.vp_image_browser, "field 'mImageBrowserVp'");
        target.mImageBrowserVp = finder.castView(view, R.id.vp_image_browser, "field 'mImageBrowserVp'");
        view = finder.findRequiredView(source, R.id.tv_image_index, "field 'mImageIndexTv'");
        target.mImageIndexTv = finder.castView(view, R.id.tv_image_index, "field 'mImageIndexTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls both view fields so the activity keeps no view references;
        // ImageBrowserActivity.onDestroy reaches this through ButterKnife.unbind.
        target.mImageBrowserVp = null;
        target.mImageIndexTv = null;
    }
}
