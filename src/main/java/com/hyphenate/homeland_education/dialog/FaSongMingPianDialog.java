/*
 * Asks the user to confirm sending the current user's personal card into a chat. It shows the chat
 * partner's avatar and name with a label carrying the card owner's full name, and offers cancel
 * and send. Only the three-argument constructor sets the context, chat username and XuanZeUser
 * that init reads. onCreate drops the title bar and calls init, which inflates the layout, wires
 * both buttons, sizes the window and fills the views. Sending itself is left to the
 * ClickListenerInterface set through setOnCallbackLister.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hyphenate.easeui.bean.XuanZeUser;
import com.hyphenate.homeland_education.DemoHelper;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.FriendBean;
import com.hyphenate.homeland_education.util.T;

public class FaSongMingPianDialog extends Dialog {

    private Context context;
    XuanZeUser xuanZeUser;
    String toChatUsername;


    /**
     * The dialog only dismisses itself on send, so the actual sending of the card happens in the
     * implementation of clickSend.
     */
    public interface ClickListenerInterface {
        void clickSend();
    }

    public FaSongMingPianDialog(Context context, String toChatUsername, XuanZeUser xuanZeUser) {
        super(context);
        this.context = context;
        this.toChatUsername = toChatUsername;
        this.xuanZeUser = xuanZeUser;
    }

    /**
     * This constructor and the next leave context, toChatUsername and xuanZeUser null, while init
     * reads all three.
     */
    public FaSongMingPianDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected FaSongMingPianDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    ClickListenerInterface clickListenerInterface;

    public void setOnCallbackLister(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set; init calls setContentView
        // right after, so this order matters.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();

    }

    public void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root the layout's own root layout parameters are not applied; the window
        // width set below decides the size.
        View view = inflater.inflate(R.layout.fasong_mingpian_layout, null);
        setContentView(view);

        ImageView iv_fasong_image = (ImageView) view.findViewById(R.id.iv_fasong_image);
        TextView tv_fasong_name = (TextView) view.findViewById(R.id.tv_fasong_name);
        TextView tv_my_mingpian = (TextView) view.findViewById(R.id.tv_my_mingpian);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_send = (TextView) view.findViewById(R.id.tv_send);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so it still sees the dialog showing.
                clickListenerInterface.clickSend();
                dismiss();
            }
        });


        //调整dialog背景大小
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_style);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics(); // 获取屏幕尺寸
        // The cast truncates, e.g. a 1080-pixel-wide screen gives 864 and a 1081-pixel one gives
        // 864 as well.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度为屏幕宽度80%
        dialogWindow.setAttributes(lp);

        // Friend data is looked up by chat username; when none is found the raw username is shown
        // instead and the image view keeps its layout content.
        FriendBean friendBean = DemoHelper.getInstance().getFriendBean(toChatUsername);
        T.log("toChatUsername:" + toChatUsername);

        if (friendBean != null) {
            //加载好友头像
            Glide.with(context)
                    .load(friendBean.getFriendHeadImg())
                    .into(iv_fasong_image);
            tv_fasong_name.setText(friendBean.getFriendName());
        } else {
            tv_fasong_name.setText(toChatUsername);
        }

        // The label is a fixed prefix followed by the full name of the XuanZeUser passed to the
        // constructor.
        tv_my_mingpian.setText("【个人名片】" + xuanZeUser.getFullName());
    }
}
