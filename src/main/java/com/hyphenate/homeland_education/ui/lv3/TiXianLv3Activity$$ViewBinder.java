/*
 * Binds three title texts and three clickable containers for the withdrawal method picker. Each
 * container is stored in its field and also gets its own debounced listener. All three listeners
 * call the same onViewClicked with the clicked view, and the activity tells them apart by id.
 * unbind nulls the six fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TiXianLv3Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.TiXianLv3Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title01, "field 'tvTitle01'");
    target.tvTitle01 = (TextView) finder.castView(view, R.id.tv_title01, "field 'tvTitle01'");
    // The message names both the field and the method, so a missing ll_container01 reports
    // everything that depended on it.
    view = finder.findRequiredView(source, R.id.ll_container01, "field 'llContainer01' and method 'onViewClicked'");
    target.llContainer01 = (LinearLayout) finder.castView(view, R.id.ll_container01, "field 'llContainer01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view rather than a fixed id is what lets one handler serve all three
        // containers. The switch in onViewClicked then decides by getId.
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title02, "field 'tvTitle02'");
    target.tvTitle02 = (TextView) finder.castView(view, R.id.tv_title02, "field 'tvTitle02'");
    // Second and third containers repeat the same pattern: lookup, cast, store, then a debounced
    // listener to the shared handler.
    view = finder.findRequiredView(source, R.id.ll_container02, "field 'llContainer02' and method 'onViewClicked'");
    target.llContainer02 = (LinearLayout) finder.castView(view, R.id.ll_container02, "field 'llContainer02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title03, "field 'tvTitle03'");
    target.tvTitle03 = (TextView) finder.castView(view, R.id.tv_title03, "field 'tvTitle03'");
    view = finder.findRequiredView(source, R.id.ll_container03, "field 'llContainer03' and method 'onViewClicked'");
    target.llContainer03 = (LinearLayout) finder.castView(view, R.id.ll_container03, "field 'llContainer03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared. The listeners remain set on the container views.
   */
  @Override
  public void unbind(T target) {
    target.tvTitle01 = null;
    target.llContainer01 = null;
    target.tvTitle02 = null;
    target.llContainer02 = null;
    target.tvTitle03 = null;
    target.llContainer03 = null;
  }
}
