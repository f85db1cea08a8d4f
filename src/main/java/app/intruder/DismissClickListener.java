/*
 * Click handler that closes the IntruderDialog it was given; dismiss there does nothing when no
 * dialog is showing.
 */
package app.intruder;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final IntruderDialog dialogHolder;

    public DismissClickListener(IntruderDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onClick(View v) {
        dialogHolder.dismiss();
    }
}
