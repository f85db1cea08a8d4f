/*
 * Passes a click on its view to SelectedDateRecord, which shows the date picker.
 */
package callbacks;

import android.view.View;

import com.fenveno.donottouch.activities.SelectedDateRecord;

public final class CalendarClickListener implements View.OnClickListener {

    public final SelectedDateRecord activity;

    public CalendarClickListener(SelectedDateRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // What happens with the chosen date is handled inside showDatePicker.
        activity.showDatePicker();
    }
}
