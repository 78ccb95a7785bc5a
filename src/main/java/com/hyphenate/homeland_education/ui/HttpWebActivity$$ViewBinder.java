/*
 * Looks up the WebView by id in bind and stores it in HttpWebActivity.webView; unbind sets the
 * field back to null. findRequiredView throws when the layout has no such view.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class HttpWebActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.HttpWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
  }
}
