/*
 * Binds the real-name screen's views into the activity. bind looks up nine required views by id
 * and casts each into its field. It also attaches a debouncing click listener to the edit row and
 * to the ID-card image. Both listeners call onViewClicked, which tells the two apart by view id.
 * unbind nulls all nine fields but leaves the listeners on the views.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ShiMingAuthActivityLv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.ShiMingAuthActivityLv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ll_bianji is both stored as a field and wired to onViewClicked, so its lookup message names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.ll_bianji, "field 'll_bianji' and method 'onViewClicked'");
    target.ll_bianji = finder.castView(view, R.id.ll_bianji, "field 'll_bianji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tv_bianji'");
    target.tv_bianji = finder.castView(view, R.id.tv_bianji, "field 'tv_bianji'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_cardno, "field 'tvCardno'");
    target.tvCardno = finder.castView(view, R.id.tv_cardno, "field 'tvCardno'");
    // The ID-card image is also clickable; it shares onViewClicked with the edit row.
    view = finder.findRequiredView(source, R.id.iv_shengfenzheng, "field 'ivShengfenzheng' and method 'onViewClicked'");
    target.ivShengfenzheng = finder.castView(view, R.id.iv_shengfenzheng, "field 'ivShengfenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.id_container, "field 'id_container'");
    target.id_container = finder.castView(view, R.id.id_container, "field 'id_container'");
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the click listeners set in bind still hold the target.
    target.ll_bianji = null;
    target.tv_bianji = null;
    target.tvTips = null;
    target.tvUsername = null;
    target.tvSex = null;
    target.tvBirthday = null;
    target.tvCardno = null;
    target.ivShengfenzheng = null;
    target.id_container = null;
  }
}
