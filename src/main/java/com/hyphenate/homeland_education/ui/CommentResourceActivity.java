/*
 * Screen for posting a comment on a resource together with a two-valued rating held in manyi.
 * Tapping iv_manyi or iv_bumanyi sets manyi to 1 or 0 and swaps the icons and text colours so only
 * the tapped option looks selected. onClick checks that etContent is not empty, then sends
 * resourceId as commentMainId, the text, manyi as t1 and type "0" to Gloable.module_addComment. On
 * success it posts a CommentResourceEvent carrying the intent's type and closes the screen.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hyphenate.homeland_education.Gloable;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.BaseBean;
import com.hyphenate.homeland_education.eventbusbean.CommentResourceEvent;
import com.hyphenate.homeland_education.util.BaseClient;
import com.hyphenate.homeland_education.util.T;
import com.hyphenate.homeland_education.widget.ContainsEmojiEditText;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 发表评论
 */

public class CommentResourceActivity extends BaseEHetuActivity {
    @Bind(R.id.et_content)
    ContainsEmojiEditText etContent;
    @Bind(R.id.bt_commit)
    Button btCommit;
    @Bind(R.id.iv_manyi)
    ImageView iv_manyi;
    @Bind(R.id.iv_bumanyi)
    ImageView iv_bumanyi;
    @Bind(R.id.tv_manyi)
    TextView tv_manyi;
    @Bind(R.id.tv_bumanyi)
    TextView tv_bumanyi;

    @OnClick(R.id.iv_manyi)
    void iv_manyi() {
        // Sets the value sent as t1 to 1, marks this option selected and resets the other option's
        // icon and text colour.
        manyi = 1;
        iv_manyi.setImageResource(R.drawable.comment_manyi_sel);
        tv_manyi.setTextColor(ContextCompat.getColor(this, R.color.yellow_tv_color));

        iv_bumanyi.setImageResource(R.drawable.comment_bumanyi_unsel);
        tv_bumanyi.setTextColor(ContextCompat.getColor(this, R.color.app_main_black_text));
    }

    @OnClick(R.id.iv_bumanyi)
    void iv_bumanyi() {
        // Sets the value sent as t1 to 0; manyi starts at 1, so a submit without tapping either
        // icon sends 1.
        manyi = 0;
        iv_manyi.setImageResource(R.drawable.comment_manyi_unsel);
        tv_manyi.setTextColor(ContextCompat.getColor(this, R.color.app_main_black_text));

        iv_bumanyi.setImageResource(R.drawable.comment_bumanyi_sel);
        tv_bumanyi.setTextColor(ContextCompat.getColor(this, R.color.yellow_tv_color));
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.comment_resource_activity;
    }

    int resourceId;
    int type;

    @Override
    protected void initData() {
        // Both extras default to 0 when absent; type is only echoed back in the
        // CommentResourceEvent, while the request itself always sends type "0".
        type = getIntent().getIntExtra("type", 0);
        resourceId = getIntent().getIntExtra("resourceId", 0);
    }

    @OnClick(R.id.bt_commit)
    public void onClick() {
        // An empty comment stops here, before any progress indicator or request is started.
        if (T.isEtEmpty(etContent)) {
            T.show("评论内容不能为空");
            return;
        }

        showIndeterminateProgress();

        String[][] putData = new String[][]{{"commentMainId", String.valueOf(resourceId)}, {"commentContent", T.getEtContent(etContent)}, {"t1", "" + manyi}, {"type", "0"}};
        BaseClient.get(mContext, Gloable.module_addComment, putData, new BaseClient.StringHandler() {
            @Override
            public void OnSuccess(BaseBean bean) {
                dismissIndeterminateProgress();
                if (bean.isSuccess()) {
                    T.show(bean.getMsg());

                    // Only a successful result posts the event and closes the screen; a failed
                    // result or a network error leaves the screen open with the entered text.
                    EventBus.getDefault().post(new CommentResourceEvent(type));

                    finish();
                } else {
                    T.show(bean.getMsg());
                }
            }

            @Override
            public void OnFailure(Response<String> response) {
                dismissIndeterminateProgress();
                T.show("请检查网络链接");
            }

            @Override
            public void onCacheSuccess(String s) {
            }
        });
    }

    @Override
    protected String setTitleText() {
        return "评论资源";
    }

    //评论等级
    int manyi = 1;
}
