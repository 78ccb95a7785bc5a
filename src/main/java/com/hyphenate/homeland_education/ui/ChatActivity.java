/*
 * Hosts one chat conversation. It takes the chat target id and group type from the intent extras
 * and passes all extras to a ChatFragment added to the container. While alive it keeps a static
 * reference to itself and listens on the default EventBus. It forwards XuanZeUserEvent to the
 * fragment and closes on DeleteFriendEvent. When a new intent names a different chat, it finishes
 * and relaunches with that intent.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.hyphenate.easeui.bean.XuanZeUserEvent;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.eventbusbean.DeleteFriendEvent;
import com.hyphenate.homeland_education.util.T;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatActivity extends BaseActivity {
    public static ChatActivity activityInstance;
    private EaseChatFragment chatFragment;
    public String toChatUsername;
    private String groupType;


    private void setStatusBarWhite() {
        // From API 21 the status bar is painted an opaque light grey. From API 23 the
        // light-status-bar flag is ORed into the existing flags, so the icons turn dark while the
        // other visibility bits stay as they were.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(0xFFF0F0F0);
        }

        if (Build.VERSION.SDK_INT >= 23) {
            Window window = getWindow();
            int flag =  window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            window.getDecorView().setSystemUiVisibility(flag);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        // It is registered here and unregistered in onDestroy, so the two @Subscribe methods get
        // events only while this activity exists.
        EventBus.getDefault().register(this);
        setStatusBarWhite();
        activityInstance = this;
        //聊天人或群id
        toChatUsername = getIntent().getExtras().getString("userId");
        groupType = getIntent().getExtras().getString("groupType");
        chatFragment = new ChatFragment();
        T.log("ChatActivity:" + groupType);
        //传入参数
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only if it still points to this instance, because a newer chat
        // started from onNewIntent may already have replaced it.
        if (activityInstance == this) {
            activityInstance = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // make sure only one chat activity
        String username = intent.getStringExtra("userId");
        // A different or missing userId makes equals return false, so this screen finishes and the
        // same intent starts a fresh one for the new target.
        if (toChatUsername.equals(username)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }

    }

    @Override
    public void onBackPressed() {
        chatFragment.onBackPressed();
        finish();
    }

    @Subscribe
    public void onXuanZeUserEvent(XuanZeUserEvent event) {
        chatFragment.fasongMingPian(event);
    }

    @Subscribe
    public void onDeleteFriendEvent(DeleteFriendEvent event) {
        finish();
    }



    public String getToChatUsername() {
        return toChatUsername;
    }
}
