/*
 * Wires the views of a QualificationsAddActivity layout into the activity's fields for
 * ButterKnife. bind looks up each id through the Finder, casts it to the field's widget type and
 * stores it on the target, and unbind nulls the same eight fields. The two choice rows, the
 * picture view and the commit button also get a DebouncingOnClickListener that forwards each click
 * to target.onViewClicked, which tells them apart by view id. bind must run before the activity
 * touches these fields, and they read as null after unbind.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class QualificationsAddActivity$$ViewBinder<T extends QualificationsAddActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description instead of returning null when the id
        // is absent from source, so a layout missing any of these ids stops binding here.
        view = (View) finder.findRequiredView(source, R.id.tv_xueduan, "field 'tvXueduan'");
        target.tvXueduan = (TextView) finder.castView(view, R.id.tv_xueduan, "field 'tvXueduan'");
        view = (View) finder.findRequiredView(source, R.id.ll_choose_xueduan, "field 'llChooseXueduan' and method 'onViewClicked'");
        target.llChooseXueduan = (LinearLayout) finder.castView(view, R.id.ll_choose_xueduan, "field 'llChooseXueduan'");
        // All four listeners call the same onViewClicked; DebouncingOnClickListener collapses
        // rapid repeated clicks, so a quick double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_kemu, "field 'tvKemu'");
        target.tvKemu = (TextView) finder.castView(view, R.id.tv_kemu, "field 'tvKemu'");
        view = (View) finder.findRequiredView(source, R.id.ll_choose_kemu, "field 'llChooseKemu' and method 'onViewClicked'");
        target.llChooseKemu = (LinearLayout) finder.castView(view, R.id.ll_choose_kemu, "field 'llChooseKemu'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_card_num, "field 'etCardNum'");
        target.etCardNum = (EditText) finder.castView(view, R.id.et_card_num, "field 'etCardNum'");
        view = (View) finder.findRequiredView(source, R.id.iv_zigezheng, "field 'ivZigezheng' and method 'onViewClicked'");
        target.ivZigezheng = (ImageView) finder.castView(view, R.id.iv_zigezheng, "field 'ivZigezheng'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'onViewClicked'");
        target.btCommit = (Button) finder.castView(view, R.id.bt_commit, "field 'btCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // et_work_year is bound last and gets no click listener.
        view = (View) finder.findRequiredView(source, R.id.et_work_year, "field 'et_work_year'");
        target.et_work_year = (EditText) finder.castView(view, R.id.et_work_year, "field 'et_work_year'");
    }

    @Override
    public void unbind(T target) {
        target.tvXueduan = null;
        target.llChooseXueduan = null;
        target.tvKemu = null;
        target.llChooseKemu = null;
        target.etCardNum = null;
        target.ivZigezheng = null;
        target.btCommit = null;
        target.et_work_year = null;
    }
}
