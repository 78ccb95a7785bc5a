/*
 * Wires the activity's layout views into its fields and click handlers. bind looks up each
 * required view by id in source, casts it into the matching field of target, and attaches
 * debounced click listeners to the share area and the join button. unbind sets all ten bound
 * fields back to null. bind must run before the activity touches any of these fields.
 */
package com.hyphenate.homeland_education.ui.lv3;

import android.view.View;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class CourseTitleJoinLv3Activity$$ViewBinder<T extends CourseTitleJoinLv3Activity>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      // findRequiredView fails with the quoted field description when the id is absent from the
      // layout, so a layout that drops any of these ids stops binding outright rather than leaving
      // a null field.
      view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
      target.ivRight = finder.castView(view, R.id.iv_right, "field 'ivRight'");
      view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'll_right'");
      target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
      // The debouncing listener sends taps on the share area to ll_right and drops a second tap
      // that arrives before the first has been handled.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View clicked) {
          target.ll_right();
        }
      });
      view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
      target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
      view = finder.findRequiredView(source, R.id.iv_create_user_image, "field 'ivCreateUserImage'");
      target.ivCreateUserImage = finder.castView(view, R.id.iv_create_user_image, "field 'ivCreateUserImage'");
      view = finder.findRequiredView(source, R.id.tv_create_name, "field 'tvCreateName'");
      target.tvCreateName = finder.castView(view, R.id.tv_create_name, "field 'tvCreateName'");
      view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
      target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
      view = finder.findRequiredView(source, R.id.iv_pc_img, "field 'iv_pc_img'");
      target.iv_pc_img = finder.castView(view, R.id.iv_pc_img, "field 'iv_pc_img'");
      view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
      target.webView = finder.castView(view, R.id.webView, "field 'webView'");
      view = finder.findRequiredView(source, R.id.dianzan_layout, "field 'dianzanLayout'");
      target.dianzanLayout = finder.castView(view, R.id.dianzan_layout, "field 'dianzanLayout'");
      view = finder.findRequiredView(source, R.id.bt_join_course, "field 'btJoinCourse' and method 'onViewClicked'");
      target.btJoinCourse = finder.castView(view, R.id.bt_join_course, "field 'btJoinCourse'");
      // Taps on the join button reach onViewClicked through the same debouncing filter.
      view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View clicked) {
          target.onViewClicked();
        }
      });
    }

    /**
     * Only the fields are cleared; the click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
      target.ivRight = null;
      target.llRight = null;
      target.tvTitle = null;
      target.ivCreateUserImage = null;
      target.tvCreateName = null;
      target.tvCreateTime = null;
      target.iv_pc_img = null;
      target.webView = null;
      target.dianzanLayout = null;
      target.btJoinCourse = null;
    }
  }
