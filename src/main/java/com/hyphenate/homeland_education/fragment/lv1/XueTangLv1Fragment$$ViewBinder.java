/*
 * Copies views from a fragment's layout into that fragment's fields and attaches its click
 * handlers, following ButterKnife's ViewBinder contract. bind looks up each view id through the
 * Finder, casts the view to the field's type and assigns it straight onto the target, then, for
 * eight of the views, installs a DebouncingOnClickListener that calls a method on the target.
 * unbind clears the same seventeen fields that bind fills. The target's fields are usable only
 * between a bind call and the next unbind.
 */
package com.hyphenate.homeland_education.fragment.lv1;

import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.RatioImageView;
import com.hyphenate.homeland_education.widget.ScrollRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound type T may be the fragment or a subclass of it; because fields are assigned directly,
 * they must be visible from this package.
 */
public class XueTangLv1Fragment$$ViewBinder<T extends XueTangLv1Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call applies to the
        // view found just before it.
        View view;
        // The quoted description ends up in ButterKnife's error message when the id is missing
        // from the layout, which makes bind throw instead of leaving the field null.
        view = (View) finder.findRequiredView(source, R.id.tv_whose_fzxt, "field 'tvWhoseFzxt' and method 'tv_whose_fzxt'");
        target.tvWhoseFzxt = (TextView) finder.castView(view, R.id.tv_whose_fzxt, "field 'tvWhoseFzxt'");
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been dispatched, so a quick double tap invokes the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The no-argument handler drops the clicked view; this method knows its source
                // only because it is wired to this single id.
                target.tv_whose_fzxt();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode'");
        target.ivQrcode = (ImageView) finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
        // Four layouts (ll_qrcode, ll_kecheng, ll_weike, ll_wendang) all route to the same
        // onViewClicked, so that method must tell them apart by the view it receives.
        view = (View) finder.findRequiredView(source, R.id.ll_qrcode, "field 'll_qrcode' and method 'onViewClicked'");
        target.ll_qrcode = (LinearLayout) finder.castView(view, R.id.ll_qrcode, "field 'll_qrcode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passing the clicked view lets onViewClicked branch on its id, for example
                // R.id.ll_qrcode versus R.id.ll_kecheng.
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_kecheng, "field 'llKecheng' and method 'onViewClicked'");
        target.llKecheng = (LinearLayout) finder.castView(view, R.id.ll_kecheng, "field 'llKecheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_weike, "field 'llWeike' and method 'onViewClicked'");
        target.llWeike = (LinearLayout) finder.castView(view, R.id.ll_weike, "field 'llWeike'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_wendang, "field 'llWendang' and method 'onViewClicked'");
        target.llWendang = (LinearLayout) finder.castView(view, R.id.ll_wendang, "field 'llWendang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views from here to the next listener are only stored, not made clickable by this binder.
        view = (View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
        target.swipe_layout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
        view = (View) finder.findRequiredView(source, R.id.iv_ration_image, "field 'iv_ration_image' and method 'iv_ration_image'");
        // castView checks that the layout view is really a RatioImageView; a different widget at
        // this id makes bind fail with the given description.
        target.iv_ration_image = (RatioImageView) finder.castView(view, R.id.iv_ration_image, "field 'iv_ration_image'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.iv_ration_image();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
        target.appBarLayout = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
        view = (View) finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head'");
        target.iv_user_head = (CircleImageView) finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
        view = (View) finder.findRequiredView(source, R.id.rv_hor, "field 'rv_hor'");
        target.rv_hor = (ScrollRecyclerView) finder.castView(view, R.id.rv_hor, "field 'rv_hor'");
        view = (View) finder.findRequiredView(source, R.id.tv_unread_text, "field 'tv_unread_text'");
        target.tv_unread_text = (TextView) finder.castView(view, R.id.tv_unread_text, "field 'tv_unread_text'");
        view = (View) finder.findRequiredView(source, R.id.ll_laoshi, "field 'll_laoshi' and method 'll_laoshi'");
        target.ll_laoshi = (LinearLayout) finder.castView(view, R.id.ll_laoshi, "field 'll_laoshi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ll_laoshi();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_liaojie_fzxt, "field 'tv_liaojie_fzxt'");
        target.tv_liaojie_fzxt = (TextView) finder.castView(view, R.id.tv_liaojie_fzxt, "field 'tv_liaojie_fzxt'");
        view = (View) finder.findRequiredView(source, R.id.iv_huangguan, "field 'iv_huangguan'");
        target.iv_huangguan = (ImageView) finder.castView(view, R.id.iv_huangguan, "field 'iv_huangguan'");
        // The banner at id vp is kept in a field named viewPager, and the cast requires it to be a
        // BGABanner.
        view = (View) finder.findRequiredView(source, R.id.vp, "field 'viewPager'");
        target.viewPager = (BGABanner) finder.castView(view, R.id.vp, "field 'viewPager'");
        // This view gets a listener but no field, so unbind has nothing of it to clear.
        view = (View) finder.findRequiredView(source, R.id.ll_lingdang, "method 'll_lingdang'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.ll_lingdang();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.tvWhoseFzxt = null;
        target.ivQrcode = null;
        target.ll_qrcode = null;
        target.llKecheng = null;
        target.llWeike = null;
        target.llWendang = null;
        target.recyclerView = null;
        target.swipe_layout = null;
        target.iv_ration_image = null;
        target.appBarLayout = null;
        target.iv_user_head = null;
        target.rv_hor = null;
        target.tv_unread_text = null;
        target.ll_laoshi = null;
        target.tv_liaojie_fzxt = null;
        target.iv_huangguan = null;
        target.viewPager = null;
    }
}
