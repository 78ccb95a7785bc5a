/*
 * Connects the seven row views of the adapter's ViewHolder to the inflated row layout and later
 * lets them go. bind looks up each id in the source through the Finder and casts the found view to
 * the field's declared type. unbind sets the same seven fields back to null, so the holder no
 * longer keeps the views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class FastLivingListenerAdapter$ViewHolder$$ViewBinder<T extends  FastLivingListenerAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A required lookup: if the id is absent from the source, the Finder reports an error that
        // uses the quoted field description instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'iv_qrcode'");
        target.iv_qrcode = finder.castView(view, R.id.iv_qrcode, "field 'iv_qrcode'");
        view = finder.findRequiredView(source, R.id.tv_class_num, "field 'tv_class_num'");
        target.tv_class_num = finder.castView(view, R.id.tv_class_num, "field 'tv_class_num'");
        view = finder.findRequiredView(source, R.id.tv_person_num, "field 'tv_person_num'");
        target.tv_person_num = finder.castView(view, R.id.tv_person_num, "field 'tv_person_num'");
        // bt_start_class is declared as a TextView in the holder, so this cast yields a TextView
        // even though the id names a button.
        view = finder.findRequiredView(source, R.id.bt_start_class, "field 'bt_start_class'");
        target.bt_start_class = finder.castView(view, R.id.bt_start_class, "field 'bt_start_class'");
        view = finder.findRequiredView(source, R.id.tv_user, "field 'tv_user'");
        target.tv_user = finder.castView(view, R.id.tv_user, "field 'tv_user'");
        view = finder.findRequiredView(source, R.id.tv_time_length, "field 'tv_time_length'");
        target.tv_time_length = finder.castView(view, R.id.tv_time_length, "field 'tv_time_length'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    }

    @Override
    public void unbind(T target) {
        target.iv_qrcode = null;
        target.tv_class_num = null;
        target.tv_person_num = null;
        target.bt_start_class = null;
        target.tv_user = null;
        target.tv_time_length = null;
        target.tv_time = null;
    }
}
