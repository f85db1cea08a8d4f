/*
 * Holds final references to the views of a settings panel: a nested HeaderBinding, a
 * MaterialToolbar, four SwitchCompat toggles, a volume SeekBar and eight TextViews. The caller
 * supplies every view, and the class only stores them.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.appbar.MaterialToolbar;

import app.ui.common.HeaderBinding;

public final class SettingsPanelBinding {
    public final HeaderBinding headerBinding;
    public final TextView titleText;
    public final TextView subtitleText;
    public final SwitchCompat notifySwitch;
    public final SwitchCompat vibrateSwitch;
    public final TextView summaryText;
    public final AppCompatSeekBar volumeSeekBar;
    public final SwitchCompat autoplaySwitch;
    public final TextView valueText;
    public final TextView labelText;
    public final TextView hintText;
    public final MaterialToolbar toolbar;
    public final SwitchCompat darkModeSwitch;
    public final TextView footerText;
    public final TextView versionText;

    /**
     * The eight TextView and four SwitchCompat parameters are matched to fields by position alone,
     * so reordering arguments still compiles but misbinds. For example, passing the dark-mode
     * switch where notifySwitch is expected makes notifySwitch refer to that view.
     */
    public SettingsPanelBinding(RelativeLayout root, HeaderBinding headerBinding, TextView titleText, TextView subtitleText, SwitchCompat notifySwitch, SwitchCompat vibrateSwitch, TextView summaryText, AppCompatSeekBar volumeSeekBar, SwitchCompat autoplaySwitch, TextView valueText, TextView labelText, TextView hintText, MaterialToolbar toolbar, SwitchCompat darkModeSwitch, TextView footerText, TextView versionText) {
        this.headerBinding = headerBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.notifySwitch = notifySwitch;
        this.vibrateSwitch = vibrateSwitch;
        this.summaryText = summaryText;
        this.volumeSeekBar = volumeSeekBar;
        this.autoplaySwitch = autoplaySwitch;
        this.valueText = valueText;
        this.labelText = labelText;
        this.hintText = hintText;
        this.toolbar = toolbar;
        this.darkModeSwitch = darkModeSwitch;
        this.footerText = footerText;
        this.versionText = versionText;
    }
}
