/*
 * Connects a BuyTinyCourseActivity to its layout. It finds the recycler, the empty-view container
 * and the right-hand icon in the source, casts each one and stores it in the matching field.
 * Clicks on the icon are sent to the activity's iv_right method.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BuyTinyCourseActivity$$ViewBinder<T extends BuyTinyCourseActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(
                source, R.id.recycler, "field 'mRecyclerView'"), R.id.recycler, "field 'mRecyclerView'");
        target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(
                source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
        // The icon view is looked up once and used both for the field and for the click listener.
        // A required lookup fails when the id is missing, so the layout must contain all three
        // ids.
        View view = (View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
        target.iv_right = (ImageView) finder.castView(view, R.id.iv_right, "field 'iv_right'");
        // A debouncing listener drops a second click that arrives right after the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_right();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the click listener stays attached to the icon view.
        target.mRecyclerView = null;
        target.ll_empty_view = null;
        target.iv_right = null;
    }
}
