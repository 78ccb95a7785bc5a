/*
 * Binds the single-screen course chooser's expandable list and refresh layout to fields and routes
 * debounced clicks on bt_ok to the activity's bt_ok method. Each lookup fails at bind time if its
 * id is missing. unbind clears the two fields; the button has no field, so there is nothing to
 * clear for it.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChoosePushKeChengSingleActivity$$ViewBinder<T extends ChoosePushKeChengSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_push, "field 'expandable_push'");
    target.expandable_push = finder.castView(view, R.id.expandable_push, "field 'expandable_push'");
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'bt_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_ok();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.expandable_push = null;
    target.swipe_layout = null;
  }
}
