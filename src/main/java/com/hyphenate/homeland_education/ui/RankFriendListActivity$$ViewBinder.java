/*
 * Binds the nine views of the RankFriendListActivity layout to the activity's fields: the offset
 * container, the backdrop image, the round head image, ivChampion, the name text, ivIsVip, the
 * level text, llDengjiIvContainer and the RecyclerView. Each view is looked up with
 * findRequiredView, so a missing id fails at once with the quoted field description. castView then
 * checks that the view matches the field's declared type.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RankFriendListActivity$$ViewBinder<T extends RankFriendListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // viewNeedOffset is the view that setStatusBar in the activity shifts below the translucent
    // status bar.
    view = finder.findRequiredView(source, R.id.view_need_offset, "field 'viewNeedOffset'");
    target.viewNeedOffset = finder.<LinearLayout>castView(view, R.id.view_need_offset, "field 'viewNeedOffset'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.<ImageView>castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.iv_headimg, "field 'ivHeadimg'");
    // The explicit type argument must match the field's declared CircleImageView. If the layout
    // uses another view class, castView fails at bind time and the error does not wait until first
    // use.
    target.ivHeadimg = finder.<CircleImageView>castView(view, R.id.iv_headimg, "field 'ivHeadimg'");
    view = finder.findRequiredView(source, R.id.iv_champion, "field 'ivChampion'");
    target.ivChampion = finder.<ImageView>castView(view, R.id.iv_champion, "field 'ivChampion'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.<TextView>castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip'");
    target.ivIsVip = finder.<ImageView>castView(view, R.id.iv_is_vip, "field 'ivIsVip'");
    view = finder.findRequiredView(source, R.id.tv_current_level, "field 'tvCurrentLevel'");
    target.tvCurrentLevel = finder.<TextView>castView(view, R.id.tv_current_level, "field 'tvCurrentLevel'");
    view = finder.findRequiredView(source, R.id.ll_dengji_iv_container, "field 'llDengjiIvContainer'");
    target.llDengjiIvContainer = finder.<LinearLayout>castView(view, R.id.ll_dengji_iv_container, "field 'llDengjiIvContainer'");
    // The list is bound last, and setUi fills it with rows after the ranking request returns.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.<RecyclerView>castView(view, R.id.recyclerview, "field 'recyclerview'");
  }

  /**
   * Clears all nine fields so the activity keeps no references to views that have been released.
   */
  @Override public void unbind(T target) {
    target.viewNeedOffset = null;
    target.ivImg = null;
    target.ivHeadimg = null;
    target.ivChampion = null;
    target.tvUsername = null;
    target.ivIsVip = null;
    target.tvCurrentLevel = null;
    target.llDengjiIvContainer = null;
    target.recyclerview = null;
  }
}
