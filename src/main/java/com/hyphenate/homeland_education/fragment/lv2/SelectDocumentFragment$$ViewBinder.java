/*
 * Binds the search box, clear icon and list of the document picker fragment, and sends clear-icon
 * clicks through a debouncing listener to iv_clear. unbind nulls all three fields.
 */
package com.hyphenate.homeland_education.fragment.lv2;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class SelectDocumentFragment$$ViewBinder<T extends SelectDocumentFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.et_key = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_key, "field 'et_key'"), R.id.et_key, "field 'et_key'");
        // The clear icon is found once and serves both as the field and as the click source, which
        // is why its lookup message names both.
        View view = (View) finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'iv_clear'");
        target.iv_clear = (ImageView) finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.iv_clear();
            }
        });
        target.rv_data = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_data, "field 'rv_data'"), R.id.rv_data, "field 'rv_data'");
    }

    @Override
    public void unbind(T target) {
        target.et_key = null;
        target.iv_clear = null;
        target.rv_data = null;
    }
}
