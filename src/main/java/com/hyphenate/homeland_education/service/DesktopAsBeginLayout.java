/*
 * Floating control panel for desktop sharing, inflated from desk_as_begin_layout. Tapping the logo
 * shows or hides the option row. The close button ends sharing through RtSdk: at once when
 * ZhiHuiBiConfig reports neither of its two screens live, otherwise after posting
 * CloseDeskShareEvent and waiting 300 ms. The mic button toggles the microphone and its icon.
 * isShowOption and isMicOpened hold the panel's visible state between clicks.
 */
package com.hyphenate.homeland_education.service;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gensee.as.AsEventImpl;
import com.gensee.room.RTRoom;
import com.gensee.room.RtSdk;
import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.config.ZhiHuiBiConfig;
import com.hyphenate.homeland_education.eventbusbean.CloseDeskShareEvent;
import com.hyphenate.homeland_education.ui.PublishWithDocActivity;
import com.hyphenate.homeland_education.util.T;

import org.greenrobot.eventbus.EventBus;

/**
 * Describe：桌面切屏播放布局
 */

public class DesktopAsBeginLayout extends LinearLayout {
    /**
     * Mirrors whether ll_option_container is visible; every handler changes the visibility and
     * this flag together.
     */
    boolean isShowOption = false;
    ImageView iv_logo;
    ImageView iv_switch_voice;
    ImageView iv_close_as;
    LinearLayout ll_option_container;
    boolean isMicOpened;
    RtSdk rtSdk ;
    public DesktopAsBeginLayout(Context context, final RtSdk rtSdk , boolean isMicOpened) {
        super(context);
        setOrientation(VERTICAL);
        this.rtSdk = rtSdk;
        this.isMicOpened = isMicOpened;
        // The layout is inflated with a null root, so its root attributes are not applied; it is
        // added as a child of this wrapping LinearLayout.
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View inf = LayoutInflater.from(context).inflate(R.layout.desk_as_begin_layout, null);
        iv_logo = (ImageView) inf.findViewById(R.id.iv_logo);
        iv_switch_voice = (ImageView) inf.findViewById(R.id.iv_switch_voice);
        iv_close_as = (ImageView) inf.findViewById(R.id.iv_close_as);
        ll_option_container = (LinearLayout) inf.findViewById(R.id.ll_option_container);
        // The initial icon comes only from the constructor argument; the SDK is not asked for the
        // real mic state.
        if(this.isMicOpened){
            iv_switch_voice.setImageResource(R.drawable.publish_open_voice);
        }else{
            iv_switch_voice.setImageResource(R.drawable.publish_close_voice);
        }
        iv_logo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isShowOption){
                    ll_option_container.setVisibility(GONE);
                    isShowOption = false;
                }else{
                    ll_option_container.setVisibility(VISIBLE);
                    isShowOption = true;
                }
            }
        });
        iv_close_as.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Immediate teardown: end sharing, destroy the As event object, clear the static
                // playing flag and collapse the options.
                if(!ZhiHuiBiConfig.getInstance().isBleConnectActivityLive()&&!ZhiHuiBiConfig.getInstance().isWhiteBoardViewLive()){
                    rtSdk.asEnd();
                    ((AsEventImpl) RTRoom.getIns().getAsEvent()).asDestroy();
                    PublishWithDocActivity.isAsPlaying = false;
                    ll_option_container.setVisibility(GONE);
                    isShowOption = false;
                }else{
                    EventBus.getDefault().post(new CloseDeskShareEvent("success"));
                    // 先通知关闭桌面共享，延迟后再结束共享
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rtSdk.asEnd();
                            ((AsEventImpl) RTRoom.getIns().getAsEvent()).asDestroy();
                            PublishWithDocActivity.isAsPlaying = false;
                            ll_option_container.setVisibility(GONE);
                            isShowOption = false;
                        }
                    },300);
                }
            }
        });
        iv_switch_voice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DesktopAsBeginLayout.this.isMicOpened){ //如果是开：切关  如果是关：切开
                    // Passed a null callback, so the icon, the flag and the toast change right
                    // away without waiting for any result from the SDK.
                    rtSdk.audioCloseMic(null);
                    iv_switch_voice.setImageResource(R.drawable.publish_close_voice);
                    DesktopAsBeginLayout.this.isMicOpened = false;
                    T.show("您关闭了麦克风");
                }else{
                    rtSdk.audioOpenMic(null);
                    iv_switch_voice.setImageResource(R.drawable.publish_open_voice);
                    DesktopAsBeginLayout.this.isMicOpened = true;
                    T.show("您打开了麦克风");
                }
            }
        });
        addView(inf);
    }
}
