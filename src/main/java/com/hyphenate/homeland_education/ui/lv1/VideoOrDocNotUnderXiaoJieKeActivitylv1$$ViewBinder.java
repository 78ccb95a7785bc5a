/*
 * Binds recyclerView, btPush and ll_empty_view by id and installs debouncing click listeners.
 * bt_push forwards the clicked view to onViewClicked, and ll_right calls ll_right. ll_right gets a
 * listener but no field, so unbind clears only three fields.
 */
package com.hyphenate.homeland_education.ui.lv1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoOrDocNotUnderXiaoJieKeActivitylv1$$ViewBinder<T extends VideoOrDocNotUnderXiaoJieKeActivitylv1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.recyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        // The view variable is reused for each view that also needs a listener, and the listener
        // is attached before the variable is reassigned.
        view = (View) finder.findRequiredView(source, R.id.bt_push, "field 'btPush' and method 'onViewClicked'");
        target.btPush = (Button) finder.castView(view, R.id.bt_push, "field 'btPush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
        // This is a required lookup, so a layout without ll_right fails binding even though no
        // field stores the view.
        view = (View) finder.findRequiredView(source, R.id.ll_right, "method 'll_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_right();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.btPush = null;
        target.ll_empty_view = null;
    }
}
