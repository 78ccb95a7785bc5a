/*
 * Shows a prompt offering the user a learning coach. Both buttons share a mode flag. In mode 0,
 * "enter chat" tells the server to add the coach friend and to mark acceptance, opens ChatActivity
 * with the coach's name and user id, and closes. "Say later" only sends the friend request, turns
 * the prompt into an acknowledgement and sets mode 1, after which the remaining button just closes
 * the dialog. The context must be an Activity, since it is cast and later used to start the chat
 * and show toasts.
 */
package com.hyphenate.homeland_education.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.bean.User;
import com.hyphenate.homeland_education.ui.ChatActivity;
import com.hyphenate.homeland_education.util.AlphaUtil;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.lzy.okgo.model.Response;

public class StudyCoachDialog extends Dialog{



    Button bt_enter_chat;
    Button bt_say_later;
    TextView tv_desc;
    /**
     * 0 while the offer is shown, 1 after "say later" has switched to the acknowledgement.
     */
    int mode =0;

    Activity activity;
    User user;
    public StudyCoachDialog(Context context ,User  user) {
        super(context, R.style.UpdateDialogTheme);
        // A context that is not an Activity makes this cast throw ClassCastException.
        activity = (Activity )context;
        this.user = user;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.study_coach_dialog);

        bt_enter_chat = (Button) findViewById(R.id.bt_enter_chat);
        bt_say_later = (Button) findViewById(R.id.bt_say_later);
        tv_desc= (TextView) findViewById(R.id.tv_desc);
        // The back key closes the dialog, but a tap outside it does not.
        setCancelable(true);
            setCanceledOnTouchOutside(false);

        this.getWindow();
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // Width is 0.8 of the value T.getWidthPixel returns, truncated to int. For example, 1080
        // gives 864.
        int height = T.getWidthPixel(activity);
        lp.width = (int) (height * 0.8);
        getWindow().setAttributes(lp);




        bt_enter_chat.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(mode ==0) {
                    stu_LearningCoach_Friend();
                    // Both requests are sent without waiting, so the chat opens whatever their
                    // outcome.
                    i_s_stu_learningCoach_yes();
                    Intent intent = new Intent(activity, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("friendName", user.getFullName());
                    // The user id is built from the numeric id through AlphaUtil.getFilterUserId.
                    bundle.putString("userId", AlphaUtil.getFilterUserId(String.valueOf(user.getUserId())));

                    intent.putExtras(bundle);
                    activity.startActivity(intent);

                    dismiss();
                }
                else
                {

                    dismiss();

                }
            }
        });

        bt_say_later.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                bt_enter_chat.setText("知道了");
                bt_say_later.setVisibility(View.GONE);
                tv_desc.setText("已将学习教练放置【通讯录】【学习教练】分组下，如果有任何疑问，随时可以咨询哦");

                  // In mode 1 the enter button only dismisses, so the "later" path sends the
                  // friend request once and never sends the acceptance request.
                  mode =1;
                stu_LearningCoach_Friend();

            }
        });

    }
    //标记用户添加学习教练
    private void stu_LearningCoach_Friend() {
        // Sent with no context or parameters. A failed request is reported to the user.
        BaseClient.get(null, Gloable.stu_LearningCoach_Friend, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resultBean) {
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnFailure(Response<String> response) {
                Toast.makeText(activity, "添加学习教练失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }
        });
    }

    //修改标记记录用户成功添加学习教练
    private void i_s_stu_learningCoach_yes() {
        // Results and failures are ignored here, unlike the friend request, which reports its
        // failures.
        BaseClient.get(null, Gloable.i_s_stu_learningCoach_yes, null, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean resultBean) {
            }

            @Override
            public void onCacheSuccess(String cacheData) {

            }

            @Override
            public void OnFailure(Response<String> response) {
            }
        });
    }
}
