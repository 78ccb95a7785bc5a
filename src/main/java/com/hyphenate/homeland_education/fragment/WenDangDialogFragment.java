/*
 * Bottom-positioned dialog offering two actions. Tapping either row calls the matching method of
 * the registered OnClickListener and then dismisses the dialog, so setOnClickListener must be
 * called before any tap.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.BaseDialog;

/**
 * 文档底部弹窗
 */
public class WenDangDialogFragment extends BaseDialog {

    public WenDangDialogFragment(Context mContext) {
        super(mContext);
    }

    @Override
    public int getContentViewId() {
        return R.layout.wendang_bottom_dialog;
    }

    @Override
    public void initViewAndEvents() {

    }

    @OnClick({R.id.ll_keyong})
    void ll_keyong() {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        listener.ll_keyong();
        dismiss();
    }

    @OnClick({R.id.ll_add_upload})
    void ll_add_upload() {
        listener.ll_add_upload();
        dismiss();
    }

    @Override
    public boolean isSetWidthHeight() {
        return false;
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        // Supplies no sizes, matching isSetWidthHeight returning false.
        return new double[0];
    }


    public interface OnClickListener {
        void ll_keyong();

        void ll_add_upload();
    }

    OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }
}
