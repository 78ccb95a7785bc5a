/*
 * Connects the views of a CreateGroupActivity to its fields once its layout exists, and sends
 * clicks on the title-bar right text and on the icon-picker row to the activity's onClick. bind
 * looks up each view as required, so a missing id makes binding fail instead of leaving a null
 * field. It then casts the view into the matching field and gives the two clickable views a
 * debouncing listener. unbind clears the same fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class CreateGroupActivity$$ViewBinder<T extends CreateGroupActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onClick'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a quick double tap on the save text reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.tv_path_iv, "field 'tvPathIv'");
    target.tvPathIv = finder.castView(view, R.id.tv_path_iv, "field 'tvPathIv'");
    view = finder.findRequiredView(source, R.id.iv_thumb, "field 'ivThumb'");
    target.ivThumb = finder.castView(view, R.id.iv_thumb, "field 'ivThumb'");
    view = finder.findRequiredView(source, R.id.ll_iv_thumb, "field 'llIvThumb'");
    target.llIvThumb = finder.castView(view, R.id.ll_iv_thumb, "field 'llIvThumb'");
    view = finder.findRequiredView(source, R.id.ll_choose_iv, "field 'llChooseIv' and method 'onClick'");
    target.llChooseIv = finder.castView(view, R.id.ll_choose_iv, "field 'llChooseIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.group_des, "field 'groupDes'");
    target.groupDes = finder.castView(view, R.id.group_des, "field 'groupDes'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is nulled here; any binding added above needs a matching line in
    // this method.
    target.tvTitleRight = null;
    target.groupName = null;
    target.tvPathIv = null;
    target.ivThumb = null;
    target.llIvThumb = null;
    target.llChooseIv = null;
    target.groupDes = null;
  }
}
