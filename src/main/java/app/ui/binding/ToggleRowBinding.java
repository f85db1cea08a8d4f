/*
 * Holds final references to the views of a toggle row screen: a nested HeaderBinding for the
 * toolbar, an action button, three switches, a level SeekBar and a status text.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.SwitchCompat;

import app.ui.common.HeaderBinding;

public final class ToggleRowBinding {
    public final HeaderBinding toolbarBinding;
    public final Button actionButton;
    public final SwitchCompat primarySwitch;
    public final LinearLayout contentRow;
    public final AppCompatSeekBar levelSeekBar;
    public final SwitchCompat firstSwitch;
    public final SwitchCompat secondSwitch;
    public final TextView statusText;

    /**
     * primarySwitch, firstSwitch and secondSwitch share a type and are assigned strictly by
     * argument position, so the order at the call site decides which view each field refers to.
     */
    public ToggleRowBinding(RelativeLayout root, HeaderBinding toolbarBinding, Button actionButton, SwitchCompat primarySwitch, LinearLayout contentRow, AppCompatSeekBar levelSeekBar, SwitchCompat firstSwitch, SwitchCompat secondSwitch, TextView statusText) {
        this.toolbarBinding = toolbarBinding;
        this.actionButton = actionButton;
        this.primarySwitch = primarySwitch;
        this.contentRow = contentRow;
        this.levelSeekBar = levelSeekBar;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.statusText = statusText;
    }
}
