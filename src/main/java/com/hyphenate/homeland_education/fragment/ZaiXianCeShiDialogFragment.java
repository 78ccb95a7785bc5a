/*
 * Bottom dialog offering two actions, adding an online test or viewing online tests; each tap is
 * forwarded to a caller-supplied OnClickListener and closes the dialog. setOnClickListener must be
 * called before any row is tapped, because both handlers call listener without a null check.
 */
package com.hyphenate.homeland_education.fragment;

import android.content.Context;

import butterknife.OnClick;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.BaseDialog;

/**
 * 在线测试业务逻辑（添加在线测试，查看在线测试）
 */
public class ZaiXianCeShiDialogFragment extends BaseDialog {

    public interface OnClickListener {//在线测试的回调
        void ll_add_test();//添加在线测试

        void ll_chakanceshi();//查看在线测试
    }

    OnClickListener listener;

    public ZaiXianCeShiDialogFragment(Context context) {
        super(context);
    }

    @OnClick(R.id.ll_add_test)
        //添加在线测试
    void ll_add_test() {
        listener.ll_add_test();
        dismiss();
    }

    @OnClick(R.id.ll_chakanceshi)
        //查看在线测试
    void ll_chakanceshi() {
        // Unlike ll_add_test, this one dismisses before calling the listener.
        dismiss();
        listener.ll_chakanceshi();
    }


    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getContentViewId() {
        return R.layout.zaixianceshi_bottom_dialog;
    }

    @Override
    public double[] getWidthHeight() {
        // An empty array, returned alongside isSetWidthHeight giving false.
        return new double[0];
    }

    @Override
    public void initViewAndEvents() {

    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public boolean isSetWidthHeight() {
        return false;
    }
}
