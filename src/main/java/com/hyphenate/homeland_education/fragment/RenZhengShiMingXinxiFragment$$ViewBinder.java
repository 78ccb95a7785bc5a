/*
 * Connects RenZhengShiMingXinxiFragment to its layout. When ButterKnife binds the fragment, bind
 * looks up nine required views by id, casts each one to its field type and stores it in the
 * matching field. Clicks on the edit row and on the ID card image both go to the fragment's
 * onViewClicked. unbind sets every bound field back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class RenZhengShiMingXinxiFragment$$ViewBinder<T extends RenZhengShiMingXinxiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field and the click handler share this one lookup, so the listener is attached to the
    // same view that is stored in ll_bianji.
    view = finder.findRequiredView(source, R.id.ll_bianji, "field 'll_bianji' and method 'onViewClicked'");
    target.ll_bianji = (LinearLayout) finder.castView(view, R.id.ll_bianji, "field 'll_bianji'");
    // DebouncingOnClickListener ignores a click that follows the previous one too quickly, so a
    // fast double tap cannot open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bianji, "field 'tv_bianji'");
    target.tv_bianji = (TextView) finder.castView(view, R.id.tv_bianji, "field 'tv_bianji'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'");
    target.tvTips = (TextView) finder.castView(view, R.id.tv_tips, "field 'tvTips'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = (TextView) finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'");
    target.tvSex = (TextView) finder.castView(view, R.id.tv_sex, "field 'tvSex'");
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday'");
    target.tvBirthday = (TextView) finder.castView(view, R.id.tv_birthday, "field 'tvBirthday'");
    view = finder.findRequiredView(source, R.id.tv_cardno, "field 'tvCardno'");
    target.tvCardno = (TextView) finder.castView(view, R.id.tv_cardno, "field 'tvCardno'");
    // The ID card image is the second clickable view, and its clicks also go to onViewClicked,
    // which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.iv_shengfenzheng, "field 'ivShengfenzheng' and method 'onViewClicked'");
    target.ivShengfenzheng = (ImageView) finder.castView(view, R.id.iv_shengfenzheng, "field 'ivShengfenzheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // id_container is only stored here and gets no listener.
    view = finder.findRequiredView(source, R.id.id_container, "field 'id_container'");
    target.id_container = (LinearLayout) finder.castView(view, R.id.id_container, "field 'id_container'");
  }

  @Override
  public void unbind(T target) {
    // unbind clears all nine fields that bind set, so the fragment keeps no references to views
    // from the destroyed layout.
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
