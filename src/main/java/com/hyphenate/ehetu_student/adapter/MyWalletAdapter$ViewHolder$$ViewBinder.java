/*
 * Copies six views of a wallet list row into MyWalletAdapter.ViewHolder by resource id, and nulls
 * them again on unbind. The holder's constructor triggers bind through ButterKnife.bind, so each
 * row's views are looked up once and the holder is then reused from the row's tag.
 */
package com.hyphenate.ehetu_student.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class MyWalletAdapter$ViewHolder$$ViewBinder<T extends MyWalletAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {


    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails if the row layout lacks the id. castView fails if the view is not
        // a TextView.
        target.tv_name = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'"); 
        target.tv_time = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'"); 
        target.tv_fullname = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.tv_fullname, "field 'tv_fullname'"), R.id.tv_fullname, "field 'tv_fullname'"); 
        target.tv_money = (TextView) finder.castView( (View) finder.findRequiredView(source, R.id.tv_money, "field 'tv_money'"), R.id.tv_money, "field 'tv_money'"); 
        target.ll_container = (LinearLayout) finder.castView( (View) finder.findRequiredView(source, R.id.ll_container, "field 'll_container'"), R.id.ll_container, "field 'll_container'");
        target.iv_type = (ImageView) finder.castView( (View) finder.findRequiredView(source, R.id.iv_type, "field 'iv_type'"), R.id.iv_type, "field 'iv_type'");
    }

    @Override
    public void unbind(T target) {
        // Clears the holder's view references.
        target.tv_name = null;
        target.tv_time = null;
        target.tv_fullname = null;
        target.tv_money = null;
        target.ll_container = null;
        target.iv_type = null;
    }
}
