/*
 * Runs the dashboard screen. onCreate builds the card grid, chooses a native ad or a banner from
 * AdConfig, shows the feedback row from a stored flag, may ask for notification permission, seeds
 * default tone settings and starts interstitial loading for non-premium users. onResume updates
 * premium-dependent views, calls RatingHelper.remind while any detection is enabled, and may start
 * the Play in-app review request through the ReviewClient's service manager. Taps reach onClick,
 * where the clickEnabled flag drops repeat taps and ad-backed cards hand over to AdManager's
 * interstitial with a DashboardMenuListener callback. Native-ad state lives in static fields of
 * InterstitialAds, which onDestroy releases.
 */
package com.fenveno.donottouch.activities;

import com.fenveno.donottouch.R;

import app.listeners.BaseActivity;
import app.listeners.DashboardClickListener;
import app.listeners.DashboardMenuListener;
import app.listeners.DeviceHelper;
import app.listeners.FeedbackDialogListener;

import app.ads.AdLoaderHelper;
import app.ads.AdManager;
import ads.InterstitialAds;
import ads.NativeAdListener;

import app.ui.binding.CardGridBinding;

import app.helpers.RatingHelper;

import app.intruder.AdConfig;

import detection.CloseUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.rc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewException;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.appcompat.app.AlertDialog;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import callbacks.CallbackDispatcher;

import helpers.ServiceHelper;

import reviewservice.PendingSourceRemover;
import reviewservice.PlayLogger;
import reviewservice.ReviewServiceManager;
import reviewservice.ServiceTask;

import review.ReviewClient;

import reviewflow.ReviewFlowManager;

import reviewerrors.ReviewErrorCodes;

import json.ToneSerializer;

import tones.ToneData;

import app.prefs.AppUtils;

/**
 * Registers itself as the click listener for the cards and feedback views, so all of those taps
 * arrive in onClick.
 */
public class DashBoardScreen extends  BaseActivity implements View.OnClickListener {

    public CardGridBinding binding;
    /**
     * The same instance as this, assigned in onCreate; it serves wherever an Activity or Context
     * is passed.
     */
    public DashBoardScreen activity;
    /**
     * Rebuilt by each showRatingDialog call.
     */
    public  Dialog ratingDialog;
    /**
     * Gate for onClick: true accepts a tap. Branches that open an interstitial leave it false, so
     * further taps are ignored until something sets it back to true, while every other branch
     * restores it at once.
     */
    public  boolean clickEnabled = true;
    /**
     * Parses and writes the stored tone settings JSON; created in onCreate.
     */
    public ToneSerializer toneStore;



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CardGridBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = DashBoardScreen.this;

