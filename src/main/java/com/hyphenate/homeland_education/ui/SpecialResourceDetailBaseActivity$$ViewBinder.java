/*
 * Binds the three views shared by the topic detail screens: the topic name label, the count label
 * and the XRecyclerView, each looked up by id in source and cast to its field type. A missing view
 * fails the bind. The document list binder calls this bind before adding its own listener, and
 * unbind nulls all three fields.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

// Generated code from Butter Knife. Do not modify!
public class SpecialResourceDetailBaseActivity$$ViewBinder<T extends SpecialResourceDetailBaseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_zhuanti_name, "field 'tv_zhuanti_name'");
    target.tv_zhuanti_name = finder.castView(view, R.id.tv_zhuanti_name, "field 'tv_zhuanti_name'");
    view = finder.findRequiredView(source, R.id.tv_zhuanti_count, "field 'tv_zhuanti_count'");
    target.tv_zhuanti_count = finder.castView(view, R.id.tv_zhuanti_count, "field 'tv_zhuanti_count'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    // Drops the view references so the activity no longer holds them once unbound.
    target.tv_zhuanti_name = null;
    target.tv_zhuanti_count = null;
    target.recyclerView = null;
  }
}
