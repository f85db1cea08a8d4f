// Stand-in for Play Billing: the BillingClient; it connects at once, sells nothing and owns nothing but what a test gives it (deliverPurchase).
package billing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import logs.DefaultEventLogger;

import queries.QueryParams;

public class BillingService {
    // Purchases that a test gave (deliverPurchase) and nothing consumed yet.
    public static final List<Purchase> owned = new ArrayList<>();
    // The client created last; deliverPurchase reports to its listener.
    private static BillingService latest;

    public final Context context;
    public final p1.i_2 listener;
    // The client is its own updates receiver: it holds the purchases listener.
    public final BillingService updatesReceiver = this;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final EventLogger eventLogger = new DefaultEventLogger();
    public final p1.o_2 f = new g.c_2();
    // Consuming is supported.
    public final boolean l = true;
    public boolean subscriptionsSupported;
    public boolean extraParamsSupported;
    public boolean multiItemSupported;
    public boolean productDetailsSupported;
    public boolean pendingPurchasesEnabled;
    public boolean alternativeBillingEnabled;
    public boolean offerTokensSupported;
    public boolean skuPackageSupported;
    public String libraryVersion = "stand-in";
    private boolean ready;

    public BillingService(Context context, p1.i_2 listener) {
        this.context = context;
        this.listener = listener;
        latest = this;
    }

    public final void startConnection(SetupListener setupListener) {
        ready = true;
        setupListener.queryPurchaseHistory();
    }

    public final boolean isReady() {
        return ready;
    }

    // The result when a call could not be scheduled: service disconnected.
    public final p1.f_2 f() {
        return new p1.f_2(-1);
    }

    // Runs the call at once.
    public final Future submit(Callable call, long timeoutMillis, Runnable onTimeout, Handler resultHandler) {
        FutureTask task = new FutureTask(call);
        task.run();
        return task;
    }

    public final void deliverResult(BillingStatus status) {
        listener.h(new p1.f_2(status.code), null);
    }

    public final void querySkuDetails(QueryParams params, p1.h_2 detailsListener) {
        detailsListener.a(new p1.f_2(0), new ArrayList());
    }

    public final void querySkuDetails(QueryParams params, SkuDetailsListener detailsListener) {
        detailsListener.onSkuDetailsResponse(BillingStatuses.OK, new ArrayList());
    }

    public final void queryPurchasesAsync(String skuType, PurchasesResponseListener purchasesListener) {
        purchasesListener.onQueryPurchasesResponse(new p1.f_2(0), new ArrayList<>(owned));
    }

    // For tests only: the purchase is owned and reported to the last client's listener, as a paid
    // (or, with "purchaseState":4, pending) flow would report it.
    public static void deliverPurchase(Purchase purchase) {
        owned.add(purchase);
        if (latest != null) {
            ArrayList<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            latest.listener.h(new p1.f_2(0), purchases);
        }
    }
}
