/*
 * A dialog shown at the bottom of the screen offering two actions. It is built from
 * zhihuibi_dialog_fragment. ButterKnife routes taps on its two rows to handlers that forward them
 * to an externally supplied callback and then close the dialog. A callback must be registered
 * through setOnClickListener before either row can be tapped, since both handlers call it
 * directly.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.BaseDialog;

public class ZhiHuiBiDialogFragment extends BaseDialog {
    public ZhiHuiBiDialogFragment(Context context) {
        super(context);
    }

    @Override
    public BaseDialog.DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public boolean isSetWidthHeight() {
        return false;
    }

    @Override
    public double[] getWidthHeight() {
        // No explicit size is supplied; isSetWidthHeight reports false.
        return new double[0];
    }

    @Override
    public int getContentViewId() {
        return R.layout.zhihuibi_dialog_fragment;
    }

    @Override
    public void initViewAndEvents() {
    }

    @OnClick(R.id.ll_lianjie)
    void ll_lianjie() {
        // The callback runs before dismiss, so it sees the dialog still showing.
        listener.ll_lianjie();
        this.dismiss();
    }

    @OnClick(R.id.ll_open_shouxieban)
    void ll_open_shouxieban() {
        listener.ll_open_shouxieban();
        this.dismiss();
    }
    /**
     * Stays null until setOnClickListener is called.
     */
    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener){
        this.listener = listener;
    }
    /**
     * Callback for the two row actions; each method fires once per accepted tap, just before the
     * dialog closes.
     */
    public interface OnClickListener{
        void ll_lianjie();
        void ll_open_shouxieban();

    }
}
