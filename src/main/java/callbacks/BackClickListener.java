/*
 * Ends SelectedDateRecord when the view it is attached to is clicked.
 */
package callbacks;

import android.view.View;

import com.fenveno.donottouch.activities.SelectedDateRecord;

public final class BackClickListener implements View.OnClickListener {

    public final SelectedDateRecord activity;

    public BackClickListener(SelectedDateRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() returns to whatever screen started this activity.
        activity.finish();
    }
}
