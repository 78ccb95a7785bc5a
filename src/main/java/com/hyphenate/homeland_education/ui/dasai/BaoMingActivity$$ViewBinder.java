/*
 * Looks up BaoMingActivity's views by resource id, casts them into its nine fields, and sets
 * debounced click listeners that call ll_choose_team, ll_right and bt_baoming on the target. bind
 * must run once the layout is in place and before any field is used. unbind nulls the nine fields
 * but leaves the listeners on their views.
 */
package com.hyphenate.homeland_education.ui.dasai;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.countdown.CountdownView;

public class BaoMingActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.dasai.BaoMingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the click handler, so the description names both
    // and the same view object receives the listener below.
    view = finder.findRequiredView(source, R.id.ll_choose_team, "field 'll_choose_team' and method 'll_choose_team'");
    target.ll_choose_team = finder.castView(view, R.id.ll_choose_team, "field 'll_choose_team'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_team();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_team_name, "field 'tv_team_name'");
    target.tv_team_name = finder.castView(view, R.id.tv_team_name, "field 'tv_team_name'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    // Same field-plus-click pattern as ll_choose_team: the view is stored in ll_right and also
    // calls target.ll_right() when tapped.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.iv_top, "field 'iv_top'");
    target.iv_top = finder.castView(view, R.id.iv_top, "field 'iv_top'");
    // The view at this id is stored as the custom CountdownView type, and castView throws if the
    // layout holds a view of a different class there.
    view = finder.findRequiredView(source, R.id.cv_countdownViewTestHasBg, "field 'cv_countdownViewTestHasBg'");
    target.cv_countdownViewTestHasBg = finder.castView(view, R.id.cv_countdownViewTestHasBg, "field 'cv_countdownViewTestHasBg'");
    view = finder.findRequiredView(source, R.id.ll_daojishi, "field 'll_daojishi'");
    target.ll_daojishi = finder.castView(view, R.id.ll_daojishi, "field 'll_daojishi'");
    view = finder.findRequiredView(source, R.id.ll_baoming_container, "field 'll_baoming_container'");
    target.ll_baoming_container = finder.castView(view, R.id.ll_baoming_container, "field 'll_baoming_container'");
    // bt_baoming is wired only for clicks and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bt_baoming, "method 'bt_baoming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_baoming();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these assignments, any callback that later reads one of these fields on the target
    // gets null instead of a view.
    target.ll_choose_team = null;
    target.tv_team_name = null;
    target.webView = null;
    target.ll_right = null;
    target.iv_right = null;
    target.iv_top = null;
    target.cv_countdownViewTestHasBg = null;
    target.ll_daojishi = null;
    target.ll_baoming_container = null;
  }
}
