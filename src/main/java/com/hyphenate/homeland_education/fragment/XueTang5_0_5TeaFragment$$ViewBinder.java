/*
 * Connects the fragment's package-private view fields to views in an inflated layout, and routes
 * clicks on some of those views to the fragment's handler methods of the same name. bind works
 * through a fixed list of ids once. For each id it finds the view in source through the Finder,
 * casts it to the field's declared type, stores it on target, and attaches a debouncing click
 * listener where the fragment declares a handler. unbind only clears the stored references, and
 * the click listeners stay attached to the views.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * T is bounded by XueTang5_0_5TeaFragment so that bind and unbind can write its fields and call
 * its handlers directly. Because of this, those fields and handlers in the fragment are declared
 * without private.
 */
public class XueTang5_0_5TeaFragment$$ViewBinder<T extends XueTang5_0_5TeaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches; the fragment passes its inflated root view through
   * ButterKnife.bind in onCreateView. Every lookup goes through findRequiredView, so an id missing
   * from the layout stops binding with an exception that quotes the description string. castView
   * likewise fails if the view found is not of the field's type, so one dropped or retyped id
   * breaks the whole screen.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for every id, so a click listener has to be attached before
    // view is reassigned; after that, the local refers to the next id's view.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
    // When a field and a handler share an id, the description names both uses, so a missing view
    // reports the field and the method together.
    view = finder.findRequiredView(source, R.id.iv_headimg_1, "field 'iv_headimg_1' and method 'iv_headimg_1'");
    target.iv_headimg_1 = finder.castView(view, R.id.iv_headimg_1, "field 'iv_headimg_1'");
    // The debouncing listener calls doClick only while its enabled flag is set. It clears that
    // flag and posts a task that sets it again, so a second tap in the same frame is dropped. The
    // flag is static, so this holds across all bound views. The clicked view is not passed on;
    // each handler reads its own field.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_headimg_1();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode' and method 'iv_qrcode'");
    target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_qrcode();
      }
    });
    view = finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'");
    target.tl_subject = finder.castView(view, R.id.tl_subject, "field 'tl_subject'");
    view = finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'");
    target.vp_subject = finder.castView(view, R.id.vp_subject, "field 'vp_subject'");
    view = finder.findRequiredView(source, R.id.tv_live_recoder, "field 'tv_live_recoder' and method 'tv_live_recoder'");
    target.tv_live_recoder = finder.castView(view, R.id.tv_live_recoder, "field 'tv_live_recoder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_live_recoder();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_listener_recoder, "field 'll_listener_recoder' and method 'll_listener_recoder'");
    target.ll_listener_recoder = finder.castView(view, R.id.ll_listener_recoder, "field 'll_listener_recoder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_listener_recoder();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_recorde_delete, "field 'iv_recorde_delete' and method 'iv_recorde_delete'");
    target.iv_recorde_delete = finder.castView(view, R.id.iv_recorde_delete, "field 'iv_recorde_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_recorde_delete();
      }
    });
    // No listener is attached here. Each time setRecorderUI renders a record, it sets its own
    // View.OnClickListener on this image, and each new listener replaces the earlier one.
    view = finder.findRequiredView(source, R.id.iv_recorde_qrcode, "field 'iv_recorde_qrcode'");
    target.iv_recorde_qrcode = finder.castView(view, R.id.iv_recorde_qrcode, "field 'iv_recorde_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_recorde_class_num, "field 'tv_recorde_class_num'");
    target.tv_recorde_class_num = finder.castView(view, R.id.tv_recorde_class_num, "field 'tv_recorde_class_num'");
    view = finder.findRequiredView(source, R.id.tv_recorde_person_num, "field 'tv_recorde_person_num'");
    target.tv_recorde_person_num = finder.castView(view, R.id.tv_recorde_person_num, "field 'tv_recorde_person_num'");
    // Also left without a listener here. setRecorderUI gives the button its text, background and
    // click action from the record's start status.
    view = finder.findRequiredView(source, R.id.bt_recorde_start_class, "field 'bt_recorde_start_class'");
    target.bt_recorde_start_class = finder.castView(view, R.id.bt_recorde_start_class, "field 'bt_recorde_start_class'");
    view = finder.findRequiredView(source, R.id.tv_charge_rule, "field 'tv_charge_rule' and method 'tv_charge_rule'");
    target.tv_charge_rule = finder.castView(view, R.id.tv_charge_rule, "field 'tv_charge_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_charge_rule();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_record_container, "field 'll_record_container'");
    target.ll_record_container = finder.castView(view, R.id.ll_record_container, "field 'll_record_container'");
    view = finder.findRequiredView(source, R.id.ll_night_bg, "field 'll_night_bg'");
    target.ll_night_bg = finder.castView(view, R.id.ll_night_bg, "field 'll_night_bg'");
    view = finder.findRequiredView(source, R.id.tv_fast_price, "field 'tv_fast_price'");
    target.tv_fast_price = finder.castView(view, R.id.tv_fast_price, "field 'tv_fast_price'");
    view = finder.findRequiredView(source, R.id.tv_recorde_person_price, "field 'tv_recorde_person_price'");
    target.tv_recorde_person_price = finder.castView(view, R.id.tv_recorde_person_price, "field 'tv_recorde_person_price'");
    view = finder.findRequiredView(source, R.id.ll_kaike_container, "field 'll_kaike_container'");
    target.ll_kaike_container = finder.castView(view, R.id.ll_kaike_container, "field 'll_kaike_container'");
    view = finder.findRequiredView(source, R.id.iv_listener_delete, "field 'iv_listener_delete' and method 'iv_listener_delete'");
    target.iv_listener_delete = finder.castView(view, R.id.iv_listener_delete, "field 'iv_listener_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_listener_delete();
      }
    });
    // As with the teaching record, setListenerUI attaches this image's click listener when a
    // listening record arrives.
    view = finder.findRequiredView(source, R.id.iv_listener_qrcode, "field 'iv_listener_qrcode'");
    target.iv_listener_qrcode = finder.castView(view, R.id.iv_listener_qrcode, "field 'iv_listener_qrcode'");
    view = finder.findRequiredView(source, R.id.tv_listener_class_num, "field 'tv_listener_class_num'");
    target.tv_listener_class_num = finder.castView(view, R.id.tv_listener_class_num, "field 'tv_listener_class_num'");
    view = finder.findRequiredView(source, R.id.tv_listener_person_num, "field 'tv_listener_person_num'");
    target.tv_listener_person_num = finder.castView(view, R.id.tv_listener_person_num, "field 'tv_listener_person_num'");
    view = finder.findRequiredView(source, R.id.bt_listener_start_class, "field 'bt_listener_start_class'");
    target.bt_listener_start_class = finder.castView(view, R.id.bt_listener_start_class, "field 'bt_listener_start_class'");
    view = finder.findRequiredView(source, R.id.ll_listener_container, "field 'll_listener_container'");
    target.ll_listener_container = finder.castView(view, R.id.ll_listener_container, "field 'll_listener_container'");
    view = finder.findRequiredView(source, R.id.bt_kaike, "field 'bt_kaike' and method 'bt_kaike'");
    target.bt_kaike = finder.castView(view, R.id.bt_kaike, "field 'bt_kaike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_kaike();
      }
    });
    // Bound only as a field. bt_listen_class reads its text when tapped, so the view must still be
    // bound at that moment.
    view = finder.findRequiredView(source, R.id.et_room_numner, "field 'et_room_numner'");
    target.et_room_numner = finder.castView(view, R.id.et_room_numner, "field 'et_room_numner'");
    view = finder.findRequiredView(source, R.id.bt_listen_class, "field 'bt_listen_class' and method 'bt_listen_class'");
    target.bt_listen_class = finder.castView(view, R.id.bt_listen_class, "field 'bt_listen_class'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.bt_listen_class();
      }
    });
    // The handler opens the fragment's picker, which initData creates right after this bind
    // returns. Because of that order, a tap always finds a picker.
    view = finder.findRequiredView(source, R.id.rl_choose_person, "field 'rl_choose_person' and method 'rl_choose_person'");
    target.rl_choose_person = finder.castView(view, R.id.rl_choose_person, "field 'rl_choose_person'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.rl_choose_person();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_person_num, "field 'tv_person_num'");
    target.tv_person_num = finder.castView(view, R.id.tv_person_num, "field 'tv_person_num'");
    // The fragment sets its own checked-change listener on this group in initData. That listener
    // keeps livingType in step with the selected button.
    view = finder.findRequiredView(source, R.id.rg_mode, "field 'rg_mode'");
    target.rg_mode = finder.castView(view, R.id.rg_mode, "field 'rg_mode'");
    view = finder.findRequiredView(source, R.id.ll_zhibo_container, "field 'll_zhibo_container'");
    target.ll_zhibo_container = finder.castView(view, R.id.ll_zhibo_container, "field 'll_zhibo_container'");
    view = finder.findRequiredView(source, R.id.ll_kecheng, "field 'll_kecheng' and method 'll_kecheng'");
    target.ll_kecheng = finder.castView(view, R.id.ll_kecheng, "field 'll_kecheng'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_kecheng();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weike, "field 'll_weike' and method 'll_weike'");
    target.ll_weike = finder.castView(view, R.id.ll_weike, "field 'll_weike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_weike();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wendang, "field 'll_wendang' and method 'll_wendang'");
    target.ll_wendang = finder.castView(view, R.id.ll_wendang, "field 'll_wendang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_wendang();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_tiwen, "field 'll_tiwen' and method 'll_tiwen'");
    target.ll_tiwen = finder.castView(view, R.id.ll_tiwen, "field 'll_tiwen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_tiwen();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zuoye, "field 'll_zuoye' and method 'll_zuoye'");
    target.ll_zuoye = finder.castView(view, R.id.ll_zuoye, "field 'll_zuoye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_zuoye();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhuanti, "field 'll_zhuanti' and method 'll_zhuanti'");
    target.ll_zhuanti = finder.castView(view, R.id.ll_zhuanti, "field 'll_zhuanti'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.ll_zhuanti();
      }
    });
    view = finder.findRequiredView(source, R.id.rv_child, "field 'rv_child'");
    target.rv_child = finder.castView(view, R.id.rv_child, "field 'rv_child'");
    view = finder.findRequiredView(source, R.id.rv_hw_list, "field 'rv_hw_list'");
    target.rv_hw_list = finder.castView(view, R.id.rv_hw_list, "field 'rv_hw_list'");
    view = finder.findRequiredView(source, R.id.iv_headimg_2, "field 'iv_headimg_2'");
    target.iv_headimg_2 = finder.castView(view, R.id.iv_headimg_2, "field 'iv_headimg_2'");
    // The handler acts only while a child is selected, so a tap here can also be a no-op.
    view = finder.findRequiredView(source, R.id.tv_whose_fzxt, "field 'tv_whose_fzxt' and method 'tv_whose_fzxt'");
    target.tv_whose_fzxt = finder.castView(view, R.id.tv_whose_fzxt, "field 'tv_whose_fzxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.tv_whose_fzxt();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_child_and_hw_container, "field 'll_child_and_hw_container'");
    target.ll_child_and_hw_container = finder.castView(view, R.id.ll_child_and_hw_container, "field 'll_child_and_hw_container'");
    view = finder.findRequiredView(source, R.id.iv_tuiguang_banner, "field 'iv_tuiguang_banner' and method 'iv_tuiguang_banner'");
    target.iv_tuiguang_banner = finder.castView(view, R.id.iv_tuiguang_banner, "field 'iv_tuiguang_banner'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_tuiguang_banner();
      }
    });
    view = finder.findRequiredView(source, R.id.cardview, "field 'cardview'");
    target.cardview = finder.castView(view, R.id.cardview, "field 'cardview'");
    view = finder.findRequiredView(source, R.id.ll_kuaisu_zhibo_container, "field 'll_kuaisu_zhibo_container'");
    target.ll_kuaisu_zhibo_container = finder.castView(view, R.id.ll_kuaisu_zhibo_container, "field 'll_kuaisu_zhibo_container'");
    // This view is bound for its click only. The fragment has no field for it, so the description
    // names just the method, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_katong_child, "method 'iv_katong_child'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.iv_katong_child();
      }
    });
  }

  /**
   * Sets each stored field back to null so the fragment no longer holds the old view tree once its
   * views are gone. The listeners attached in bind still capture target, so the views keep a
   * reference to the fragment until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.refreshLayout = null;
    target.iv_headimg_1 = null;
    target.iv_qrcode = null;
    target.tl_subject = null;
    target.vp_subject = null;
    target.tv_live_recoder = null;
    target.ll_listener_recoder = null;
    target.iv_recorde_delete = null;
    target.iv_recorde_qrcode = null;
    target.tv_recorde_class_num = null;
    target.tv_recorde_person_num = null;
    target.bt_recorde_start_class = null;
    target.tv_charge_rule = null;
    target.ll_record_container = null;
    target.ll_night_bg = null;
    target.tv_fast_price = null;
    target.tv_recorde_person_price = null;
    target.ll_kaike_container = null;
    target.iv_listener_delete = null;
    target.iv_listener_qrcode = null;
    target.tv_listener_class_num = null;
    target.tv_listener_person_num = null;
    target.bt_listener_start_class = null;
    target.ll_listener_container = null;
    target.bt_kaike = null;
    target.et_room_numner = null;
    target.bt_listen_class = null;
    target.rl_choose_person = null;
    target.tv_person_num = null;
    target.rg_mode = null;
    target.ll_zhibo_container = null;
    target.ll_kecheng = null;
    target.ll_weike = null;
    target.ll_wendang = null;
    target.ll_tiwen = null;
    target.ll_zuoye = null;
    target.ll_zhuanti = null;
    target.rv_child = null;
    target.rv_hw_list = null;
    target.iv_headimg_2 = null;
    target.tv_whose_fzxt = null;
    target.ll_child_and_hw_container = null;
    target.iv_tuiguang_banner = null;
    target.cardview = null;
    target.ll_kuaisu_zhibo_container = null;
  }
}
