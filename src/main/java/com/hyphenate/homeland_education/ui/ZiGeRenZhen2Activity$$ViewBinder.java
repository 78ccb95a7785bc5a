/*
 * Connects the qualification-home screen's twelve view fields to views in its layout and routes
 * clicks on three rows to one handler. bind looks up each id in the given source and stores the
 * view on the target, failing with the quoted field name if a view is missing or has the wrong
 * type. unbind later clears the same fields. bind must run after the layout is set and before any
 * of these fields are read.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ZiGeRenZhen2Activity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.ZiGeRenZhen2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.iv01 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_01, "field 'iv01'"), R.id.iv_01, "field 'iv01'");
    target.tvLl01 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ll_01, "field 'tvLl01'"), R.id.tv_ll_01, "field 'tvLl01'");
    view = (View) finder.findRequiredView(source, R.id.ll_shiming, "field 'llShiming' and method 'onViewClicked'");
    target.llShiming = (LinearLayout) finder.castView(view, R.id.ll_shiming, "field 'llShiming'");
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // does not open the next screen twice; each row forwards the clicked view to onViewClicked,
    // which tells the rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv02 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_02, "field 'iv02'"), R.id.iv_02, "field 'iv02'");
    target.tvLl02 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ll_02, "field 'tvLl02'"), R.id.tv_ll_02, "field 'tvLl02'");
    view = (View) finder.findRequiredView(source, R.id.ll_zige, "field 'llZige' and method 'onViewClicked'");
    target.llZige = (LinearLayout) finder.castView(view, R.id.ll_zige, "field 'llZige'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv03 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_03, "field 'iv03'"), R.id.iv_03, "field 'iv03'");
    target.tvLl03 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_ll_03, "field 'tvLl03'"), R.id.tv_ll_03, "field 'tvLl03'");
    view = (View) finder.findRequiredView(source, R.id.ll_my_school, "field 'llMySchool' and method 'onViewClicked'");
    target.llMySchool = (LinearLayout) finder.castView(view, R.id.ll_my_school, "field 'llMySchool'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_shimingxinxi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_shimingxinxi, "field 'tv_shimingxinxi'"), R.id.tv_shimingxinxi, "field 'tv_shimingxinxi'");
    target.tv_zigexinxi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_zigexinxi, "field 'tv_zigexinxi'"), R.id.tv_zigexinxi, "field 'tv_zigexinxi'");
    target.tv_wodexuexiao = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_wodexuexiao, "field 'tv_wodexuexiao'"), R.id.tv_wodexuexiao, "field 'tv_wodexuexiao'");
  }

  @Override
  public void unbind(T target) {
    target.iv01 = null;
    target.tvLl01 = null;
    target.llShiming = null;
    target.iv02 = null;
    target.tvLl02 = null;
    target.llZige = null;
    target.iv03 = null;
    target.tvLl03 = null;
    target.llMySchool = null;
    target.tv_shimingxinxi = null;
    target.tv_zigexinxi = null;
    target.tv_wodexuexiao = null;
  }
}
