package com.hyphenate.homeland_education.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.dialog.LoadingDialog;
import com.lzy.okgo.OkGo;

/**
 * Base of the lazily loaded fragments: it inflates getContentViewLayoutID(), binds the views and
 * calls initViewsAndEvents once the view exists. onFirstUserVisible runs once, the first time the
 * fragment is both created and visible to the user (in a ViewPager: when its page is selected;
 * elsewhere: when it is created); later visibility changes go to onUserVisible / onUserInvisible.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean isViewReady = false;
    private boolean isFirstVisibleDone = false;
    LoadingDialog mIndeterminateDialog;
    protected Context mContext;

    /**
     * 布局文件id
     */
    protected abstract int getContentViewLayoutID();

    /**
     * 初始化控件和事件，视图绑定之后调用
     */
    protected abstract void initViewsAndEvents();

    /**
     * 第一次对用户可见时调用，适合加载数据
     */
    protected abstract void onFirstUserVisible();

    protected abstract void onUserVisible();

    protected abstract void onUserInvisible();

    /**
     * 显示加载状态的目标视图，可以为null
     */
    protected abstract View getLoadingTargetView();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getContentViewLayoutID() != 0) {
            return inflater.inflate(getContentViewLayoutID(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        if (getUserVisibleHint()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isViewReady) {
            return;
        }
        if (isVisibleToUser) {
            if (!isFirstVisibleDone) {
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (isFirstVisibleDone) {
            onUserInvisible();
        }
    }

    private void dispatchFirstVisible() {
        if (!isFirstVisibleDone) {
            isFirstVisibleDone = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void showIndeterminateProgress() {
        // A new dialog each call; dismissIndeterminateProgress closes the latest one.
        mIndeterminateDialog = new LoadingDialog(getActivity());
        mIndeterminateDialog.show();
    }

    public void dismissIndeterminateProgress() {
        if (mIndeterminateDialog != null && mIndeterminateDialog.isShowing()) {
            mIndeterminateDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewReady = false;
        isFirstVisibleDone = false;
        dismissIndeterminateProgress();
        // Requests tagged with this fragment's activity or itself must not call back into
        // destroyed views.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
