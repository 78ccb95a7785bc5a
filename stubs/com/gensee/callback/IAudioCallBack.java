/* Stand-in for the unserved Gensee live-class SDK: the audio module's reports. */
package com.gensee.callback;

public interface IAudioCallBack {
    void onAudioJoinConfirm(boolean success);

    void onAudioLevel(int level, long userId);

    void onAudioMicAvailable(boolean available);

    void onAudioMicOpened();

    void onAudioMicClosed();

    void onAudioSpeakerOpened();

    void onAudioSpeakerClosed();
}
