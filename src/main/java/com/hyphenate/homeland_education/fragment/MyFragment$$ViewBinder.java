/*
 * Connects MyFragment's annotated view fields and click methods to the inflated layout. bind looks
 * up each id through the supplied Finder and stores the view on the target, cast to the field's
 * type. For clickable entries it also installs a listener that calls the target's matching
 * no-argument method. unbind later clears the stored fields. Every lookup follows the same find,
 * assign, attach order and reuses one local variable. Lookups run in a fixed sequence, so the
 * first missing id stops the ones after it.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.badge_textview.MaterialBadgeTextView;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The bound type is T extends MyFragment, so a subclass instance gets the same field and method
 * wiring. The fields and methods used here must stay non-private, or these direct assignments and
 * calls will not compile.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, and target receives the results. Each anonymous
   * listener captures target, so it keeps calling into that same fragment instance for as long as
   * its view holds the listener.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each assignment it only serves to attach the
    // listener for that same id, so moving a find below its setOnClickListener would wire the
    // listener to the wrong view.
    View view;
    // findRequiredView fails with an error when the id is absent from source. The description
    // string, which names both the field and the method, is the text that error reports, so it
    // should follow the member names if they are renamed.
    view = finder.findRequiredView(source, R.id.ll_fangke_container, "field 'll_fangke_container' and method 'll_fangke_container'");
    target.ll_fangke_container = finder.castView(view, R.id.ll_fangke_container, "field 'll_fangke_container'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap therefore opens the next screen once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_fangke_container();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_huiyuan_container, "field 'll_huiyuan_container' and method 'll_huiyuan_container'");
    target.ll_huiyuan_container = finder.castView(view, R.id.ll_huiyuan_container, "field 'll_huiyuan_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_huiyuan_container();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu01, "field 'll_menu01' and method 'll_menu01'");
    target.ll_menu01 = finder.castView(view, R.id.ll_menu01, "field 'll_menu01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_menu01();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu02, "field 'll_menu02' and method 'll_menu02'");
    target.ll_menu02 = finder.castView(view, R.id.ll_menu02, "field 'll_menu02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_menu02();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu03, "field 'll_menu03' and method 'll_menu03'");
    target.ll_menu03 = finder.castView(view, R.id.ll_menu03, "field 'll_menu03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_menu03();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu04, "field 'll_menu04' and method 'll_menu04'");
    target.ll_menu04 = finder.castView(view, R.id.ll_menu04, "field 'll_menu04'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_menu04();
      }
    });
    // These display-only views are bound to fields with no listener. The fragment fills them later
    // during its statistics and role setup.
    view = finder.findRequiredView(source, R.id.tv_guanzhu_count, "field 'tv_guanzhu_count'");
    target.tv_guanzhu_count = finder.castView(view, R.id.tv_guanzhu_count, "field 'tv_guanzhu_count'");
    view = finder.findRequiredView(source, R.id.tv_shoucang_count, "field 'tv_shoucang_count'");
    target.tv_shoucang_count = finder.castView(view, R.id.tv_shoucang_count, "field 'tv_shoucang_count'");
    view = finder.findRequiredView(source, R.id.tv_fensi_count, "field 'tv_fensi_count'");
    target.tv_fensi_count = finder.castView(view, R.id.tv_fensi_count, "field 'tv_fensi_count'");
    view = finder.findRequiredView(source, R.id.tv_menu4_01, "field 'tv_menu4_01'");
    target.tv_menu4_01 = finder.castView(view, R.id.tv_menu4_01, "field 'tv_menu4_01'");
    view = finder.findRequiredView(source, R.id.tv_menu4_02, "field 'tv_menu4_02'");
    target.tv_menu4_02 = finder.castView(view, R.id.tv_menu4_02, "field 'tv_menu4_02'");
    view = finder.findRequiredView(source, R.id.ll_my_wallet, "field 'll_my_wallet' and method 'll_my_wallet'");
    target.ll_my_wallet = finder.castView(view, R.id.ll_my_wallet, "field 'll_my_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_my_wallet();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_my_parent, "field 'll_my_parent' and method 'll_my_parent'");
    // ll_my_parent is declared as a plain View, so it is stored without castView. Giving the field
    // a narrower type would require adding the cast back here.
    target.ll_my_parent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_my_parent();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_online_chat, "field 'll_online_chat' and method 'll_online_chat'");
    target.ll_online_chat = finder.castView(view, R.id.ll_online_chat, "field 'll_online_chat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_online_chat();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_small_qrcode, "field 'iv_small_qrcode' and method 'iv_small_qrcode'");
    target.iv_small_qrcode = finder.castView(view, R.id.iv_small_qrcode, "field 'iv_small_qrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.iv_small_qrcode();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'iv_user_head' and method 'iv_user_head'");
    target.iv_user_head = finder.castView(view, R.id.iv_user_head, "field 'iv_user_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.iv_user_head();
      }
    });
    // swipe_layout and scrollView get no click handler. The fragment's init attaches their
    // behavior itself, and they are non-null only after this method has run.
    view = finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'");
    target.swipe_layout = finder.castView(view, R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_shixunbu, "field 'll_shixunbu' and method 'll_shixunbu'");
    target.ll_shixunbu = finder.castView(view, R.id.ll_shixunbu, "field 'll_shixunbu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_shixunbu();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_about_soft_new, "field 'tv_about_soft_new'");
    target.tv_about_soft_new = finder.castView(view, R.id.tv_about_soft_new, "field 'tv_about_soft_new'");
    view = finder.findRequiredView(source, R.id.view_wallet, "field 'view_wallet'");
    // view_wallet uses the same direct assignment as ll_my_parent because its field is a plain
    // View.
    target.view_wallet = view;
    view = finder.findRequiredView(source, R.id.waveHeader, "field 'waveHeader'");
    target.waveHeader = finder.castView(view, R.id.waveHeader, "field 'waveHeader'");
    view = finder.findRequiredView(source, R.id.tv_today_visitor, "field 'tv_today_visitor'");
    target.tv_today_visitor = finder.castView(view, R.id.tv_today_visitor, "field 'tv_today_visitor'");
    view = finder.findRequiredView(source, R.id.tv_all_visitor, "field 'tv_all_visitor'");
    target.tv_all_visitor = finder.castView(view, R.id.tv_all_visitor, "field 'tv_all_visitor'");
    view = finder.findRequiredView(source, R.id.tv_switch_tips, "field 'tv_switch_tips'");
    target.tv_switch_tips = finder.castView(view, R.id.tv_switch_tips, "field 'tv_switch_tips'");
    // iv_switch_id gets both a field, whose image init sets by role, and a click method that
    // switches identity.
    view = finder.findRequiredView(source, R.id.iv_switch_id, "field 'iv_switch_id' and method 'iv_switch_id'");
    target.iv_switch_id = finder.castView(view, R.id.iv_switch_id, "field 'iv_switch_id'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.iv_switch_id();
      }
    });
    // The last four ids bind only a click method and no field. unbind therefore has nothing to
    // clear for them, and the fragment cannot reach these views through a field.
    view = finder.findRequiredView(source, R.id.ll_my_setting, "method 'll_my_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_my_setting();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_about, "method 'll_about'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_about();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safe_center, "method 'll_safe_center'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_safe_center();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_mytuiguang, "method 'll_mytuiguang'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.ll_mytuiguang();
      }
    });
  }

  /**
   * Nulls every field that bind assigned, which excludes the four method-only ids; the listeners
   * stay on the views. MyFragment triggers this from onDestroyView through ButterKnife.unbind. Its
   * callbacks then test iv_user_head, swipe_layout, tv_guanzhu_count or tv_about_soft_new for null
   * to notice that the views are gone. Any field added to bind should be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.ll_fangke_container = null;
    target.ll_huiyuan_container = null;
    target.ll_menu01 = null;
    target.ll_menu02 = null;
    target.ll_menu03 = null;
    target.ll_menu04 = null;
    target.tv_guanzhu_count = null;
    target.tv_shoucang_count = null;
    target.tv_fensi_count = null;
    target.tv_menu4_01 = null;
    target.tv_menu4_02 = null;
    target.ll_my_wallet = null;
    target.ll_my_parent = null;
    target.ll_online_chat = null;
    target.iv_small_qrcode = null;
    target.iv_user_head = null;
    target.swipe_layout = null;
    target.tv_user_name = null;
    target.scrollView = null;
    target.ll_shixunbu = null;
    target.tv_about_soft_new = null;
    target.view_wallet = null;
    target.waveHeader = null;
    target.tv_today_visitor = null;
    target.tv_all_visitor = null;
    target.tv_switch_tips = null;
    target.iv_switch_id = null;
  }
}
