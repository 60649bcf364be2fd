/*
 * Connects ShareUserActivity's three view fields to the views with ids ll_search, list_view and
 * rl_empty, and sends clicks on the search view to the activity's onClick. Every lookup is
 * required, so a layout without one of these ids fails here rather than leaving a null field.
 * unbind sets the three fields back to null.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class ShareUserActivity$$ViewBinder<T extends com.dorletro.focustoresaojie.activity.ShareUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = finder.castView(view, R.id.ll_search, "field 'llSearch'");
    // The debouncing listener drops further clicks until it re-enables itself, so a quick double
    // tap opens one search screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = finder.castView(view, R.id.rl_empty, "field 'rlEmpty'");
  }

  @Override public void unbind(T target) {
    target.llSearch = null;
    target.mListView = null;
    target.rlEmpty = null;
  }
}
