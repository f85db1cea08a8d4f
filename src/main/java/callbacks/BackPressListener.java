package callbacks;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar back arrow of the charger, drawer and pocket screens.
 */
public final class BackPressListener implements View.OnClickListener {
    public final Activity activity;

    public BackPressListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
