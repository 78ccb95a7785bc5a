/*
 * Connects a KuaiSuZhiBo7_0_1Activity to its layout. bind looks up each view by resource id in
 * source through the ButterKnife Finder, casts it to the type of the target's field and stores it
 * there. For each clickable view it also attaches a DebouncingOnClickListener that calls the
 * matching no-argument method on the target. findRequiredView fails when an id is absent, so every
 * id listed here must exist in the inflated layout. unbind undoes only the field assignments and
 * leaves the click listeners on their views.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class KuaiSuZhiBo7_0_1Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.KuaiSuZhiBo7_0_1Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // view is reused for each id that needs both a field and a click method, so each listener must
    // be attached before view is reassigned to the next lookup.
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    // The description string names the field and appears in the error raised if the view can't be
    // cast to the field's declared type.
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls the target method only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right();
      }
    });
    // bt_kaike, bt_listen_class, rl_choose_person and tv_rule follow the same find, cast and
    // listen pattern as iv_right.
    view = finder.findRequiredView(source, R.id.bt_kaike, "field 'bt_kaike' and method 'bt_kaike'");
    target.bt_kaike = finder.castView(view, R.id.bt_kaike, "field 'bt_kaike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_kaike();
      }
    });
    // Field-only binding: the looked-up view is cast and stored directly, with no listener and no
    // reuse of the view variable.
    target.et_room_numner = finder.castView(finder.findRequiredView(source, R.id.et_room_numner, "field 'et_room_numner'"), R.id.et_room_numner, "field 'et_room_numner'");
    view = finder.findRequiredView(source, R.id.bt_listen_class, "field 'bt_listen_class' and method 'bt_listen_class'");
    target.bt_listen_class = finder.castView(view, R.id.bt_listen_class, "field 'bt_listen_class'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_listen_class();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_choose_person, "field 'rl_choose_person' and method 'rl_choose_person'");
    target.rl_choose_person = finder.castView(view, R.id.rl_choose_person, "field 'rl_choose_person'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rl_choose_person();
      }
    });
    target.tv_person_num = finder.castView(finder.findRequiredView(source, R.id.tv_person_num, "field 'tv_person_num'"), R.id.tv_person_num, "field 'tv_person_num'");
    target.rg_mode = finder.castView(finder.findRequiredView(source, R.id.rg_mode, "field 'rg_mode'"), R.id.rg_mode, "field 'rg_mode'");
    target.ll_record_container = finder.castView(finder.findRequiredView(source, R.id.ll_record_container, "field 'll_record_container'"), R.id.ll_record_container, "field 'll_record_container'");
    target.iv_recorde_qrcode = finder.castView(finder.findRequiredView(source, R.id.iv_recorde_qrcode, "field 'iv_recorde_qrcode'"), R.id.iv_recorde_qrcode, "field 'iv_recorde_qrcode'");
    target.tv_recorde_class_num = finder.castView(finder.findRequiredView(source, R.id.tv_recorde_class_num, "field 'tv_recorde_class_num'"), R.id.tv_recorde_class_num, "field 'tv_recorde_class_num'");
    target.tv_recorde_person_num = finder.castView(finder.findRequiredView(source, R.id.tv_recorde_person_num, "field 'tv_recorde_person_num'"), R.id.tv_recorde_person_num, "field 'tv_recorde_person_num'");
    target.bt_recorde_start_class = finder.castView(finder.findRequiredView(source, R.id.bt_recorde_start_class, "field 'bt_recorde_start_class'"), R.id.bt_recorde_start_class, "field 'bt_recorde_start_class'");
    target.ll_kaike_container = finder.castView(finder.findRequiredView(source, R.id.ll_kaike_container, "field 'll_kaike_container'"), R.id.ll_kaike_container, "field 'll_kaike_container'");
    target.tv_recorde_person_price = finder.castView(finder.findRequiredView(source, R.id.tv_recorde_person_price, "field 'tv_recorde_person_price'"), R.id.tv_recorde_person_price, "field 'tv_recorde_person_price'");
    target.swipe_layout = finder.castView(finder.findRequiredView(source, R.id.swipe_layout, "field 'swipe_layout'"), R.id.swipe_layout, "field 'swipe_layout'");
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tv_rule' and method 'tv_rule'");
    target.tv_rule = finder.castView(view, R.id.tv_rule, "field 'tv_rule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_rule();
      }
    });
    // iv_recorde_delete and iv_saomao are bound for clicks only. The target has no fields for
    // them, so unbind has nothing to clear for these two.
    view = finder.findRequiredView(source, R.id.iv_recorde_delete, "method 'iv_recorde_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_recorde_delete();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_saomao, "method 'iv_saomao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_saomao();
      }
    });
  }

  /**
   * Sets every field assigned in bind back to null, so the target stops holding views. Target code
   * that runs later, such as a network callback, must check for null, as listUserCatalogueLog does
   * with swipe_layout.
   */
  @Override public void unbind(T target) {
    target.iv_right = null;
    target.bt_kaike = null;
    target.et_room_numner = null;
    target.bt_listen_class = null;
    target.rl_choose_person = null;
    target.tv_person_num = null;
    target.rg_mode = null;
    target.ll_record_container = null;
    target.iv_recorde_qrcode = null;
    target.tv_recorde_class_num = null;
    target.tv_recorde_person_num = null;
    target.bt_recorde_start_class = null;
    target.ll_kaike_container = null;
    target.tv_recorde_person_price = null;
    target.swipe_layout = null;
    target.tv_rule = null;
  }
}
