/*
 * Adapts one object to many unrelated callback interfaces. The int kind picks the role, and the
 * public delegate field holds the object that role works on. Each callback casts delegate to the
 * type it expects, so a kind and delegate must match the callbacks that reach the instance, or a
 * ClassCastException follows. The largest path takes a SKU details response and matches it against
 * the SkuRequest in delegate. It then checks the service's feature flags, builds a buy-intent
 * Bundle, waits up to 5000 ms for the result and starts ProxyBillingActivity, reporting refusals
 * and failures through a logged event and usually a delivered status. Other methods forward menu
 * events to an ActionMenuPresenter or Toolbar, read font weight and style, page a ViewPager2
 * forward, register Room migrations by start and end version, pass a Task's Location result into a
 * TaskCompletionSource, and update connection state under a lock.
 */
package app.billing;

import app.intruder.AdCloseListener;
import app.intruder.ErrorLogger;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.appcompat.view.menu.SubMenuBuilder;
import androidx.appcompat.widget.ActionMenuPresenter;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.TypefaceCompatBaseImpl;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.room.migration.Migration;
import androidx.viewpager2.widget.ViewPager2;

import billing.BillingService;
import billing.BillingStatus;
import billing.BillingStatuses;
import billing.BuyIntentCall;
import billing.EventFactory;
import billing.EventLogger;
import billing.ExtraParamsBuyIntentCall;
import billing.FlowParams;
import billing.SetupListener;
import billing.SkuDetailsListener;

import bridge.DelegateBridge;

import app.listeners.BillingAndAdCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.internal.ads.zzaqe;
import com.google.android.gms.internal.ads.zzaqj;
import com.google.android.gms.internal.ads.zzceu;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.internal.play_billing.zzai;
import com.google.android.gms.internal.play_billing.zzan;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzgh;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.fenveno.donottouch.activities.ChargerDetectionActivity;
import com.fenveno.donottouch.activities.PocketSnatchingDetection;
import com.fenveno.donottouch.activities.TonesActivity;

import fonts.FontEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import layout.ViewStateHost;

import logs.DefaultEventLogger;

import org.json.JSONObject;

import app.purchase.BillingManager;

import queries.QueryParams;

import requests.SkuRequest;

import update.SubscriptionUpdateParams;

import kotlin.jvm.internal.Intrinsics;

import app.review.ReviewFlow;

/**
 * Every interface method reads delegate through a cast, so which of these roles an instance can
 * serve is fixed by what was put in delegate; onAdClosed and then also branch on kind.
 */
public class TaggedDelegate implements MenuBuilder.Callback, MenuPresenter.Callback, TypefaceCompatBaseImpl.StyleExtractor, AccessibilityViewCommand, zzaqe, zabz, zzdr, Continuation, AdCloseListener, OnFailureListener, SetupListener, SkuDetailsListener {
    public static volatile TaggedDelegate instance;
    public static TaggedDelegate fallbackInstance;
    // Selects which of the implemented roles this instance serves.
    public final int kind;
    /**
     * Holds the role's working object: a HashSet, LinkedHashMap, DelegateBridge, accessibility
     * provider or null from the one-argument constructor, whatever the caller passes to the
     * two-argument one, and a new ListenerHolder after zzb. It is public and non-final, so code
     * outside this class can also replace it.
     */
    public Object delegate;

