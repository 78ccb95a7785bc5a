/*
 * Connects TiWenListActivity's four view fields to the views with matching ids in the source. It
 * also sends clicks on the ll_right view to the activity's ll_right method through a debouncing
 * listener. unbind clears the same four fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class TiWenListActivity$$ViewBinder<T extends TiWenListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The ll_right view is both a bound field and a click target, so it is looked up once and
        // the result is reused for the cast and for the listener.
        view = (View) finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
        target.ll_right = (LinearLayout) finder.castView(view, R.id.ll_right, "field 'll_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_right();
            }
        });
        target.iv_right = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'"), R.id.iv_right, "field 'iv_right'");
        target.recyclerview = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
        target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, recyclerview is null, which is the condition the activity's network
        // callbacks test before touching any views.
        target.ll_right = null;
        target.iv_right = null;
        target.recyclerview = null;
        target.ll_empty_view = null;
    }
}
