package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fenveno.donottouch.activities.DashBoardScreen;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener {
    public final DashBoardScreen dashBoardScreen;

    public FeedbackDialogListener(DashBoardScreen dashBoardScreen) {
        this.dashBoardScreen = dashBoardScreen;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        dashBoardScreen.getClass();
        // -2 is the negative button and -1 the positive one; any other button, such as neutral
        // (-3), does nothing.
        if (i == -2) {
            dialogInterface.dismiss();
        } else {
            if (i != -1) {
                return;
            }
            Context context = dashBoardScreen.activity;
            // startActivity throws ActivityNotFoundException when no app handles mailto; it is
            // caught here and shown as a short toast (duration 0).
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:support@company.example"));
                intent.putExtra("android.intent.extra.SUBJECT", "Feedback. Please explain your issue.");
                intent.putExtra("android.intent.extra.HTML_TEXT", "");
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, "Activity not found.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
