package com.hyphenate.homeland_education.ui.lv1;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;

/**
 * Binds each view field and click handler by id. findRequiredView throws when the id is missing
 * from the layout, so every id here must exist in the bound layout.
 */
public class MainActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.MainActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_tab_school, "field 'iv_tab_school'");
    target.iv_tab_school = finder.castView(view, R.id.iv_tab_school, "field 'iv_tab_school'");
    view = finder.findRequiredView(source, R.id.iv_tab_contact, "field 'iv_tab_contact'");
    target.iv_tab_contact = finder.castView(view, R.id.iv_tab_contact, "field 'iv_tab_contact'");
    view = finder.findRequiredView(source, R.id.iv_tab_my, "field 'iv_tab_my'");
    target.iv_tab_my = finder.castView(view, R.id.iv_tab_my, "field 'iv_tab_my'");
    view = finder.findRequiredView(source, R.id.tv_tab_school, "field 'tv_tab_school'");
    target.tv_tab_school = finder.castView(view, R.id.tv_tab_school, "field 'tv_tab_school'");
    view = finder.findRequiredView(source, R.id.tv_tab_contact, "field 'tv_tab_contact'");
    target.tv_tab_contact = finder.castView(view, R.id.tv_tab_contact, "field 'tv_tab_contact'");
    view = finder.findRequiredView(source, R.id.tv_tab_my, "field 'tv_tab_my'");
    target.tv_tab_my = finder.castView(view, R.id.tv_tab_my, "field 'tv_tab_my'");
    // ll_my is both a bound field and a click target. ll_school and ll_contact below are click
    // targets only, with no field.
    view = finder.findRequiredView(source, R.id.ll_my, "field 'll_my' and method 'll_my'");
    target.ll_my = finder.castView(view, R.id.ll_my, "field 'll_my'");
    // DebouncingOnClickListener ignores a repeat click that comes straight after the previous one,
    // so a tab switch or dialog is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_my();
      }
    });
    view = finder.findRequiredView(source, R.id.view_bottom_line, "field 'view_bottom_line'");
    target.view_bottom_line = view;
    view = finder.findRequiredView(source, R.id.unread_address_number, "field 'unreadAddressLable'");
    target.unreadAddressLable = finder.castView(view, R.id.unread_address_number, "field 'unreadAddressLable'");
    view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheetLayout'");
    target.bottomSheetLayout = finder.castView(view, R.id.bottomsheet, "field 'bottomSheetLayout'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fab();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_school, "method 'll_school'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_school();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_contact, "method 'll_contact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_contact();
      }
    });
  }

  /**
   * Nulls only the fields. The click listeners stay on the views until the views themselves are
   * released.
   */
  @Override
  public void unbind(T target) {
    target.iv_tab_school = null;
    target.iv_tab_contact = null;
    target.iv_tab_my = null;
    target.tv_tab_school = null;
    target.tv_tab_contact = null;
    target.tv_tab_my = null;
    target.ll_my = null;
    target.view_bottom_line = null;
    target.unreadAddressLable = null;
    target.bottomSheetLayout = null;
    target.fab = null;
  }
}
