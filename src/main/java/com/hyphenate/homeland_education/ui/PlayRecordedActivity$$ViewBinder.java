/*
 * Connects the playback screen's layout views to the activity's fields and routes three button
 * clicks to its handler methods. bind looks up each view by resource id, casts it to the field's
 * type and stores it on the target. It also attaches click listeners for the back, speed and
 * document-list buttons. unbind clears the same twelve fields afterwards, so the activity is left
 * holding no view references. bind must run after the layout is set, because every lookup expects
 * its view to be present.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PlayRecordedActivity$$ViewBinder<T extends PlayRecordedActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field description when the id is absent from the
   * source, so the layout must contain all twelve ids listed here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gsvideoview, "field 'mGSVideoView'");
    target.mGSVideoView = finder.castView(view, R.id.gsvideoview, "field 'mGSVideoView'");
    // This view fills a field and also forwards clicks, which is why its description names both
    // the field and the method.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls iv_back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = finder.findRequiredView(source, R.id.pauseresumeplay, "field 'mPauseScreenplay'");
    target.mPauseScreenplay = finder.castView(view, R.id.pauseresumeplay, "field 'mPauseScreenplay'");
    view = finder.findRequiredView(source, R.id.palynowtime, "field 'mNowTimeTextview'");
    target.mNowTimeTextview = finder.castView(view, R.id.palynowtime, "field 'mNowTimeTextview'");
    view = finder.findRequiredView(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    target.mSeekBarPlayViedo = finder.castView(view, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'");
    view = finder.findRequiredView(source, R.id.palyalltime, "field 'mAllTimeTextView'");
    target.mAllTimeTextView = finder.castView(view, R.id.palyalltime, "field 'mAllTimeTextView'");
    view = finder.findRequiredView(source, R.id.bt_speed, "field 'bt_speed' and method 'bt_speed'");
    target.bt_speed = finder.castView(view, R.id.bt_speed, "field 'bt_speed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_speed();
      }
    });
    view = finder.findRequiredView(source, R.id.palydoc, "field 'mDocView'");
    target.mDocView = finder.castView(view, R.id.palydoc, "field 'mDocView'");
    view = finder.findRequiredView(source, R.id.doc_list_btn, "field 'btnDocList' and method 'doc_list_btn'");
    target.btnDocList = finder.castView(view, R.id.doc_list_btn, "field 'btnDocList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doc_list_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.doc_lv, "field 'lvChapterList'");
    target.lvChapterList = finder.castView(view, R.id.doc_lv, "field 'lvChapterList'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'rl_container'");
    target.rl_container = finder.castView(view, R.id.rl_container, "field 'rl_container'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mGSVideoView = null;
    target.iv_back = null;
    target.mPauseScreenplay = null;
    target.mNowTimeTextview = null;
    target.mSeekBarPlayViedo = null;
    target.mAllTimeTextView = null;
    target.bt_speed = null;
    target.mDocView = null;
    target.btnDocList = null;
    target.lvChapterList = null;
    target.rl_container = null;
    target.ll_bottom = null;
  }
}
