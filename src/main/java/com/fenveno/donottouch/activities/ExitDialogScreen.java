/*
 * Shows an exit dialog screen that checks its inflated layout for thirteen required views. It then
 * chooses between a native ad and a banner from AdConfig's remoteConfigEnabled flag. The native
 * path shares a lazily created NativeAdHelper singleton: onCreate points it at this activity and
 * its ad container and loads an ad unless the user is premium, and onDestroy detaches it again.
 * Clicks on seven views are routed by ID in onClick to going back, finishAffinity,
 * FullBatteryDetection, ServiceHelper actions or a Facebook share, and rating-bar changes go to
 * RatingListener.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.RatingListener;

import ads.NativeAdListener;
import app.ads.AdLoaderHelper;
import app.ads.NativeAdHelper;

import androidx.viewbinding.ViewBindings;

import app.ui.binding.RatingItemBinding;

import app.intruder.AdConfig;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.rc;
import com.google.android.material.card.MaterialCardView;

import java.util.List;

import helpers.ServiceHelper;

import callbacks.CallbackDispatcher;

import app.prefs.AppUtils;

public class ExitDialogScreen extends BaseActivity implements View.OnClickListener {

    /**
     * Self-reference set once the layout is in place; the ad helper setup and the click handlers
     * read it.
     */
    public ExitDialogScreen activity;
    public RatingItemBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = getLayoutInflater().inflate(2131558432, null, false);

        // Set to each view's ID just before its lookup, so whichever throw runs names the first
        // view found missing.
        int id = 2131361842;
        Button bottomRow = (Button) ViewBindings.findChildViewById(v, 2131361842);
        if (bottomRow != null) {
            id = 2131361867;
            LinearLayout dialogCont = (LinearLayout) ViewBindings.findChildViewById(v, 2131361867);
            if (dialogCont != null) {
                id = 2131361960;
                TextView exitBtn = (TextView) ViewBindings.findChildViewById(v, 2131361960);
                if (exitBtn != null) {
                    id = 2131362083;
                    TextView exitDes = (TextView) ViewBindings.findChildViewById(v, 2131362083);
                    if (exitDes != null) {
                        id = 2131362084;
                        TextView exitHead = (TextView) ViewBindings.findChildViewById(v, 2131362084);
                        if (exitHead != null) {
                            id = 2131362085;
                            ImageView exitIcon = (ImageView) ViewBindings.findChildViewById(v, 2131362085);
                            if (exitIcon != null) {
                                id = 2131362087;
                                TextView optionContainer = (TextView) ViewBindings.findChildViewById(v, 2131362087);
                                if (optionContainer != null) {
                                    id = 2131362091;
                                    LinearLayout optionContainerLayout = (LinearLayout) ViewBindings.findChildViewById(v, 2131362091);
                                    if (optionContainerLayout != null) {
                                        id = 2131362239;
                                        LinearLayout optionRow = (LinearLayout) ViewBindings.findChildViewById(v, 2131362239);
                                        if (optionRow != null) {
                                            id = 2131362273;
                                            MaterialCardView optionTheme = (MaterialCardView) ViewBindings.findChildViewById(v, 2131362273);
                                            if (optionTheme != null) {
                                                id = 2131362375;
                                                RatingBar rating = (RatingBar) ViewBindings.findChildViewById(v, 2131362375);
                                                if (rating != null) {
                                                    id = 2131362433;
                                                    LinearLayout ratingOptionContainer = (LinearLayout) ViewBindings.findChildViewById(v, 2131362433);
                                                    if (ratingOptionContainer != null) {
                                                        id = 2131362577;
                                                        LinearLayout thanksLayout = (LinearLayout) ViewBindings.findChildViewById(v, 2131362577);
                                                        if (thanksLayout != null) {
                                                            this.binding = new RatingItemBinding((RelativeLayout) v, bottomRow, dialogCont, exitBtn, optionContainer, optionContainerLayout, optionRow, optionTheme, rating, ratingOptionContainer, thanksLayout);
                                                            // The root is cast to RelativeLayout here and in the
                                                            // binding, so the inflated layout's root must be
                                                            // one.
                                                            setContentView((RelativeLayout) v);
                                                            this.activity = this;
                                                            // With remoteConfigEnabled, the bottom row is hidden
                                                            // and the binding's cardView, which hosts the native
                                                            // ad, is shown; otherwise the reverse happens and a
                                                            // banner is loaded instead.
                                                            if (AdConfig.getInstance().remoteConfigEnabled) {
                                                                this.binding.bottomRow.setVisibility(View.GONE);
                                                                this.binding.cardView.setVisibility(View.VISIBLE);
                                                                NativeAdHelper nativeAdHelper;
                                                                // The instance is created under the class lock so
                                                                // that callers here get one shared helper; a new one
                                                                // starts inactive, and this screen activates it just
                                                                // below.
                                                                synchronized (NativeAdHelper.class) {
                                                                    if (NativeAdHelper.instance == null) {
                                                                        NativeAdHelper helper = new NativeAdHelper();
                                                                        helper.active = false;
                                                                        NativeAdHelper.instance = helper;
                                                                    }
                                                                    nativeAdHelper = NativeAdHelper.instance;
                                                                }
                                                                String onBoardNativeId = AdConfig.getInstance().onboardingAdUnitId;
                                                                // The helper keeps this activity, an active flag and
                                                                // the container found by ID 2131362274; onDestroy
                                                                // resets all three when the helper still points
                                                                // here.
                                                                nativeAdHelper.activity = this.activity;
                                                                nativeAdHelper.active = true;
                                                                nativeAdHelper.container = (FrameLayout) nativeAdHelper.activity.findViewById(2131362274);
                                                                // Premium users get no native ad request, and the
                                                                // container is hidden instead.
                                                                if (!AppUtils.isPremium()) {
                                                                    nativeAdHelper.container.setVisibility(View.VISIBLE);
                                                                    // The ad view is inflated before the load starts and
                                                                    // is handed, together with the helper, to
                                                                    // CallbackDispatcher, which the loader calls when a
                                                                    // native ad arrives.
                                                                    NativeAdView nativeAdView = (NativeAdView) nativeAdHelper.activity.getLayoutInflater().inflate(2131558453, null, false);
                                                                    AdLoader.Builder builder = new AdLoader.Builder(nativeAdHelper.activity, onBoardNativeId);
                                                                    builder.forNativeAd(new CallbackDispatcher(10, nativeAdHelper, nativeAdView));
                                                                    // Video in the native ad starts with sound on.
                                                                    builder.withNativeAdOptions(new NativeAdOptions.Builder().setAdChoicesPlacement(1).setVideoOptions(new VideoOptions.Builder().setStartMuted(false).build()).build());
                                                                    // Load events go to NativeAdListener with the helper
                                                                    // and code 1; the request is built with no extra
                                                                    // options.
                                                                    builder.withAdListener(new NativeAdListener(nativeAdHelper, 1)).build()
                                                                            .loadAd(new AdRequest.Builder().build());
                                                                } else {
                                                                    nativeAdHelper.container.setVisibility(View.GONE);
                                                                }
                                                            } else {
                                                                this.binding.bottomRow.setVisibility(View.VISIBLE);
                                                                this.binding.cardView.setVisibility(View.GONE);
                                                                // The banner path passes AdConfig's appOpenEnabled
                                                                // flag and settingsAdUnitId to AdLoaderHelper.
                                                                AdLoaderHelper.getInstance().loadBanner(this.activity, AdConfig.getInstance().appOpenEnabled, AdConfig.getInstance().settingsAdUnitId);
                                                            }
                                                            // This activity is the click listener for all seven
                                                            // views, so onClick has to cover each of their IDs.
                                                            this.binding.titleText.setOnClickListener(this);
                                                            this.binding.subtitleText.setOnClickListener(this);
                                                            this.binding.rightPanel.setOnClickListener(this);
                                                            this.binding.extraRow.setOnClickListener(this);
                                                            this.binding.actionButton.setOnClickListener(this);
                                                            this.binding.leftPanel.setOnClickListener(this);
                                                            this.binding.footerRow.setOnClickListener(this);
                                                            this.binding.ratingBar.setOnRatingBarChangeListener(new RatingListener(this));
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
                    }
                }
            }
            // Reached when bottomRow exists but a later view in the chain is null.
            throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
        }
        // Reached when bottomRow itself is null; id still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        // The shared ad helper lets go of this screen and its ad slot; a late ad is not shown.
        if (NativeAdHelper.instance != null && NativeAdHelper.instance.activity == this) {
            // Only the screen the helper currently points at resets it, so a helper since taken
            // over by another screen keeps its state.
            NativeAdHelper.instance.active = false;
            NativeAdHelper.instance.activity = null;
            NativeAdHelper.instance.container = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // exitBtn's ID behaves like back and closes just this screen.
        if (v.getId() == 2131361960) {
            onBackPressed();
        } else if (v.getId() == 2131362087) {
            // optionContainer's ID calls finishAffinity, which finishes this screen and the ones
            // below it in the task that share its affinity.
            finishAffinity();
        } else if (v.getId() == 2131361842) {
            // bottomRow's ID opens FullBatteryDetection and leaves this screen on the stack.
            this.activity.startActivity(new Intent(this.activity, FullBatteryDetection.class));
        } else if (v.getId() == 2131362239) {
            // optionRow's ID opens the privacy policy through ServiceHelper.
            ServiceHelper.openPrivacyPolicy(this.activity);
        } else if (v.getId() == 2131362577) {
            // thanksLayout's ID sends feedback through ServiceHelper.
            ServiceHelper.sendFeedback(this.activity);
        } else if (v.getId() == 2131362091) {
            // optionContainerLayout's ID shares a fixed page link as plain text.
            Context context = this.activity;

            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                String urlToShare = "https://www.facebook.com/examplepage";
                intent.putExtra("android.intent.extra.TEXT", urlToShare);

                // Flag 0 lists every activity that accepts a plain-text send; the loop takes the
                // first whose package name, lowercased, starts with the Facebook app's package and
                // pins the intent to that package.
                List<ResolveInfo> matches = context.getPackageManager().queryIntentActivities(intent, 0);

                // Share through the Facebook app when installed, otherwise open the web sharer
                boolean isFacebookInstalled = false;
                for (ResolveInfo info : matches) {
                    if (info.activityInfo.packageName.toLowerCase().startsWith("com.facebook.katana")) {
                        intent.setPackage(info.activityInfo.packageName);
                        isFacebookInstalled = true;
                        break;
                    }
                }

                // With no match, the send intent is replaced by a view intent that opens the web
                // sharer with the link appended as its u parameter.
                if (!isFacebookInstalled) {
                    String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + urlToShare;
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
                }

                // startActivity throws when nothing can handle the intent; the catch below absorbs
                // that and any other failure in this block, so the click just does nothing
                // further.
                context.startActivity(intent);
            } catch (Exception e) {
                rc.v("Exception ", e, "Facebook");
            }
        } else if (v.getId() == 2131362433) {
            // ratingOptionContainer's ID shares the app through ServiceHelper.
            ServiceHelper.shareApp(this.activity);
        }
    }
}
