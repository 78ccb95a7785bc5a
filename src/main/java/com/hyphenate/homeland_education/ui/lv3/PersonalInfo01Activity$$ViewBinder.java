/*
 * Connects PersonalInfo01Activity to its layout: bind looks up views by id in source, stores nine
 * of them in the activity's fields, and gives five views click listeners that all call the same
 * onViewClicked method, which tells them apart by view id. unbind clears those fields again. bind
 * needs the layout already in place, because every lookup is required.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class PersonalInfo01Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv3.PersonalInfo01Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error naming the field, built from the description string,
    // when the id is absent from source; castView then converts the view to the field's declared
    // type.
    target.ivImg = finder.castView((View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'"), R.id.iv_img, "field 'ivImg'");
    // Reused for each view that needs both a field and a listener, so the field and the listener
    // share one found instance.
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_container, "field 'rlContainer' and method 'onViewClicked'");
    target.rlContainer = finder.castView(view, R.id.rl_container, "field 'rlContainer'");
    // A debouncing listener drops further clicks that arrive before the first one has been
    // handled, so a quick double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvFullname = finder.castView((View) finder.findRequiredView(source, R.id.tv_fullname, "field 'tvFullname'"), R.id.tv_fullname, "field 'tvFullname'");
    target.tvSex = finder.castView((View) finder.findRequiredView(source, R.id.tv_sex, "field 'tvSex'"), R.id.tv_sex, "field 'tvSex'");
    view = (View) finder.findRequiredView(source, R.id.ll_sex, "field 'llSex' and method 'onViewClicked'");
    target.llSex = finder.castView(view, R.id.ll_sex, "field 'llSex'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvBirth = finder.castView((View) finder.findRequiredView(source, R.id.tv_birth, "field 'tvBirth'"), R.id.tv_birth, "field 'tvBirth'");
    view = (View) finder.findRequiredView(source, R.id.ll_birth, "field 'llBirth' and method 'onViewClicked'");
    target.llBirth = finder.castView(view, R.id.ll_birth, "field 'llBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'"), R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = finder.castView(view, R.id.ll_address, "field 'llAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The full-name row gets only a listener and no field, because the activity declares no field
    // for it.
    view = (View) finder.findRequiredView(source, R.id.ll_fullname, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the listeners attached in bind stay on the views.
    target.ivImg = null;
    target.rlContainer = null;
    target.tvFullname = null;
    target.tvSex = null;
    target.llSex = null;
    target.tvBirth = null;
    target.llBirth = null;
    target.tvAddress = null;
    target.llAddress = null;
  }
}
