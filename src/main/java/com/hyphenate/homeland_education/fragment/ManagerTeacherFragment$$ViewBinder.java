/*
 * Looks up the recycler and message-count views in the source view by resource id and stores them
 * on the target fragment's fields. It also sends clicks on the new-teacher row to the fragment's
 * rl_new_teacher method, and unbind clears the two fields again.
 */
package com.hyphenate.homeland_education.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ManagerTeacherFragment$$ViewBinder<T extends ManagerTeacherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that names the field if the layout lacks the id, so
    // the fragment's layout must contain every id used here.
    target.recycler = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.tv_message_count = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_message_count, "field 'tv_message_count'"), R.id.tv_message_count, "field 'tv_message_count'");
    view = finder.findRequiredView(source, R.id.rl_new_teacher, "method 'rl_new_teacher'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.rl_new_teacher();
      }
    });
  }

  @Override public void unbind(T target) {
    target.recycler = null;
    target.tv_message_count = null;
  }
}
