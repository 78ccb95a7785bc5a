/*
 * Fills in a BaseDialog. Its overrides give the base class the layout, the bottom position and the
 * request to set width and height, and initViewAndEvents() wires the three labels. The listener is
 * optional; without one, each choice only closes the sheet.
 */
package com.hyphenate.homeland_education.dialog.lv2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.dialog.BaseDialog;

/**
 * Bottom sheet asking where a video comes from: "拍摄" (record one) or "从相册选择" (pick one from
 * the gallery), plus "取消". Each choice closes the sheet and is reported to the listener.
 */
public class ChooseVideoWayDialog extends BaseDialog {

    /**
     * May be null, and it is read at tap time, so it can be set any time before the user taps.
     */
    private OnClickListener listener;

    public ChooseVideoWayDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void initViewAndEvents() {
        TextView tv_paishe = (TextView) findViewById(R.id.tv_paishe);
        TextView tv_choose_gallery = (TextView) findViewById(R.id.tv_choose_gallery);
        TextView tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_paishe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the listener is called, so the sheet is already
                // closing when the listener opens a camera or gallery screen.
                dismiss();
                if (listener != null) {
                    listener.paishe();
                }
            }
        });
        tv_choose_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.choose_gallery();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public DialogPositionMode getDialogPosition() {
        return DialogPositionMode.BOTTOM;
    }

    @Override
    public double[] getWidthHeight() {
        // BaseDialog reads these values because isSetWidthHeight() returns true.
        return new double[]{1, -1};
    }

    @Override
    public int getContentViewId() {
        return R.layout.choose_video_way_dialog;
    }

    @Override
    public boolean isSetWidthHeight() {
        return true;
    }

    /**
     * Cancel is not reported; only the two choices reach the listener.
     */
    public interface OnClickListener {
        /** 拍摄 */
        void paishe();

        /** 从相册选择 */
        void choose_gallery();
    }
}
