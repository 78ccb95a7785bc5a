/*
 * Binds ImagePagerActivity's download, delete, share and back views and its count and title text
 * views from the layout. Each of the four clickable views gets a debounced listener that calls the
 * activity method with the same name. The single view variable is reused: each lookup's result is
 * cast into its field, and then the listener is attached to that same view before the next lookup
 * replaces it. unbind() sets all six fields back to null.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class ImagePagerActivity$$ViewBinder<T extends ImagePagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The label names both the field and the method, so a missing id reports both bindings that
    // depend on it.
    view = finder.findRequiredView(source, R.id.bt_download, "field 'bt_download' and method 'bt_download'");
    target.bt_download = finder.<Button>castView(view, R.id.bt_download, "field 'bt_download'");
    // Debouncing means a quick double tap starts only one download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.bt_download();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_delete, "field 'bt_delete' and method 'bt_delete'");
    target.bt_delete = finder.<Button>castView(view, R.id.bt_delete, "field 'bt_delete'");
    // Debouncing keeps one tap from opening two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.bt_delete();
      }
    });
    view = finder.findRequiredView(source, R.id.bt_share, "field 'bt_share' and method 'bt_share'");
    target.bt_share = finder.<Button>castView(view, R.id.bt_share, "field 'bt_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.bt_share();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_back, "field 'll_back' and method 'll_back'");
    target.ll_back = finder.<LinearLayout>castView(view, R.id.ll_back, "field 'll_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.ll_back();
      }
    });
    // The two text views are bound without listeners; the activity fills them in as pages change.
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.<TextView>castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.<TextView>castView(view, R.id.tv_title, "field 'tv_title'");
  }

  @Override
  public void unbind(T target) {
    target.bt_download = null;
    target.bt_delete = null;
    target.bt_share = null;
    target.ll_back = null;
    target.tv_count = null;
    target.tv_title = null;
  }
}
