/*
 * Attaches the activity's views from the layout to its fields, and wires their clicks. For each of
 * seventeen ids, bind looks up the required view in source, casts it to the field's type and
 * stores it on the target. Eight of those views also get a debouncing click listener that forwards
 * to the target's single onViewClicked handler. unbind later nulls the same seventeen fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * T can be XueTangOtherTeacherActivity or any subclass; the fields assigned here are
 * package-visible, so this binder must stay in the activity's package.
 */
public class XueTangOtherTeacherActivity$$ViewBinder<T extends XueTangOtherTeacherActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; findRequiredView fails, quoting the description string,
        // when the layout lacks the id, so a layout missing any of these ids stops binding at that
        // point.
        View view;
        view = finder.findRequiredView(source, R.id.iv_teacher_head, "field 'ivTeacherHead'");
        target.ivTeacherHead = finder.castView(view, R.id.iv_teacher_head, "field 'ivTeacherHead'");
        view = finder.findRequiredView(source, R.id.tv_zone_name, "field 'tvZoneName'");
        target.tvZoneName = finder.castView(view, R.id.tv_zone_name, "field 'tvZoneName'");
        // Descriptions ending in "and method 'onViewClicked'" mark views that get both a field and
        // a click listener, so a missing-view error also names the lost handler.
        view = finder.findRequiredView(source, R.id.bt_guanzhu, "field 'btGuanzhu' and method 'onViewClicked'");
        target.btGuanzhu = finder.castView(view, R.id.bt_guanzhu, "field 'btGuanzhu'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_guanzhu_count, "field 'tvGuanzhuCount'");
        target.tvGuanzhuCount = finder.castView(view, R.id.tv_guanzhu_count, "field 'tvGuanzhuCount'");
        view = finder.findRequiredView(source, R.id.iv_ration_image, "field 'ivRationImage'");
        target.ivRationImage = finder.castView(view, R.id.iv_ration_image, "field 'ivRationImage'");
        view = finder.findRequiredView(source, R.id.tv_kecheng_more, "field 'tvKechengMore' and method 'onViewClicked'");
        target.tvKechengMore = finder.castView(view, R.id.tv_kecheng_more, "field 'tvKechengMore'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_kecheng, "field 'rvKecheng'");
        target.rvKecheng = finder.castView(view, R.id.rv_kecheng, "field 'rvKecheng'");
        view = finder.findRequiredView(source, R.id.tv_video_more, "field 'tvVideoMore' and method 'onViewClicked'");
        target.tvVideoMore = finder.castView(view, R.id.tv_video_more, "field 'tvVideoMore'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_video, "field 'rvVideo'");
        target.rvVideo = finder.castView(view, R.id.rv_video, "field 'rvVideo'");
        view = finder.findRequiredView(source, R.id.tv_wendang_more, "field 'tvWendangMore' and method 'onViewClicked'");
        target.tvWendangMore = finder.castView(view, R.id.tv_wendang_more, "field 'tvWendangMore'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_wendang, "field 'rvWendang'");
        target.rvWendang = finder.castView(view, R.id.rv_wendang, "field 'rvWendang'");
        view = finder.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = finder.castView(view, R.id.ll_wechat, "field 'llWechat'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_qq, "field 'llQq' and method 'onViewClicked'");
        target.llQq = finder.castView(view, R.id.ll_qq, "field 'llQq'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_phone, "field 'llPhone' and method 'onViewClicked'");
        target.llPhone = finder.castView(view, R.id.ll_phone, "field 'llPhone'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
        target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
        view = finder.findRequiredView(source, R.id.et_lianxi_way, "field 'etLianxiWay'");
        target.etLianxiWay = finder.castView(view, R.id.et_lianxi_way, "field 'etLianxiWay'");
        view = finder.findRequiredView(source, R.id.bt_save_message, "field 'btSaveMessage' and method 'onViewClicked'");
        target.btSaveMessage = finder.castView(view, R.id.bt_save_message, "field 'btSaveMessage'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    /**
     * Releases the view references that bind stored; after this, code reading these fields sees
     * null, which is what the rvWendang null check in the activity relies on.
     */
    @Override
    public void unbind(T target) {
        target.ivTeacherHead = null;
        target.tvZoneName = null;
        target.btGuanzhu = null;
        target.tvGuanzhuCount = null;
        target.ivRationImage = null;
        target.tvKechengMore = null;
        target.rvKecheng = null;
        target.tvVideoMore = null;
        target.rvVideo = null;
        target.tvWendangMore = null;
        target.rvWendang = null;
        target.llWechat = null;
        target.llQq = null;
        target.llPhone = null;
        target.etMessage = null;
        target.etLianxiWay = null;
        target.btSaveMessage = null;
    }
}
