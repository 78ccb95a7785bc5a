/*
 * Tells the user that a call to the named user cannot be made, then closes itself after
 * HANG_UP_DELAY or when the hang-up button is tapped, whichever comes first. Both paths run
 * hangUp, which removes the pending timer so it cannot fire later.
 */
package com.hyphenate.homeland_education.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hyphenate.homeland_education.R;

/**
 * 语音通话。音视频通话服务在这里不可用：页面说明这一点，然后挂断（3 秒后或点"挂断"时关闭）。
 */
public class VoiceCallActivity extends BaseEHetuActivity {

    /**
     * Milliseconds before the page closes on its own.
     */
    static final long HANG_UP_DELAY = 3000;
    TextView tv_call_state;
    Button bt_hangup;
    Handler handler = new Handler();
    Runnable hangUp = new Runnable() {
        @Override
        public void run() {
            hangUp();
        }
    };

    @Override
    protected String setTitleText() {
        return "语音通话";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.call_unavailable_activity;
    }

    @Override
    protected void initData() {
        tv_call_state = (TextView) findViewById(R.id.tv_call_state);
        bt_hangup = (Button) findViewById(R.id.bt_hangup);
        String username = getIntent().getStringExtra("username");
        tv_call_state.setText("无法与" + (username == null ? "对方" : username) + "通话：通话服务不可用，已挂断");
        bt_hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hangUp();
            }
        });
        handler.postDelayed(hangUp, HANG_UP_DELAY);
    }

    void hangUp() {
        handler.removeCallbacks(hangUp);
        // Skips finish when the page is already closing, so a tap and the timer cannot finish it
        // twice.
        if (!isFinishing()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Removes the pending close so the handler cannot call back into a destroyed activity, for
        // example after a back press.
        handler.removeCallbacks(hangUp);
        super.onDestroy();
    }
}
