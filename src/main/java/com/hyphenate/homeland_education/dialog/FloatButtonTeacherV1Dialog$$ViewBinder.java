/*
 * Connects a FloatButtonTeacherV1Dialog to its layout through ButterKnife: bind looks up each
 * required view, stores five of them in the dialog's fields and wires a click listener on each,
 * and unbind clears those fields. Clicks go to the dialog's own handler methods, so the dialog
 * must keep fields and methods with these exact names and package-visible access.
 */
package com.hyphenate.homeland_education.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class FloatButtonTeacherV1Dialog$$ViewBinder<T extends FloatButtonTeacherV1Dialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted description when the id is missing
    // from the inflated layout, so every listed id must exist before bind runs.
    view = finder.findRequiredView(source, R.id.iv_fabukecheng, "field 'iv_fabukecheng' and method 'iv_fabukecheng'");
    target.iv_fabukecheng = finder.castView(view, R.id.iv_fabukecheng, "field 'iv_fabukecheng'");
    // The debouncing listener drops further clicks until the previous one has been processed, so a
    // quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabukecheng();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabuwendang, "field 'iv_fabuwendang' and method 'iv_fabuwendang'");
    target.iv_fabuwendang = finder.castView(view, R.id.iv_fabuwendang, "field 'iv_fabuwendang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabuwendang();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabu_weike, "field 'iv_fabu_weike' and method 'iv_fabu_weike'");
    target.iv_fabu_weike = finder.castView(view, R.id.iv_fabu_weike, "field 'iv_fabu_weike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabu_weike();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_fabu_zuoye, "field 'iv_fabu_zuoye' and method 'iv_fabu_zuoye'");
    target.iv_fabu_zuoye = finder.castView(view, R.id.iv_fabu_zuoye, "field 'iv_fabu_zuoye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_fabu_zuoye();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_saoma, "field 'iv_saoma' and method 'iv_saoma'");
    target.iv_saoma = finder.castView(view, R.id.iv_saoma, "field 'iv_saoma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.iv_saoma();
      }
    });
    // The fab view gets only a click listener and no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.fab, "method 'fab'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.fab();
      }
    });
  }

  /**
   * Nulls the five view fields so the dialog stops holding its views; the click listeners stay set
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_fabukecheng = null;
    target.iv_fabuwendang = null;
    target.iv_fabu_weike = null;
    target.iv_fabu_zuoye = null;
    target.iv_saoma = null;
  }
}
