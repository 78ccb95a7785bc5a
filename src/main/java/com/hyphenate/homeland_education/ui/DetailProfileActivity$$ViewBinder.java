/*
 * Connects the profile screen's fields to views from its layout and routes four views' clicks to
 * the screen's handler methods. bind looks up each view by resource id, casts it to the field's
 * declared type and stores it on the target. For the avatar, send button, delete label and
 * title-right label it also attaches a listener that calls the matching method. unbind clears
 * every field it set. bind has to run after the layout holding these ids has been inflated,
 * because every lookup is a required one.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

public class DetailProfileActivity$$ViewBinder<T extends DetailProfileActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is not in the layout, and the quoted string names the
        // field in that error. castView converts the found view to the field's type, such as
        // ImageView here.
        target.ivRight = finder.castView((View) finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"),
                R.id.iv_right, "field 'ivRight'");
        // The local view is reused so that the one lookup both fills the field and receives the
        // click listener. This is also why the description names a field and a method.
        view = (View) finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'iv_img'");
        target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
        // DebouncingOnClickListener is ButterKnife's listener that filters out rapid repeated
        // clicks before doClick runs. Each anonymous listener captures the final target, so it
        // calls into the same activity instance that was bound.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.iv_img();
            }
        });
        target.tvUsername = finder.castView((View) finder.findRequiredView(source, R.id.tv_username,
                "field 'tvUsername'"), R.id.tv_username, "field 'tvUsername'");
        target.tvLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_location,
                "field 'tvLocation'"), R.id.tv_location, "field 'tvLocation'");
        view = (View) finder.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onClick'");
        target.btSend = finder.castView(view, R.id.bt_send, "field 'btSend'");
        // Unlike the other three listeners, this one passes the clicked view on, because the
        // target's onClick checks the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_sex = finder.castView((View) finder.findRequiredView(source, R.id.iv_sex, "field 'iv_sex'"),
                R.id.iv_sex, "field 'iv_sex'");
        target.tv_shoukejingli = finder.castView((View) finder.findRequiredView(source, R.id.tv_shoukejingli,
                "field 'tv_shoukejingli'"), R.id.tv_shoukejingli, "field 'tv_shoukejingli'");
        target.tv_shouketedian = finder.castView((View) finder.findRequiredView(source, R.id.tv_shouketedian,
                "field 'tv_shouketedian'"), R.id.tv_shouketedian, "field 'tv_shouketedian'");
        target.tv_shiyirenqun = finder.castView((View) finder.findRequiredView(source, R.id.tv_shiyirenqun,
                "field 'tv_shiyirenqun'"), R.id.tv_shiyirenqun, "field 'tv_shiyirenqun'");
        target.tv_biyeyuanxiao = finder.castView((View) finder.findRequiredView(source, R.id.tv_biyeyuanxiao,
                "field 'tv_biyeyuanxiao'"), R.id.tv_biyeyuanxiao, "field 'tv_biyeyuanxiao'");
        target.tv_zhuanye = finder.castView((View) finder.findRequiredView(source, R.id.tv_zhuanye,
                "field 'tv_zhuanye'"), R.id.tv_zhuanye, "field 'tv_zhuanye'");
        target.ll_teacher_container = finder.castView((View) finder.findRequiredView(source,
                R.id.ll_teacher_container, "field 'll_teacher_container'"), R.id.ll_teacher_container,
                "field 'll_teacher_container'");
        target.ll_student_container = finder.castView((View) finder.findRequiredView(source,
                R.id.ll_student_container, "field 'll_student_container'"), R.id.ll_student_container,
                "field 'll_student_container'");
        target.tv_qq = finder.castView((View) finder.findRequiredView(source, R.id.tv_qq, "field 'tv_qq'"),
                R.id.tv_qq, "field 'tv_qq'");
        target.tv_weixin = finder.castView((View) finder.findRequiredView(source, R.id.tv_weixin,
                "field 'tv_weixin'"), R.id.tv_weixin, "field 'tv_weixin'");
        // The field and the no-argument click method share the name tv_delete_friend, and both are
        // tied to this one view.
        view = (View) finder.findRequiredView(source, R.id.tv_delete_friend,
                "field 'tv_delete_friend' and method 'tv_delete_friend'");
        target.tv_delete_friend = finder.castView(view, R.id.tv_delete_friend, "field 'tv_delete_friend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_delete_friend();
            }
        });
        // The title-right label gets the same treatment as the delete label: it is stored as a
        // field and forwards clicks to a same-named method.
        view = (View) finder.findRequiredView(source, R.id.tv_title_right,
                "field 'tv_title_right' and method 'tv_title_right'");
        target.tv_title_right = finder.castView(view, R.id.tv_title_right, "field 'tv_title_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tv_title_right();
            }
        });
    }
    /**
     * Only the field references are set back to null. The views and their click listeners are not
     * touched, so anything that still reads these fields after unbind sees null.
     */
    @Override public void unbind(T target) {
        target.ivRight = null;
        target.ivImg = null;
        target.tvUsername = null;
        target.tvLocation = null;
        target.btSend = null;
        target.iv_sex = null;
        target.tv_shoukejingli = null;
        target.tv_shouketedian = null;
        target.tv_shiyirenqun = null;
        target.tv_biyeyuanxiao = null;
        target.tv_zhuanye = null;
        target.ll_teacher_container = null;
        target.ll_student_container = null;
        target.tv_qq = null;
        target.tv_weixin = null;
        target.tv_delete_friend = null;
        target.tv_title_right = null;
    }
}