    /**
     * Picks the default delegate from type: 7 gets an accessibility node provider, 10 a
     * LinkedHashMap that addMigrations fills, 12 null, 27 a DelegateBridge given this instance,
     * and every other value a HashSet that snapshot wraps. For example new TaggedDelegate(10) is
     * ready for addMigrations, while new TaggedDelegate(12) fails in any method that dereferences
     * delegate until the field is assigned.
     */
    public TaggedDelegate(int type) {
        kind = type;
        // The nested tests act as a switch on type; each branch returns right after setting
        // delegate, so only the kind 7 path reaches the version check below.
        if (type != 7) {
            if (type != 10) {
                if (type != 12) {
                    if (type != 27) {
                        delegate = new HashSet<>();
                        return;
                    }
                    delegate = new DelegateBridge(this);
                    return;
                }
                delegate = null;
                return;
            }
            delegate = new LinkedHashMap<>();
            return;
        }
        // API 26 and later use the API 26 provider; earlier versions use the API 19 one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            delegate = new AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26(this);
        } else {
            delegate = new AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi19(this);
        }
    }

    // Builds the purchase flow for the requested SKU and launches the billing screen.
    @Override
    public final void onSkuDetailsResponse(BillingStatus status, ArrayList list) {
        // Only code 0 with a non-null list is handled; any other code, or a null list, returns
        // without logging anything or delivering a status.
        if (status.code == 0 && list != null) {
            Iterator nextIterator;
            // Every branch sets nextIterator to this same iterator before continuing or falling
            // through, so the update step never swaps iterators and the loop visits each item
            // once; each continue below jumps straight to that update.
            for (Iterator iterator = list.iterator(); iterator.hasNext(); iterator = nextIterator) {
                Object item = iterator.next();
                // Each item overwrites the manager's skuDetails and productId before the match
                // test, so after the loop the manager holds the last item in the list even when an
                // earlier item was the one that matched.
                Object managerObject = ((SkuRequest) delegate).manager;
                ((BillingManager) managerObject).skuDetails = (SkuDetails) item;
                ((BillingManager) managerObject).productId = ((SkuDetails) ((BillingManager) managerObject).skuDetails).b.optString("productId");
                SkuRequest request = (SkuRequest) delegate;
                // A match needs the request's sku to equal the productId just read; any other item
                // only writes a debug log and the loop moves on, so a list with no match launches
                // nothing.
                if (((String) request.sku).equals((String) ((BillingManager) request.manager).productId)) {
                    ((SkuDetails) ((BillingManager) ((SkuRequest) delegate).manager).skuDetails).b.optLong("price_amount_micros");
                    ((SkuDetails) ((BillingManager) ((SkuRequest) delegate).manager).skuDetails).b.optString("price_currency_code");
                    // premiumPrice is static, so the price string is shared by every
                    // BillingManager and is overwritten by each matching item.
                    BillingManager.premiumPrice = ((SkuDetails) ((BillingManager) ((SkuRequest) delegate).manager).skuDetails).b.optString("price");
                    SkuDetails selected = (SkuDetails) ((BillingManager) ((SkuRequest) delegate).manager).skuDetails;
                    // The flow carries exactly one SkuDetails here, so hasDetails is true, the
                    // null test passes because the item was already dereferenced above, and the
                    // size > 1 branch with its type and package checks is skipped.
                    ArrayList skuList = new ArrayList<>();
                    skuList.add(selected);
                    boolean hasDetails = !skuList.isEmpty();
                    if (!hasDetails) {
                        throw new IllegalArgumentException("Details of the products must be provided.");
                    }
                    if (!hasDetails) {
                        throw null;
                    }
                    if (skuList.contains(null)) {
                        throw new IllegalArgumentException("SKU cannot be null.");
                    }
                    // With more than one item, every item must share the first item's a() value
                    // and packageName, except that either side being "play_pass_subs" waives the
                    // test; for example a() values "subs" then "inapp" throw "SKUs should have the
                    // same type."
                    if (skuList.size() > 1) {
                        SkuDetails first = (SkuDetails) skuList.get(0);
                        String firstType = first.a();
                        int size = skuList.size();
                        for (int i = 0; i < size; i++) {
                            SkuDetails other = (SkuDetails) skuList.get(i);
                            if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                    && !firstType.equals(other.a())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String firstPackage = first.b.optString("packageName");
                        int packageCount = skuList.size();
                        for (int i = 0; i < packageCount; i++) {
                            SkuDetails other = (SkuDetails) skuList.get(i);
                            if (!firstType.equals("play_pass_subs") && !other.a().equals("play_pass_subs")
                                    && !firstPackage.equals(other.b.optString("packageName"))) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    FlowParams params = new FlowParams();
                    // hasSkuPackage is true when the first item carries a non-empty packageName,
                    // and it is the only extra-params condition below that this caller can make
                    // true.
                    params.hasSkuPackage = hasDetails && !((SkuDetails) skuList.get(0)).b.optString("packageName").isEmpty();
                    params.accountId = null;
                    params.profileId = null;
                    int hasOldSku = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                    boolean hasExternalId = !TextUtils.isEmpty(null);
                    if (hasOldSku != 0 && hasExternalId) {
                        throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                    }
                    // The update parameters are all null or zero, which marks a plain purchase
                    // with no old token, no replacement or proration mode and no original
                    // transaction id, so none of those keys reach the bundle.
                    SubscriptionUpdateParams updateParams = new SubscriptionUpdateParams();
                    updateParams.oldPurchaseToken = null;
                    updateParams.prorationMode = 0;
                    updateParams.replacementMode = 0;
                    updateParams.originalTransactionId = null;
                    params.updateParams = updateParams;
                    // skuDetailsList is a new list holding the same SkuDetails objects, so later
                    // changes to skuList do not alter the flow's list.
                    params.skuDetailsList = new ArrayList<>(skuList);
                    params.personalizedOffer = false;
                    params.productParams = zzai.zzk();
                    Object managerRef;
                    // Both locals refer to the same manager; the service and host activity are
                    // read from it once and used for the rest of this iteration.
                    Object managerCopy = managerRef = ((SkuRequest) delegate).manager;
                    BillingService service = (BillingService) ((BillingManager) managerRef).billingService;
                    Activity hostActivity = (Activity) ((BillingManager) managerCopy).activity;
                    // A manager without an activity throws NullPointerException here, before any
                    // event is logged or status delivered.
                    Objects.requireNonNull(hostActivity);
                    // The service must have an updates receiver with a listener; without one the
                    // outer else branch logs event 12 with NOT_CONFIGURED and delivers nothing.
                    if (service.updatesReceiver != null && (p1.i_2) service.updatesReceiver.listener != null) {
                        // A service that is not ready logs event 2 and delivers SERVICE_ERROR, and
                        // no buy request is made for this item.
                        if (!service.isReady()) {
                            EventLogger logger = service.eventLogger;
                            BillingStatus serviceError = BillingStatuses.SERVICE_ERROR;
                            zzgh event = EventFactory.create(2, 2, serviceError);
                            ((DefaultEventLogger) logger).log(event);
                            service.deliverResult(serviceError);
                        } else {
                            ArrayList skus = new ArrayList<>();
                            skus.addAll(params.skuDetailsList);
                            List productParams = params.productParams;
                            SkuDetails details = (SkuDetails) zzan.zza(skus, null);
                            rc.u(zzan.zza(productParams, null));
                            // getClass() throws NullPointerException on a null details before any
                            // of its fields are read.
                            details.getClass();
                            String productId = details.b.optString("productId");
                            String skuType = details.a();
                            // A SKU whose a() value is "subs" needs subscriptionsSupported;
                            // otherwise event 9 is logged and SUBSCRIPTIONS_UNSUPPORTED delivered.
                            if (skuType.equals("subs") && !service.subscriptionsSupported) {
                                zzb.zzk("BillingClient", "Current client doesn't support subscriptions.");
                                EventLogger logger = service.eventLogger;
                                BillingStatus unsupported = BillingStatuses.SUBSCRIPTIONS_UNSUPPORTED;
                                zzgh event = EventFactory.create(9, 2, unsupported);
                                ((DefaultEventLogger) logger).log(event);
                                service.deliverResult(unsupported);
                            } else {
                                SubscriptionUpdateParams updateInfo;
                                // Any account or profile id, original transaction id, non-zero
                                // proration or replacement mode, package name or personalized
                                // offer needs extraParamsSupported. With the values set above only
                                // hasSkuPackage can be true, so an item with a packageName on a
                                // service without extra-param support logs event 18 and gets
                                // EXTRA_PARAMS_UNSUPPORTED.
                                if ((params.accountId != null || params.profileId != null || (String) (updateInfo = params.updateParams).originalTransactionId != null || updateInfo.prorationMode != 0
                                        || updateInfo.replacementMode != 0 || params.hasSkuPackage || params.personalizedOffer) && !service.extraParamsSupported) {
                                    nextIterator = iterator;
                                    zzb.zzk("BillingClient",
                                            "Current client doesn't support extra params for buy intent.");
                                    EventLogger logger = service.eventLogger;
                                    BillingStatus unsupported = BillingStatuses.EXTRA_PARAMS_UNSUPPORTED;
                                    zzgh event = EventFactory.create(18, 2, unsupported);
                                    ((DefaultEventLogger) logger).log(event);
                                    service.deliverResult(unsupported);
                                    continue;
                                }
                                // skus has one entry for this caller, so the multi-item refusal
                                // with event 19 fires only for lists of two or more.
                                if (skus.size() > 1 && !service.multiItemSupported) {
                                    zzb.zzk("BillingClient", "Current client doesn't support multi-item purchases.");
                                    EventLogger logger = service.eventLogger;
                                    BillingStatus unsupported = BillingStatuses.MULTI_ITEM_UNSUPPORTED;
                                    zzgh event = EventFactory.create(19, 2, unsupported);
                                    ((DefaultEventLogger) logger).log(event);
                                    service.deliverResult(unsupported);
                                } else {
                                    // Non-empty productParams need productDetailsSupported; when
                                    // both tests fail, control drops to the code after this block,
                                    // which logs event 20 and delivers
                                    // PRODUCT_DETAILS_UNSUPPORTED.
                                    if (productParams.isEmpty() || service.productDetailsSupported) {
                                        Activity activity;
                                        Future future;
                                        int failureCode;
                                        // Two request routes exist. With extra-param support a
                                        // Bundle-based ExtraParamsBuyIntentCall is submitted and
                                        // failureCode starts at 78. Otherwise a plain
                                        // BuyIntentCall with the product id and type is submitted,
                                        // with failureCode 80.
                                        if (service.extraParamsSupported) {
                                            // The service's pending and alternative billing flags
                                            // and library version are copied before the bundle is
                                            // built; the two flags decide the
                                            // enablePendingPurchases and enableAlternativeBilling
                                            // keys below.
                                            boolean pendingEnabled = service.pendingPurchasesEnabled;
                                            boolean alternativeEnabled = service.alternativeBillingEnabled;
                                            String version = service.libraryVersion;
                                            nextIterator = iterator;
                                            Bundle bundle = new Bundle();
                                            String typeForCall = skuType;
                                            // Bundle keys are string literals carried unchanged
                                            // inside the call object, so renaming one changes what
                                            // the request carries.
                                            bundle.putString("playBillingLibraryVersion", version);
                                            SubscriptionUpdateParams currentUpdate = params.updateParams;
                                            int replacementMode = currentUpdate.replacementMode;
                                            String idForCall = productId;
                                            // replacementMode wins over prorationMode, and both go
                                            // under the "prorationMode" key; zero means unset, so
                                            // with replacement 0 and proration 3 the key holds 3,
                                            // and with both zero it is absent.
                                            if (replacementMode != 0) {
                                                bundle.putInt("prorationMode", replacementMode);
                                            } else {
                                                int prorationMode = currentUpdate.prorationMode;
                                                if (prorationMode != 0) {
                                                    bundle.putInt("prorationMode", prorationMode);
                                                }
                                            }
                                            if (!TextUtils.isEmpty(params.accountId)) {
                                                bundle.putString("accountId", params.accountId);
                                            }
                                            if (!TextUtils.isEmpty(params.profileId)) {
                                                bundle.putString("obfuscatedProfileId", params.profileId);
                                            }
                                            if (params.personalizedOffer) {
                                                bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putStringArrayList("skusToReplace",
                                                        new ArrayList<>(Arrays.asList(new String[]{null})));
                                            }
                                            if (!TextUtils.isEmpty((String) params.updateParams.oldPurchaseToken)) {
                                                bundle.putString("oldSkuPurchaseToken", (String) params.updateParams.oldPurchaseToken);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("oldSkuPurchaseId", null);
                                            }
                                            if (!TextUtils.isEmpty((String) params.updateParams.originalTransactionId)) {
                                                bundle.putString("originalExternalTransactionId", (String) params.updateParams.originalTransactionId);
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("paymentsPurchaseParams", null);
                                            }
                                            if (pendingEnabled) {
                                                bundle.putBoolean("enablePendingPurchases", true);
                                            }
                                            if (alternativeEnabled) {
                                                bundle.putBoolean("enableAlternativeBilling", true);
                                            }
                                            boolean empty = skus.isEmpty();
                                            FlowParams flowParams = params;
                                            BillingService chosenService;
                                            List productList;
                                            SkuDetails primaryDetails;
                                            // Non-empty skus take this path; an empty skus list
                                            // falls to the else branch, which builds from
                                            // productList instead.
                                            if (!empty) {
                                                ArrayList<String> detailTokens = new ArrayList<>();
                                                ArrayList<String> offerTokens = new ArrayList<>();
                                                ArrayList<String> offerIds = new ArrayList<>();
                                                activity = hostActivity;
                                                ArrayList<Integer> offerTypes = new ArrayList<>();
                                                ArrayList<String> docIds = new ArrayList<>();
                                                boolean hasOfferToken = false;
                                                boolean hasOfferId = false;
                                                int offerTypeFlag = 0;
                                                boolean hasDocId = false;
                                                // Offer tokens, offer ids, offer types and doc ids
                                                // each get one entry per SKU, empty values included,
                                                // so positions stay aligned with skus;
                                                // skuDetailsToken entries are added only when
                                                // non-empty. The flags record whether any entry was
                                                // non-empty, and a list is put only then: offer ids
                                                // "" and "x" give SKU_OFFER_ID_LIST ["", "x"], while
                                                // two empty ids leave the key out.
                                                for (Object entry : skus) {
                                                    SkuDetails savedDetails = details;
                                                    SkuDetails sku = (SkuDetails) entry;
                                                    BillingService savedService = service;
                                                    JSONObject skuJson = sku.b;
                                                    List savedParams = productParams;
                                                    if (!skuJson.optString("skuDetailsToken").isEmpty()) {
                                                        detailTokens.add(sku.b.optString("skuDetailsToken"));
                                                    }
                                                    JSONObject json = sku.b;
                                                    // The camel-case key is tried first and the
                                                    // snake-case key only when it gives an empty string;
                                                    // optString yields "" when a key is absent.
                                                    String offerToken = json.optString("offerIdToken");
                                                    if (offerToken.isEmpty()) {
                                                        offerToken = json.optString("offer_id_token");
                                                    }
                                                    String offerId = sku.b.optString("offer_id");
                                                    int offerType = sku.b.optInt("offer_type");
                                                    String docId = sku.b.optString("serializedDocid");
                                                    offerTokens.add(offerToken);
                                                    hasOfferToken |= !TextUtils.isEmpty(offerToken);
                                                    offerIds.add(offerId);
                                                    hasOfferId |= !TextUtils.isEmpty(offerId);
                                                    offerTypes.add(Integer.valueOf(offerType));
                                                    // offerTypeFlag becomes 1 once any offer_type is
                                                    // non-zero; optInt gives 0 for a missing key, so
                                                    // SKUs without the field leave it unset.
                                                    offerTypeFlag |= offerType != 0 ? 1 : 0;
                                                    hasDocId |= !TextUtils.isEmpty(docId);
                                                    docIds.add(docId);
                                                    service = savedService;
                                                    details = savedDetails;
                                                    productParams = savedParams;
                                                }
                                                chosenService = service;
                                                productList = productParams;
                                                primaryDetails = details;
                                                if (!detailTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailTokens);
                                                }
                                                if (hasOfferToken) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                }
                                                if (hasOfferId) {
                                                    bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                }
                                                if (offerTypeFlag != 0) {
                                                    bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                }
                                                if (hasDocId) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                                }
                                                // The first SKU travels as the call's own product id
                                                // and type, so only indexes 1 and up are listed as
                                                // additional SKUs, each with its a() value in the
                                                // parallel types list.
                                                if (skus.size() > 1) {
                                                    ArrayList<String> additionalSkus = new ArrayList<>(skus.size() - 1);
                                                    ArrayList<String> additionalTypes = new ArrayList<>(skus.size() - 1);
                                                    for (int index = 1; index < skus.size(); index++) {
                                                        additionalSkus.add(((SkuDetails) skus.get(index)).b.optString("productId"));
                                                        additionalTypes.add(((SkuDetails) skus.get(index)).a());
                                                    }
                                                    bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", additionalTypes);
                                                }
                                            } else {
                                                activity = hostActivity;
                                                chosenService = service;
                                                productList = productParams;
                                                primaryDetails = details;
                                                ArrayList<String> extraSkus = new ArrayList<>(productList.size() - 1);
                                                ArrayList<String> extraTypes = new ArrayList<>(productList.size() - 1);
                                                ArrayList<String> detailTokens = new ArrayList<>();
                                                ArrayList<String> offerTokens = new ArrayList<>();
                                                ArrayList<String> docIds = new ArrayList<>();
                                                if (productList.size() > 0) {
                                                    rc.u(productList.get(0));
                                                    throw null;
                                                }
                                                // This path puts SKU_OFFER_ID_TOKEN_LIST even when
                                                // the list is empty, so the offer-token support
                                                // check below applies to it.
                                                bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                                if (!detailTokens.isEmpty()) {
                                                    bundle.putStringArrayList("skuDetailsTokens", detailTokens);
                                                }
                                                if (!docIds.isEmpty()) {
                                                    bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", docIds);
                                                }
                                                if (!extraSkus.isEmpty()) {
                                                    bundle.putStringArrayList("additionalSkus", extraSkus);
                                                    bundle.putStringArrayList("additionalSkuTypes", extraTypes);
                                                }
                                            }
                                            // Any bundle carrying SKU_OFFER_ID_TOKEN_LIST needs
                                            // offerTokensSupported; otherwise event 21 is logged,
                                            // OFFER_TOKENS_UNSUPPORTED delivered and the item
                                            // skipped.
                                            boolean containsKey = bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST");
                                            service = chosenService;
                                            SkuDetails packageDetails;
                                            if (containsKey) {
                                                if (!service.offerTokensSupported) {
                                                    EventLogger logger = service.eventLogger;
                                                    BillingStatus unsupported = BillingStatuses.OFFER_TOKENS_UNSUPPORTED;
                                                    zzgh event = EventFactory.create(21, 2, unsupported);
                                                    ((DefaultEventLogger) logger).log(event);
                                                    service.deliverResult(unsupported);
                                                    continue;
                                                }
                                                packageDetails = primaryDetails;
                                            } else {
                                                packageDetails = primaryDetails;
                                            }
                                            int packageFlag;
                                            // packageFlag records whether skuPackageName was put
                                            // into the bundle, and it feeds the API version choice
                                            // below.
                                            if (!TextUtils.isEmpty(packageDetails.b.optString("packageName"))) {
                                                bundle.putString("skuPackageName", packageDetails.b.optString("packageName"));
                                                packageFlag = 1;
                                            } else {
                                                packageFlag = 0;
                                            }
                                            if (!TextUtils.isEmpty(null)) {
                                                bundle.putString("accountName", null);
                                            }
                                            // The proxy package is read from the host activity's
                                            // launching intent. A null intent is only logged. A
                                            // proxy package that is not installed is sent with the
                                            // version text "package not found" instead of failing
                                            // the purchase.
                                            Intent intent = activity.getIntent();
                                            if (intent == null) {
                                                zzb.zzk("BillingClient", "Activity's intent is null.");
                                            } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                                String proxyPackage = intent.getStringExtra("PROXY_PACKAGE");
                                                bundle.putString("proxyPackage", proxyPackage);
                                                try {
                                                    bundle.putString("proxyPackageVersion",
                                                            service.context.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                } catch (PackageManager.NameNotFoundException notFound) {
                                                    bundle.putString("proxyPackageVersion", "package not found");
                                                }
                                            }
                                            // The version is chosen in order: 17 when product
                                            // details are supported and productList is non-empty,
                                            // else 15 when SKU packages are supported and
                                            // skuPackageName was put, else 9 when pending
                                            // purchases are enabled, else 6. For example, an empty
                                            // productList, a package name and skuPackageSupported
                                            // give 15.
                                            int apiVersion = service.productDetailsSupported && !productList.isEmpty() ? 17 : service.skuPackageSupported && packageFlag != 0 ? 15 : service.pendingPurchasesEnabled ? 9 : 6;
                                            // idForCall and typeForCall hold the product id and
                                            // a() value read from details earlier, so the call
                                            // names the first SKU while the bundle carries the
                                            // rest.
                                            future = service.submit(new ExtraParamsBuyIntentCall(service, apiVersion, idForCall, typeForCall, flowParams, bundle), 5000L, null, service.handler);
                                            failureCode = 78;
                                        } else {
                                            activity = hostActivity;
                                            nextIterator = iterator;
                                            future = service.submit(new BuyIntentCall(service, productId, skuType, 1), 5000L, null, service.handler);
                                            failureCode = 80;
                                        }
                                        try {
                                            // A null future from submit logs event 25 and delivers
                                            // SERVICE_ERROR without waiting.
                                            if (future == null) {
                                                EventLogger logger = service.eventLogger;
                                                BillingStatus serviceError = BillingStatuses.SERVICE_ERROR;
                                                zzgh event = EventFactory.create(25, 2, serviceError);
                                                ((DefaultEventLogger) logger).log(event);
                                                service.deliverResult(serviceError);
                                                continue;
                                            }
                                            // Blocks the calling thread for up to 5000 ms.
                                            // TimeoutException and CancellationException land in
                                            // the first catch as TIMED_OUT with event 4. Any other
                                            // exception lands in the second as SERVICE_ERROR with
                                            // event 5.
                                            Bundle result = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                            int responseCode = zzb.zzb(result, "BillingClient");
                                            String debugMessage = zzb.zzg(result, "BillingClient");
                                            // A non-zero response code becomes a status built from
                                            // that code and the debug message; the logged event is
                                            // 23 when a result bundle came back, and the route's
                                            // 78 or 80 when it was null.
                                            if (responseCode != 0) {
                                                zzb.zzk("BillingClient",
                                                        "Unable to buy item, Error response code: " + responseCode);
                                                BillingStatus failure = BillingStatuses.of(responseCode, debugMessage);
                                                EventLogger logger = service.eventLogger;
                                                if (result != null) {
                                                    failureCode = 23;
                                                }
                                                zzgh event = EventFactory.create(failureCode, 2, failure);
                                                ((DefaultEventLogger) logger).log(event);
                                                service.deliverResult(failure);
                                                continue;
                                            }
                                            Activity launcher;
                                            // On success the BUY_INTENT PendingIntent from the
                                            // result is handed to ProxyBillingActivity, started
                                            // from the host activity; this path delivers no
                                            // status.
                                            Intent intent = new Intent(launcher = activity, ProxyBillingActivity.class);
                                            intent.putExtra("BUY_INTENT",
                                                    (PendingIntent) result.getParcelable("BUY_INTENT"));
                                            launcher.startActivity(intent);
                                        } catch (TimeoutException | CancellationException ex) {
                                            zzb.zzl("BillingClient",
                                                    "Time out while launching billing flow. Try to reconnect", ex);
                                            EventLogger logger = service.eventLogger;
                                            BillingStatus timedOut = BillingStatuses.TIMED_OUT;
                                            zzgh event = EventFactory.create(4, 2, timedOut);
                                            ((DefaultEventLogger) logger).log(event);
                                            service.deliverResult(timedOut);
                                            continue;
                                        } catch (Exception ex) {
                                            zzb.zzl("BillingClient",
                                                    "Exception while launching billing flow. Try to reconnect", ex);
                                            EventLogger logger = service.eventLogger;
                                            BillingStatus serviceError = BillingStatuses.SERVICE_ERROR;
                                            zzgh event = EventFactory.create(5, 2, serviceError);
                                            ((DefaultEventLogger) logger).log(event);
                                            service.deliverResult(serviceError);
                                            continue;
                                        }
                                        BillingStatus ok = BillingStatuses.OK;
                                        continue;
                                    }
                                    zzb.zzk("BillingClient",
                                            "Current client doesn't support purchases with ProductDetails.");
                                    EventLogger logger = service.eventLogger;
                                    BillingStatus unsupported = BillingStatuses.PRODUCT_DETAILS_UNSUPPORTED;
                                    zzgh event = EventFactory.create(20, 2, unsupported);
                                    ((DefaultEventLogger) logger).log(event);
                                    service.deliverResult(unsupported);
                                }
                            }
                        }
                        nextIterator = iterator;
                    } else {
                        // Without a configured updates listener, event 12 is logged and no status
                        // is delivered.
                        nextIterator = iterator;
                        EventLogger logger = service.eventLogger;
                        zzgh event = EventFactory.create(12, 2, BillingStatuses.NOT_CONFIGURED);
                        ((DefaultEventLogger) logger).log(event);
                    }
                } else {
                    nextIterator = iterator;
                    Log.d("BillingClass", "Sku is null");
                }
            }
        }
    }

    @Override
    public final void onCloseMenu(MenuBuilder menuModel, boolean closeAll) {
        // Closing a submenu first closes its whole root menu with false passed to close. The close
        // is then forwarded to the presenter's callback when one is set. Other menus are only
        // forwarded.
        if (menuModel instanceof SubMenuBuilder) {
            menuModel.getRootMenu().close(false);
        }
        MenuPresenter.Callback callback = ((ActionMenuPresenter) delegate).getCallback();
        if (callback != null) {
            callback.onCloseMenu(menuModel, closeAll);
        }
    }

    /**
     * The next index comes from the clicked view, but the scroll is applied to the provider's
     * pager, and only when its user input is enabled. The method returns true in every case.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        ViewPager2 pager = (ViewPager2) view;
        ViewPager2.PageAwareAccessibilityProvider provider = (ViewPager2.PageAwareAccessibilityProvider) delegate;
        int next = pager.getCurrentItem() + 1;
        ViewPager2 target = provider.pager;
        if (target.isUserInputEnabled()) {
            target.setCurrentItem(next, true);
        }
        return true;
    }

    /**
     * Dereferences the toolbar, which throws on a null delegate, and returns false so the item
     * counts as not handled here.
     */
    @Override
    public final boolean onMenuItemSelected(MenuBuilder menuModel, MenuItem item) {
        ((Toolbar) delegate).getClass();
        return false;
    }

    /**
     * Font weight and the italic flag come straight from the FontEntry, so the object passed in
     * must be a FontEntry or the cast fails.
     */
    @Override
    public final int getWeight(Object font) {
        return ((FontEntry) font).weight;
    }

    /**
     * Failures are only handed to ErrorLogger.logStackTrace; nothing is rethrown and no retry
     * follows.
     */
    @Override
    public final void onFailure(Exception e) {
        ErrorLogger.logStackTrace(e);
    }

    @Override
    public final boolean isItalic(Object font) {
        return ((FontEntry) font).italic;
    }

    /**
     * The presenter's own menu always returns false without asking the callback. Any other menu
     * must be a SubMenuBuilder. The answer comes from the callback, or is false when there is none.
     */
    @Override
    public final boolean onOpenSubMenu(MenuBuilder menuModel) {
        MenuBuilder ownMenu = ((ActionMenuPresenter) delegate).mMenu;
        if (menuModel == ownMenu) {
            return false;
        }
        ActionMenuPresenter presenter = (ActionMenuPresenter) delegate;
        ((SubMenuBuilder) menuModel).getItem().getClass();
        presenter.getClass();
        MenuPresenter.Callback callback = ((ActionMenuPresenter) delegate).getCallback();
        return callback != null ? callback.onOpenSubMenu(menuModel) : false;
    }

    @Override
    public final void onMenuModeChange(MenuBuilder menuModel) {
        // The presenter comes from the toolbar's menu view; the provider loop below is entered
        // only when there is no presenter or its overflow menu is not showing.
        ActionMenuPresenter presenter = ((Toolbar) delegate).mMenuView.mPresenter;
        if (presenter == null || !presenter.isOverflowMenuShowing()) {
            Iterator iterator = ((Toolbar) delegate).mMenuHostHelper.mMenuProviders.iterator();
            if (iterator.hasNext()) {
                rc.u(iterator.next());
                throw null;
            }
        }
        ((Toolbar) delegate).getClass();
    }

    /**
     * Disconnection is ignored; no reconnect is attempted here.
     */
    @Override
    public final void onServiceDisconnected() {}

    /**
     * Queries in-app details for the single product id held by the review flow; the result comes
     * back through a BillingAndAdCallback wrapping this instance.
     */
    @Override
    public final void queryPurchaseHistory() {
        ArrayList list = new ArrayList<>();
        list.add((String) ((ReviewFlow) ((BillingAndAdCallback) delegate).target).productId);
        ArrayList skus = new ArrayList<>(list);
        BillingService service = (BillingService) ((BillingManager) ((ReviewFlow) ((BillingAndAdCallback) delegate).target).billingManager).billingService;
        QueryParams query = new QueryParams(7, 0);
        query.type = "inapp";
        query.ids = skus;
        service.querySkuDetails(query, new BillingAndAdCallback(this));
    }

    /**
     * Groups migrations in the delegate Map by startVersion, each start mapping to a TreeMap from
     * endVersion to Migration, so ends stay sorted; for example 1→2, 1→3 and 2→3 give {1: {2, 3},
     * 2: {3}}. A second migration with the same start and end replaces the first after a ROOM
     * warning, so the last one passed wins. The delegate must be a Map, as kind 10 provides.
     */
    public final void addMigrations(Migration... migrations) {
        // A null array throws here, before any entry is added; a null element fails at its
        // startVersion read, leaving the migrations before it registered.
        Intrinsics.checkNotNull(migrations, "migrations");
        for (Migration migration : migrations) {
            int start = migration.startVersion;
            Map byStart = (Map) delegate;
            Integer key = start;
            Object existing = byStart.get(key);
            if (existing == null) {
                existing = new TreeMap<>();
                byStart.put(key, existing);
            }
            TreeMap targets = (TreeMap) existing;
            int end = migration.endVersion;
            if (targets.containsKey(end)) {
                Log.w("ROOM", "Overriding migration " + targets.get(Integer.valueOf(end)) + " with " + migration);
            }
            targets.put(end, migration);
        }
    }

    /**
     * Every virtual view id gets null, so no node info is supplied from here; findFocus and
     * performAction likewise return null and false.
     */
    public AccessibilityNodeInfoCompat createAccessibilityNodeInfo(int virtualViewId) {
        return null;
    }

    public AccessibilityNodeInfoCompat findFocus(int focus) {
        return null;
    }

    /**
     * Locks on the set only while wrapping it. The result is a read-only view, not a copy, so
     * later additions to the set show through it, and reads of the view do not take this lock.
     */
    public final Set snapshot() {
        synchronized ((Set) delegate) {
            return Collections.unmodifiableSet((Set) delegate);
        }
    }

    /**
     * Kind 24 treats delegate as a ChargerDetectionActivity and every other kind as a
     * PocketSnatchingDetection. Both start TonesActivity from the delegate's activity field, with
     * the "TonesActivity" extra set to 2 or 1 respectively. A delegate of the other type fails its
     * cast.
     */
    @Override
    public final void onAdClosed() {
        switch (kind) {
            case 24:
                {
                    Intent intent = new Intent(((ChargerDetectionActivity) delegate).activity, TonesActivity.class);
                    intent.putExtra("TonesActivity", 2);
                    ((ChargerDetectionActivity) delegate).startActivity(intent);
                    return;
                }
            default:
                {
                    Intent intent = new Intent(((PocketSnatchingDetection) delegate).activity, TonesActivity.class);
                    intent.putExtra("TonesActivity", 1);
                    ((PocketSnatchingDetection) delegate).startActivity(intent);
                    return;
                }
        }
    }

    /**
     * Only a view that has a parent is set to GONE. The host state is reset to 0 either way.
     */
    public final void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(View.GONE);
        }
        ((ViewStateHost) delegate).setState(0);
    }

    public boolean performAction(int virtualViewId, int action, Bundle arguments) {
        return false;
    }

    @Override
    public final Object then(Task task) {
        // Only kind 17 acts. A successful task's result is cast to Location and offered to the
        // TaskCompletionSource; for a failed task its exception is offered instead. The try-set
        // calls leave an already completed source unchanged, and the continuation returns null for
        // every kind.
        switch (kind) {
            case 17:
                {
                    TaskCompletionSource source = (TaskCompletionSource) delegate;
                    if (task.isSuccessful()) {
                        source.trySetResult((Location) task.getResult());
                    } else {
                        Exception exception = task.getException();
                        // A failed task without an exception throws NullPointerException here
                        // instead of completing the source.
                        Objects.requireNonNull(exception);
                        source.trySetException(exception);
                    }
                    return null;
                }
            default:
                return null;
        }
    }

    /**
     * Stores the result in u and calls b_2.d while x is held; the finally releases x even when d
     * throws.
     */
    @Override
    public final void zaa(ConnectionResult result) {
        ((com.google.android.gms.common.api.internal.b_2) delegate).x.lock();
        try {
            ((com.google.android.gms.common.api.internal.b_2) delegate).u = result;
            com.google.android.gms.common.api.internal.b_2.d((com.google.android.gms.common.api.internal.b_2) delegate);
        } finally {
            ((com.google.android.gms.common.api.internal.b_2) delegate).x.unlock();
        }
    }

    /**
     * Merges hint into t while x is held: a null t takes the hint object itself, otherwise a
     * non-null hint's entries are added with putAll, overwriting equal keys. u is then set to
     * RESULT_SUCCESS before b_2.d runs. For example, t {a:1} and hint {a:2, b:3} leave t as {a:2,
     * b:3}.
     */
    @Override
    public final void zab(Bundle hint) {
        ((com.google.android.gms.common.api.internal.b_2) delegate).x.lock();
        try {
            com.google.android.gms.common.api.internal.b_2 client = (com.google.android.gms.common.api.internal.b_2) delegate;
            Bundle stored = client.t;
            if (stored == null) {
                client.t = hint;
            } else if (hint != null) {
                stored.putAll(hint);
            }
            client.u = ConnectionResult.RESULT_SUCCESS;
            com.google.android.gms.common.api.internal.b_2.d(client);
        } finally {
            ((com.google.android.gms.common.api.internal.b_2) delegate).x.unlock();
        }
    }

    /**
     * If w is false and v is a successful result, w becomes true, p.onConnectionSuspended gets the
     * cause and the method returns, with the finally still releasing x. Otherwise w is cleared,
     * the cause and lost flag go to m.zac, and v and u are reset to null. So after one suspension
     * with a successful v, a second call takes the forwarding path.
     */
    @Override
    public final void zac(int cause, boolean lost) {
        ((com.google.android.gms.common.api.internal.b_2) delegate).x.lock();
        try {
            com.google.android.gms.common.api.internal.b_2 client = (com.google.android.gms.common.api.internal.b_2) delegate;
            if (!client.w) {
                ConnectionResult previous = client.v;
                if (previous != null && previous.isSuccess()) {
                    client.w = true;
                    client.p.onConnectionSuspended(cause);
                    return;
                }
            }
            client.w = false;
            client.m.zac(cause, lost);
            client.v = null;
            client.u = null;
        } finally {
            ((com.google.android.gms.common.api.internal.b_2) delegate).x.unlock();
        }
    }

    /**
     * Synchronized on this, like zzb, so a read never interleaves with a swap.
     */
    @Override
    public final synchronized ListenerHolder zza() {
        return (ListenerHolder) delegate;
    }

    /**
     * Swapping in a different holder clears the old one first; passing the holder already held
     * changes nothing.
     */
    @Override
    public final synchronized void zzb(ListenerHolder holder) {
        ListenerHolder current = (ListenerHolder) delegate;
        if (current != holder) {
            current.clear();
            delegate = holder;
            return;
        }
    }

    @Override
    public final void zzc() {}

    /**
     * Forwards the argument unchanged to the delegate's zzd, so the delegate must be a zzceu.
     */
    @Override
    public final void zza(zzaqj zzaqj) {
        ((zzceu) delegate).zzd(zzaqj);
    }

    /**
     * Takes kind and delegate as given, with no check that they match; then with kind 17 needs a
     * TaskCompletionSource, and onAdClosed with kind 24 needs a ChargerDetectionActivity.
     */
    public TaggedDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    /**
     * Fixes kind 14 and stores the b_2 client that zaa, zab and zac cast delegate to.
     */
    public TaggedDelegate(com.google.android.gms.common.api.internal.b_2 client) {
        kind = 14;
        delegate = client;
    }
}
