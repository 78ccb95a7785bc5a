/*
 * Connects MuLuTongJiActivity's ten views to its layout and routes their clicks. bind finds each
 * required view by id and casts it into the matching field. For the four filter rows and the title
 * button it attaches a listener right after the lookup, because the shared view variable is
 * reassigned by the next lookup. The four rows all call onViewClicked with the clicked view, which
 * tells them apart by id, while the title button calls tv_title_right with no argument; unbind
 * clears every field.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class MuLuTongJiActivity$$ViewBinder<T extends MuLuTongJiActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_xueduan, "field 'tvXueduan'");
        target.tvXueduan = (TextView) finder.castView(view, R.id.tv_xueduan, "field 'tvXueduan'");
        // The description names both the field and the method, so a missing id reports both in the
        // error.
        view = finder.findRequiredView(source, R.id.ll_xueduan, "field 'llXueduan' and method 'onViewClicked'");
        target.llXueduan = (LinearLayout) finder.castView(view, R.id.ll_xueduan, "field 'llXueduan'");
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable, posted to the
        // main thread, has run, so a burst of taps triggers the handler once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
        target.tvKemu = (TextView) finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
        view = finder.findRequiredView(source, R.id.ll_kemu, "field 'llKemu' and method 'onViewClicked'");
        target.llKemu = (LinearLayout) finder.castView(view, R.id.ll_kemu, "field 'llKemu'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_jiaocaimulu, "field 'tvJiaocaimulu'");
        target.tvJiaocaimulu = (TextView) finder.castView(view, R.id.tv_jiaocaimulu, "field 'tvJiaocaimulu'");
        view = finder.findRequiredView(source, R.id.ll_jiaocai_mulu, "field 'llJiaocaiMulu' and method 'onViewClicked'");
        target.llJiaocaiMulu = (LinearLayout) finder.castView(view, R.id.ll_jiaocai_mulu, "field 'llJiaocaiMulu'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_shitu_type, "field 'tvShituType'");
        target.tvShituType = (TextView) finder.castView(view, R.id.tv_shitu_type, "field 'tvShituType'");
        // The row is bound from ll_shuju_type while its label comes from tv_shitu_type;
        // onViewClicked matches on ll_shuju_type.
        view = finder.findRequiredView(source, R.id.ll_shuju_type, "field 'llShujuType' and method 'onViewClicked'");
        target.llShujuType = (LinearLayout) finder.castView(view, R.id.ll_shuju_type, "field 'llShujuType'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // Unlike the rows, this listener passes no view, matching the no-argument tv_title_right
        // method.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'tv_title_right'");
        target.tv_title_right = (TextView) finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.tv_title_right();
                    }
                });
        // Bound without a listener; the activity uses it only as the anchor below which its popups
        // are shown.
        view = finder.findRequiredView(source, R.id.ll_top_menu_bar, "field 'll_top_menu_bar'");
        target.ll_top_menu_bar = (LinearLayout) finder.castView(view, R.id.ll_top_menu_bar, "field 'll_top_menu_bar'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields once the views are gone keeps the activity from retaining them.
        target.tvXueduan = null;
        target.llXueduan = null;
        target.tvKemu = null;
        target.llKemu = null;
        target.tvJiaocaimulu = null;
        target.llJiaocaiMulu = null;
        target.tvShituType = null;
        target.llShujuType = null;
        target.tv_title_right = null;
        target.ll_top_menu_bar = null;
    }
}
