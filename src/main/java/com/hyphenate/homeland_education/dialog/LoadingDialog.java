/*
 * Builds its view in code in onCreate(): a vertical box with a rounded, translucent black
 * background holds an indeterminate progress bar above a white label. The box becomes the content
 * of a centred window whose own background is made transparent, with a light dim behind it. All
 * sizes are given in dp and turned into pixels by dp().
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small dark box with a spinning progress wheel and "加载中...", shown in the middle of the screen
 * while a request runs. It cannot be cancelled by a tap outside; the back key closes it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // A window feature must be requested before content is set, which the constructor does
        // ahead of onCreate().
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        int padding = dp(20);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // The CC alpha makes the black about 80% opaque (204 of 255).
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(dp(8));
        box.setBackgroundDrawable(background);
        box.setMinimumWidth(dp(110));

        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        box.addView(progressBar, new LinearLayout.LayoutParams(dp(40), dp(40)));

        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.topMargin = dp(10);
        box.addView(message, messageParams);

        setContentView(box);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background lets only the rounded box show, without the default
            // dialog frame around it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
            // Darkens the screen behind the dialog by 20%.
            window.setDimAmount(0.2f);
        }
    }

    /**
     * Converts using the screen density and truncates: at density 2.0, dp(20) gives 40 px, and at
     * density 1.5, dp(8) gives 12 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }
}
