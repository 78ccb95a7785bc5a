/*
 * Connects the five views of the TeacherZiyuan5_0_5Fragment layout to that fragment's fields and
 * clears them again. bind looks up each id in source and casts the view to the field's type.
 * unbind sets the same five fields back to null. After that, the fragment's getKeCheng callbacks
 * leave the views alone, because they check refreshLayout for null first.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TeacherZiyuan5_0_5Fragment$$ViewBinder<T extends TeacherZiyuan5_0_5Fragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error that names the field when the id is not in source.
        // castView fails the same way when the view found is of another type, so a layout change
        // shows up at bind time rather than later.
        target.rv_kecheng = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.rv_kecheng, "field 'rv_kecheng'"), R.id.rv_kecheng, "field 'rv_kecheng'");
        target.rv_weike = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id
                .rv_weike, "field 'rv_weike'"), R.id.rv_weike, "field 'rv_weike'");
        target.rv_wendang = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id
                .rv_wendang, "field 'rv_wendang'"), R.id.rv_wendang, "field 'rv_wendang'");
        target.refreshLayout = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView
                (source, R.id.refreshLayout, "field 'refreshLayout'"), R.id.refreshLayout,
                "field 'refreshLayout'");
        target.ll_empty_view = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R
                .id.ll_empty_view, "field 'll_empty_view'"), R.id.ll_empty_view, "field " +
                "'ll_empty_view'");
    }

    @Override
    public void unbind(T target) {
        target.rv_kecheng = null;
        target.rv_weike = null;
        target.rv_wendang = null;
        target.refreshLayout = null;
        target.ll_empty_view = null;
    }
}
