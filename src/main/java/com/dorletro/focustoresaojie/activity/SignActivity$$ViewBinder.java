package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;
import com.dorletro.focustoresaojie.widget.NonScrollGridView;

/**
 * Binds the four views and the loc_ll click for SignActivity. findRequiredView fails if an id is
 * missing from the layout.
 */
public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sign_time_tv, "field 'timeTv'");
    target.timeTv = (TextView) finder.castView(view, R.id.sign_time_tv, "field 'timeTv'");
    view = (View) finder.findRequiredView(source, R.id.sign_address_tv, "field 'addressTv'");
    target.addressTv = (TextView) finder.castView(view, R.id.sign_address_tv, "field 'addressTv'");
    view = (View) finder.findRequiredView(source, R.id.sign_remark_et, "field 'remarkEt'");
    target.remarkEt = (EditText) finder.castView(view, R.id.sign_remark_et, "field 'remarkEt'");
    view = (View) finder.findRequiredView(source, R.id.gv_sign, "field 'mGridView'");
    target.mGridView = (NonScrollGridView) finder.castView(view, R.id.gv_sign, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.loc_ll, "method 'OnClick'");
    // Debouncing drops a click that arrives right after the previous one, so the map screen is not
    // opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the loc_ll listener stays on the view.
    target.timeTv = null;
    target.addressTv = null;
    target.remarkEt = null;
    target.mGridView = null;
  }
}
