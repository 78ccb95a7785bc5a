/*
 * Connects GetCashActivity's fields to its form views and routes clicks on the submit button, the
 * bank chooser row and the notice link to the activity. Every view is looked up as required, so a
 * layout missing any of these ids fails at bind time.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class GetCashActivity$$ViewBinder<T extends GetCashActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.etCashMount = finder.castView((View) finder.findRequiredView(source, R.id.et_cash_mount, "field 'etCashMount'"), R.id.et_cash_mount, "field 'etCashMount'");
        target.etCashZhanghao = finder.castView((View) finder.findRequiredView(source, R.id.et_cash_zhanghao, "field 'etCashZhanghao'"), R.id.et_cash_zhanghao, "field 'etCashZhanghao'");
        View view;
        // The submit button is looked up once and used both for the field and for the click
        // listener. Its handler receives the clicked view, which onViewClicked switches on by id.
        view = finder.findRequiredView(source, R.id.bt_sure_getcash, "field 'btSureGetcash' and method 'onViewClicked'");
        target.btSureGetcash = finder.castView(view, R.id.bt_sure_getcash, "field 'btSureGetcash'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_bank_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_bank_name, "field 'tv_bank_name'"), R.id.tv_bank_name, "field 'tv_bank_name'");
        target.et_kaihuhang = finder.castView((View) finder.findRequiredView(source, R.id.et_kaihuhang, "field 'et_kaihuhang'"), R.id.et_kaihuhang, "field 'et_kaihuhang'");
        // The bank chooser row and the notice link are only click targets, so no field is kept for
        // them.
        view = finder.findRequiredView(source, R.id.ll_choose_bankname, "method 'll_choose_bankname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ll_choose_bankname();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tixianxuzhi, "method 'tv_tixianxuzhi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_tixianxuzhi();
            }
        });
    }

    /**
     * The five fields are cleared on unbind, while the listeners remain on their views.
     */
    @Override
    public void unbind(T target) {
        target.etCashMount = null;
        target.etCashZhanghao = null;
        target.btSureGetcash = null;
        target.tv_bank_name = null;
        target.et_kaihuhang = null;
    }
}
