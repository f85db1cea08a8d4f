package com.fenveno.donottouch.services;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Starts the alarm tone once its player is ready, looping, with the audio focus held by the
 * worker (which pauses on a loss and abandons the focus when it stops).
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final AntiTheftWorker worker;

    public PreparedListener(AntiTheftWorker worker) {
        this.worker = worker;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        if (worker.audioManager != null) {
            worker.audioManager.requestAudioFocus(worker, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        mediaPlayer.setLooping(true);
        mediaPlayer.start();
    }
}
