/*
 * Shows a mandatory update prompt with exit and update buttons; each dismisses the dialog and then
 * reports the choice through UpdateListener. Back presses and outside touches are disabled, so one
 * of the buttons must be used. The text setters only work once onCreate has found the views.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.util.T;

public class UpdateMustDialog extends Dialog {

    Button bt_exit;
    Button bt_update;
    TextView tv_desc;
    UpdateListener listener;
    Activity activity;
    public UpdateMustDialog(Context context) {
        super(context,  R.style.UpdateDialogTheme);
        activity=(Activity)context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_must_dialog);
        bt_exit=findViewById(R.id.bt_exit);
        bt_update=findViewById(R.id.bt_update);
        tv_desc=findViewById(R.id.tv_desc);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        //得到dialog目前窗口的布局内容
        getWindow();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        //利用WindowManager.LayoutParams类的width属性设置dialog的宽度
        layoutParams.width = (int) (T.getWidthPixel(activity)*0.8);
        getWindow().setAttributes(layoutParams);
        bt_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // listener is used without a null check, so setUpdateListener must be called
                // before either button can be tapped; the same holds for the update button below.
                listener.exit();
            }
        });
        bt_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.update();
            }
        });
    }
    /**
     * Null or empty text is ignored, keeping the layout's default description; tv_desc is assigned
     * only in onCreate, so calling this before the dialog is created throws.
     */
    public void setTv_desc(String desc){
        if (!TextUtils.isEmpty(desc)){
            tv_desc.setText(desc);
        }
    }
    /**
     * Despite its name, this changes the label of the update button; like setTv_desc, it needs
     * onCreate to have run.
     */
    public void setNagativeButtonText(String text){
        bt_update.setText(text);
    }
    public void setUpdateListener(UpdateListener updateListener){
        listener=updateListener;
    }
    public interface UpdateListener {
        void update();
        void exit();
    }
}
