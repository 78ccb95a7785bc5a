/*
 * Looks up the activity's XRecyclerView by id and stores it in its recyclerView field, failing
 * with a message that names that field if the id is absent. unbind sets the field back to null.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoOrDocUnderXiaoJieKeActivitylv1$$ViewBinder<T extends com.hyphenate.homeland_education.ui.lv1.VideoOrDocUnderXiaoJieKeActivitylv1> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
  }
}