        binding.toolbar.setNavigationIcon(R.drawable.ic_more);
        binding.toolbar.setNavigationOnClickListener(new DashboardClickListener(this, 0));
        binding.toolbar.setOnMenuItemClickListener(new DashboardMenuListener(this, 0));
        binding.cardSix.setOnClickListener(this);
        binding.cardTwo.setOnClickListener(this);
        binding.cardFour.setOnClickListener(this);
        binding.cardSeven.setOnClickListener(this);
        binding.cardOne.setOnClickListener(this);
        binding.cardThree.setOnClickListener(this);
        binding.cardEight.setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ivImage).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.tvSend).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.ivClose).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.btPermissionAllowFlash).setOnClickListener(this);
        binding.getRoot().findViewById(R.id.btPermissionDeny).setOnClickListener(this);

        // With resultEnabled, the banner container is hidden and cardFive carries a native ad;
        // otherwise a banner loads into container and cardFive is hidden.
        if (AdConfig.getInstance().resultEnabled) {
            binding.container.setVisibility(View.GONE);
            binding.cardFive.setVisibility(View.VISIBLE);

            // Shows the cached native ad or loads a new one into the ad container
            InterstitialAds nativeAds = InterstitialAds.getInstance();
            Activity adActivity = activity;
            String adUnitId = AdConfig.getInstance().premiumAdUnitId;
            // The singleton keeps this activity and container; onDestroy checks the activity field
            // before releasing the cached ad.
            nativeAds.activity = adActivity;
            nativeAds.isRequested = true;
            nativeAds.adContainer = (FrameLayout) adActivity.findViewById(R.id.nativeAdContainer);
            if (!AppUtils.isPremium()) {
                // nativeAd is a static cache. When it is empty a new ad is requested, and the
                // CallbackDispatcher receives the loaded ad together with the freshly inflated
                // view.
                if (InterstitialAds.nativeAd == null) {
                    nativeAds.adContainer.setVisibility(View.VISIBLE);
                    NativeAdView adView = (NativeAdView) adActivity.getLayoutInflater().inflate(R.layout.native_ad_view, null);
                    nativeAds.isLoading = true;
                    AdLoader.Builder builder = new AdLoader.Builder(nativeAds.activity, adUnitId);
                    builder.forNativeAd(new CallbackDispatcher(8, nativeAds, adView));
                    // Video plays with sound from the start, and AdChoices placement constant 1
                    // puts the icon in the top-right corner.
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                    builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(1)
                            .setVideoOptions(videoOptions).build());
                    // NativeAdListener receives the AdListener events of this load, such as a
                    // failure.
                    builder.withAdListener(new NativeAdListener(nativeAds, 0)).build()
                            .loadAd(new AdRequest.Builder().build());
                } else {
                    nativeAds.adContainer.setVisibility(View.VISIBLE);
                    NativeAdView adView = (NativeAdView) adActivity.getLayoutInflater().inflate(R.layout.native_ad_view, null);
                    // Reuses the cached ad with no new request by binding it to a fresh view.
                    nativeAds.populateNativeAd(InterstitialAds.nativeAd, adView);
                    // A View that already has a parent cannot be added to another ViewGroup
                    // (addView throws IllegalStateException), so it is detached first, and
                    // removeAllViews clears any earlier ad from the container.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    nativeAds.adContainer.removeAllViews();
                    nativeAds.adContainer.addView(adView);
                }
            } else {
                // Premium users see no native ad.
                nativeAds.adContainer.setVisibility(View.GONE);
            }
        } else {
            binding.container.setVisibility(View.VISIBLE);
            binding.cardFive.setVisibility(View.GONE);
            AdLoaderHelper.getInstance().loadBanner(activity, AdConfig.getInstance().bannerEnabled, AdConfig.getInstance().exitAdUnitId);
        }


        // The key defaults to true, so the feedback row shows until tvSend, ivClose or ivImage
        // stores false; after that it stays hidden on every later launch.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isEnableRateUsLay",true)){
            findViewById(R.id.linFeedBack).setVisibility(View.VISIBLE);
        }else {

            findViewById(R.id.linFeedBack).setVisibility(View.GONE);

        }


        // POST_NOTIFICATIONS is a runtime permission from API 33, the first level above S_V2. The
        // request is skipped when shouldShowNotificationRationale returns true.
        if (Build.VERSION.SDK_INT >  Build.VERSION_CODES.S_V2 && !DeviceHelper.shouldShowNotificationRationale(this)) {
            try {
                String[] permission = {android.Manifest.permission.POST_NOTIFICATIONS};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    DeviceHelper.requestDashboardPermissions(this,permission);

                }
            } catch (Exception e) {
                rc.v(" Exception ", e, "Dashboard ");
            }
        }

        toneStore = new ToneSerializer();
        // Null means no tone settings have been stored under toneFor yet.
        String toneJson = AppUtils.getString(activity,"toneFor",null);



        if (toneJson != null){
            // Parsed only to be logged; nothing else here reads toneData.
            ToneData toneData = toneStore.fromJson(toneJson);
            Log.d("TunesFor","not null " + toneData.toString());

        }else {
            // First run: all four tones get the value 6, and the serialized object is saved under
            // toneFor, the same key the read above uses.
            ToneData toneData = new ToneData();
            toneData.motionTone = 6;
            toneData.pocketTone = 6;
            toneData.unplugTone = 6;
            toneData.fullChargeTone = 6;
            String serializedToneData = toneStore.serialize(toneData);
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("toneFor", serializedToneData).apply();
            Log.d("TunesFor","null");
        }
        AdManager adManager = AdManager.getInstance();
        adManager.activity = activity;
        // Interstitial loading and the Analytics instance are set up only for non-premium users;
        // the activity is assigned either way.
        if (!AppUtils.isPremium() && adManager.activity != null) {
            adManager.analytics = FirebaseAnalytics.getInstance(activity);
            adManager.load();
        }



    }

    @Override
    public final void onDestroy() {
        // Releases only when InterstitialAds.activity is set. Destroying the ad and nulling
        // nativeAd and cachedView makes the next onCreate take the load branch instead of reusing
        // it. Exceptions from destroy are ignored.
        if (InterstitialAds.getInstance().activity != null) {
            try {
                if (InterstitialAds.nativeAd != null) {
                    InterstitialAds.nativeAd.destroy();
                    InterstitialAds.nativeAd = null;
                    InterstitialAds.cachedView = null;
                }
            } catch (Exception e) {

            }
        }
        super.onDestroy();
    }


    @Override
    public final void onPause() {
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();


        // Set on every resume.
        AdManager.getInstance().isResumed = true;

        try {
            // cardSeven opens PremiumActivity, so it is hidden for premium users. Checking on each
            // resume lets a purchase take effect when the user returns.
            if (AppUtils.isPremium()){
                binding.cardSeven.setVisibility(View.GONE);
            }else {
                binding.cardSeven.setVisibility(View.VISIBLE);
            }

            // The alarm worker is kept running while any detection is armed. An exception
            // here is only logged, and the review code below still runs.
            if (CloseUtils.isChargerDetectionEnabled(activity) || CloseUtils.isMotionDetectionEnabled(activity)|| CloseUtils.isPocketDetectionEnabled(activity)
                    || CloseUtils.isOverChargeDetectionEnabled(activity)){
                RatingHelper.remind(activity);
            }

        }catch (Exception e){
            Log.d("TAG", "onResume: "+e.getMessage());
        }

        // Requests the in-app review flow when it is enabled and was not shown yet
        Context context = activity;
        // Both flags come from the SharedPreferences held in AppUtils' target. isShowReviewDialog
        // must be true and isShowReviewDialogShown false, and a missing key counts as false.
        if (((SharedPreferences) AppUtils.getInstance().target).getBoolean("isShowReviewDialog", false)
                && !((SharedPreferences) AppUtils.getInstance().target).getBoolean("isShowReviewDialogShown", false)) {
            Context applicationContext = context.getApplicationContext();
            // Uses the application context when one exists, falling back to the activity.
            Context reviewContext = applicationContext == null ? context : applicationContext;
            ReviewClient client = new ReviewClient(reviewContext);
            ReviewFlowManager manager = new ReviewFlowManager(client);
            ReviewClient managerClient = manager.client;
            PlayLogger logger = ReviewClient.LOGGER;
            logger.info("requestInAppReview (%s)", managerClient.packageName);
            Task task;
            // A null serviceManager means the review service cannot be reached, so the request
            // becomes an already failed Task and no service call is made.
            if (managerClient.serviceManager == null) {
                Object[] noArgs = new Object[0];
                // The message is written only when Log.ERROR is loggable for the PlayCore tag.
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore",
                            PlayLogger.format(logger.tag, "Play Store app is either not installed or not the official version", noArgs));
                }
                Locale locale = Locale.getDefault();
                Object[] formatArgs = new Object[2];
                formatArgs[0] = -1;
                HashMap descriptions = ReviewErrorCodes.descriptions;
                Integer errorCode = -1;
                // formatArgs[1] is empty when -1 has no entry in descriptions, so the message
                // reads Review Error(-1): with nothing after it; with an entry it holds the
                // description and a reference built from the anchors entry.
                formatArgs[1] = !descriptions.containsKey(errorCode) ? ""
                        : (String) descriptions.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrorCodes.anchors.get(errorCode) + ")";
                String message = String.format(locale, "Review Error(%d): %s", formatArgs);
                // Status code -1 matches the code in the message; the ReviewException carries this
                // status to the completion listener below.
                Status status = new Status(-1, message);
                task = Tasks.forException(new ReviewException(status));
            } else {
                TaskCompletionSource source = new TaskCompletionSource<>();
                ReviewServiceManager serviceManager = managerClient.serviceManager;
                // requestTask is passed into connectTask below, and only connectTask is posted to
                // the handler.
                ServiceTask requestTask = new ServiceTask(managerClient, source, source, 2);
                synchronized (serviceManager.lock) {
                    // The source is tracked in pendingSources under the lock. PendingSourceRemover
                    // drops it when its task completes, whether the task succeeds or fails.
                    serviceManager.pendingSources.add(source);
                    source.getTask().addOnCompleteListener(new PendingSourceRemover(serviceManager, source));
                }
                synchronized (serviceManager.lock) {
                    // connectionCount rises on every request. A previous value above zero only
                    // logs that a connection exists.
                    if (serviceManager.connectionCount.getAndIncrement() > 0) {
                        PlayLogger serviceLogger = serviceManager.logger;
                        Object[] noArgs = new Object[0];
                        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
                            Log.d("PlayCore", PlayLogger.format(serviceLogger.tag, "Already connected to the service.", noArgs));
                        }
                    }
                }
                ServiceTask connectTask = new ServiceTask(serviceManager, source, requestTask, 0);
                // Posting to the service manager's handler lets onResume return at once; the Task
                // completes later.
                serviceManager.getHandler().post(connectTask);
                task = source.getTask();
            }
            // Both branches end here. The completion callback gets the manager and the activity
            // context, not the application context used for the client.
            task.addOnCompleteListener(new CallbackDispatcher(1, manager, context));
        }

    }



    @Override
    public final void onBackPressed() {
        // Premium users leave normally; everyone else gets ExitDialogScreen instead, and this
        // activity stays open beneath it.
        if (AppUtils.isPremium()){
            super.onBackPressed();
        } else if (!AppUtils.isPremium()) {
            startActivity(new Intent(activity, ExitDialogScreen.class));
        }
    }


    public final void showRatingDialog(Context context) {

        ratingDialog = new Dialog(context,R.style.Rating_AppTheme);
        ratingDialog.setContentView(R.layout.rate_us_dialog);
        // A missing window or a failed animation setup is only logged, and the dialog is still
        // shown.
        try {
            Objects.requireNonNull(ratingDialog.getWindow()).getAttributes().windowAnimations = R.style.animationname;  //style id
        }catch (Exception e){
            Log.d("TAG", "showRatingDialogue: "+e.getMessage());
        }

        TextView tvCancel = ratingDialog.findViewById(R.id.tvCancel);
        Button btRate = ratingDialog.findViewById(R.id.btRate);

        // Cancel and rate go to DashboardClickListener with cases 1 and 2, which differ from the
        // case 0 used for the toolbar.
        tvCancel.setOnClickListener(new DashboardClickListener(this, 1));
        btRate.setOnClickListener(new DashboardClickListener(this, 2));

        ratingDialog.show();
    }



    @Override
    public void onClick(View v) {
        // Taps that arrive while clickEnabled is false are dropped.
        if (clickEnabled) {
            clickEnabled = false;
        if (v.getId() == R.id.cardSeven) {
            Context context = activity;
            // Opens the premium screen directly, with no interstitial, and reopens the gate.
            context.startActivity(new Intent(context, PremiumActivity.class));
            clickEnabled = true;
        } else if (v.getId() == R.id.cardFour) {
            // Cards Four, One, Six, Two and Three each show an interstitial with a
            // DashboardMenuListener whose number differs per card; clickEnabled stays false in
            // these branches.
            AdManager.getInstance().showInterstitial(activity, new DashboardMenuListener(this, 1));
        } else if (v.getId() == R.id.cardOne) {
            AdManager.getInstance().showInterstitial(activity, new DashboardMenuListener(this, 2));
        } else if (v.getId() == R.id.cardSix) {
            AdManager.getInstance().showInterstitial(activity, new DashboardMenuListener(this, 3));
        } else if (v.getId() == R.id.cardTwo) {
            AdManager.getInstance().showInterstitial(activity, new DashboardMenuListener(this, 4));
        } else if (v.getId() == R.id.cardThree) {
            AdManager.getInstance().showInterstitial(activity, new DashboardMenuListener(this, 5));
        } else if (v.getId() == R.id.cardEight) {
            // The rating card calls RatingHelper.launch with no interstitial and reopens the gate.
            RatingHelper.launch(activity);
            clickEnabled = true;
            } else if (v.getId() == R.id.tvSend) {
                clickEnabled = true;
                // tvSend and ivImage both store false for isEnableRateUsLay, hide the feedback row
                // and open the rating dialog, so the row stays hidden after a restart too.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor dotSharedEditor = preferences.edit();
                dotSharedEditor.putBoolean("isEnableRateUsLay", false);
                dotSharedEditor.apply();
                binding.getRoot().findViewById(R.id.linFeedBack).setVisibility(View.GONE);
                showRatingDialog(DashBoardScreen.this);
            } else if (v.getId() == R.id.ivClose) {
                clickEnabled = true;

                // ivClose also turns the row off for good, but it asks for email feedback instead
                // of a rating.
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor dotSharedEditor = preferences.edit();
                dotSharedEditor.putBoolean("isEnableRateUsLay", false);
                dotSharedEditor.apply();


                FeedbackDialogListener dialogClickListener = new FeedbackDialogListener(DashBoardScreen.this);

                AlertDialog.Builder builder = new AlertDialog.Builder(DashBoardScreen.this);
                // The builder's params are filled directly, and both buttons share one
                // FeedbackDialogListener.
                AlertDialog.AlertParams params = builder.params;
                params.title = "Help us Improve our app";
                params.message = "Please explain us in email what changes we should make to improve this app";
                params.positiveButtonText = "Open Email";
                params.positiveButtonListener = dialogClickListener;
                params.negativeButtonText = params.context.getText(R.string.cancel);
                params.negativeButtonListener = dialogClickListener;

                builder.create().show();

                binding.getRoot().findViewById(R.id.linFeedBack).setVisibility(View.GONE);

            } else if (v.getId() == R.id.ivImage) {
                clickEnabled = true;

                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor dotSharedEditor = preferences.edit();
                dotSharedEditor.putBoolean("isEnableRateUsLay", false);
                dotSharedEditor.apply();
                binding.getRoot().findViewById(R.id.linFeedBack).setVisibility(View.GONE);
                showRatingDialog(DashBoardScreen.this);

            } else if (v.getId() == R.id.btPermissionAllow) {
                clickEnabled = true;
                ServiceHelper.allowPermission(activity);
            } else if (v.getId() == R.id.btPermissionAllowFlash) {
                clickEnabled = true;
                // The flash-permission and deny buttons reopen the gate and defer to
                // ServiceHelper.
                ServiceHelper.allowFlashPermission(activity);
            } else if (v.getId() == R.id.btPermissionDeny) {
                clickEnabled = true;
                ServiceHelper.denyPermission(activity);
            }
        }
    }



}
