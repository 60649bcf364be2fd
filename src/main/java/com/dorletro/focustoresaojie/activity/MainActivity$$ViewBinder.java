/*
 * Binds MainActivity's tab RadioGroup from the layout and throws if rg_tab is absent; unbind nulls
 * it again, which MainActivity's onDestroy triggers through ButterKnife.unbind.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'tabRg'");
    target.tabRg = finder.castView(view, R.id.rg_tab, "field 'tabRg'");
  }

  @Override public void unbind(T target) {
    target.tabRg = null;
  }
}
