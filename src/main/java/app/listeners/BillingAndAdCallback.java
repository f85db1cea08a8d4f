/*
 * Acts as several unrelated callbacks through the single `target` object, whose type is fixed by
 * the constructor chosen. Each method casts `target` to the type it expects, so a method called on
 * an instance built for another role throws ClassCastException. The billing callbacks read
 * purchase lists and SKU details from the billing client, consume purchases through the client,
 * and record premium status in AppUtils, restarting at SplashActivity afterwards. The ad callbacks
 * reset SplashActivity's delay and request flag before showing its startup ad.
 */
package app.listeners;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import app.ads.AdListener;
import app.billing.TaggedDelegate;
import app.consume.ConsumeCallback;
import app.purchase.BillingManager;
import app.review.ReviewFlow;
import app.prefs.AppUtils;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.fenveno.donottouch.activities.IntruderScreen;
import com.fenveno.donottouch.activities.SplashActivity;
import com.squareup.picasso.LruCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Route;

import org.json.JSONObject;

public final class BillingAndAdCallback implements AdListener, p1.i_2, p1.h_2 {
    /**
     * Every method casts this to its own expected type, so one instance serves only the role its
     * constructor gave it.
     */
    public final Object target;

    // Mode 4 builds a memory cache; any other mode wraps the "WeightAndHeight" preferences.
    public BillingAndAdCallback(Context context, int mode) {
        // Delegates to the Object constructor, so the preferences or the cache becomes `target`;
        // the preferences come from the application context, not from the context passed in.
        this(mode != 4
                ? context.getApplicationContext().getSharedPreferences("WeightAndHeight", Context.MODE_PRIVATE)
                : new LruCache(memoryCacheSize(context)));
    }

