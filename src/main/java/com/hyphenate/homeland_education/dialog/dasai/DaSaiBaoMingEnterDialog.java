package com.hyphenate.homeland_education.dialog.dasai;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.ZiYuanAdvertise;
import com.hyphenate.homeland_education.ui.dasai.BaoMingActivity;
import com.hyphenate.homeland_education.util.T;

/**
 * Pop-up advert for the contest: the advert picture with a close button below it. Tapping the
 * picture opens the registration screen (BaoMingActivity) and closes the dialog.
 */
public class DaSaiBaoMingEnterDialog extends Dialog {

    private final Activity activity;
    private ZiYuanAdvertise advertise;

    public DaSaiBaoMingEnterDialog(Context context) {
        super(context, R.style.UpdateDialogTheme);
        // The context must be an Activity; the dialog width is taken from its screen.
        this.activity = (Activity) context;
    }

    /**
     * Call before show(); the picture is read from getPicturePath().
     */
    public DaSaiBaoMingEnterDialog setData(ZiYuanAdvertise advertise) {
        this.advertise = advertise;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dasai_baoming_enter_dialog);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = (int) (T.getWidthPixel(activity) * 0.8);
        getWindow().setAttributes(layoutParams);

        ImageView iv_img = (ImageView) findViewById(R.id.iv_img);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        if (advertise != null) {
            Glide.with(activity).load(advertise.getPicturePath()).into(iv_img);
        }
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, BaoMingActivity.class));
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
