/*
 * Binds the sixteen views of LevelInfoActivity into its fields through ButterKnife. It also
 * attaches one debounced click listener, on the rank container, that calls onViewClicked. Each
 * view is looked up with findRequiredView and cast to its field's type, and the quoted description
 * appears in the error if a view is missing or has the wrong type. unbind nulls all sixteen fields
 * but leaves the click listener on the container view.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class LevelInfoActivity$$ViewBinder<T extends LevelInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup, so each assignment must read it right after
   * its own findRequiredView call.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_is_vip, "field 'ivIsVip'");
    target.ivIsVip = finder.castView(view, R.id.iv_is_vip, "field 'ivIsVip'");
    view = finder.findRequiredView(source, R.id.tv_current_level, "field 'tvCurrentLevel'");
    target.tvCurrentLevel = finder.castView(view, R.id.tv_current_level, "field 'tvCurrentLevel'");
    // castView casts to the field's declared type, here a LinearLayout; a different view type
    // under this id fails at bind time.
    view = finder.findRequiredView(source, R.id.ll_dengji_iv_container, "field 'llDengjiIvContainer'");
    target.llDengjiIvContainer = finder.castView(view, R.id.ll_dengji_iv_container, "field 'llDengjiIvContainer'");
    view = finder.findRequiredView(source, R.id.tv_today_jiasu_tianshu, "field 'tvTodayJiasuTianshu'");
    target.tvTodayJiasuTianshu = finder.castView(view, R.id.tv_today_jiasu_tianshu, "field 'tvTodayJiasuTianshu'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    // This one view both fills a field and takes a click handler, so its description names both
    // uses for the error message.
    view = finder.findRequiredView(source, R.id.ll_rank_container, "field 'llRankContainer' and method 'onViewClicked'");
    target.llRankContainer = finder.castView(view, R.id.ll_rank_container, "field 'llRankContainer'");
    // The listener is attached to the rank container just looked up, before view is reassigned
    // below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // Debouncing drops a further click that arrives before this one has been handled.
        @Override public void doClick(View p0) {
          target.onViewClicked();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_lv_explain, "field 'tvLvExplain'");
    target.tvLvExplain = finder.castView(view, R.id.tv_lv_explain, "field 'tvLvExplain'");
    view = finder.findRequiredView(source, R.id.tv_lv_lower, "field 'tvLvLower'");
    target.tvLvLower = finder.castView(view, R.id.tv_lv_lower, "field 'tvLvLower'");
    view = finder.findRequiredView(source, R.id.progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_lv_higher, "field 'tvLvHigher'");
    target.tvLvHigher = finder.castView(view, R.id.tv_lv_higher, "field 'tvLvHigher'");
    view = finder.findRequiredView(source, R.id.tv_already_count, "field 'tvAlreadyCount'");
    target.tvAlreadyCount = finder.castView(view, R.id.tv_already_count, "field 'tvAlreadyCount'");
    // The two RecyclerViews bound here get their layout managers and adapters later, in the
    // activity's initData.
    view = finder.findRequiredView(source, R.id.rv_already, "field 'rvAlready'");
    target.rvAlready = finder.castView(view, R.id.rv_already, "field 'rvAlready'");
    view = finder.findRequiredView(source, R.id.tv_unalready_count, "field 'tvUnalreadyCount'");
    target.tvUnalreadyCount = finder.castView(view, R.id.tv_unalready_count, "field 'tvUnalreadyCount'");
    view = finder.findRequiredView(source, R.id.rv_un_already, "field 'rvUnAlready'");
    target.rvUnAlready = finder.castView(view, R.id.rv_un_already, "field 'rvUnAlready'");
    view = finder.findRequiredView(source, R.id.tv_today_is_jiasu, "field 'tv_today_is_jiasu'");
    target.tv_today_is_jiasu = finder.castView(view, R.id.tv_today_is_jiasu, "field 'tv_today_is_jiasu'");
  }

  /**
   * Clears the sixteen fields set in bind; the listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvUsername = null;
    target.ivIsVip = null;
    target.tvCurrentLevel = null;
    target.llDengjiIvContainer = null;
    target.tvTodayJiasuTianshu = null;
    target.tvRank = null;
    target.llRankContainer = null;
    target.tvLvExplain = null;
    target.tvLvLower = null;
    target.progressBar = null;
    target.tvLvHigher = null;
    target.tvAlreadyCount = null;
    target.rvAlready = null;
    target.tvUnalreadyCount = null;
    target.rvUnAlready = null;
    target.tv_today_is_jiasu = null;
  }
}
