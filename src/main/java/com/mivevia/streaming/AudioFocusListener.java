package com.mivevia.streaming;

import android.media.AudioManager;

/**
 * AudioFocusListener.java
 * <p>
 * Audio focus listener that currently ignores focus changes.
 */

class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    /**
     * Every focus change is ignored; nothing pauses or lowers on loss.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
    }
}
