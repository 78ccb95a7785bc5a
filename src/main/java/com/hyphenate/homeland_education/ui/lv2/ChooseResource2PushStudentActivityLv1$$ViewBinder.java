/*
 * Binds the list, push button, top-right action and empty-state views of
 * ChooseResource2PushStudentActivityLv1 to its fields. It also routes clicks on the push button
 * and on the right action to their handlers. Every lookup is required, so a layout lacking any of
 * these ids fails at bind time; unbind clears all four fields.
 */
package com.hyphenate.homeland_education.ui.lv2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChooseResource2PushStudentActivityLv1$$ViewBinder<T extends ChooseResource2PushStudentActivityLv1> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.bt_push, "field 'btPush' and method 'onViewClicked'");
        target.btPush = finder.castView(view, R.id.bt_push, "field 'btPush'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed on because onViewClicked picks its action by
                // switching on the view id.
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right' and method 'll_right'");
        target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
        // Each clickable view gets its own debouncing listener, so rapid repeat taps on the right
        // action are collapsed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_right();
            }
        });
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
        target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.btPush = null;
        target.ll_right = null;
        target.ll_empty_view = null;
    }
}
