/*
 * Runs a four-page intro pager shown before the dashboard, with ads around it. onCreate checks and
 * binds the layout and shows either a native ad card or a banner, depending on AdConfig. It also
 * requests an interstitial, records in the "boolean" preferences that the first run is done, and
 * fills the pager from resource arrays. Skip, and Next on the last page, both go through
 * openDashboard. That method either shows a loaded interstitial or starts DashBoardScreen directly
 * and finishes. onDestroy releases the native ad cached in NativeAdsLoader's static fields, which
 * other screens share.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;

import app.ads.AdManager;
import app.ads.AdLoaderHelper;
import ads.InterstitialAds;
import ads.NativeAdListener;
import ads.NativeAdsLoader;

import callbacks.AdDismissCallback;

import androidx.viewbinding.ViewBindings;

import app.intruder.AdConfig;

import onboarding.OnBoardingBinding;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;
import com.fenveno.donottouch.R;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;

import app.prefs.AppUtils;

import pager.PageChangeCallback;
import models.ToneItem;
import app.ringtone.ui.MediaListAdapter;
import callbacks.CallbackDispatcher;

public class OnBoardingScreen extends BaseActivity implements View.OnClickListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * One entry per intro page, filled in onCreate; the pager adapter shows this list, and its
     * size is the limit Next checks in onClick.
     */
    public final ArrayList<ToneItem> pages = new ArrayList<>();
    /**
     * Set to this in onCreate after setContentView, and used by openDashboard, so it is null until
     * onCreate has run.
     */
    public OnBoardingScreen activity;
    /**
     * Holds the views checked in onCreate; null before that.
     */
    public OnBoardingBinding binding;

    /**
     * An interstitial is shown only when one is loaded and none is already showing. In that case
     * this method does not start the dashboard itself, and what follows is left to the
     * AdDismissCallback built with this activity.
     */
    public final void openDashboard() {
        if (!AdManager.getInstance().isShowing && AdManager.interstitialAd != null){
            AdManager.getInstance().showInterstitial(activity, new AdDismissCallback(activity));
        } else {
            // The flags put DashBoardScreen on top, reusing an existing instance and clearing
            // activities above it, with no transition; finish then removes this screen so Back
            // cannot return to it.
            Intent intent = new Intent(activity, DashBoardScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnSkip){
            openDashboard();
        } else if (id == R.id.btnNext) {
            // Index of the page after the visible one. With 4 pages, on index 2 this is 3 and the
            // pager moves to the last page; on index 3 it is 4, which is not below 4, so the
            // dashboard opens instead.
            int currentPage =  binding.viewPager.getCurrentItem() + 1;
            Log.i("DTMPonBoarding", "Current Page " + currentPage);
            Log.i("DTMPonBoarding", "Size " + pages.size());
            if (currentPage < pages.size()){
                binding.viewPager.setCurrentItem(currentPage);
            } else {
                openDashboard();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558438, null, false);
        OnBoardingBinding inflatedBinding = null;
        // missingId is set just before each lookup, so when a lookup returns null it still holds
        // the ID of that view, and the exception below can name it.
        int missingId = 2131361866;
        LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361866);
        if (topLayout != null) {
            missingId = 2131361918;
            LinearLayout bannerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361918);
            if (bannerLayout != null) {
                missingId = 2131362052;
                DotsIndicator dotsIndicator = (DotsIndicator) ViewBindings.findChildViewById(view, 2131362052);
                if (dotsIndicator != null) {
                    missingId = 2131362053;
                    RelativeLayout indicatorLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362053);
                    if (indicatorLayout != null) {
                        missingId = 2131362273;
                        MaterialCardView nativeAdCard = (MaterialCardView) ViewBindings.findChildViewById(view, 2131362273);
                        if (nativeAdCard != null) {
                            missingId = R.id.btnNext;
                            Button btnNext = (Button) ViewBindings.findChildViewById(view, R.id.btnNext);
                            if (btnNext != null) {
                                missingId = R.id.btnSkip;
                                Button btnSkip = (Button) ViewBindings.findChildViewById(view, R.id.btnSkip);
                                if (btnSkip != null) {
                                    missingId = 2131362565;
                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131362565);
                                    if (viewPager != null) {
                                        // The binding is built only when all nine views were
                                        // found; otherwise inflatedBinding stays null.
                                        inflatedBinding = new OnBoardingBinding((RelativeLayout) view, topLayout,
                                                bannerLayout, dotsIndicator, indicatorLayout, nativeAdCard, btnNext,
                                                btnSkip, viewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            // Stops with the resource name of the first missing view instead of continuing with a
            // partial layout.
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView(view);
        activity = this;
        // premiumEnabled chooses the native ad card (true) or a banner from AdLoaderHelper
        // (false); the other container is hidden.
        if (AdConfig.getInstance().premiumEnabled) {
            binding.bannerLayout.setVisibility(View.GONE);
            binding.nativeAdCard.setVisibility(View.VISIBLE);
            NativeAdsLoader nativeAdsLoader = NativeAdsLoader.getInstance();
            Activity adActivity = activity;
            String adUnitId = AdConfig.getInstance().introAdUnitId;
            // NativeAdsLoader is a shared singleton, so its activity, shouldShow flag and
            // container are set here before any load that reads them.
            nativeAdsLoader.activity = adActivity;
            nativeAdsLoader.shouldShow = true;
            nativeAdsLoader.adContainer = adActivity.findViewById(2131362275);
            // When AppUtils.isPremium() is true, no native ad is loaded and the container is
            // hidden.
            if (!AppUtils.isPremium()) {
                // Show the cached native ad, or load a new one into the container
                if (NativeAdsLoader.nativeAd == null) {
                    nativeAdsLoader.adContainer.setVisibility(View.VISIBLE);
                    NativeAdView adView = (NativeAdView) adActivity.getLayoutInflater().inflate(2131558452, null);
                    // Marks a request as in flight; CallbackDispatcher receives the loader and the
                    // freshly inflated ad view for when the ad arrives, and NativeAdListener is
                    // attached for load events.
                    nativeAdsLoader.isLoading = true;
                    AdLoader.Builder builder = new AdLoader.Builder(nativeAdsLoader.activity, adUnitId);
                    builder.forNativeAd(new CallbackDispatcher(11, nativeAdsLoader, adView));
                    // Video in the native ad starts with sound on.
                    VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
                    builder.withNativeAdOptions(new NativeAdOptions.Builder()
                            .setAdChoicesPlacement(1).setVideoOptions(videoOptions).build());
                    builder.withAdListener(new NativeAdListener(nativeAdsLoader, 0)).build()
                            .loadAd(new AdRequest.Builder().build());
                } else {
                    nativeAdsLoader.adContainer.setVisibility(View.VISIBLE);
                    NativeAdView adView = (NativeAdView) adActivity.getLayoutInflater().inflate(2131558452, null);
                    nativeAdsLoader.populateNativeAdView(NativeAdsLoader.nativeAd, adView);
                    // The view is detached from any old parent and the container emptied before
                    // adding, because a View can have only one parent and repeated calls would
                    // otherwise stack views.
                    ViewGroup parent = (ViewGroup) adView.getParent();
                    if (parent != null) {
                        parent.removeView(adView);
                    }
                    nativeAdsLoader.adContainer.removeAllViews();
                    nativeAdsLoader.adContainer.addView(adView);
                }
            } else {
                nativeAdsLoader.adContainer.setVisibility(View.GONE);
            }
        } else {
            binding.bannerLayout.setVisibility(View.VISIBLE);
            binding.nativeAdCard.setVisibility(View.GONE);
            AdLoaderHelper.getInstance().loadBanner(activity, AdConfig.getInstance().rewardedEnabled, AdConfig.getInstance().lockAdUnitId);
        }
        binding.btnSkip.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
        // Requests an interstitial while the user reads the pages.
        InterstitialAds.getInstance().loadAd(this, AdConfig.getInstance().premiumAdUnitId);

        // firstTime is written false each time this screen is created; apply saves it in the
        // background.
        SharedPreferences.Editor editor = activity.getSharedPreferences("boolean", MODE_PRIVATE).edit();
        editor.putBoolean("firstTime", false);
        editor.apply();
        int[] heroImages = {2131230896, 2131230905, 2131230908, 2131230906};
        String[] heroTitles = getResources().getStringArray(2130903044);
        String[] heroDescriptions = getResources().getStringArray(2130903043);

        // Runs exactly 4 times to match heroImages, so both string arrays need at least four items
        // or indexing throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 4; i++) {
            ToneItem toneItem = new ToneItem();
            toneItem.imageRes = heroImages[i];
            toneItem.title = heroTitles[i];
            toneItem.description = heroDescriptions[i];
            pages.add(toneItem);
        }
        // The adapter receives pages already filled; the dots indicator is attached after the
        // adapter is set on the pager.
        MediaListAdapter adapter = new MediaListAdapter(this, pages);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new PageChangeCallback(1, this));
        binding.dotsIndicator.setViewPager2(binding.viewPager);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /*
     * Releases the cached native ad.
     * */
    @Override
    public final void onDestroy() {
            // Runs only after a loader has been given an activity; clearing nativeAd and
            // nativeAdCache makes the next screen load a fresh ad. Exceptions are swallowed so
            // super.onDestroy is still reached.
            if (NativeAdsLoader.getInstance().activity!=null) {
                try {
                    NativeAd nativeAd = NativeAdsLoader.nativeAd;
                    if (nativeAd != null) {
                        nativeAd.destroy();
                        NativeAdsLoader.nativeAd = null;
                        NativeAdsLoader.nativeAdCache = null;
                    }
                }catch (Exception e){}
            }

        super.onDestroy();
    }
}
