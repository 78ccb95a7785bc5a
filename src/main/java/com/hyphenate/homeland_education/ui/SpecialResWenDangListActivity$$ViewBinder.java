/*
 * Binds the document list screen: the superclass binder first fills the shared name, count and
 * list views, then a click on the R.id.ll_menu view calls the activity's ll_menu method through a
 * debouncing listener. Unbind only delegates to the superclass, because no fields are added here.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

// Generated code from Butter Knife. Do not modify!
public class SpecialResWenDangListActivity$$ViewBinder<T extends SpecialResWenDangListActivity> extends SpecialResourceDetailBaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_menu, "method 'll_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.ll_menu();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

  }
}
