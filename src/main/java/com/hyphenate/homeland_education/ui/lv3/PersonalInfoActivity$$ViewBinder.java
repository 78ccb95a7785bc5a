/*
 * Wires the personal-info screen's view fields and click handlers to its inflated layout. bind
 * looks up each id in the source through the Finder, casts it into the matching field on the
 * target, and for clickable ids attaches a listener that calls the target's handler method. unbind
 * clears the fields bind filled, so the target stops holding those views. bind has to run before
 * the activity reads any of these fields, or they stay null.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView uses the quoted description in its error when an id is missing from the
   * layout; one local view variable is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // castView converts the found View to the field's declared type, here the CircleImageView that
    // Glide later loads the avatar into.
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.iv_sex, "field 'ivSex'");
    target.ivSex = finder.castView(view, R.id.iv_sex, "field 'ivSex'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    // The description names both the field and the method because this one view is stored and also
    // given a click handler.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'iv_qrcode'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    // DebouncingOnClickListener passes clicks to doClick and suppresses rapid repeat taps, so a
    // double tap should not open the QR code screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.iv_qrcode();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_qq, "field 'tvQq'");
    target.tvQq = finder.castView(view, R.id.tv_qq, "field 'tvQq'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    // The two container layouts are stored so the activity can hide or show the teacher block as a
    // whole.
    view = finder.findRequiredView(source, R.id.ll_student_container, "field 'llStudentContainer'");
    target.llStudentContainer = finder.castView(view, R.id.ll_student_container, "field 'llStudentContainer'");
    view = finder.findRequiredView(source, R.id.tv_shoukejingli, "field 'tvShoukejingli'");
    target.tvShoukejingli = finder.castView(view, R.id.tv_shoukejingli, "field 'tvShoukejingli'");
    view = finder.findRequiredView(source, R.id.tv_shouketedian, "field 'tvShouketedian'");
    target.tvShouketedian = finder.castView(view, R.id.tv_shouketedian, "field 'tvShouketedian'");
    view = finder.findRequiredView(source, R.id.tv_shiyirenqun, "field 'tvShiyirenqun'");
    target.tvShiyirenqun = finder.castView(view, R.id.tv_shiyirenqun, "field 'tvShiyirenqun'");
    view = finder.findRequiredView(source, R.id.tv_biyeyuanxiao, "field 'tvBiyeyuanxiao'");
    target.tvBiyeyuanxiao = finder.castView(view, R.id.tv_biyeyuanxiao, "field 'tvBiyeyuanxiao'");
    view = finder.findRequiredView(source, R.id.tv_zhuanye, "field 'tvZhuanye'");
    target.tvZhuanye = finder.castView(view, R.id.tv_zhuanye, "field 'tvZhuanye'");
    view = finder.findRequiredView(source, R.id.ll_teacher_container, "field 'llTeacherContainer'");
    target.llTeacherContainer = finder.castView(view, R.id.ll_teacher_container, "field 'llTeacherContainer'");
    // The top area is both a stored field and a click target that opens the detailed profile
    // screen.
    view = finder.findRequiredView(source, R.id.rl_top_container, "field 'rl_top_container' and method 'rl_top_container'");
    target.rl_top_container = finder.castView(view, R.id.rl_top_container, "field 'rl_top_container'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.rl_top_container();
      }
    });
    // The ll_* rows from here on are only click targets; no field keeps them, which is why unbind
    // has no entry for them.
    view = finder.findRequiredView(source, R.id.ll_qq, "method 'll_qq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_qq();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin, "method 'll_weixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_weixin();
      }
    });
    // The id spelling ll_shokejingli differs from the tv_shoukejingli text id; both must match the
    // layout exactly as written.
    view = finder.findRequiredView(source, R.id.ll_shokejingli, "method 'll_shokejingli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_shokejingli();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shouketedian, "method 'll_shouketedian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_shouketedian();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_shiyirenqun, "method 'll_shiyirenqun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_shiyirenqun();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_biyeyuanxiao, "method 'll_biyeyuanxiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_biyeyuanxiao();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhuanye, "method 'll_zhuanye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View v) {
        target.ll_zhuanye();
      }
    });
  }

  /**
   * Clears exactly the fifteen fields that bind assigned; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.ivImg = null;
    target.tvUsername = null;
    target.ivSex = null;
    target.tvLocation = null;
    target.ivQrcode = null;
    target.tvQq = null;
    target.tvWeixin = null;
    target.llStudentContainer = null;
    target.tvShoukejingli = null;
    target.tvShouketedian = null;
    target.tvShiyirenqun = null;
    target.tvBiyeyuanxiao = null;
    target.tvZhuanye = null;
    target.llTeacherContainer = null;
    target.rl_top_container = null;
  }
}
