/*
 * Binds views from a layout into the annotated fields of a ZiYuan5_0_5BaseSubjectFragment and
 * wires four filter containers to its click handlers. The fragment's framework calls bind once the
 * layout exists and unbind when the views are released. Each lookup uses the required-view
 * variant, so every listed id must be present in the source layout.
 */
package com.hyphenate.homeland_education.fragment;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;

public class ZiYuan5_0_5BaseSubjectFragment$$ViewBinder<T extends ZiYuan5_0_5BaseSubjectFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is missing. castView then
        // casts the result to the declared type of the target field.
        target.tl_subject = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tl_subject, "field 'tl_subject'"), R.id.tl_subject, "field 'tl_subject'");
        target.vp_subject = finder.castView((android.view.View) finder.findRequiredView(source, R.id.vp_subject, "field 'vp_subject'"), R.id.vp_subject, "field 'vp_subject'");
        target.ll_top_menu_bar = finder.castView((android.view.View) finder.findRequiredView(source, R.id.ll_top_menu_bar, "field 'll_top_menu_bar'"), R.id.ll_top_menu_bar, "field 'll_top_menu_bar'");
        target.tv_kemu = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_kemu, "field 'tv_kemu'"), R.id.tv_kemu, "field 'tv_kemu'");
        target.tv_jiaocaibanben = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'"), R.id.tv_jiaocaibanben, "field 'tv_jiaocaibanben'");
        target.tv_jiaocaimingcheng = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'"), R.id.tv_jiaocaimingcheng, "field 'tv_jiaocaimingcheng'");
        target.tv_zhangjie = finder.castView((android.view.View) finder.findRequiredView(source, R.id.tv_zhangjie, "field 'tv_zhangjie'"), R.id.tv_zhangjie, "field 'tv_zhangjie'");
        ((android.view.View) finder.findRequiredView(source, R.id.ll_kemu, "method 'll_kemu'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                  // The debouncing base class drops a click that arrives while an earlier click is
                  // still being handled. Rapid taps on a filter container therefore open its popup
                  // only once.
                  @Override public void doClick(
                    android.view.View view
                  ) {
                    // The view argument is ignored, because each handler method on the target
                    // takes no parameters.
                    target.ll_kemu();
                  }
                });
        ((android.view.View) finder.findRequiredView(source, R.id.ll_jiaocaibanben, "method 'll_jiaocaibanben'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                  @Override public void doClick(
                    android.view.View view
                  ) {
                    target.ll_jiaocaibanben();
                  }
                });
        ((android.view.View) finder.findRequiredView(source, R.id.ll_jiaocai_mingcheng, "method 'll_jiaocai_mingcheng'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                  @Override public void doClick(
                    android.view.View view
                  ) {
                    target.ll_jiaocai_mingcheng();
                  }
                });
        ((android.view.View) finder.findRequiredView(source, R.id.ll_zhangjie, "method 'll_zhangjie'")).setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                  @Override public void doClick(
                    android.view.View view
                  ) {
                    target.ll_zhangjie();
                  }
                });
    }

    /**
     * Only the seven fields are nulled here. The click listeners stay attached to their views, and
     * views may outlive this binding.
     */
    @Override public void unbind(T target) {
        target.tl_subject = null;
        target.vp_subject = null;
        target.ll_top_menu_bar = null;
        target.tv_kemu = null;
        target.tv_jiaocaibanben = null;
        target.tv_jiaocaimingcheng = null;
        target.tv_zhangjie = null;
    }
}
