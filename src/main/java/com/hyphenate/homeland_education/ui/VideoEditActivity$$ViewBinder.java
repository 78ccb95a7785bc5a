/*
 * Connects VideoEditActivity's annotated view fields and click handlers to the inflated layout.
 * bind looks up each id in the source, casts it into the matching field where there is one, and
 * installs click listeners that forward to the same-named no-argument methods on the target;
 * unbind clears only the fields. The target's content view must be in place when bind runs,
 * because every lookup is required.
 */
package com.hyphenate.homeland_education.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.widget.MyExpandableListView;
import com.hyphenate.homeland_education.widget.MyListView;

/**
 * Generic over T so the same binder also serves subclasses of VideoEditActivity, whose inherited
 * fields and handlers are reached through target.
 */
public class VideoEditActivity$$ViewBinder<T extends VideoEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs top to bottom and reuses the single view variable, which works because each view's field
   * assignment and listener registration finish before the next lookup replaces it. If an id is
   * absent from the layout, findRequiredView throws with the field or method named in the
   * description string, so the layout must contain every id listed here.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'iv_add_pic' and method 'iv_add_pic'");
    target.iv_add_pic = finder.castView(view, R.id.iv_add_pic, "field 'iv_add_pic'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself, so a
    // quick double tap calls the handler once; the clicked view p0 is ignored because every
    // handler here takes no parameters.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add_pic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'iv_add_video'");
    target.iv_add_video = finder.castView(view, R.id.iv_add_video, "field 'iv_add_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_add_video();
      }
    });
    // Bound as a field only: no click handler is attached, so the view keeps whatever listeners
    // the activity sets on it.
    view = finder.findRequiredView(source, R.id.rv_xueduan, "field 'rv_xueduan'");
    target.rv_xueduan = finder.castView(view, R.id.rv_xueduan, "field 'rv_xueduan'");
    // This field gets a click handler on top of the focus listener the activity installs, so the
    // custom keyboard opens both on first focus and on later taps while focus is already held.
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price' and method 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.et_price();
      }
    });
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.ll_choose_push, "field 'll_choose_push' and method 'll_choose_push'");
    target.ll_choose_push = finder.castView(view, R.id.ll_choose_push, "field 'll_choose_push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_choose_push();
      }
    });
    view = finder.findRequiredView(source, R.id.expandable_push, "field 'expandable_push'");
    target.expandable_push = finder.castView(view, R.id.expandable_push, "field 'expandable_push'");
    view = finder.findRequiredView(source, R.id.tv_choose_tips, "field 'tv_choose_tips'");
    target.tv_choose_tips = finder.castView(view, R.id.tv_choose_tips, "field 'tv_choose_tips'");
    view = finder.findRequiredView(source, R.id.iv_delete_pic, "field 'iv_delete_pic' and method 'iv_delete_pic'");
    target.iv_delete_pic = finder.castView(view, R.id.iv_delete_pic, "field 'iv_delete_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_delete_pic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_video, "field 'iv_delete_video' and method 'iv_delete_video'");
    target.iv_delete_video = finder.castView(view, R.id.iv_delete_video, "field 'iv_delete_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_delete_video();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right' and method 'iv_right'");
    target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_right();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_editor, "field 'tv_tip_editor'");
    target.tv_tip_editor = finder.castView(view, R.id.tv_tip_editor, "field 'tv_tip_editor'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'");
    target.lv_zhishidian_zhangjie = finder.castView(view, R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'");
    view = finder.findRequiredView(source, R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'");
    target.lv_jiaocai_zhangjie = finder.castView(view, R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'");
    // The last four ids are looked up only to attach handlers; they have no field, which is why
    // unbind lists none of them.
    view = finder.findRequiredView(source, R.id.bt_publish, "method 'bt_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bt_publish();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_editor_weike_des, "method 'll_editor_weike_des'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_editor_weike_des();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhishidian_zhangjie, "method 'll_zhishidian_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_zhishidian_zhangjie();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaocai_zhangjie, "method 'll_jiaocai_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_jiaocai_zhangjie();
      }
    });
  }

  /**
   * Nulls the fields bound above; the listeners stay attached to the views, and the views
   * themselves stay in the hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.iv_add_pic = null;
    target.iv_add_video = null;
    target.rv_xueduan = null;
    target.et_price = null;
    target.et_title = null;
    target.ll_choose_push = null;
    target.expandable_push = null;
    target.tv_choose_tips = null;
    target.iv_delete_pic = null;
    target.iv_delete_video = null;
    target.iv_right = null;
    target.tv_tip_editor = null;
    target.rv_tags = null;
    target.lv_zhishidian_zhangjie = null;
    target.lv_jiaocai_zhangjie = null;
  }
}