    // A seventh of the heap the system grants the app, in bytes.
    private static int memoryCacheSize(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // For example, a memory class of 192 gives 192 × 1048576 / 7 = 28,760,941 bytes;
        // multiplying by the long 1048576L before dividing keeps the product out of int range, and
        // the large class is used only when the app's flags include FLAG_LARGE_HEAP.
        return (int) (((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? activityManager.getLargeMemoryClass()
                : activityManager.getMemoryClass()) * 1048576L / 7L);
    }

    public BillingAndAdCallback() {
        // Insertion-ordered set that remove(Route) edits under this instance's lock.
        this.target = new LinkedHashSet<>();
    }

    public BillingAndAdCallback(int maxSize) {
        this.target = new LruCache(maxSize);
    }

    public BillingAndAdCallback(Object target) {
        this.target = target;
    }

    /**
     * commit() writes synchronously and blocks the calling thread until the write finishes; target
     * must be the SharedPreferences from the (Context, int) constructor.
     */
    public final void putBoolean(String key, boolean value) {
        ((SharedPreferences) this.target).edit().putBoolean(key, value).commit();
    }

    /**
     * Expects target to be a ReviewFlow; a non-zero `a` or an empty list restarts the billing
     * connection with a TaggedDelegate wrapping this callback, and that delegate's target shape is
     * what a(...) below expects.
     */
    public final void checkPremiumPurchases(p1.f_2 billingResult, List list) {
        if (billingResult.a != 0 || list.size() <= 0) {
            ((billing.BillingService) ((BillingManager) ((ReviewFlow) this.target).billingManager).billingService).startConnection(new TaggedDelegate(28, this));
            return;
        }

        Iterator it = list.iterator();
        while (it.hasNext()) {
            JSONObject jSONObject = ((Purchase) it.next()).c;

            // Any purchase state other than 4 counts as premium.
            int state = jSONObject.optInt("purchaseState", 1) != 4 ? 1 : 2;
            // isPremium is only ever set to true here, never cleared; a purchase with no
            // purchaseState defaults to 1 and so also counts.
            if (state == 1) {
                AppUtils.getInstance().putBoolean("isPremium", true);
                Log.d("BillingClass", "premium true");
            }
        }
    }

    @Override
    public final void h(p1.f_2 billingResult, List list) {
        BillingManager billingManager;
        // Runs only for a zero `a` and a non-null, non-empty list; a pending purchase returns at
        // once, skipping the later purchases as well as the premium flag and navigation below.
        if (billingResult.a == 0 && list != null && !list.isEmpty()) {
            Iterator it = list.iterator();
            while (true) {
                boolean hasNext = it.hasNext();
                // Assigned on every pass, including the final one that breaks, so billingManager
                // is set when the loop exits; target must be a BillingManager.
                billingManager = (BillingManager) this.target;
                if (!hasNext) {
                    break;
                }
                Purchase purchase = (Purchase) it.next();
                // A pending purchase (state 4) is not paid yet, as in checkPremiumPurchases.
                if (purchase.c.optInt("purchaseState", 1) == 4) {
                    return;
                }
                JSONObject jSONObject = purchase.c;
                // Prefers a "token" key and falls back to "purchaseToken"; when both are missing
                // optString yields an empty string, which reaches the TextUtils.isEmpty branch
                // below.
                String token = jSONObject.optString("token", jSONObject.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                ConsumeCallback consumeCallback = new ConsumeCallback(this);
                g0.t_2 consumeParams = new g0.t_2();
                consumeParams.l = token;
                billing.BillingService billingClient = (billing.BillingService) billingManager.billingService;
                // Each failure branch logs an event through the client's logger and hands the
                // failure straight to ConsumeCallback.onConsumeResult instead of submitting the
                // consume.
                if (!billingClient.isReady()) {
                    p1.o_2 logger = billingClient.f;
                    p1.f_2 result = p1.p_2.l;
                    zzgh event = p1.n_2.a(2, 3, result);
                    ((g.c_2) logger).I(event);
                    ConsumeCallback.onConsumeResult(result);
                } else if (TextUtils.isEmpty(consumeParams.l)) {
                    zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                    p1.o_2 logger2 = billingClient.f;
                    p1.f_2 result2 = p1.p_2.i;
                    zzgh event2 = p1.n_2.a(26, 3, result2);
                    ((g.c_2) logger2).I(event2);
                    ConsumeCallback.onConsumeResult(result2);
                } else if (!billingClient.l) {
                    p1.o_2 logger3 = billingClient.f;
                    p1.f_2 result3 = p1.p_2.b;
                    zzgh event3 = p1.n_2.a(27, 3, result3);
                    ((g.c_2) logger3).I(event3);
                    ConsumeCallback.onConsumeResult(result3);
                } else if (billingClient.submit(new p1.k_2(billingClient, consumeParams, consumeCallback, 2), 30000L, new m.j_2(billingClient, consumeCallback, 11), billingClient.handler) == null) {
                    p1.f_2 result4 = billingClient.f();
                    p1.o_2 logger4 = billingClient.f;
                    zzgh event4 = p1.n_2.a(25, 3, result4);
                    ((g.c_2) logger4).I(event4);
                    ConsumeCallback.onConsumeResult(result4);
                }
            }
            // Reached after every purchase went through the consume path, whichever branch it
            // took; finishing the activity after starting SplashActivity removes it from the back
            // stack.
            AppUtils.getInstance().putBoolean("isPremium", true);
            Log.i("BillingClass", "Going to splash");
            ((Activity) billingManager.activity).startActivity(new Intent((Activity) billingManager.activity, SplashActivity.class));
            ((Activity) billingManager.activity).finish();
        }
    }

    /**
     * target must be the IntruderScreen; GONE, unlike INVISIBLE, also releases the loading view's
     * layout space.
     */
    public final void setViewVisible(boolean visible) {
        IntruderScreen intruderScreen = (IntruderScreen) target;
        if (visible) {
            intruderScreen.binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            intruderScreen.binding.loadingView.setVisibility(View.GONE);
        }
    }

    // Only waits until no other thread holds the target's lock.
    public final void lockTarget() {
        synchronized (((F4.g_2) this.target)) {

        }
    }

    /**
     * Synchronizes on this callback, not on the set itself.
     */
    public final synchronized void remove(Route entry) {
        ((Set) this.target).remove(entry);
    }

    @Override
    public final void a(p1.f_2 billingResult, ArrayList arrayList) {
        // Ignores a non-zero `a` or a null list; target here is a TaggedDelegate whose delegate is
        // a BillingAndAdCallback wrapping a ReviewFlow.
        if (billingResult.a != 0 || arrayList == null) {
            return;
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            SkuDetails skuDetails = (SkuDetails) it.next();
            TaggedDelegate taggedDelegate = (TaggedDelegate) this.target;
            ((BillingManager) ((ReviewFlow) ((BillingAndAdCallback) taggedDelegate.delegate).target).billingManager).skuDetails = skuDetails;
            ((SkuDetails) ((BillingManager) ((ReviewFlow) ((BillingAndAdCallback) taggedDelegate.delegate).target).billingManager).skuDetails).b.optLong("price_amount_micros");
            ((SkuDetails) ((BillingManager) ((ReviewFlow) ((BillingAndAdCallback) taggedDelegate.delegate).target).billingManager).skuDetails).b.optString("price_currency_code");
            // premiumPrice is static, so the price string is shared across every BillingManager.
            BillingManager.premiumPrice = ((SkuDetails) ((BillingManager) ((ReviewFlow) ((BillingAndAdCallback) taggedDelegate.delegate).target).billingManager).skuDetails).b.optString("price");
            Log.d("BillingClass ", " Price " + ((SkuDetails) ((BillingManager) ((ReviewFlow) ((BillingAndAdCallback) taggedDelegate.delegate).target).billingManager).skuDetails).b.optString("price"));
        }
    }

    @Override
    public final void onAdClosed() {
        SplashActivity splashActivity = (SplashActivity) target;
        // target must be the SplashActivity.
        splashActivity.openNextScreen();
    }

    @Override
    public final void onAdLoaded() {
        ((SplashActivity) target).splashDelaySeconds = 3L;
        ((SplashActivity) target).adRequested = false;

        // Resets the same two fields as onSplashReady before showing the startup ad, so both entry
        // points leave SplashActivity in the same state.
        SplashActivity.showStartupAd((SplashActivity) target);
    }

    @Override
    public final void onSplashReady() {
        SplashActivity splashActivity = (SplashActivity) target;
        splashActivity.splashDelaySeconds = 3L;
        splashActivity.adRequested = false;
        SplashActivity.showStartupAd(splashActivity);
    }
}
