/*
 * Binds KeyWordsSearchFragment's three views by id and wires the clear-history text to the
 * fragment's OnClick method. Each lookup uses findRequiredView, so a missing id fails binding with
 * the quoted description. unbind nulls all three fields.
 */
package com.dorletro.focustoresaojie.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorletro.focustoresaojie.R;

public class KeyWordsSearchFragment$$ViewBinder<T extends KeyWordsSearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_history_clear, "field 'mTvHistoryClear' and method 'OnClick'");
    target.mTvHistoryClear = finder.castView(view, R.id.tv_order_history_clear, "field 'mTvHistoryClear'");
    // ButterKnife's debouncing listener ignores a further click that arrives before the previous
    // one has been handled, then forwards the view to target.OnClick. target is final because this
    // anonymous listener captures it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The list and the edit text get no listeners here; only the clear-history text has a click
    // handler.
    view = finder.findRequiredView(source, R.id.order_key_words_search_lv, "field 'mLvHistory'");
    target.mLvHistory = finder.castView(view, R.id.order_key_words_search_lv, "field 'mLvHistory'");
    view = finder.findRequiredView(source, R.id.edt_key_words, "field 'mEdtKeyWords'");
    target.mEdtKeyWords = finder.castView(view, R.id.edt_key_words, "field 'mEdtKeyWords'");
  }

  @Override public void unbind(T target) {
    target.mTvHistoryClear = null;
    target.mLvHistory = null;
    target.mEdtKeyWords = null;
  }
}
