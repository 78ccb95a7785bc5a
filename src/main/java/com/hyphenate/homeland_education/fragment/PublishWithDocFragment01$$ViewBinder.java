/*
 * Attaches PublishWithDocFragment01's annotated view fields and click handlers to its inflated
 * layout through ButterKnife. bind looks up every id in the source view and stores the views in
 * the fragment's package-visible fields. It also puts a click listener on seven toolbar
 * containers, each of which calls one handler method on the fragment. unbind clears the stored
 * fields again; the listeners it set stay on the views.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PublishWithDocFragment01$$ViewBinder<T extends PublishWithDocFragment01> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.docView, "field 'docView'");
    // castView casts to the field's declared type. A layout view of another type therefore fails
    // here at bind time rather than later at first use.
    target.docView = finder.castView(view, R.id.docView, "field 'docView'");
    view = finder.findRequiredView(source, R.id.iv_pen_width01, "field 'iv_pen_width01'");
    target.iv_pen_width01 = finder.castView(view, R.id.iv_pen_width01, "field 'iv_pen_width01'");
    view = finder.findRequiredView(source, R.id.iv_pen_width02, "field 'iv_pen_width02'");
    target.iv_pen_width02 = finder.castView(view, R.id.iv_pen_width02, "field 'iv_pen_width02'");
    view = finder.findRequiredView(source, R.id.iv_pen_width03, "field 'iv_pen_width03'");
    target.iv_pen_width03 = finder.castView(view, R.id.iv_pen_width03, "field 'iv_pen_width03'");
    view = finder.findRequiredView(source, R.id.rv_choose_color, "field 'rv_choose_color'");
    target.rv_choose_color = finder.castView(view, R.id.rv_choose_color, "field 'rv_choose_color'");
    view = finder.findRequiredView(source, R.id.ll_bottom01, "field 'll_bottom01'");
    target.ll_bottom01 = finder.castView(view, R.id.ll_bottom01, "field 'll_bottom01'");
    view = finder.findRequiredView(source, R.id.ll_bottom02, "field 'll_bottom02'");
    target.ll_bottom02 = finder.castView(view, R.id.ll_bottom02, "field 'll_bottom02'");
    view = finder.findRequiredView(source, R.id.iv_pen, "field 'iv_pen'");
    target.iv_pen = finder.castView(view, R.id.iv_pen, "field 'iv_pen'");
    view = finder.findRequiredView(source, R.id.iv_earser, "field 'iv_earser'");
    target.iv_earser = finder.castView(view, R.id.iv_earser, "field 'iv_earser'");
    view = finder.findRequiredView(source, R.id.gifview, "field 'gifview'");
    target.gifview = finder.castView(view, R.id.gifview, "field 'gifview'");
    view = finder.findRequiredView(source, R.id.ll_guide_swipe, "field 'll_guide_swipe'");
    target.ll_guide_swipe = finder.castView(view, R.id.ll_guide_swipe, "field 'll_guide_swipe'");
    // Clicks are bound on the ll_* containers, not on the iv_* icons stored above, so the icons
    // act only as selection indicators.
    view = finder.findRequiredView(source, R.id.ll_pen_width01, "method 'll_pen_width01'");
    // DebouncingOnClickListener drops further clicks that arrive before its re-enable has run, so
    // a fast double tap reaches the handler once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // target is the final parameter captured by the listener, so the view keeps a reference
          // to the fragment for as long as the listener stays set.
          target.ll_pen_width01();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pen_width02, "method 'll_pen_width02'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ll_pen_width02();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pen_width03, "method 'll_pen_width03'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ll_pen_width03();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_pen, "method 'll_pen'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ll_pen();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_earser, "method 'll_earser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ll_earser();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_clear_all, "method 'll_clear_all'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ll_clear_all();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_close_menu, "method 'll_close_menu'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.ll_close_menu();
        }
      });
  }

  /**
   * Only the fields are nulled here; the click listeners set in bind are left on their views.
   */
  @Override
  public void unbind(T target) {
    target.docView = null;
    target.iv_pen_width01 = null;
    target.iv_pen_width02 = null;
    target.iv_pen_width03 = null;
    target.rv_choose_color = null;
    target.ll_bottom01 = null;
    target.ll_bottom02 = null;
    target.iv_pen = null;
    target.iv_earser = null;
    target.gifview = null;
    target.ll_guide_swipe = null;
  }
}
