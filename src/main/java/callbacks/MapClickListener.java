/*
 * Opens FullMapActivity with the records that SelectedDateRecord's adapter holds at the moment of
 * the click.
 */
package callbacks;

import android.content.Intent;
import android.view.View;

import com.fenveno.donottouch.activities.FullMapActivity;
import com.fenveno.donottouch.activities.SelectedDateRecord;

/**
 * Shows the listed day's route on the full map.
 */
public final class MapClickListener implements View.OnClickListener {

    public final SelectedDateRecord activity;

    public MapClickListener(SelectedDateRecord activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FullMapActivity.class);
        // putParcelableArrayListExtra needs an ArrayList of Parcelable, so adapter.items must stay
        // an ArrayList of parcelable records.
        intent.putParcelableArrayListExtra("LOCATION_LIST", activity.adapter.items);
        activity.startActivity(intent);
    }
}
