/*
 * Wraps the system AudioManager for one streaming session and restores the music stream's mute
 * state when the session ends. The constructor records whether STREAM_MUSIC was muted, other code
 * may change it through getAudioManager(), and stop() re-applies the recorded state.
 */
package com.mivevia.streaming;

import android.content.Context;
import android.media.AudioManager;

/**
 * Audio of a streaming session. It keeps the music stream's mute state found at creation and
 * puts it back in stop(), so muting while the session is paused does not outlive it.
 */
public class AppRTCAudioManager {

    /**
     * Audio outputs a call can use.
     */
    public enum AudioDevice {
        SPEAKER_PHONE,
        WIRED_HEADSET,
        EARPIECE,
        BLUETOOTH,
        NONE
    }

    private final AudioManager audioManager;
    private final boolean savedMusicMute;

    private AppRTCAudioManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        savedMusicMute = audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    public static AppRTCAudioManager create(Context context) {
        return new AppRTCAudioManager(context);
    }

    public AudioManager getAudioManager() {
        return audioManager;
    }

    public void stop() {
        // Flags 0 change the mute state without showing the volume UI. If the stream was unmuted
        // at creation, this unmutes it even if it was muted in between.
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                savedMusicMute ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE, 0);
    }
}
