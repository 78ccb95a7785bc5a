/*
 * Binds the follow-up form's views into AddGenJinActivity: the time, method and result labels with
 * their container rows, the remark input and the commit button. All four clickable views, the
 * three rows and the button, forward to the single onViewClicked(View). It passes the tapped view
 * so the activity can switch on its id. unbind nulls all eight bound fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class AddGenJinActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.AddGenJinActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime' and method 'onViewClicked'");
    target.llTime = finder.castView(view, R.id.ll_time, "field 'llTime'");
    // Passing p0 rather than a fixed id is what lets one handler serve every clickable view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ways, "field 'tvWays'");
    target.tvWays = finder.castView(view, R.id.tv_ways, "field 'tvWays'");
    view = finder.findRequiredView(source, R.id.ll_ways, "field 'llWays' and method 'onViewClicked'");
    target.llWays = finder.castView(view, R.id.ll_ways, "field 'llWays'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'");
    target.tvResult = finder.castView(view, R.id.tv_result, "field 'tvResult'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult' and method 'onViewClicked'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_tips, "field 'etTips'");
    target.etTips = finder.castView(view, R.id.et_tips, "field 'etTips'");
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // The debounced commit listener filters rapid double taps. Each accepted tap calls
    // onViewClicked and so sends one save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references once the activity unbinds.
    target.tvTime = null;
    target.llTime = null;
    target.tvWays = null;
    target.llWays = null;
    target.tvResult = null;
    target.llResult = null;
    target.etTips = null;
    target.btCommit = null;
  }
}
