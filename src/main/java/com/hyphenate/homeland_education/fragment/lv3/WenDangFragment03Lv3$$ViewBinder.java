/*
 * Finds the three views the fragment uses in the inflated layout by id, casts each to its field's
 * type and assigns it to the target; unbind sets the same three fields back to null.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WenDangFragment03Lv3$$ViewBinder<T extends WenDangFragment03Lv3>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent and uses the quoted field description in
        // its error, so the layout must contain all three ids.
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
        target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
        view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
        view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'");
        target.ll_empty_view = finder.castView(view, R.id.ll_empty_view, "field 'll_empty_view'");
    }

    @Override public void unbind(T target) {
        target.recyclerview = null;
        target.refreshLayout = null;
        target.ll_empty_view = null;
    }
}
