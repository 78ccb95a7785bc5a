/*
 * Connects a CourseDetailActivity instance to the views of its layout, and later releases them.
 * bind finds each view id in source through the Finder, casts the view to the type of the target
 * field and stores it. For seven views, plus ll_menu and ll_school_container, bind also installs a
 * debounced click listener that calls back into the activity. unbind sets every one of those
 * fields back to null. The activity checks some of them (ivImg, rvCatalog, rvComment,
 * refreshLayout) for null before touching views from late network callbacks. bind must run before
 * any field is read.
 */
package com.hyphenate.homeland_education.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * The type parameter lets the same binder fill the activity or a subclass of it. The fields are
 * assigned directly, so in the activity they must be visible to this class and not private.
 */
public class CourseDetailActivity$$ViewBinder<T extends com.hyphenate.homeland_education.ui.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, and finder decides how that lookup is done.
   * Every lookup is required: a missing id stops binding with an exception whose message quotes
   * the description string. The layout therefore has to contain all thirty-seven ids.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target, not view, so reusing
    // the local does not change which method a click reaches.
    View view;
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    // castView checks the found view against the declared type of the field. A layout change that
    // swaps the widget class therefore fails at bind time and not at first use.
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.tv_resource_name, "field 'tvResourceName'");
    target.tvResourceName = finder.castView(view, R.id.tv_resource_name, "field 'tvResourceName'");
    view = finder.findRequiredView(source, R.id.tv_gongban_time, "field 'tvGongbanTime'");
    target.tvGongbanTime = finder.castView(view, R.id.tv_gongban_time, "field 'tvGongbanTime'");
    view = finder.findRequiredView(source, R.id.ll_gongban_time, "field 'llGongbanTime'");
    target.llGongbanTime = finder.castView(view, R.id.ll_gongban_time, "field 'llGongbanTime'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.ll_xueduan_container, "field 'llXueduanContainer'");
    target.llXueduanContainer = finder.castView(view, R.id.ll_xueduan_container, "field 'llXueduanContainer'");
    // The description names both the field and the method because this one view serves both. A
    // missing iv_comment fails with that combined message.
    view = finder.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = finder.castView(view, R.id.iv_comment, "field 'ivComment'");
    // DebouncingOnClickListener ignores a second click delivered before the first one has finished
    // being handled, so a fast double tap reaches onViewClicked once. The same pattern repeats for
    // iv_collection, iv_share, iv_qrcode, tv_more_comment, bt_buyer and tv_see_more_catalog, all
    // routed to the one onViewClicked switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view; onViewClicked switches on its id to pick the action.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_collection, "field 'ivCollection' and method 'onViewClicked'");
    target.ivCollection = finder.castView(view, R.id.iv_collection, "field 'ivCollection'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = finder.castView(view, R.id.iv_qrcode, "field 'ivQrcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_look_count, "field 'tvLookCount'");
    target.tvLookCount = finder.castView(view, R.id.tv_look_count, "field 'tvLookCount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.rv_teacher, "field 'rvTeacher'");
    target.rvTeacher = finder.castView(view, R.id.rv_teacher, "field 'rvTeacher'");
    view = finder.findRequiredView(source, R.id.rv_catalog, "field 'rvCatalog'");
    target.rvCatalog = finder.castView(view, R.id.rv_catalog, "field 'rvCatalog'");
    view = finder.findRequiredView(source, R.id.tv_course_des, "field 'tvCourseDes'");
    target.tvCourseDes = finder.castView(view, R.id.tv_course_des, "field 'tvCourseDes'");
    view = finder.findRequiredView(source, R.id.tv_more_comment, "field 'tvMoreComment' and method 'onViewClicked'");
    target.tvMoreComment = finder.castView(view, R.id.tv_more_comment, "field 'tvMoreComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_comment, "field 'rvComment'");
    target.rvComment = finder.castView(view, R.id.rv_comment, "field 'rvComment'");
    view = finder.findRequiredView(source, R.id.bt_buyer, "field 'btBuyer' and method 'onViewClicked'");
    target.btBuyer = finder.castView(view, R.id.bt_buyer, "field 'btBuyer'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // bottomsheet is bound here and is later handed to both catalog adapters in the activity's
    // initData.
    view = finder.findRequiredView(source, R.id.bottomsheet, "field 'bottomsheet'");
    target.bottomsheet = finder.castView(view, R.id.bottomsheet, "field 'bottomsheet'");
    view = finder.findRequiredView(source, R.id.ll_catalog_empty_view, "field 'll_catalog_empty_view'");
    target.ll_catalog_empty_view = finder.castView(view, R.id.ll_catalog_empty_view, "field 'll_catalog_empty_view'");
    view = finder.findRequiredView(source, R.id.tv_see_more_catalog, "field 'tv_see_more_catalog' and method 'onViewClicked'");
    target.tv_see_more_catalog = finder.castView(view, R.id.tv_see_more_catalog, "field 'tv_see_more_catalog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.ll_comment_empty_view, "field 'll_comment_empty_view'");
    target.ll_comment_empty_view = finder.castView(view, R.id.ll_comment_empty_view, "field 'll_comment_empty_view'");
    view = finder.findRequiredView(source, R.id.ll_teacher_empty_view, "field 'll_teacher_empty_view'");
    target.ll_teacher_empty_view = finder.castView(view, R.id.ll_teacher_empty_view, "field 'll_teacher_empty_view'");
    view = finder.findRequiredView(source, R.id.view_need_offset, "field 'view_need_offset'");
    target.view_need_offset = finder.castView(view, R.id.view_need_offset, "field 'view_need_offset'");
    view = finder.findRequiredView(source, R.id.tv_price_prefix, "field 'tv_price_prefix'");
    target.tv_price_prefix = finder.castView(view, R.id.tv_price_prefix, "field 'tv_price_prefix'");
    view = finder.findRequiredView(source, R.id.rv_teacher_subject, "field 'rv_teacher_subject'");
    target.rv_teacher_subject = finder.castView(view, R.id.rv_teacher_subject, "field 'rv_teacher_subject'");
    // ll_menu is both a field and the name of a no-argument method on the target. The listener
    // below calls the method, not the field.
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'll_menu' and method 'll_menu'");
    target.ll_menu = finder.castView(view, R.id.ll_menu, "field 'll_menu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_menu();
      }
    });
    view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.tv_title_resource_name, "field 'tv_title_resource_name'");
    target.tv_title_resource_name = finder.castView(view, R.id.tv_title_resource_name, "field 'tv_title_resource_name'");
    view = finder.findRequiredView(source, R.id.ll_title_bar, "field 'll_title_bar'");
    target.ll_title_bar = finder.castView(view, R.id.ll_title_bar, "field 'll_title_bar'");
    view = finder.findRequiredView(source, R.id.ll_jijiangkaike, "field 'll_jijiangkaike'");
    target.ll_jijiangkaike = finder.castView(view, R.id.ll_jijiangkaike, "field 'll_jijiangkaike'");
    view = finder.findRequiredView(source, R.id.rv_jijiangkaike, "field 'rv_jijiangkaike'");
    target.rv_jijiangkaike = finder.castView(view, R.id.rv_jijiangkaike, "field 'rv_jijiangkaike'");
    view = finder.findRequiredView(source, R.id.ll_school_container, "field 'll_school_container' and method 'll_school_container'");
    target.ll_school_container = finder.castView(view, R.id.ll_school_container, "field 'll_school_container'");
    // A View keeps a single OnClickListener, so this one stays in place only until the activity's
    // setUiInfo sets its own on the same view. Before the first successful load, a tap calls the
    // empty ll_school_container method and does nothing.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ll_school_container();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_school_head, "field 'iv_school_head'");
    target.iv_school_head = finder.castView(view, R.id.iv_school_head, "field 'iv_school_head'");
    view = finder.findRequiredView(source, R.id.tv_school_name, "field 'tv_school_name'");
    target.tv_school_name = finder.castView(view, R.id.tv_school_name, "field 'tv_school_name'");
    // refreshLayout is the last binding; the activity registers its refresh listener on it in
    // initData.
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.refreshLayout, "field 'refreshLayout'");
  }

  /**
   * Once this has run, activity code that checks one of these fields for null skips its view
   * updates. Several network callbacks in the activity do that check.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the order they were bound. Only the target's references are dropped;
    // listeners already set on the views are left on them.
    target.ivImg = null;
    target.tvResourceName = null;
    target.tvGongbanTime = null;
    target.llGongbanTime = null;
    target.tvGrade = null;
    target.llXueduanContainer = null;
    target.ivComment = null;
    target.ivCollection = null;
    target.ivShare = null;
    target.ivQrcode = null;
    target.tvLookCount = null;
    target.tvPrice = null;
    target.rvTeacher = null;
    target.rvCatalog = null;
    target.tvCourseDes = null;
    target.tvMoreComment = null;
    target.rvComment = null;
    target.btBuyer = null;
    target.bottomsheet = null;
    target.ll_catalog_empty_view = null;
    target.tv_see_more_catalog = null;
    target.rg = null;
    target.ll_comment_empty_view = null;
    target.ll_teacher_empty_view = null;
    target.view_need_offset = null;
    target.tv_price_prefix = null;
    target.rv_teacher_subject = null;
    target.ll_menu = null;
    target.scrollView = null;
    target.tv_title_resource_name = null;
    target.ll_title_bar = null;
    target.ll_jijiangkaike = null;
    target.rv_jijiangkaike = null;
    target.ll_school_container = null;
    target.iv_school_head = null;
    target.tv_school_name = null;
    target.refreshLayout = null;
  }
}
