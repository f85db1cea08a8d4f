/*
 * Runs the startup screen. onCreate binds the layout and starts a Firebase Remote Config fetch and
 * activate whose result goes to AdConfig. onResume either redirects to the lock or stop-ringing
 * screen while an alarm rings, or begins the ad and consent flow behind a timed progress bar: 3
 * seconds for premium users, 8 when ad consent was stored earlier, 10 while consent is still being
 * requested. loadInterstitialAd registers this screen and a BillingAndAdCallback with the
 * AdManager singleton, and Get Started shows that interstitial or, for premium users, calls
 * openNextScreen. isPaused, consentPending, progressAnimator and splashDelaySeconds are shared by
 * the lifecycle methods and the static helpers.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BillingAndAdCallback;
import app.listeners.ConsentCallback;
import app.listeners.RemoteConfigListener;

import callbacks.CallbackDispatcher;

import app.ads.AdManager;
import ads.InterstitialAds;
import ads.NativeAdListener;
import ads.InterstitialLoadCallback;
import ads.NativeAdManager;
import ads.NativeAdsLoader;

import androidx.viewbinding.ViewBindings;

import app.intruder.AdConfig;

import viewbinding.ActivitySplashBinding;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.consent_sdk.zza;
import com.google.android.gms.internal.consent_sdk.zzcl;
import com.google.android.gms.internal.consent_sdk.zzct;
import com.google.android.gms.internal.consent_sdk.zzj;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.concurrent.DirectExecutor;
import com.google.firebase.remoteconfig.ConfigActivator;
import com.google.firebase.remoteconfig.ConfigTask;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import com.google.firebase.remoteconfig.TaskContinuation;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigFetcher;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.fenveno.donottouch.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import animation.ProgressUpdateListener;

import helpers.ServiceHelper;

import app.prefs.AppUtils;

/**
 * Splash screen: fetches the remote config, requests ad consent and
 * navigates to the next appropriate screen.
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int INITIAL_STATE = 0;


    public ActivitySplashBinding binding;
    /**
     * Set when Get Started hands off to the interstitial; while it is true, onResume skips the
     * whole splash flow, so coming back from the ad does not start it again.
     */
    public boolean consentPending;
    public boolean adRequested;
    /**
     * True between onPause and onResume and after openNextScreen; it keeps loadInterstitialAd from
     * starting the bar and makes Get Started do nothing for non-premium users.
     */
    public boolean isPaused;
    /**
     * Created in loadInterstitialAd and handed to AdManager both for loading and for showing; null
     * until that method has run.
     */
    public BillingAndAdCallback adCallback;
    public SplashActivity activity;

    /**
     * Replaced by each startProgressAnimation call; onPause and showGetStarted cancel the current
     * one.
     */
    public ValueAnimator progressAnimator;

    /**
     * Holds the object obtained on the consent path in onResume, where requestConsentInfoUpdate
     * and canRequestAds are called on it.
     */
    public zzj consentInformation;

    /**
     * Bar length in seconds, set by onResume before the bar starts; startProgressAnimation turns
     * it into milliseconds, so 8 becomes 8000.
     */
    public long splashDelaySeconds;


    /**
     * Cancels a running progress animation and updates the UI to a non-loading state.
     *
     * @param splashActivity The SplashActivity instance.
     */
    public static void showGetStarted(SplashActivity splashActivity) {
        // Null before the first startProgressAnimation, as on the consent path before
        // loadInterstitialAd runs.
        if (splashActivity.progressAnimator != null) {
            splashActivity.progressAnimator.cancel();
        }
        // Swaps the loading text and bar for the Get Started button.
        splashActivity.binding.loadingText.setVisibility(View.GONE);
        splashActivity.binding.progressBar.setVisibility(View.GONE);
        splashActivity.binding.getStartedButton.setVisibility(View.VISIBLE);
    }

    /**
     * Called once the startup interstitial has loaded or failed, after splashDelaySeconds was set
     * to 3: a running bar starts again with that length, and its end shows Get Started. When no
     * bar runs yet, loadInterstitialAd starts it with the 3 seconds.
     */
    public static void showStartupAd(SplashActivity splashActivity) {
        // Only a bar that is already running is restarted, from 0 with the current
        // splashDelaySeconds; a cancelled or not yet created bar is left for onResume or
        // loadInterstitialAd.
        if (splashActivity.progressAnimator != null && splashActivity.progressAnimator.isStarted()) {
            splashActivity.progressAnimator.cancel();
            splashActivity.startProgressAnimation();
        }
    }

    /**
     * Preloads an ad for the screen opened after the splash, depending on whether
     * it is the user's first launch.
     *
     * @param splashActivity The SplashActivity instance.
     */
    public static void preloadAds(SplashActivity splashActivity) {
        // Uses the same first-launch flag and default as openNextScreen, so the preloaded ad
        // belongs to the screen that opens next.
        boolean isFirstTime = splashActivity.activity.getSharedPreferences("boolean", Context.MODE_PRIVATE).getBoolean("firstTime", true);
        if (isFirstTime) {
            // On first launch a native ad is loaded only when exitEnabled is set, and it uses the
            // language ad unit.
            if (AdConfig.getInstance().exitEnabled) {
                NativeAdManager nativeAdManager = NativeAdManager.getInstance();
                String adUnitId = AdConfig.getInstance().languageAdUnitId;
                // context and isRequested are recorded before the premium and in-progress check,
                // so they change even when no load starts.
                nativeAdManager.context = splashActivity.activity;
                nativeAdManager.isRequested = true;
                if (AppUtils.isPremium() || nativeAdManager.isLoading) {
                    return;
                }
                AdLoader.Builder builder = new AdLoader.Builder(nativeAdManager.context, adUnitId);
                // CallbackDispatcher with selector 22 receives the loaded native ad for the
                // NativeAdManager.
                builder.forNativeAd(new CallbackDispatcher(22, nativeAdManager, null));
                VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                builder.withNativeAdOptions(new NativeAdOptions.Builder()
                        .setAdChoicesPlacement(1)
                        .setVideoOptions(videoOptions)
                        .build());
                // NativeAdListener with selector 1 receives the load events; the request carries
                // no custom targeting.
                builder.withAdListener(new NativeAdListener(nativeAdManager, 1)).build().loadAd(new AdRequest.Builder().build());
            }
        } else {
            // Mirrors openNextScreen: the case that opens DashBoardScreen preloads an interstitial
            // with the premium unit, and the OnBoardingScreen case preloads a native ad with the
            // intro unit.
            if (AppUtils.isPremium() || !AdConfig.getInstance().purchaseEnabled) {
                InterstitialAds.getInstance().loadAd(splashActivity.activity, AdConfig.getInstance().premiumAdUnitId);
            } else {
                NativeAdsLoader.getInstance().loadAd(splashActivity.activity, AdConfig.getInstance().introAdUnitId);
            }
        }
    }

    /**
     * Loads the interstitial ad and starts the progress animation unless the screen is paused.
     */
    public final void loadInterstitialAd() {
        // Records that this method has run.
        adRequested = true;
        adCallback = new BillingAndAdCallback(this);
        AdManager adManager = AdManager.getInstance();

        // The activity and callback are set on the singleton before any load, so load results and
        // a later showInterstitial reach this screen.
        adManager.activity = this;
        adManager.callback = adCallback;
        // A new load starts only when no interstitial is cached, none is loading and the user is
        // not premium; otherwise the existing ad, or none, is used as it is.
        if (AdManager.interstitialAd == null && !adManager.isLoading && !AppUtils.isPremium()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // isLoading is set before load is called, so another call during the request, such as
            // from a second onResume, does not start a duplicate.
            adManager.isLoading = true;
            InterstitialAd.load(adManager.activity, AdConfig.getInstance().featureAdUnitId, adRequest, new InterstitialLoadCallback(adManager, 1));
        }
        // While the screen is paused the bar waits; onResume calls this method again and starts it
        // then.
        if (!isPaused) {
            startProgressAnimation();
        }
    }

    /**
     * Navigates to the next screen: LanguagesActivity on first launch,
     * otherwise OnBoardingScreen or DashBoardScreen.
     */
    public final void openNextScreen() {
        AdManager adManager = AdManager.getInstance();
        // Non-premium launches log an analytics event through AdManager, using the activity just
        // set.
        adManager.activity = this.activity;
        if (!AppUtils.isPremium() && adManager.activity != null) {
            adManager.analytics = FirebaseAnalytics.getInstance(adManager.activity);
            adManager.logEvent();
        }
        // Marks the screen as paused, so a late Get Started tap cannot show the interstitial.
        isPaused = true;
        binding.loadingLayout.setVisibility(View.GONE);
        boolean isFirstTime = this.activity.getSharedPreferences("boolean", Context.MODE_PRIVATE).getBoolean("firstTime", true);
        if (isFirstTime) {
            startActivity(new Intent(this, LanguagesActivity.class));
            // Both routes finish the splash after starting the next screen, so Back does not
            // return to it.
            finish();
            return;
        }

        // Premium users, and any user while purchaseEnabled is off, skip the onboarding screen.
        if (AppUtils.isPremium() || !AdConfig.getInstance().purchaseEnabled) {
            startActivity(new Intent(this, DashBoardScreen.class));
        } else {
            startActivity(new Intent(this, OnBoardingScreen.class));

        }
        finish();

    }

    /**
     * Starts the progress animation for the loading indicator.
     */
    public final void startProgressAnimation() {
        // Duration example: a splashDelaySeconds of 10 gives the animator 10000 ms to run from 0
        // to 100, matching the bar's percentage after setProgress(0) resets it.
        binding.loadingLayout.setVisibility(View.VISIBLE);
        long duration = splashDelaySeconds * 1000;
        binding.progressBar.setProgress(0);
        progressAnimator = ValueAnimator.ofInt(0, 100);
        this.progressAnimator.setDuration(duration);
        // ProgressUpdateListener with selector 2 applies each animated value to this screen.
        progressAnimator.addUpdateListener(new ProgressUpdateListener(2, this));
        progressAnimator.start();
    }

    @SuppressLint({"NonConstantResourceId", "SwitchIntDef"})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_get_started) {
            //Set acceptance of Privacy Policy.
            SharedPreferences.Editor editor = activity.getSharedPreferences("boolean", Context.MODE_PRIVATE).edit();
            editor.putBoolean("PrivacyPolicy", true);
            editor.apply();
            // Premium users skip the ad and go straight on.
            if (AppUtils.isPremium()) {
                openNextScreen();
            } else if (!isPaused) {
                if (!AppUtils.isPremium()) {
                    // consentPending is raised before the ad appears, so the onResume that follows
                    // its closing leaves the flow alone.
                    consentPending = true;
                    binding.loadingLayout.setVisibility(View.GONE);
                    // Shows the interstitial with the adCallback created in loadInterstitialAd.
                    AdManager.getInstance().showInterstitial(activity, adCallback);
                } else {
                    openNextScreen();
                }
            }
            return;
        }
        if (id == R.id.tv_privacy_policy) {
            // Opens the privacy policy through ServiceHelper.
            ServiceHelper.openPrivacyPolicy(activity);
        }

    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // As on the settings screen, the layout is inflated without a parent and each required
        // child is checked before binding.
        View view = getLayoutInflater().inflate(2131558444, null, false);
        // missingId tracks the lookup in progress, so the exception names the first view that is
        // absent.
        int missingId = 2131361868;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131361868);
        if (titleText != null) {
            missingId = 2131361929;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361929);
            if (contentLayout != null) {
                missingId = 2131362200;
                LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362200);
                if (loadingLayout != null) {
                    missingId = R.id.btn_get_started;
                    Button getStartedButton = (Button) ViewBindings.findChildViewById(view, R.id.btn_get_started);
                    if (getStartedButton != null) {
                        missingId = 2131362362;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, 2131362362);
                        if (messageText != null) {
                            missingId = 2131362366;
                            LinearLayout privacyLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362366);
                            if (privacyLayout != null) {
                                missingId = R.id.tv_privacy_policy;
                                TextView privacyPolicyText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_privacy_policy);
                                if (privacyPolicyText != null) {
                                    missingId = 2131362368;
                                    ProgressBar loadingBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362368);
                                    if (loadingBar != null) {
                                        missingId = 2131362369;
                                        TextView loadingText = (TextView) ViewBindings.findChildViewById(view, 2131362369);
                                        if (loadingText != null) {
                                            // Reached only when all nine child views exist.
                                            RelativeLayout rootView = (RelativeLayout) view;
                                            binding = new ActivitySplashBinding(rootView, titleText, contentLayout, loadingLayout,
                                                    getStartedButton, messageText, privacyLayout, privacyPolicyText, loadingBar,
                                                    loadingText);
                                            setContentView(rootView);
                                            activity = this;
                                            binding.progressBar.setProgressDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.circular_progress_bar, null));
                                            // In this method, only the Get Started button gets
                                            // this screen as its click listener.
                                            binding.getStartedButton.setOnClickListener(this);
                                            isPaused = false;
                                            AdConfig adConfig = AdConfig.getInstance();
                                            // The default Remote Config instance is stored on the
                                            // AdConfig singleton in its consentForm field.
                                            adConfig.consentForm = FirebaseApp.getInstance().get(RemoteConfigComponent.class).getDefault();

                                            FirebaseRemoteConfig configClient = adConfig.consentForm;
                                            FirebaseRemoteConfigSettings.Builder settingsBuilder = new FirebaseRemoteConfigSettings.Builder();
                                            // Fetch requests time out after 60 seconds, and a
                                            // fetched config is reused for at least 3600 seconds,
                                            // one hour, before another network fetch; Tasks.call
                                            // applies these settings asynchronously on the config
                                            // executor.
                                            settingsBuilder.setFetchTimeoutInSeconds(60L);
                                            settingsBuilder.setMinimumFetchIntervalInSeconds(3600L);
                                            ConfigTask configSettings = new ConfigTask(configClient, settingsBuilder);
                                            Tasks.call(configClient.executor, configSettings);

                                            ConfigFetchHandler fetchHandler = configClient.fetchHandler;
                                            ConfigMetadataClient metadata = fetchHandler.frcMetadata;
                                            // The interval for this fetch is read from stored
                                            // metadata, falling back to the library's default
                                            // constant when none was saved.
                                            long minimumFetchInterval = metadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
                                            // The custom headers are copied, so the fetch-type
                                            // header added next does not change the handler's own
                                            // map.
                                            HashMap headers = new HashMap(fetchHandler.customHttpHeaders);
                                            headers.put("X-Firebase-RC-Fetch-Type", "BASE/".concat("1"));
                                            Task cachedConfigs = fetchHandler.fetchedConfigsCache.get();
                                            ConfigFetcher configFetcher = new ConfigFetcher(fetchHandler, minimumFetchInterval, headers);
                                            // The chain loads the cached configs, runs the fetch
                                            // on the handler's executor, runs TaskContinuation
                                            // directly on the completing thread, activates the
                                            // fetched values on the config executor, and finally
                                            // calls RemoteConfigListener with AdConfig whether the
                                            // chain succeeded or failed.
                                            cachedConfigs.continueWithTask(fetchHandler.executor, configFetcher).onSuccessTask(DirectExecutor.INSTANCE, new TaskContinuation()).onSuccessTask(configClient.executor, new ConfigActivator(configClient)).addOnCompleteListener(new RemoteConfigListener(adConfig));
                                            // Returning here skips the missing-view exception
                                            // below.
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.isPaused = false;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancelling stops the bar; onResume then starts a new one from 0 rather than resuming the
        // old one.
        this.isPaused = true;

        if (this.progressAnimator != null) {
            this.progressAnimator.cancel();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // While an alarm is ringing the splash flow is skipped: with the lock enabled,
        // LockScreenActivity opens with pin_flag "log_in", and otherwise StopRingingActivity
        // opens.
        if (AppUtils.getBoolean(activity, "isRinging")) {
            boolean isLockEnable = activity.getSharedPreferences("IS_LOCK_ENABLE", MODE_PRIVATE).getBoolean("IS_LOCK_ENABLE", false);
            if (isLockEnable) {
                // Both targets get a new-task flag and the extra showSplash set to true.
                Intent intent = new Intent(activity, LockScreenActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("pin_flag", "log_in");
                intent.putExtra("showSplash", true);
                startActivity(intent);
            } else {
                Intent intent = new Intent(activity, StopRingingActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("showSplash", true);
                startActivity(intent);
            }
            // The splash finishes and returns before any ad, consent or timing work starts.
            finish();
            return;
        }
        isPaused = false;
        // Skipped while an interstitial launched from Get Started is pending.
        if (!consentPending) {
            if (AppUtils.isPremium()) {
                // Premium users get a 3-second bar with no ad and no consent request.
                splashDelaySeconds = 3;
                startProgressAnimation();
            } else if (AppUtils.getBoolean(activity, "AdmobConsentFormPManagement")) {
                this.splashDelaySeconds = 8;
                loadInterstitialAd();
            } else {
                splashDelaySeconds = 10;
                // The loading layout stays hidden until loadInterstitialAd shows it through
                // startProgressAnimation.
                binding.loadingLayout.setVisibility(View.GONE);
                ArrayList<String> testDeviceIds = new ArrayList<>();
                Context context = getApplicationContext();
                testDeviceIds.add("33328FCB33C6F4738C8B80ACCE1A5751");
                testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

                if (!zzct.zza(true)) {
                    testDeviceIds.contains(zzcl.zza(context));
                }

                ConsentRequestParameters.Builder builder = new ConsentRequestParameters.Builder();
                // Requests are not tagged as coming from a user under the age of consent.
                builder.setTagForUnderAgeOfConsent(false);
                ConsentRequestParameters consentRequestParameters = builder.build();

                this.consentInformation = zza.zza(this).zzb();
                // Two separate ConsentCallback instances serve as the success and the failure
                // listener.
                this.consentInformation.requestConsentInfoUpdate(
                        this,
                        consentRequestParameters,
                        new ConsentCallback(this),  // onSuccess
                        new ConsentCallback(this)   // onFailure
                );
                // canRequestAds is read right after the request and reflects consent already
                // stored on the device; when it is true, the flag is saved so later launches take
                // the 8-second branch, and the interstitial loads now. Otherwise nothing more
                // happens in this method.
                boolean canRequestAdsInterstitial = this.consentInformation.canRequestAds();
                if (canRequestAdsInterstitial) {
                    AppUtils.putBoolean(activity, "AdmobConsentFormPManagement", true);
                    loadInterstitialAd();
                }
            }
        }
    }
}
