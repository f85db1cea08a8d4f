/*
 * Holds final references to the views of a playback controls screen, including a nested
 * HeaderBinding for its toolbar, all supplied by the caller.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import app.ui.common.HeaderBinding;

public final class PlayerControlsBinding {
    public final HeaderBinding toolbarBinding;
    public final Button playButton;
    public final SwitchCompat shuffleSwitch;
    public final ProgressBar progressBar;
    public final AppCompatSeekBar volumeSeekBar;
    public final AppCompatSeekBar progressSeekBar;
    public final TextView elapsedText;
    public final SwitchCompat repeatSwitch;
    public final SwitchCompat muteSwitch;
    public final TextView durationText;

    /**
     * volumeSeekBar and progressSeekBar share a type, as do the three SwitchCompats and the two
     * TextViews, so they are told apart only by argument position. Swapping two of them still
     * compiles but binds each field to the other view.
     */
    public PlayerControlsBinding(RelativeLayout root, HeaderBinding toolbarBinding, Button playButton, SwitchCompat shuffleSwitch, ProgressBar progressBar, AppCompatSeekBar volumeSeekBar, AppCompatSeekBar progressSeekBar, TextView elapsedText, SwitchCompat repeatSwitch, SwitchCompat muteSwitch, TextView durationText) {
        this.toolbarBinding = toolbarBinding;
        this.playButton = playButton;
        this.shuffleSwitch = shuffleSwitch;
        this.progressBar = progressBar;
        this.volumeSeekBar = volumeSeekBar;
        this.progressSeekBar = progressSeekBar;
        this.elapsedText = elapsedText;
        this.repeatSwitch = repeatSwitch;
        this.muteSwitch = muteSwitch;
        this.durationText = durationText;
    }
}
