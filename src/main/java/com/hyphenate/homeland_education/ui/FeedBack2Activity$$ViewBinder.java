/*
 * Binds the feedback form's image grid, text input and type label by id, failing if any is
 * missing. Debounced clicks on the commit button are sent to bt_commit, and unbind clears the
 * three fields.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class FeedBack2Activity$$ViewBinder<T extends FeedBack2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.recyclerView = finder.castView((RecyclerView) finder.findRequiredView(source, R.id.recycler, "field 'recyclerView'"), R.id.recycler, "field 'recyclerView'");
    target.et_content = finder.castView((EditText) finder.findRequiredView(source, R.id.et_content, "field 'et_content'"), R.id.et_content, "field 'et_content'");
    target.tv_type_name = finder.castView((TextView) finder.findRequiredView(source, R.id.tv_type_name, "field 'tv_type_name'"), R.id.tv_type_name, "field 'tv_type_name'");
    View view;
    // The commit button is bound only to a listener and has no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.bt_commit, "method 'bt_commit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // After these assignments the activity no longer references the bound views.
    target.recyclerView = null;
    target.et_content = null;
    target.tv_type_name = null;
  }
}
