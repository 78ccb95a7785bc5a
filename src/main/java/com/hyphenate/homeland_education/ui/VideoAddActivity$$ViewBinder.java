/*
 * Wires a VideoAddActivity to the views of its inflated layout. bind looks up eighteen ids in the
 * given source, stores fourteen of them in the target's same-named fields, and routes clicks on
 * ten of them to the target's same-named methods. Four of those ten are kept only for their click
 * handler and are never stored in a field. unbind must come after bind, and it clears just the
 * fourteen fields.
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
 * The bound type is any VideoAddActivity or subclass. Fields and click methods are assigned and
 * called directly, so they must not be private in the activity.
 */
public class VideoAddActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.VideoAddActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'iv_add_pic' and method 'iv_add_pic'");
    // castView converts the found view to the field's declared type, and its description names the
    // field when the view has the wrong type. For example, iv_add_pic must be an ImageView in the
    // layout.
    target.iv_add_pic = finder.castView(view, R.id.iv_add_pic, "field 'iv_add_pic'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // re-enabled, so a quick double tap doesn't open two pickers or send two publish requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_add_pic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_video, "field 'iv_add_video' and method 'iv_add_video'");
    target.iv_add_video = finder.castView(view, R.id.iv_add_video, "field 'iv_add_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_add_video();
      }
    });
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price' and method 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.et_price();
      }
    });
    // et_title has no click method; the activity only reads its text when publishing.
    view = finder.findRequiredView(source, R.id.et_title, "field 'et_title'");
    target.et_title = finder.castView(view, R.id.et_title, "field 'et_title'");
    view = finder.findRequiredView(source, R.id.ll_choose_push, "field 'll_choose_push' and method 'll_choose_push'");
    target.ll_choose_push = finder.castView(view, R.id.ll_choose_push, "field 'll_choose_push'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
      public void doClick(View v) {
        target.iv_delete_pic();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_delete_video, "field 'iv_delete_video' and method 'iv_delete_video'");
    target.iv_delete_video = finder.castView(view, R.id.iv_delete_video, "field 'iv_delete_video'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.iv_delete_video();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip_editor, "field 'tv_tip_editor'");
    target.tv_tip_editor = finder.castView(view, R.id.tv_tip_editor, "field 'tv_tip_editor'");
    view = finder.findRequiredView(source, R.id.rv_xueduan, "field 'rv_xueduan'");
    target.rv_xueduan = finder.castView(view, R.id.rv_xueduan, "field 'rv_xueduan'");
    view = finder.findRequiredView(source, R.id.rv_tags, "field 'rv_tags'");
    target.rv_tags = finder.castView(view, R.id.rv_tags, "field 'rv_tags'");
    view = finder.findRequiredView(source, R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'");
    target.lv_zhishidian_zhangjie = finder.castView(view, R.id.lv_zhishidian_zhangjie, "field 'lv_zhishidian_zhangjie'");
    view = finder.findRequiredView(source, R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'");
    target.lv_jiaocai_zhangjie = finder.castView(view, R.id.lv_jiaocai_zhangjie, "field 'lv_jiaocai_zhangjie'");
    // From here on, ids are bound only for their click handlers. No field keeps these views, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.bt_publish, "method 'bt_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.bt_publish();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_editor_weike_des, "method 'll_editor_weike_des'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_editor_weike_des();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zhishidian_zhangjie, "method 'll_zhishidian_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_zhishidian_zhangjie();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_jiaocai_zhangjie, "method 'll_jiaocai_zhangjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ll_jiaocai_zhangjie();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.iv_add_pic = null;
    target.iv_add_video = null;
    target.et_price = null;
    target.et_title = null;
    target.ll_choose_push = null;
    target.expandable_push = null;
    target.tv_choose_tips = null;
    target.iv_delete_pic = null;
    target.iv_delete_video = null;
    target.tv_tip_editor = null;
    target.rv_xueduan = null;
    target.rv_tags = null;
    target.lv_zhishidian_zhangjie = null;
    target.lv_jiaocai_zhangjie = null;
  }
}
