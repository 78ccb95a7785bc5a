/*
 * Connects the live-course listing screen to its layout: each of the eight views is looked up by
 * id, cast to its widget type and stored in the matching activity field. The upload label, the
 * editor icon and the save button all send clicks to one onViewClicked method, which tells them
 * apart by view id. unbind nulls every field that bind set, so the activity stops holding views
 * once it is unbound. A missing id or a view of the wrong type makes bind throw instead of leaving
 * a field null.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZhiBoShangJiaActivityLv2$$ViewBinder<T extends ZhiBoShangJiaActivityLv2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) finder.castView(view, R.id.et_money, "field 'etMoney'");
    view = finder.findRequiredView(source, R.id.iv_picture, "field 'ivPicture'");
    target.ivPicture = (ImageView) finder.castView(view, R.id.iv_picture, "field 'ivPicture'");
    // The same view is both stored in a field and given a click listener. The debouncing listener
    // drops repeat taps that arrive before the previous click is handled, so one fast double tap
    // cannot start two uploads or two saves.
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = (TextView) finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_picture, "field 'rvPicture'");
    target.rvPicture = (RecyclerView) finder.castView(view, R.id.rv_picture, "field 'rvPicture'");
    view = finder.findRequiredView(source, R.id.iv_editor, "field 'ivEditor' and method 'onViewClicked'");
    target.ivEditor = (ImageView) finder.castView(view, R.id.iv_editor, "field 'ivEditor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = (Button) finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = (EditText) finder.castView(view, R.id.et_name, "field 'et_name'");
  }

  /**
   * Clears the same eight fields that bind assigned; listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.etMoney = null;
    target.ivPicture = null;
    target.tvUpload = null;
    target.rvPicture = null;
    target.ivEditor = null;
    target.webView = null;
    target.btSave = null;
    target.et_name = null;
  }
}
