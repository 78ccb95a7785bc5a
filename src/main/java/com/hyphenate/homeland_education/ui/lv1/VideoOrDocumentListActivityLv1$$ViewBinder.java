/*
 * Binds the activity's views from the layout by id into its fields and wires their click handlers,
 * then clears those fields again on unbind. bind looks up each required view, casts it to the
 * field's type and, for the push button and the two top-right panels, attaches click listeners
 * that forward to the activity's handler methods.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoOrDocumentListActivityLv1$$ViewBinder<T extends VideoOrDocumentListActivityLv1> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout without any of these five ids fails here instead of
   * leaving a null field; the string argument only names the field or method for that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.<XRecyclerView>castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.bt_push, "field 'btPush' and method 'onViewClicked'");
    target.btPush = finder.<Button>castView(view, R.id.bt_push, "field 'btPush'");
    // DebouncingOnClickListener collapses rapid repeated taps into a single call, so a double tap
    // on the push button reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
    target.ll_empty_view = finder.<LinearLayout>castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.<LinearLayout>castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right01, "field 'll_right01' and method 'll_right01'");
    target.ll_right01 = finder.<LinearLayout>castView(view, R.id.ll_right01, "field 'll_right01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_right01();
      }
    });
  }

  /**
   * Nulls the same five fields that bind set, so the activity stops holding the views; the click
   * listeners already attached to those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.btPush = null;
    target.ll_empty_view = null;
    target.ll_right = null;
    target.ll_right01 = null;
  }
}
