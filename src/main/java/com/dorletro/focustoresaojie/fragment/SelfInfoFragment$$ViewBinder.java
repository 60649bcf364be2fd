/*
 * Connects SelfInfoFragment's four view fields and its click handler to the views of a layout.
 * bind looks up each id in source through the finder, casts the view into the matching field, and
 * gives the password row and the logout button a DebouncingOnClickListener that forwards to
 * target.onClick. unbind nulls the four fields again but leaves both click listeners attached to
 * their views, so it is meant to follow bind on the same target.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class SelfInfoFragment$$ViewBinder<T extends SelfInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'mUserPhotoIv'");
    target.mUserPhotoIv = finder.castView(view, R.id.iv_user_photo, "field 'mUserPhotoIv'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameTv'");
    target.mUserNameTv = finder.castView(view, R.id.tv_user_name, "field 'mUserNameTv'");
    view = finder.findRequiredView(source, R.id.tv_user_department, "field 'mUserDepartmentTv'");
    target.mUserDepartmentTv = finder.castView(view, R.id.tv_user_department, "field 'mUserDepartmentTv'");
    view = finder.findRequiredView(source, R.id.tv_user_mobile, "field 'mUserMobileTv'");
    target.mUserMobileTv = finder.castView(view, R.id.tv_user_mobile, "field 'mUserMobileTv'");
    // This view is found only to attach a listener, so no field keeps it; the description string
    // names the handler in the error that findRequiredView raises when the id is missing.
    view = finder.findRequiredView(source, R.id.rl_modify_password, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset here; the two listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.mUserPhotoIv = null;
    target.mUserNameTv = null;
    target.mUserDepartmentTv = null;
    target.mUserMobileTv = null;
  }
}
