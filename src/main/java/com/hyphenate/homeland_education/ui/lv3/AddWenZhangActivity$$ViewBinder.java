/*
 * Connects the article editor screen's views to AddWenZhangActivity's fields through ButterKnife.
 * bind looks up each required view by id and casts it into the matching field. The picture, editor
 * and save views also get a click listener that forwards to the activity's onViewClicked. unbind
 * clears the same five fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddWenZhangActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.AddWenZhangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClicked'");
    target.ivPicture = finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    // ButterKnife's debouncing listener turns rapid repeat taps into one call, so a double tap
    // cannot, for example, start two uploads or two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
    target.ivEditor = finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title field and the web view are only bound and get no listener.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once they are unbound.
    target.etTitle = null;
    target.ivPicture = null;
    target.ivEditor = null;
    target.webView = null;
    target.btSave = null;
  }
}
