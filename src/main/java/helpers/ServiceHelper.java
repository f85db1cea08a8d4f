/*
 * Static actions the screens call: restoring purchases, opening the privacy page, the store
 * listing and the developer page, sending feedback mail, sharing the store link, and the
 * permission strip's allow, flash and deny buttons.
 */
package helpers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.fenveno.donottouch.R;

import app.purchase.BillingManager;
import app.review.ReviewFlow;

import billing.BillingService;

import tracking.CallRecorder;

/**
 * App actions started from the screens.
 */
public final class ServiceHelper {

    /**
     * Connects billing and queries the owned in-app purchases, as the app start does; a paid one
     * sets premium.
     */
    public static void restorePurchases(Activity activity) {
        // The shared billing manager is created on first use and reused afterwards, so a restore
        // keeps whatever state it already holds.
        if (BillingManager.instance == null) {
            BillingManager.instance = new BillingManager(11);
        }
        BillingManager billingManager = BillingManager.instance;
        // A new billing service is made on every call and replaces the one the manager held
        // before.
        BillingService billingService = new BillingService(activity, new CallRecorder(billingManager));
        billingManager.billingService = billingService;
        billingService.startConnection(new ReviewFlow(billingManager, activity.getString(2131951987)));
    }

    public static void openPrivacyPolicy(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/privacy-policy")));
    }

    // The same mail as the dashboard's feedback dialog.
    public static void sendFeedback(Activity activity) {
        try {
            // ACTION_VIEW on a mailto URI opens a mail app; with none installed startActivity
            // throws ActivityNotFoundException, which the catch turns into a toast.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:support@company.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback. Please explain your issue.");
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "Activity not found.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // The chooser lets the user pick the target app each time instead of going to a saved
        // default.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void openMoreApps(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=company.example")));
    }

    public static void rateApp(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
    }

    // The dashboard's permission strip: allow asks for the alarm notifications, flash for the
    // camera that holds the torch, deny hides the strip.
    public static void allowPermission(Activity activity) {
        // Both permission requests use code 112, so the result handler can tell them apart only by
        // the permissions in the result.
        activity.requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 112);
    }

    public static void allowFlashPermission(Activity activity) {
        activity.requestPermissions(new String[]{"android.permission.CAMERA"}, 112);
    }

    public static void denyPermission(Activity activity) {
        // The strip has to be in the current layout; otherwise findViewById returns null and this
        // call throws.
        activity.findViewById(R.id.linPermission).setVisibility(View.GONE);
    }
}
