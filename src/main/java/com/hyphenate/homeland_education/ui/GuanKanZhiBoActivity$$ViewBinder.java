/*
 * Connects the watching-live activity's layout to its fields and click handlers. bind looks up
 * each view by resource id, casts it to the field's type and stores it in the target. For
 * clickable views it also attaches a listener that calls the target method of the same name.
 * unbind sets every field that bind assigned back to null. Views bound only for a click get no
 * field, so unbind has nothing to clear for them. findRequiredView throws when an id is missing
 * from the layout, and the description string names the field or method involved.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class GuanKanZhiBoActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.GuanKanZhiBoActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// This view is used twice: as the field gs_videoView and as the click source for the
		// target method gs_videoView(). The description string shows both uses.
		view = finder.findRequiredView(source, R.id.gs_videoView, "field 'gs_videoView' and method 'gs_videoView'");
		target.gs_videoView = finder.castView(view, R.id.gs_videoView, "field 'gs_videoView'");
		// DebouncingOnClickListener ignores further clicks until the main thread has moved past
		// the current one. A quick double tap therefore reaches the target method once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.gs_videoView();
			}
		});
		view = finder.findRequiredView(source, R.id.docView, "field 'docView'");
		target.docView = finder.castView(view, R.id.docView, "field 'docView'");
		view = finder.findRequiredView(source, R.id.fl_docview, "field 'fl_docview'");
		target.fl_docview = finder.castView(view, R.id.fl_docview, "field 'fl_docview'");
		// Like the video view, this container is stored in a field and also forwards its clicks to
		// the target method of the same name.
		view = finder.findRequiredView(source, R.id.ll_zaixianceshi, "field 'll_zaixianceshi' and method 'll_zaixianceshi'");
		target.ll_zaixianceshi = finder.castView(view, R.id.ll_zaixianceshi, "field 'll_zaixianceshi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_zaixianceshi();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_jushou_count, "field 'tv_jushou_count'");
		target.tv_jushou_count = finder.castView(view, R.id.tv_jushou_count, "field 'tv_jushou_count'");
		view = finder.findRequiredView(source, R.id.tv_zaixian_ceshi_count, "field 'tv_zaixian_ceshi_count'");
		target.tv_zaixian_ceshi_count = finder.castView(view, R.id.tv_zaixian_ceshi_count, "field 'tv_zaixian_ceshi_count'");
		view = finder.findRequiredView(source, R.id.tv_canke_shisheng_count, "field 'tv_canke_shisheng_count'");
		target.tv_canke_shisheng_count = finder.castView(view, R.id.tv_canke_shisheng_count, "field 'tv_canke_shisheng_count'");
		view = finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tv_zhangjie'");
		target.tv_zhangjie = finder.castView(view, R.id.tv_zhangjie, "field 'tv_zhangjie'");
		// castView checks the found view against the field's declared type, here a Chronometer. A
		// mismatched layout element fails here instead of at first use.
		view = finder.findRequiredView(source, R.id.cm_timer, "field 'cm_timer'");
		target.cm_timer = finder.castView(view, R.id.cm_timer, "field 'cm_timer'");
		view = finder.findRequiredView(source, R.id.iv_open_full_screen, "field 'iv_open_full_screen' and method 'iv_open_full_screen'");
		target.iv_open_full_screen = finder.castView(view, R.id.iv_open_full_screen, "field 'iv_open_full_screen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.iv_open_full_screen();
			}
		});
		view = finder.findRequiredView(source, R.id.iv_close_full_screen, "field 'iv_close_full_screen' and method 'iv_close_full_screen'");
		target.iv_close_full_screen = finder.castView(view, R.id.iv_close_full_screen, "field 'iv_close_full_screen'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.iv_close_full_screen();
			}
		});
		// The field is a plain View, so the found view is stored as is, with no cast.
		view = finder.findRequiredView(source, R.id.view_cankeshisheng_placeholder, "field 'view_cankeshisheng_placeholder'");
		target.view_cankeshisheng_placeholder = view;
		// The layout id sv_danmaku differs from the field name mDanmakuView. The id is what
		// decides which view gets bound.
		view = finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'");
		target.mDanmakuView = finder.castView(view, R.id.sv_danmaku, "field 'mDanmakuView'");
		view = finder.findRequiredView(source, R.id.iv_network, "field 'iv_network'");
		target.iv_network = finder.castView(view, R.id.iv_network, "field 'iv_network'");
		view = finder.findRequiredView(source, R.id.tv_daikuan, "field 'tv_daikuan'");
		target.tv_daikuan = finder.castView(view, R.id.tv_daikuan, "field 'tv_daikuan'");
		view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'");
		target.drawer_layout = finder.castView(view, R.id.drawer_layout, "field 'drawer_layout'");
		view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
		target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
		view = finder.findRequiredView(source, R.id.rv_cankeshisheng, "field 'rv_cankeshisheng'");
		target.rv_cankeshisheng = finder.castView(view, R.id.rv_cankeshisheng, "field 'rv_cankeshisheng'");
		view = finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'");
		target.lv_chat = finder.castView(view, R.id.lv_chat, "field 'lv_chat'");
		view = finder.findRequiredView(source, R.id.tv_wenda_count, "field 'tv_wenda_count'");
		target.tv_wenda_count = finder.castView(view, R.id.tv_wenda_count, "field 'tv_wenda_count'");
		// From here on, views are looked up only to attach a click handler. No field keeps them,
		// so unbind does not touch them.
		view = finder.findRequiredView(source, R.id.ll_exit, "method 'll_exit'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_exit();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_jushou, "method 'll_jushou'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_jushou();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_youhuawangluo, "method 'll_youhuawangluo'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_youhuawangluo();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_cankeshisheng, "method 'll_cankeshisheng'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_cankeshisheng();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_qiehuan_liantian, "method 'll_qiehuan_liantian'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_qiehuan_liantian();
			}
		});
		view = finder.findRequiredView(source, R.id.ll_qiehuan_wenda, "method 'll_qiehuan_wenda'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.ll_qiehuan_wenda();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.gs_videoView = null;
		target.docView = null;
		target.fl_docview = null;
		target.ll_zaixianceshi = null;
		target.tv_jushou_count = null;
		target.tv_zaixian_ceshi_count = null;
		target.tv_canke_shisheng_count = null;
		target.tv_zhangjie = null;
		target.cm_timer = null;
		target.iv_open_full_screen = null;
		target.iv_close_full_screen = null;
		target.view_cankeshisheng_placeholder = null;
		target.mDanmakuView = null;
		target.iv_network = null;
		target.tv_daikuan = null;
		target.drawer_layout = null;
		target.swipe_layout = null;
		target.rv_cankeshisheng = null;
		target.lv_chat = null;
		target.tv_wenda_count = null;
	}
}
