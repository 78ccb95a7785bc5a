/*
 * Fills the seven view fields of a PublishWithDoc04Adapter row holder from a row view and clears
 * them again. bind looks each view up by its resource id through the ButterKnife Finder, which
 * fails when a required id is missing, and casts it to the field's type. unbind nulls the same
 * fields.
 */
package com.hyphenate.homeland_education.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class PublishWithDoc04Adapter$ViewHolder$$ViewBinder<T extends PublishWithDoc04Adapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes the field description so a failure names the field whose id was not found
     * in the row layout.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.tv_name = finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.iv_switch_video = finder.castView(finder.findRequiredView(source, R.id.iv_switch_video, "field 'iv_switch_video'"), R.id.iv_switch_video, "field 'iv_switch_video'");
        target.iv_switch_voice = finder.castView(finder.findRequiredView(source, R.id.iv_switch_voice, "field 'iv_switch_voice'"), R.id.iv_switch_voice, "field 'iv_switch_voice'");
        target.iv_handsfree = finder.castView(finder.findRequiredView(source, R.id.iv_handsfree, "field 'iv_handsfree'"), R.id.iv_handsfree, "field 'iv_handsfree'");
        target.bt_operate = finder.castView(finder.findRequiredView(source, R.id.bt_operate, "field 'bt_operate'"), R.id.bt_operate, "field 'bt_operate'");
        target.iv_online_way = finder.castView(finder.findRequiredView(source, R.id.iv_online_way, "field 'iv_online_way'"), R.id.iv_online_way, "field 'iv_online_way'");
        target.iv_dianming = finder.castView(finder.findRequiredView(source, R.id.iv_dianming, "field 'iv_dianming'"), R.id.iv_dianming, "field 'iv_dianming'");
    }

    /**
     * Must clear every field that bind sets, or the holder keeps a reference to that view after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
      target.tv_name = null;
        target.iv_switch_video = null;
        target.iv_switch_voice = null;
        target.iv_handsfree = null;
        target.bt_operate = null;
        target.iv_online_way = null;
        target.iv_dianming = null;
    }
}
