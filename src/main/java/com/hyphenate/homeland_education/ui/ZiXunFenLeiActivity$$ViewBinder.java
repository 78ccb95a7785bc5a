/*
 * Connects the activity's layout views to its fields and wires two click handlers, using
 * ButterKnife's finder to look each view up by resource id and cast it to the field's declared
 * type. bind must run after the layout is in place and before any field is read. unbind clears the
 * five view fields afterwards but leaves the click listeners attached to their views.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ZiXunFenLeiActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ZiXunFenLeiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted description
    // names the field in that error message.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.ll_title_menu, "field 'll_title_menu'");
    target.ll_title_menu = finder.castView(view, R.id.ll_title_menu, "field 'll_title_menu'");
    view = finder.findRequiredView(source, R.id.tv_fenlei, "field 'tv_fenlei'");
    target.tv_fenlei = finder.castView(view, R.id.tv_fenlei, "field 'tv_fenlei'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.ll_fenlei, "method 'll_fenlei'");
    // DebouncingOnClickListener drops taps that arrive while a previous tap is still being
    // handled, so a quick double tap opens the pop-up only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_fenlei();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_status, "method 'll_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_status();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // ll_fenlei and ll_status are only click targets with no fields, so there is nothing to clear
    // for them here.
    target.recyclerview = null;
    target.ll_empty_view = null;
    target.ll_title_menu = null;
    target.tv_fenlei = null;
    target.tv_status = null;
  }
}
