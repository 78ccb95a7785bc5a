/*
 * Binds the eight views the fragment declares to its fields by id, and wires three of the image
 * views to its onViewClicked handler. Each lookup uses findRequiredView, which fails with the
 * quoted description when the id is missing from the layout. unbind only clears the fields, and
 * the click listeners stay attached to the views.
 */
package com.hyphenate.homeland_education.fragment.lv3;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class XueTangAuthFragment$$ViewBinder<T extends XueTangAuthFragment>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_shiming_editor, "field 'ivShimingEditor' and method 'onViewClicked'");
        target.ivShimingEditor = finder.castView(view, R.id.iv_shiming_editor, "field 'ivShimingEditor'");
        // DebouncingOnClickListener drops a click that follows another too quickly, then passes
        // the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_shenfen_status, "field 'ivShenfenStatus'");
        target.ivShenfenStatus = finder.castView(view, R.id.iv_shenfen_status, "field 'ivShenfenStatus'");
        view = finder.findRequiredView(source, R.id.tv_guimo, "field 'tvGuimo'");
        target.tvGuimo = finder.castView(view, R.id.tv_guimo, "field 'tvGuimo'");
        // iv_id_image and, further down, iv_yingyezhizhao get the same forwarding listener as
        // iv_shiming_editor, while the text views and the status image get none.
        view = finder.findRequiredView(source, R.id.iv_id_image, "field 'ivIdImage' and method 'onViewClicked'");
        target.ivIdImage = finder.castView(view, R.id.iv_id_image, "field 'ivIdImage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jujue_shefen, "field 'tvJujueShefen'");
        target.tvJujueShefen = finder.castView(view, R.id.tv_jujue_shefen, "field 'tvJujueShefen'");
        view = finder.findRequiredView(source, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao' and method 'onViewClicked'");
        target.ivYingyezhizhao = finder.castView(view, R.id.iv_yingyezhizhao, "field 'ivYingyezhizhao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_jujue_yingyezhizhao, "field 'tvJujueYingyezhizhao'");
        target.tvJujueYingyezhizhao = finder.castView(view, R.id.tv_jujue_yingyezhizhao, "field 'tvJujueYingyezhizhao'");
    }

    /**
     * Nulling tvName here is what lets the fragment's response callback tell that the view is gone
     * before it touches any view.
     */
    @Override public void unbind(T target) {
        target.ivShimingEditor = null;
        target.tvName = null;
        target.ivShenfenStatus = null;
        target.tvGuimo = null;
        target.ivIdImage = null;
        target.tvJujueShefen = null;
        target.ivYingyezhizhao = null;
        target.tvJujueYingyezhizhao = null;
    }
}
