/*
 * Stores ShareXueTangActivity's tv_title_right and iv_square views, and attaches debounced click
 * listeners that call the matching target method for the title button and five share rows. The
 * share rows are looked up only to receive listeners and are never assigned to fields. For that
 * reason unbind clears just the two stored fields. Any id missing from the source makes
 * findRequiredView fail during bind, before later views are bound.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.SquareImageView;

public class ShareXueTangActivity$$ViewBinder<T extends ShareXueTangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = finder.<TextView>castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_title_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_square, "field 'iv_square'");
    target.iv_square = finder.<SquareImageView>castView(view, R.id.iv_square, "field 'iv_square'");
    // From here on each view is used only for its listener. The description passed to
    // findRequiredView names only a method, because no field is bound.
    view = finder.findRequiredView(source, R.id.ll_wechat, "method 'll_wechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_wechat();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wechat_moment, "method 'll_wechat_moment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_wechat_moment();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qzone, "method 'll_qzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qzone();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xiaoxintong, "method 'll_xiaoxintong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_xiaoxintong();
      }
    });
  }

  /**
   * Only the two field references are dropped. The listeners set on the title button and the share
   * rows stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_title_right = null;
    target.iv_square = null;
  }
}
