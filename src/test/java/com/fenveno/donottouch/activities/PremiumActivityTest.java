/*
 * Robolectric tests open the premium screen by clicking the dashboard's premium card and feed it
 * purchases through BillingService, built from JSON whose purchaseState the tests set to 0 for
 * paid and 4 for pending. A paid purchase must turn AppUtils.isPremium on, restart the splash and
 * stop the dashboard offering premium, while a pending one or an empty catalogue leaves the user
 * unpaid. The static BillingService.owned collection is shared across tests and cleared after
 * each.
 */
package com.fenveno.donottouch.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.Purchase;
import com.fenveno.donottouch.AppTestRunner;
import com.fenveno.donottouch.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.prefs.AppUtils;
import billing.BillingService;

@RunWith(AppTestRunner.class)
public class PremiumActivityTest {

    @After
    public void clearOwned() {
        // A purchase delivered in one test would otherwise be found by restore in the next.
        BillingService.owned.clear();
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type)).setup().get();
        // Runs the work setup posted before the launches are read.
        ShadowLooper.idleMainLooper();
        // The dashboard's permission request is a started intent too.
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    // The screen as the dashboard's premium card opens it.
    private static PremiumActivity premium() {
        DashBoardScreen dash = start(DashBoardScreen.class);
        dash.findViewById(R.id.cardSeven).performClick();
        // The premium screen is built from the intent the card actually started.
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, shadowOf(dash).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return premium;
    }

    private static Purchase purchase(int state) throws Exception {
        return new Purchase("{\"purchaseToken\":\"t\",\"purchaseState\":" + state + "}", "");
    }

    // Job 7: billing sells nothing, so no price shows, buying and restoring leave the user unpaid.
    @Test
    public void noPriceAndBuyAndRestoreStayUnpaid() {
        PremiumActivity premium = premium();
        assertEquals("–", ((TextView) premium.findViewById(R.id.premiumPrice)).getText().toString());
        assertEquals("No ads on any screen.", ((TextView) premium.findViewById(R.id.premiumDescription)).getText().toString());
        premium.findViewById(R.id.purchaseBtn).performClick();
        premium.findViewById(R.id.restorePurchase).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppUtils.isPremium());
        // Neither button starts anything, and the screen stays open until the cross is clicked.
        assertNull(shadowOf(premium).getNextStartedActivity());
        assertFalse(premium.isFinishing());
        premium.findViewById(R.id.crossIcon).performClick();
        assertTrue(premium.isFinishing());
    }

    // Job 7: a pending purchase unlocks nothing; a paid one is stored, the splash restarts, and
    // the dashboard's premium checks all see it.
    @Test
    public void paidPurchaseMakesEveryCheckSeePremium() throws Exception {
        PremiumActivity premium = premium();
        premium.findViewById(R.id.purchaseBtn).performClick();
        // A pending purchase neither unlocks premium nor restarts the app.
        BillingService.deliverPurchase(purchase(4));
        assertFalse(AppUtils.isPremium());
        assertNull(shadowOf(premium).getNextStartedActivity());
        BillingService.deliverPurchase(purchase(0));
        assertTrue(AppUtils.isPremium());
        assertEquals(SplashActivity.class.getName(), shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        assertTrue(premium.isFinishing());

        DashBoardScreen dash = start(DashBoardScreen.class);
        // Once premium, the dashboard hides its premium card.
        assertEquals(View.GONE, dash.findViewById(R.id.cardSeven).getVisibility());
        // The toolbar's premium action now shows a snackbar instead of opening the premium screen.
        dash.binding.toolbar.getMenu().performIdentifierAction(R.id.action_premium, 0);
        assertNull(shadowOf(dash).getNextStartedActivity());
        assertEquals("Already Premium purchased", ((TextView) dash.findViewById(R.id.snackbar_text)).getText().toString());
        // Back on the dashboard finishes it.
        dash.onBackPressed();
        assertTrue(dash.isFinishing());
    }

    // Restore finds an owned paid purchase, but not a pending one.
    @Test
    public void restoreUnlocksOnlyAPaidOwnedPurchase() throws Exception {
        PremiumActivity premium = premium();
        // The pending purchase is delivered before restore so restore has something owned to
        // reject.
        BillingService.deliverPurchase(purchase(4));
        premium.findViewById(R.id.restorePurchase).performClick();
        assertFalse(AppUtils.isPremium());
        // Clearing owned leaves only the paid purchase for the second restore.
        BillingService.owned.clear();
        BillingService.deliverPurchase(purchase(0));
        premium.findViewById(R.id.restorePurchase).performClick();
        assertTrue(AppUtils.isPremium());
    }
}
