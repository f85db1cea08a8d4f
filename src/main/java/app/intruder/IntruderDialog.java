/*
 * Enum singleton that owns at most one intruder alert dialog at a time. show replaces any dialog
 * already up, and the close and settings views inside it dismiss it through this same holder.
 */
package app.intruder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fenveno.donottouch.R;
import com.fenveno.donottouch.activities.IntruderScreen;

public enum IntruderDialog {
    INSTANCE;

    public AlertDialog dialog;

    public void dismiss() {
        try {
            // Exceptions thrown while dismissing are swallowed.
            if (dialog != null && dialog.isShowing()) {
                if(dialog != null) dialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
    
    public void show(IntruderScreen activity) {
        // Closing the previous dialog first keeps only one on screen before dialog is reassigned
        // below.
        dismiss();
        
        if (!activity.isFinishing()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.dialog_intruder, null);
            builder.params.view = view;
            
            ImageView close = view.findViewById(R.id.imgClose);
            TextView settings = view.findViewById(R.id.txtSettings);
            TextView description = view.findViewById(R.id.txtMessage);
            
            description.setText(activity.getResources().getText(R.string.intruder_settings));
            settings.setOnClickListener(new SettingsClickListener(this, activity));
            close.setOnClickListener(new DismissClickListener(this));
            dialog = builder.create();
            // Touches outside do not close it; the close and settings views do.
            dialog.setCanceledOnTouchOutside(false);
            // Finishing is checked again right before showing, after the layout and listeners are
            // built.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }
    }
}
