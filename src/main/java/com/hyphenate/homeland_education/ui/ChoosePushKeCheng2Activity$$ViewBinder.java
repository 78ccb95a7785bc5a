/*
 * Binds the catalogue screen's refresh layout and list to fields and routes debounced clicks on
 * bt_ok to the activity's bt_ok method. Each findRequiredView call fails at bind time if its id is
 * missing. unbind clears only the two fields.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ChoosePushKeCheng2Activity$$ViewBinder<T extends ChoosePushKeCheng2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    // The confirm button is looked up only to attach its click listener. No field keeps it, so
    // unbind has nothing to clear for it.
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
    target.swipe_layout = null;
    target.listView = null;
  }
}
