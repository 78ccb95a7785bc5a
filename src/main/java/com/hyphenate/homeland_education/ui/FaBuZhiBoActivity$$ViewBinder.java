/*
 * Connects a FaBuZhiBoActivity instance to the views in its layout and routes their clicks to its
 * handler methods. bind takes each view from the source by resource id, casts it to the type of
 * the matching activity field, and stores it there. Where a view also triggers an action, a click
 * listener calls the named method on the same activity. unbind later clears every field that bind
 * set. It leaves the click listeners in place, and the listeners still hold the activity.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * Works through ButterKnife's Finder, so the same binding code serves any source the Finder knows
 * how to search.
 */
public class FaBuZhiBoActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.FaBuZhiBoActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view that feeds both a field and a handler is looked up once into the shared local. The
    // description covers both uses, so an error message names the field and the method.
    view = finder.findRequiredView(source, R.id.locVideo, "field 'localVideoView' and method 'locVideo'");
    // The cast result goes to the field, while the uncast local is what receives the listener
    // below.
    target.localVideoView = finder.castView(view, R.id.locVideo, "field 'localVideoView'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run.
    // The flag for this is shared by every such listener, so a quick tap on a second control right
    // after the first is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.locVideo();
      }
    });
    // A field with no handler is found and cast in one expression, and the id is passed again so
    // the cast error can name it.
    target.docView = finder.castView(finder.findRequiredView(source, R.id.docView, "field 'docView'"), R.id.docView, "field 'docView'");
    target.fl_docview = finder.castView(finder.findRequiredView(source, R.id.fl_docview, "field 'fl_docview'"), R.id.fl_docview, "field 'fl_docview'");
    target.tv_dianming = finder.castView(finder.findRequiredView(source, R.id.tv_dianming, "field 'tv_dianming'"), R.id.tv_dianming, "field 'tv_dianming'");
    target.tv_dianming_count_down = finder.castView(finder.findRequiredView(source, R.id.tv_dianming_count_down, "field 'tv_dianming_count_down'"), R.id.tv_dianming_count_down, "field 'tv_dianming_count_down'");
    // The ll_zaixianceshi view is bound to the field of that name, and its click calls the method
    // of the same name on the activity.
    view = finder.findRequiredView(source, R.id.ll_zaixianceshi, "field 'll_zaixianceshi' and method 'll_zaixianceshi'");
    target.ll_zaixianceshi = finder.castView(view, R.id.ll_zaixianceshi, "field 'll_zaixianceshi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zaixianceshi();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wendang, "field 'll_wendang' and method 'll_wendang'");
    target.ll_wendang = finder.castView(view, R.id.ll_wendang, "field 'll_wendang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_wendang();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhuomiangongxiang, "field 'll_zhuomiangongxiang' and method 'll_zhuomiangongxiang'");
    target.ll_zhuomiangongxiang = finder.castView(view, R.id.ll_zhuomiangongxiang, "field 'll_zhuomiangongxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zhuomiangongxiang();
      }
    });
    // The three pen width images are stored as fields only. Their clicks are handled by the
    // separate ll_pen_width01 to ll_pen_width03 containers bound further down.
    target.iv_pen_width01 = finder.castView(finder.findRequiredView(source, R.id.iv_pen_width01, "field 'iv_pen_width01'"), R.id.iv_pen_width01, "field 'iv_pen_width01'");
    target.iv_pen_width02 = finder.castView(finder.findRequiredView(source, R.id.iv_pen_width02, "field 'iv_pen_width02'"), R.id.iv_pen_width02, "field 'iv_pen_width02'");
    target.iv_pen_width03 = finder.castView(finder.findRequiredView(source, R.id.iv_pen_width03, "field 'iv_pen_width03'"), R.id.iv_pen_width03, "field 'iv_pen_width03'");
    target.rv_choose_color = finder.castView(finder.findRequiredView(source, R.id.rv_choose_color, "field 'rv_choose_color'"), R.id.rv_choose_color, "field 'rv_choose_color'");
    target.ll_bottom_container = finder.castView(finder.findRequiredView(source, R.id.ll_bottom_container, "field 'll_bottom_container'"), R.id.ll_bottom_container, "field 'll_bottom_container'");
    target.iv_pen = finder.castView(finder.findRequiredView(source, R.id.iv_pen, "field 'iv_pen'"), R.id.iv_pen, "field 'iv_pen'");
    target.iv_earser = finder.castView(finder.findRequiredView(source, R.id.iv_earser, "field 'iv_earser'"), R.id.iv_earser, "field 'iv_earser'");
    target.ll_guide_swipe = finder.castView(finder.findRequiredView(source, R.id.ll_guide_swipe, "field 'll_guide_swipe'"), R.id.ll_guide_swipe, "field 'll_guide_swipe'");
    target.tv_zaixian_ceshi_count = finder.castView(finder.findRequiredView(source, R.id.tv_zaixian_ceshi_count, "field 'tv_zaixian_ceshi_count'"), R.id.tv_zaixian_ceshi_count, "field 'tv_zaixian_ceshi_count'");
    // The ll_zhihuibi view follows the same pattern: a field plus a click handler with a matching
    // name.
    view = finder.findRequiredView(source, R.id.ll_zhihuibi, "field 'll_zhihuibi' and method 'll_zhihuibi'");
    target.ll_zhihuibi = finder.castView(view, R.id.ll_zhihuibi, "field 'll_zhihuibi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zhihuibi();
      }
    });
    target.iv_menu_switch_voice = finder.castView(finder.findRequiredView(source, R.id.iv_menu_switch_voice, "field 'iv_menu_switch_voice'"), R.id.iv_menu_switch_voice, "field 'iv_menu_switch_voice'");
    target.iv_menu_switch_video = finder.castView(finder.findRequiredView(source, R.id.iv_menu_switch_video, "field 'iv_menu_switch_video'"), R.id.iv_menu_switch_video, "field 'iv_menu_switch_video'");
    target.iv_menu_switch_vod = finder.castView(finder.findRequiredView(source, R.id.iv_menu_switch_vod, "field 'iv_menu_switch_vod'"), R.id.iv_menu_switch_vod, "field 'iv_menu_switch_vod'");
    target.tv_open_close_huaban = finder.castView(finder.findRequiredView(source, R.id.tv_open_close_huaban, "field 'tv_open_close_huaban'"), R.id.tv_open_close_huaban, "field 'tv_open_close_huaban'");
    target.tv_menu_switch_voice = finder.castView(finder.findRequiredView(source, R.id.tv_menu_switch_voice, "field 'tv_menu_switch_voice'"), R.id.tv_menu_switch_voice, "field 'tv_menu_switch_voice'");
    target.tv_menu_switch_camera = finder.castView(finder.findRequiredView(source, R.id.tv_menu_switch_camera, "field 'tv_menu_switch_camera'"), R.id.tv_menu_switch_camera, "field 'tv_menu_switch_camera'");
    target.tv_menu_switch_vod = finder.castView(finder.findRequiredView(source, R.id.tv_menu_switch_vod, "field 'tv_menu_switch_vod'"), R.id.tv_menu_switch_vod, "field 'tv_menu_switch_vod'");
    // cm_timer is both kept as a field and made clickable, so its handler can act on the same view
    // the activity keeps.
    view = finder.findRequiredView(source, R.id.cm_timer, "field 'cm_timer' and method 'cm_timer'");
    target.cm_timer = finder.castView(view, R.id.cm_timer, "field 'cm_timer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cm_timer();
      }
    });
    // The open and close full screen images each get their own handler. Which one is visible at a
    // time is left to the activity's own code.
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
    // Needs no castView, since findRequiredView already returns a View.
    target.view_cankeshisheng_placeholder = finder.findRequiredView(source, R.id.view_cankeshisheng_placeholder, "field 'view_cankeshisheng_placeholder'");
    // The layout id sv_danmaku fills the field mDanmakuView. Error text uses the field name, not
    // the id.
    target.mDanmakuView = finder.castView(finder.findRequiredView(source, R.id.sv_danmaku, "field 'mDanmakuView'"), R.id.sv_danmaku, "field 'mDanmakuView'");
    target.iv_network = finder.castView(finder.findRequiredView(source, R.id.iv_network, "field 'iv_network'"), R.id.iv_network, "field 'iv_network'");
    target.tv_daikuan = finder.castView(finder.findRequiredView(source, R.id.tv_daikuan, "field 'tv_daikuan'"), R.id.tv_daikuan, "field 'tv_daikuan'");
    target.drawer_layout = finder.castView(finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer_layout'"), R.id.drawer_layout, "field 'drawer_layout'");
    target.swipe_layout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
    target.rv_cankeshisheng = finder.castView(finder.findRequiredView(source, R.id.rv_cankeshisheng, "field 'rv_cankeshisheng'"), R.id.rv_cankeshisheng, "field 'rv_cankeshisheng'");
    target.lv_chat = finder.castView(finder.findRequiredView(source, R.id.lv_chat, "field 'lv_chat'"), R.id.lv_chat, "field 'lv_chat'");
    target.tv_wenda_count = finder.castView(finder.findRequiredView(source, R.id.tv_wenda_count, "field 'tv_wenda_count'"), R.id.tv_wenda_count, "field 'tv_wenda_count'");
    // Views bound only for their clicks skip the cast and get no field. Nothing refers to them
    // after bind returns, and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_dianming, "method 'll_dianming'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_dianming();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_exit, "method 'll_exit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_exit();
      }
    });
    // Each pen width container calls its own handler, so adding a fourth width needs a new id, a
    // new method and a new block here.
    view = finder.findRequiredView(source, R.id.ll_pen_width01, "method 'll_pen_width01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pen_width01();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pen_width02, "method 'll_pen_width02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pen_width02();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_pen_width03, "method 'll_pen_width03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pen_width03();
      }
    });
    // The pen and eraser containers are clickable here, while their icons iv_pen and iv_earser
    // were stored above as fields.
    view = finder.findRequiredView(source, R.id.ll_pen, "method 'll_pen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_pen();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_earser, "method 'll_earser'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_earser();
      }
    });
    // ll_clear_all is bound only for its click and calls the activity's ll_clear_all method.
    view = finder.findRequiredView(source, R.id.ll_clear_all, "method 'll_clear_all'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_clear_all();
      }
    });
    // The menu controls from here to ll_menu_open_close_huaban are bound only for clicks. Their
    // state icons and labels are the iv_menu_* and tv_menu_* fields bound earlier.
    view = finder.findRequiredView(source, R.id.ll_menu_switch_camera, "method 'll_menu_switch_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu_switch_camera();
      }
    });
    // Clicks on ll_menu_switch_voice are handled here. The matching icon and label are the fields
    // iv_menu_switch_voice and tv_menu_switch_voice.
    view = finder.findRequiredView(source, R.id.ll_menu_switch_voice, "method 'll_menu_switch_voice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu_switch_voice();
      }
    });
    // The handler called here is ll_menu_open_close_camera; the camera label is
    // tv_menu_switch_camera.
    view = finder.findRequiredView(source, R.id.ll_menu_open_close_camera, "method 'll_menu_open_close_camera'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu_open_close_camera();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu_cankeshisheng, "method 'll_menu_cankeshisheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu_cankeshisheng();
      }
    });
    // Clicks on ll_menu_switch_vod go to the handler here, and its icon and label fields were
    // bound above.
    view = finder.findRequiredView(source, R.id.ll_menu_switch_vod, "method 'll_menu_switch_vod'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu_switch_vod();
      }
    });
    // The label this handler changes is tv_open_close_huaban, which was stored above.
    view = finder.findRequiredView(source, R.id.ll_menu_open_close_huaban, "method 'll_menu_open_close_huaban'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu_open_close_huaban();
      }
    });
    // The id ll_settings and the method ll_setting differ by one letter, so renaming either side
    // needs this line changed to match.
    view = finder.findRequiredView(source, R.id.ll_settings, "method 'll_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'll_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_share();
      }
    });
    // The ll_idc view is bound only for its click and calls the activity's ll_idc method.
    view = finder.findRequiredView(source, R.id.ll_idc, "method 'll_idc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_idc();
      }
    });
    // tv_drawer_top is a click target with no field, so the activity can react to it but cannot
    // reach it through a field.
    view = finder.findRequiredView(source, R.id.tv_drawer_top, "method 'tv_drawer_top'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_drawer_top();
      }
    });
    // The two tab views ll_qiehuan_liantian and ll_qiehuan_wenda each call their own handler. The
    // question count shown next to them lives in the tv_wenda_count field.
    view = finder.findRequiredView(source, R.id.ll_qiehuan_liantian, "method 'll_qiehuan_liantian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_qiehuan_liantian();
      }
    });
    // This is the last binding, so it runs only if every required view before it was found and
    // cast without error.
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
    // Fields are nulled in the same order bind assigned them, which makes a field added to bind
    // easy to match here.
    target.localVideoView = null;
    target.docView = null;
    target.fl_docview = null;
    target.tv_dianming = null;
    target.tv_dianming_count_down = null;
    target.ll_zaixianceshi = null;
    target.ll_wendang = null;
    target.ll_zhuomiangongxiang = null;
    target.iv_pen_width01 = null;
    target.iv_pen_width02 = null;
    target.iv_pen_width03 = null;
    target.rv_choose_color = null;
    target.ll_bottom_container = null;
    target.iv_pen = null;
    target.iv_earser = null;
    target.ll_guide_swipe = null;
    target.tv_zaixian_ceshi_count = null;
    target.ll_zhihuibi = null;
    target.iv_menu_switch_voice = null;
    target.iv_menu_switch_video = null;
    target.iv_menu_switch_vod = null;
    target.tv_open_close_huaban = null;
    target.tv_menu_switch_voice = null;
    target.tv_menu_switch_camera = null;
    target.tv_menu_switch_vod = null;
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
    // tv_wenda_count is the last of the fields bind assigned, so every field set in bind is nulled
    // by here.
    target.tv_wenda_count = null;
  }
}
