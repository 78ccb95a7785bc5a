/*
 * Binds the views of GroupDetailActivity's layout to its fields and sends their clicks to its
 * handler methods. bind finds each required view by id in source, casts it onto the matching
 * target field and, for eight of the views, attaches a debounced click listener. Six of those
 * listeners call onViewClicked(View). The two switches call sbMessage() and sb_message_push()
 * instead. unbind sets the same twelve fields to null so the target no longer holds the views; it
 * does not detach the listeners.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * The generic bound lets bind write the package-private fields of GroupDetailActivity, or of a
 * subclass, directly.
 */
public class GroupDetailActivity$$ViewBinder<T extends GroupDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    // findRequiredView fails when the id is not in source, and the text names the field in that
    // failure; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_all_persons, "field 'tvAllPersons'");
    target.tvAllPersons = finder.castView(view, R.id.tv_all_persons, "field 'tvAllPersons'");
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    // The description also names the handler because this view gets a click listener as well as a
    // field.
    view = finder.findRequiredView(source, R.id.tv_more_user, "field 'tvMoreUser' and method 'onViewClicked'");
    target.tvMoreUser = finder.castView(view, R.id.tv_more_user, "field 'tvMoreUser'");
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after another, so
    // a double tap cannot start two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The same onViewClicked serves all six views and tells them apart by v.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_groupId, "field 'tvGroupId'");
    target.tvGroupId = finder.castView(view, R.id.tv_groupId, "field 'tvGroupId'");
    view = finder.findRequiredView(source, R.id.ll_clear_chat_histroy, "field 'llClearChatHistroy' and method 'onViewClicked'");
    target.llClearChatHistroy = finder.castView(view, R.id.ll_clear_chat_histroy, "field 'llClearChatHistroy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_group_name, "field 'llChooseGroupName' and method 'onViewClicked'");
    target.llChooseGroupName = finder.castView(view, R.id.ll_choose_group_name, "field 'llChooseGroupName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_choose_group_des, "field 'llChooseGroupDes' and method 'onViewClicked'");
    target.llChooseGroupDes = finder.castView(view, R.id.ll_choose_group_des, "field 'llChooseGroupDes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch's click goes to the no-argument sbMessage, which reads the switch's checked state
    // itself rather than taking the view.
    view = finder.findRequiredView(source, R.id.sb_message, "field 'sbMessage' and method 'sbMessage'");
    target.sbMessage = finder.castView(view, R.id.sb_message, "field 'sbMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sbMessage();
      }
    });
    // The field is sbMessagePush, but the handler name uses underscores; both must match the
    // activity's members exactly.
    view = finder.findRequiredView(source, R.id.sb_message_push, "field 'sbMessagePush' and method 'sb_message_push'");
    target.sbMessagePush = finder.castView(view, R.id.sb_message_push, "field 'sbMessagePush'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sb_message_push();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_search_message, "field 'llSearchMessage' and method 'onViewClicked'");
    target.llSearchMessage = finder.castView(view, R.id.ll_search_message, "field 'llSearchMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onViewClicked'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_groupdes, "field 'tv_groupdes'");
    target.tv_groupdes = finder.castView(view, R.id.tv_groupdes, "field 'tv_groupdes'");
  }

  /**
   * Clears each field that bind set, in the same order. After this, any activity code that reads
   * these fields sees null.
   */
  @Override
  public void unbind(T target) {
    target.tvAllPersons = null;
    target.gridView = null;
    target.tvMoreUser = null;
    target.tvGroupId = null;
    target.llClearChatHistroy = null;
    target.llChooseGroupName = null;
    target.llChooseGroupDes = null;
    target.sbMessage = null;
    target.sbMessagePush = null;
    target.llSearchMessage = null;
    target.btExit = null;
    target.tv_groupdes = null;
  }
}
