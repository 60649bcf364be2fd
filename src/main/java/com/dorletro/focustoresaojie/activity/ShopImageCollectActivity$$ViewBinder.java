/*
 * Looks up the nine views named by ShopImageCollectActivity's annotated fields and stores each one
 * in its field. It attaches a debounced click listener to the four thumbnail and four modify
 * views, and every listener forwards to the activity's single onClick. The finish button gets a
 * field but no listener. bind must run before the activity touches any of these fields, and unbind
 * later sets the same nine fields back to null.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class ShopImageCollectActivity$$ViewBinder<T extends ShopImageCollectActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view goes through the same two steps. findRequiredView throws if the id is missing from
   * source's hierarchy, and the quoted text names the field in that error. castView then converts
   * the view to the field's declared type before it is stored on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_thumbnail1, "field 'mThumbnailIv1' and method 'onClick'");
    target.mThumbnailIv1 = finder.castView(view, R.id.iv_thumbnail1, "field 'mThumbnailIv1'");
    // All eight listeners call the same target.onClick, which tells the views apart by id. The
    // debouncing base class drops a second click that arrives before the first click's dispatch
    // has finished.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumbnail2, "field 'mThumbnailIv2' and method 'onClick'");
    target.mThumbnailIv2 = finder.castView(view, R.id.iv_thumbnail2, "field 'mThumbnailIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumbnail3, "field 'mThumbnailIv3' and method 'onClick'");
    target.mThumbnailIv3 = finder.castView(view, R.id.iv_thumbnail3, "field 'mThumbnailIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_thumbnail4, "field 'mThumbnailIv4' and method 'onClick'");
    target.mThumbnailIv4 = finder.castView(view, R.id.iv_thumbnail4, "field 'mThumbnailIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify1, "field 'mModifyTv1' and method 'onClick'");
    target.mModifyTv1 = finder.castView(view, R.id.tv_modify1, "field 'mModifyTv1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify2, "field 'mModifyTv2' and method 'onClick'");
    target.mModifyTv2 = finder.castView(view, R.id.tv_modify2, "field 'mModifyTv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify3, "field 'mModifyTv3' and method 'onClick'");
    target.mModifyTv3 = finder.castView(view, R.id.tv_modify3, "field 'mModifyTv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_modify4, "field 'mModifyTv4' and method 'onClick'");
    target.mModifyTv4 = finder.castView(view, R.id.tv_modify4, "field 'mModifyTv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is only a field binding, so clicks on this button are not routed through onClick.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mFinishBtn'");
    target.mFinishBtn = finder.castView(view, R.id.btn_finish, "field 'mFinishBtn'");
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay attached to the views and
   * still reference target through their captured variable.
   */
  @Override public void unbind(T target) {
    target.mThumbnailIv1 = null;
    target.mThumbnailIv2 = null;
    target.mThumbnailIv3 = null;
    target.mThumbnailIv4 = null;
    target.mModifyTv1 = null;
    target.mModifyTv2 = null;
    target.mModifyTv3 = null;
    target.mModifyTv4 = null;
    target.mFinishBtn = null;
  }
}
