/*
 * Fills the seven view fields of a PublishDocFragment05Adapter row holder from a row view and
 * clears them again. bind looks each view up by its resource id through the ButterKnife Finder and
 * casts it to the field's type. unbind sets the same fields back to null so the holder stops
 * referring to the row's views.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class PublishDocFragment05Adapter$ViewHolder$$ViewBinder<T extends PublishDocFragment05Adapter.ViewHolder>
        implements ButterKnife.ViewBinder<T >{

    /**
     * findRequiredView fails with the given field description when the id is absent from the
     * source, so a row layout missing any of these ids fails at bind time instead of leaving a
     * null field behind.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.tv_status = finder.castView(finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'"), R.id.tv_status, "field 'tv_status'");
        target.bt_release = finder.castView(finder.findRequiredView(source, R.id.bt_release, "field 'bt_release'"), R.id.bt_release, "field 'bt_release'");
        target.bt_look = finder.castView(finder.findRequiredView(source, R.id.bt_look, "field 'bt_look'"), R.id.bt_look, "field 'bt_look'");
        target.bt_delete = finder.castView(finder.findRequiredView(source, R.id.bt_delete, "field 'bt_delete'"), R.id.bt_delete, "field 'bt_delete'");
        target.bt_result = finder.castView(finder.findRequiredView(source, R.id.bt_result, "field 'bt_result'"), R.id.bt_result, "field 'bt_result'");
        target.bt_deadline = finder.castView(finder.findRequiredView(source, R.id.bt_deadline, "field 'bt_deadline'"), R.id.bt_deadline, "field 'bt_deadline'");
    }

    /**
     * Must clear exactly the fields that bind sets; a field added to bind but left out here keeps
     * its view after unbind.
     */
    @Override
    public void unbind(T target) {
        target.tv_name = null;
        target.tv_status = null;
        target.bt_release = null;
        target.bt_look = null;
        target.bt_delete = null;
        target.bt_result = null;
        target.bt_deadline = null;
    }
}
