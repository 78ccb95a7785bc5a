/*
 * Binds the subject fragment's views: bind looks up each id in source, stores sixteen views in the
 * target's fields and routes six click targets to onViewClicked, and unbind clears those fields
 * again. The two must pair up, because the fragment's network callbacks test the nulled fields to
 * tell that its views are gone. The description strings name the field or method involved and
 * appear in ButterKnife's error message when a lookup or cast fails.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hyphenate.homeland_education.R;

/**
 * T is bounded to the fragment so its fields and onViewClicked can be reached directly, which
 * requires them not to be private.
 */
public class XueTang5_0_5SubjectFragment$$ViewBinder<T extends XueTang5_0_5SubjectFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when an id is missing from source, so every id bound here must exist
     * in the layout; castView then casts the found view to the field's declared type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One lookup feeds both the field and the click listener, which is why the description
        // names both.
        view = finder.findRequiredView(source, R.id.tv_more_kebiao, "field 'tvMoreKebiao' and method 'onViewClicked'");
        target.tvMoreKebiao = finder.castView(view, R.id.tv_more_kebiao, "field 'tvMoreKebiao'");
        // DebouncingOnClickListener drops a second click that arrives before the re-enable posted
        // after the first one has run, so a quick double tap starts only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        // Views without a listener are looked up and cast in a single expression, with no reuse of
        // the view variable.
        target.rvKebiao = finder.castView(finder.findRequiredView(source, R.id.rv_kebiao, "field 'rvKebiao'"), R.id.rv_kebiao, "field 'rvKebiao'");
        target.llKebiaoContainer = finder.castView(finder.findRequiredView(source, R.id.ll_kebiao_container, "field 'llKebiaoContainer'"), R.id.ll_kebiao_container, "field 'llKebiaoContainer'");
        view = finder.findRequiredView(source, R.id.tv_more_zuoye, "field 'tvMoreZuoye' and method 'onViewClicked'");
        target.tvMoreZuoye = finder.castView(view, R.id.tv_more_zuoye, "field 'tvMoreZuoye'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rvZuoye = finder.castView(finder.findRequiredView(source, R.id.rv_zuoye, "field 'rvZuoye'"), R.id.rv_zuoye, "field 'rvZuoye'");
        target.llZuoyeContainer = finder.castView(finder.findRequiredView(source, R.id.ll_zuoye_container, "field 'llZuoyeContainer'"), R.id.ll_zuoye_container, "field 'llZuoyeContainer'");
        view = finder.findRequiredView(source, R.id.tv_weike_more, "field 'tvWeikeMore' and method 'onViewClicked'");
        target.tvWeikeMore = finder.castView(view, R.id.tv_weike_more, "field 'tvWeikeMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rvWeike = finder.castView(finder.findRequiredView(source, R.id.rv_weike, "field 'rvWeike'"), R.id.rv_weike, "field 'rvWeike'");
        target.llWeikeContainer = finder.castView(finder.findRequiredView(source, R.id.ll_weike_container, "field 'llWeikeContainer'"), R.id.ll_weike_container, "field 'llWeikeContainer'");
        view = finder.findRequiredView(source, R.id.tv_wendang_more, "field 'tvWendangMore' and method 'onViewClicked'");
        target.tvWendangMore = finder.castView(view, R.id.tv_wendang_more, "field 'tvWendangMore'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        target.rvWendang = finder.castView(finder.findRequiredView(source, R.id.rv_wendang, "field 'rvWendang'"), R.id.rv_wendang, "field 'rvWendang'");
        target.llWendangContainer = finder.castView(finder.findRequiredView(source, R.id.ll_wendang_container, "field 'llWendangContainer'"), R.id.ll_wendang_container, "field 'llWendangContainer'");
        target.rv_tiwen = finder.castView(finder.findRequiredView(source, R.id.rv_tiwen, "field 'rv_tiwen'"), R.id.rv_tiwen, "field 'rv_tiwen'");
        target.ll_tiwen_container = finder.castView(finder.findRequiredView(source, R.id.ll_tiwen_container, "field 'll_tiwen_container'"), R.id.ll_tiwen_container, "field 'll_tiwen_container'");
        target.progress_bar = finder.castView(finder.findRequiredView(source, R.id.progress_bar, "field 'progress_bar'"), R.id.progress_bar, "field 'progress_bar'");
        target.rl_kebiao_top_container = finder.castView(finder.findRequiredView(source, R.id.rl_kebiao_top_container, "field 'rl_kebiao_top_container'"), R.id.rl_kebiao_top_container, "field 'rl_kebiao_top_container'");
        // ll_calendar and tv_more_tiwen get only a listener and no field, so unbind has nothing to
        // clear for them.
        view = finder.findRequiredView(source, R.id.ll_calendar, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
        view = finder.findRequiredView(source, R.id.tv_more_tiwen, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onViewClicked(p0);
          }
        });
      }

  /**
   * Nulls exactly the sixteen fields bind assigned; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.tvMoreKebiao = null;
    target.rvKebiao = null;
    target.llKebiaoContainer = null;
    target.tvMoreZuoye = null;
    target.rvZuoye = null;
    target.llZuoyeContainer = null;
    target.tvWeikeMore = null;
    target.rvWeike = null;
    target.llWeikeContainer = null;
    target.tvWendangMore = null;
    target.rvWendang = null;
    target.llWendangContainer = null;
    target.rv_tiwen = null;
    target.ll_tiwen_container = null;
    target.progress_bar = null;
    target.rl_kebiao_top_container = null;
  }
}
