/*
 * Shows a fixed dialog from the charge_rule_dialog layout at 80 percent of the width from
 * T.getWidthPixel, with a close icon that dismisses it.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

/**
 *@action 学币资费标准对话框
 */

public class ChargeRuleDialog extends Dialog {
    ImageView iv_close;
    Activity activity;
    public ChargeRuleDialog(@NonNull Context context) {
        super(context, R.style.UpdateDialogTheme);
        // The cast throws ClassCastException unless the context is an Activity; the activity is
        // needed to size the window.
        this.activity=(Activity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_rule_dialog);
        iv_close=(ImageView)findViewById(R.id.iv_close);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // For a value of 1080 from T.getWidthPixel, the width becomes 864; the int cast drops any
        // fraction.
        lp.width = (int) (T.getWidthPixel(activity)*0.8);
        getWindow().setAttributes(lp);

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
