/*
 * Binds the profile fragment's layout views to its fields and sends their clicks to its handler
 * methods. bind finds each required view by id in the inflated source and casts it into the
 * matching field. Where an id also has a handler, bind attaches a listener that calls that
 * fragment method. unbind sets the same fields back to null, so the fragment holds no views once
 * its view is gone. bind must run after the layout is inflated, because every lookup is by id in
 * that layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * The bound T gives direct access to the fragment's fields and handlers, so those members cannot
 * be private; the binder shares the fragment's package.
 */
public class TeacherPersonInfoFragment01$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.TeacherPersonInfoFragment01> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup result is used before the next assignment
    // replaces it.
    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field in that error, so a layout change that drops an id fails here rather than later with a
    // null field.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_realname, "field 'tv_realname'");
    target.tv_realname = finder.castView(view, R.id.tv_realname, "field 'tv_realname'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
    target.tv_birth = finder.castView(view, R.id.tv_birth, "field 'tv_birth'");
    view = finder.findRequiredView(source, R.id.rv_grade, "field 'rv_grade'");
    target.rv_grade = finder.castView(view, R.id.rv_grade, "field 'rv_grade'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.ll_tags_container, "field 'll_tags_container'");
    target.ll_tags_container = finder.castView(view, R.id.ll_tags_container, "field 'll_tags_container'");
    view = finder.findRequiredView(source, R.id.sw_gongkai, "field 'sw_gongkai'");
    target.sw_gongkai = finder.castView(view, R.id.sw_gongkai, "field 'sw_gongkai'");
    view = finder.findRequiredView(source, R.id.ll_gongkai, "field 'll_gongkai'");
    target.ll_gongkai = finder.castView(view, R.id.ll_gongkai, "field 'll_gongkai'");
    // This id serves both a field and a click handler, so the description names both and the same
    // view gets the cast and the listener.
    view = finder.findRequiredView(source, R.id.bt_save_userinfo, "field 'bt_save_userinfo' and method 'bt_save_userinfo'");
    target.bt_save_userinfo = finder.castView(view, R.id.bt_save_userinfo, "field 'bt_save_userinfo'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been handled, so a fast double tap on save sends one request, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_save_userinfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gerenjieshao, "field 'tv_gerenjieshao'");
    target.tv_gerenjieshao = finder.castView(view, R.id.tv_gerenjieshao, "field 'tv_gerenjieshao'");
    view = finder.findRequiredView(source, R.id.ll_qq, "field 'll_qq' and method 'll_qq'");
    target.ll_qq = finder.castView(view, R.id.ll_qq, "field 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'");
    target.tv_qq = finder.castView(view, R.id.tv_qq, "field 'tv_qq'");
    view = finder.findRequiredView(source, R.id.ll_address_detail, "field 'll_address_detail' and method 'll_address_detail'");
    target.ll_address_detail = finder.castView(view, R.id.ll_address_detail, "field 'll_address_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_address_detail();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'tv_address_detail'");
    target.tv_address_detail = finder.castView(view, R.id.tv_address_detail, "field 'tv_address_detail'");
    view = finder.findRequiredView(source, R.id.iv_xuetang_pic, "field 'iv_xuetang_pic' and method 'iv_xuetang_pic'");
    target.iv_xuetang_pic = finder.castView(view, R.id.iv_xuetang_pic, "field 'iv_xuetang_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_xuetang_pic();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin'");
    target.tv_weixin = finder.castView(view, R.id.tv_weixin, "field 'tv_weixin'");
    // Handler-only bindings keep no field, so they need no cast and nothing for unbind to clear.
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'll_nickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_nickname();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_realname, "method 'll_realname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_realname();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_sex, "method 'll_sex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_sex();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shipinjieshao, "method 'll_shipinjieshao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_shipinjieshao();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shipin_jieshao, "method 'iv_shipin_jieshao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_shipin_jieshao();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birth, "method 'll_birth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_birth();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gerenjieshao, "method 'll_gerenjieshao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_gerenjieshao();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'll_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_weixin();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_xuetangxingxiang, "method 'll_xuetangxingxiang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_xuetangxingxiang();
      }
    });
  }

  /**
   * Only fields are cleared here; the click listeners stay on the views, which are released
   * together with the fragment's view.
   */
  @Override
  public void unbind(T target) {
    target.tv_nickname = null;
    target.tv_realname = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.rv_grade = null;
    target.rv_tags = null;
    target.ll_tags_container = null;
    target.sw_gongkai = null;
    target.ll_gongkai = null;
    target.bt_save_userinfo = null;
    target.tv_gerenjieshao = null;
    target.ll_qq = null;
    target.tv_qq = null;
    target.ll_address_detail = null;
    target.tv_address_detail = null;
    target.iv_xuetang_pic = null;
    target.tv_weixin = null;
  }
}
