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
    public final void onClick(DialogInterface dialogInterface, int which) {
        DashBoardScreen dashBoardScreen = this.dashBoardScreen;
        dashBoardScreen.getClass();
        // Only the negative and positive buttons act; any other, such as neutral, does nothing.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialogInterface.dismiss();
        } else {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            Context context = dashBoardScreen.activity;
            // startActivity throws ActivityNotFoundException when no app handles mailto; it is
            // caught here and shown as a short toast.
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
