/*
 * Base fragment that defers loading until it becomes visible to the user. setUserVisibleHint sets
 * isVisible and calls onVisible, which runs the subclass's lazyLoad, or onInvisible, which does
 * nothing unless overridden. It also shows and hides a LoadingDialog and cancels pending OkGo
 * requests tagged with this fragment when its view is destroyed.
 */
package com.hyphenate.homeland_education.fragment;

import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.lzy.okgo.OkGo;

public abstract   class LazyFragment extends Fragment {
    protected boolean isVisible;
    LoadingDialog mLoadingDialog;
    String default_progress_title = "正在加载";
    String default_progress_content = "请稍后...";
    MaterialDialog.Builder indeterminateBuilder;
    MaterialDialog indeterminateDialog;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // getUserVisibleHint reads back the value just passed to super, so lazyLoad runs on each
        // call that reports visible, not just the first.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        lazyLoad();
    }

    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    public void showIndeterminateProgress() {
        // Each call builds a new dialog and replaces mLoadingDialog, so
        // dismissIndeterminateProgress acts on the most recent one.
        mLoadingDialog = new LoadingDialog(getActivity());
        mLoadingDialog.show();
    }

    public void dismissIndeterminateProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }
    public LoadingDialog getCurrentMaterialDialog() {

        return mLoadingDialog;

    }

    public void setProgressDialogTitle(String title) {
        default_progress_title = title;
    }

    public void setProgressDialogContent(String content) {

        default_progress_content = content;

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
    }
}
