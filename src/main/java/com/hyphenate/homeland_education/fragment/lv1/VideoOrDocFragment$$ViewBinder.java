/*
 * Binds the fragment's list, empty-state layout and push button from its inflated view, and sends
 * push-button clicks to the fragment's bt_push method. unbind nulls the same three fields so the
 * fragment keeps no view references after teardown.
 */
package com.hyphenate.homeland_education.fragment.lv1;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoOrDocFragment$$ViewBinder<T extends VideoOrDocFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.recyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'"), R.id.recycler_view, "field 'recyclerView'");
        target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
        // The button is looked up once and used both as the field and as the click source; the
        // debouncing listener ignores rapid repeat clicks.
        View view = (View) finder.findRequiredView(source, R.id.bt_push, "field 'bt_push' and method 'bt_push'");
        target.bt_push = (Button) finder.castView(view, R.id.bt_push, "field 'bt_push'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bt_push();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.ll_empty_view = null;
        target.bt_push = null;
    }
}
