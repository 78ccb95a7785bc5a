/*
 * Connects the views of the QualificationsDetailActivity layout to that activity's fields, and
 * sets the fields back to null in unbind. Each view is found by id with findRequiredView and then
 * cast to the field's type. The quoted description appears in the error raised when a view is
 * missing or has the wrong type. The certificate image view also gets a click listener that calls
 * onViewClicked.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class QualificationsDetailActivity$$ViewBinder<T extends QualificationsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xueduan, "field 'tvXueduan'");
    target.tvXueduan = finder.castView(view, R.id.tv_xueduan, "field 'tvXueduan'");
    view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
    target.tvKemu = finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
    view = finder.findRequiredView(source, R.id.tv_card_num, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_card_num, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    // The description names both a field and a method because this one view is injected and also
    // acts as a click source.
    view = finder.findRequiredView(source, R.id.iv_zigezheng, "field 'ivZigezheng' and method 'onViewClicked'");
    target.ivZigezheng = finder.castView(view, R.id.iv_zigezheng, "field 'ivZigezheng'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_year, "field 'tv_work_year'");
    target.tv_work_year = finder.castView(view, R.id.tv_work_year, "field 'tv_work_year'");
  }

  /**
   * Nulls every field bound above so the activity stops holding its views. The click listener set
   * on ivZigezheng is not removed here.
   */
  @Override public void unbind(T target) {
    target.tvXueduan = null;
    target.tvKemu = null;
    target.tvCardNum = null;
    target.tv_status = null;
    target.ivZigezheng = null;
    target.tv_work_year = null;
  }
}
