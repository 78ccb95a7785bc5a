/*
 * Finds the student list's recycler view and the title-bar text button, casts both and stores them
 * on the activity. Taps on the text button go to its tv_title_right() method through a debouncing
 * listener. unbind clears both fields but leaves the listener on the view.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CourseStudentListLv2Activity$$ViewBinder<T extends CourseStudentListLv2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (XRecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // One lookup serves both the bound field and the click method named in the description.
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
    target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target method takes no argument.
        target.tv_title_right();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.recyclerView = null;
    target.tv_title_right = null;
  }
}
