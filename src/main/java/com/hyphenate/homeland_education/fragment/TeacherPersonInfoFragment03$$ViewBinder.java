/*
 * Connects the views of TeacherPersonInfoFragment03 to its fields through ButterKnife's Finder.
 * bind looks up each required view by id in source and casts it into the matching target field.
 * For the four LinearLayout rows it also forwards clicks to target.onViewClicked. unbind clears
 * the same eight fields, so the fragment keeps no view references after its views are torn down.
 * findRequiredView fails when an id is absent from the layout, so each id here must exist in the
 * inflated layout.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class TeacherPersonInfoFragment03$$ViewBinder<T extends com.hyphenate.homeland_education.fragment.TeacherPersonInfoFragment03> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, never this variable.
    View view;
    view = finder.findRequiredView(source, R.id.tv_gongzuojingli, "field 'tvGongzuojingli'");
    target.tvGongzuojingli = finder.castView(view, R.id.tv_gongzuojingli, "field 'tvGongzuojingli'");
    view = finder.findRequiredView(source, R.id.ll_gongzuojingli, "field 'llGongzuojingli' and method 'onViewClicked'");
    target.llGongzuojingli = finder.castView(view, R.id.ll_gongzuojingli, "field 'llGongzuojingli'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap opens the editor only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shoukejingli, "field 'tvShoukejingli'");
    target.tvShoukejingli = finder.castView(view, R.id.tv_shoukejingli, "field 'tvShoukejingli'");
    view = finder.findRequiredView(source, R.id.ll_shoukejingli, "field 'llShoukejingli' and method 'onViewClicked'");
    target.llShoukejingli = finder.castView(view, R.id.ll_shoukejingli, "field 'llShoukejingli'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shouketedian, "field 'tvShouketedian'");
    target.tvShouketedian = finder.castView(view, R.id.tv_shouketedian, "field 'tvShouketedian'");
    view = finder.findRequiredView(source, R.id.ll_shouketedian, "field 'llShouketedian' and method 'onViewClicked'");
    target.llShouketedian = finder.castView(view, R.id.ll_shouketedian, "field 'llShouketedian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This row is looked up before its text view, but each lookup is independent, so the order has
    // no effect.
    view = finder.findRequiredView(source, R.id.ll_shiyongrenqun, "field 'll_shiyongrenqun' and method 'onViewClicked'");
    target.ll_shiyongrenqun = finder.castView(view, R.id.ll_shiyongrenqun, "field 'll_shiyongrenqun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shiyongrenqun, "field 'tv_shiyongrenqun'");
    target.tv_shiyongrenqun = finder.castView(view, R.id.tv_shiyongrenqun, "field 'tv_shiyongrenqun'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind is cleared here; a field added to bind must also be nulled here.
    target.tvGongzuojingli = null;
    target.llGongzuojingli = null;
    target.tvShoukejingli = null;
    target.llShoukejingli = null;
    target.tvShouketedian = null;
    target.llShouketedian = null;
    target.ll_shiyongrenqun = null;
    target.tv_shiyongrenqun = null;
  }
}
