/*
 * Copies the view with id llyt_content from the source into the activity's mLlytContent field on
 * bind, and sets that field back to null on unbind.
 */
package com.dorletro.focustoresaojie.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dorletro.focustoresaojie.R;

public class ResearchQuestionActivity$$ViewBinder<T extends ResearchQuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this field in its message, when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.llyt_content, "field \'mLlytContent\'");
    target.mLlytContent = finder.castView(view, R.id.llyt_content, "field \'mLlytContent\'");
  }

  @Override public void unbind(T target) {
    target.mLlytContent = null;
  }
}
