/*
 * Connects ZhiBoLv1DialogFragment to its content view. bind finds five views by id and assigns
 * them to the matching fields: the rg radio group, its two buttons rb_gao and rb_di, and the two
 * switches sb_vod and sb_doc_first. unbind sets all five fields back to null.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.kyleduo.switchbutton.SwitchButton;

public class ZhiBoLv1DialogFragment$$ViewBinder<T extends ZhiBoLv1DialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Any of the five ids missing from the layout makes findRequiredView fail with the quoted
    // field description.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.rb_gao, "field 'rb_gao'");
    target.rb_gao = finder.castView(view, R.id.rb_gao, "field 'rb_gao'");
    view = finder.findRequiredView(source, R.id.rb_di, "field 'rb_di'");
    target.rb_di = finder.castView(view, R.id.rb_di, "field 'rb_di'");
    view = finder.findRequiredView(source, R.id.sb_vod, "field 'sb_vod'");
    target.sb_vod = finder.castView(view, R.id.sb_vod, "field 'sb_vod'");
    view = finder.findRequiredView(source, R.id.sb_doc_first, "field 'sb_doc_first'");
    target.sb_doc_first = finder.castView(view, R.id.sb_doc_first, "field 'sb_doc_first'");
  }

  @Override public void unbind(T target) {
    target.rg = null;
    target.rb_gao = null;
    target.rb_di = null;
    target.sb_vod = null;
    target.sb_doc_first = null;
  }
}
