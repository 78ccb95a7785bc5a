/*
 * Reuses the voice call page unchanged, except for its title text.
 */
package com.hyphenate.homeland_education.ui;

/**
 * 视频通话。与语音通话一样，通话服务不可用：页面说明这一点后挂断。
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected String setTitleText() {
        return "视频通话";
    }
}
