/*
 * Binds the views of a MoreCataLogActivity to its fields, wires the add button's click handler,
 * and clears the fields again on unbind. bind looks each view up with findRequiredView. A layout
 * that lacks any of these ids therefore fails during bind, with the quoted field name in the
 * message, rather than leaving a null field for later code to hit.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.hyphenate.homeland_education.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MoreCataLogActivity$$ViewBinder<T extends MoreCataLogActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.bottomSheetLayout = (BottomSheetLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomSheetLayout'"), R.id.bottomsheet, "field 'bottomSheetLayout'");
        target.mRecyclerView = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv, "field 'mRecyclerView'"), R.id.rv, "field 'mRecyclerView'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.bt_add_catalog, "field 'bt_add_catalog' and method 'bt_add_catalog'");
        target.bt_add_catalog = (Button) finder.castView(view, R.id.bt_add_catalog, "field 'bt_add_catalog'");
        // The listener goes on the same view that was assigned to bt_add_catalog, so a tap calls
        // the activity's bt_add_catalog(). DebouncingOnClickListener drops a repeated click that
        // arrives before the first has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.bt_add_catalog();
            }
        });
        target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field 'll_empty_view'");
        target.rg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg, "field 'rg'"), R.id.rg, "field 'rg'");
        target.rv_subject = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_subject, "field 'rv_subject'"), R.id.rv_subject, "field 'rv_subject'");
    }

    @Override
    public void unbind(T target) {
        // unbind nulls exactly the six fields that bind set; the click listener stays attached to
        // the view itself.
        target.bottomSheetLayout = null;
        target.mRecyclerView = null;
        target.bt_add_catalog = null;
        target.ll_empty_view = null;
        target.rg = null;
        target.rv_subject = null;
    }
}
