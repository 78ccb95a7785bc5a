/*
 * Binds PlayWeiKeActivity's views by id and wires its click handlers. bind looks up each required
 * view in source, casts it into the matching field, and attaches a debouncing listener to three
 * ids that calls the activity method of the same name. unbind then clears the nine view fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PlayWeiKeActivity$$ViewBinder<T extends PlayWeiKeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks the id, and the description string names the
    // field or method in that error, so renaming a field means updating its string too.
    view = finder.findRequiredView(source, R.id.detail_player, "field 'detailPlayer'");
    target.detailPlayer = finder.castView(view, R.id.detail_player, "field 'detailPlayer'");
    view = finder.findRequiredView(source, R.id.bt_gift_list, "field 'bt_gift_list' and method 'bt_gift_list'");
    target.bt_gift_list = finder.castView(view, R.id.bt_gift_list, "field 'bt_gift_list'");
    // Debounced so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.bt_gift_list();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
    target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_right();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_create_user_image, "field 'iv_create_user_image'");
    target.iv_create_user_image = finder.castView(view, R.id.iv_create_user_image, "field 'iv_create_user_image'");
    view = finder.findRequiredView(source, R.id.tv_create_name, "field 'tv_create_name'");
    target.tv_create_name = finder.castView(view, R.id.tv_create_name, "field 'tv_create_name'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzan_layout'");
    target.dianzan_layout = finder.castView(view, R.id.dianzan_layout, "field 'dianzan_layout'");
    // This id has no field, only a click handler, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ll_create_container, "method 'll_create_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.ll_create_container();
      }
    });
  }

  /**
   * Drops the activity's references to its views; the click listeners set in bind are not removed
   * here and stay on the views.
   */
  @Override public void unbind(T target) {
    target.detailPlayer = null;
    target.bt_gift_list = null;
    target.ll_right = null;
    target.iv_right = null;
    target.tv_title = null;
    target.iv_create_user_image = null;
    target.tv_create_name = null;
    target.tv_create_time = null;
    target.dianzan_layout = null;
  }
}
