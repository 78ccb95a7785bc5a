/*
 * Binds six views of ShiMingFragment and wires two click handlers. A tap on the ID photo is
 * forwarded to onViewClicked together with the clicked view. A tap on the edit icon calls
 * iv_shiming_editor with no arguments. unbind only nulls the fields, so the listeners stay
 * attached to the views.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ShiMingFragment$$ViewBinder<T extends ShiMingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_id_num, "field 'tvIdNum'");
    target.tvIdNum = finder.castView(view, R.id.tv_id_num, "field 'tvIdNum'");
    view = finder.findRequiredView(source, R.id.iv_id_image, "field 'ivIdImage' and method 'onViewClicked'");
    target.ivIdImage = finder.castView(view, R.id.iv_id_image, "field 'ivIdImage'");
    // ButterKnife's debouncing listener lets one tap produce one call even when clicks arrive in
    // rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shenfen_status, "field 'iv_shenfen_status'");
    target.iv_shenfen_status = finder.castView(view, R.id.iv_shenfen_status, "field 'iv_shenfen_status'");
    // The description names both the field and the method, so a missing view is reported against
    // both bindings.
    view = finder.findRequiredView(source, R.id.iv_shiming_editor, "field 'iv_shiming_editor' and method 'iv_shiming_editor'");
    target.iv_shiming_editor = finder.castView(view, R.id.iv_shiming_editor, "field 'iv_shiming_editor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.iv_shiming_editor();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jujue_shefen, "field 'tv_jujue_shefen'");
    target.tv_jujue_shefen = finder.castView(view, R.id.tv_jujue_shefen, "field 'tv_jujue_shefen'");
  }

  /**
   * The fields are cleared in the same order they were bound; the click listeners are not removed.
   */
  @Override public void unbind(T target) {
    target.tvName = null;
    target.tvIdNum = null;
    target.ivIdImage = null;
    target.iv_shenfen_status = null;
    target.iv_shiming_editor = null;
    target.tv_jujue_shefen = null;
  }
}
