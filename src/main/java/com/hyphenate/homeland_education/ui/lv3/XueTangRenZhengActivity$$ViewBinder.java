/*
 * Binds the form's views to the activity's fields and click handlers through ButterKnife's finder.
 * Each required view is looked up in the source, cast to its field type and stored on the target.
 * The size row and both image views share onViewClicked, which switches on the view id; the submit
 * button calls bt_commit. unbind clears the stored view fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.RatioImageView;

public class XueTangRenZhengActivity$$ViewBinder<T extends XueTangRenZhengActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an exception when the id is not in the layout, and the quoted
    // text names the field in that error, so renaming a layout id breaks binding at runtime.
    target.etXuetangName = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_xuetang_name, "field 'etXuetangName'"), R.id.et_xuetang_name, "field 'etXuetangName'");
    target.tvGuimo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_guimo, "field 'tvGuimo'"), R.id.tv_guimo, "field 'tvGuimo'");
    View view;
    // One local view is reused for each view that gets both a field and a click listener, so the
    // listener is attached to the same instance that was stored.
    view = (View) finder.findRequiredView(source, R.id.ll_guimo, "field 'llGuimo' and method 'onViewClicked'");
    target.llGuimo = (LinearLayout) finder.castView(view, R.id.ll_guimo, "field 'llGuimo'");
    // ButterKnife's debouncing listener drops a second click that arrives while an earlier one is
    // still being handled, so a double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_id_image, "field 'ivIdImage' and method 'onViewClicked'");
    target.ivIdImage = (RatioImageView) finder.castView(view, R.id.iv_id_image, "field 'ivIdImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao' and method 'onViewClicked'");
    target.ivYingyezhizhao = (RatioImageView) finder.castView(view, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button is bound only for its click and has no field, so unbind has nothing to
    // clear for it.
    view = (View) finder.findRequiredView(source, R.id.bt_commit, "method 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_commit();
      }
    });
  }

  /**
   * Only the field references are nulled; listeners stay on the views and still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.etXuetangName = null;
    target.tvGuimo = null;
    target.llGuimo = null;
    target.ivIdImage = null;
    target.ivYingyezhizhao = null;
  }
}
