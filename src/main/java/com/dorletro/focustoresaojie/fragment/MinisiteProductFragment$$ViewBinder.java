/*
 * Connects MinisiteProductFragment's six view fields to views in its layout. bind looks up each id
 * in the source view, casts it and writes it straight into the target's field, and unbind clears
 * the same six fields. Because the fields are assigned directly from this class, they cannot be
 * private.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class MinisiteProductFragment$$ViewBinder<T extends com.dorletro.focustoresaojie.fragment.MinisiteProductFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error naming the quoted field when its id is absent
   * from the source. A layout missing any of these ids therefore stops binding at that lookup, and
   * later fields stay unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_minisite_product, "field 'mDrawer'");
    target.mDrawer = finder.castView(view, R.id.drawer_minisite_product, "field 'mDrawer'");
    view = finder.findRequiredView(source, R.id.tv_minisite_productsort, "field 'mTvSort'");
    target.mTvSort = finder.castView(view, R.id.tv_minisite_productsort, "field 'mTvSort'");
    view = finder.findRequiredView(source, R.id.tv_minisite_product_search, "field 'mTvSearch'");
    target.mTvSearch = finder.castView(view, R.id.tv_minisite_product_search, "field 'mTvSearch'");
    view = finder.findRequiredView(source, R.id.tv_minisite_product_scan, "field 'mTvScan'");
    target.mTvScan = finder.castView(view, R.id.tv_minisite_product_scan, "field 'mTvScan'");
    view = finder.findRequiredView(source, R.id.recyclerview_minisite_product, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_minisite_product, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recyclerview_minisite_product_menu, "field 'mMenuRecyclerView'");
    target.mMenuRecyclerView = finder.castView(view, R.id.recyclerview_minisite_product_menu, "field 'mMenuRecyclerView'");
  }

  /**
   * Drops the fragment's references to its views, so reading any of these fields afterwards yields
   * null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.mDrawer = null;
    target.mTvSort = null;
    target.mTvSearch = null;
    target.mTvScan = null;
    target.mRecyclerView = null;
    target.mMenuRecyclerView = null;
  }
}
