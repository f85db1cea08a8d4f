/*
 * Builds a menu screen from an inflated layout, checks that each of its nine required child views
 * exists, and then routes their clicks by view ID. onCreate must finish before any click arrives,
 * because onClick reads the activity field that onCreate sets. Three rows go through an AdManager
 * interstitial with a numbered DrawerAdCloseListener. The others start another screen or call a
 * ServiceHelper action directly, and most of them then close this screen.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.DrawerAdCloseListener;

import app.ads.AdManager;

import androidx.viewbinding.ViewBindings;

import bindings.DrawerBinding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.appbar.MaterialToolbar;
import callbacks.BackPressListener;

import helpers.ServiceHelper;

public class DrawerScreen extends BaseActivity implements View.OnClickListener {

    public static final int DEFAULT_INDEX = 0;
    public DrawerBinding binding;
    /**
     * Self-reference set in onCreate once the layout is in place; onClick passes it to ads,
     * intents and ServiceHelper, so it is null before then.
     */
    public DrawerScreen activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        View v = getLayoutInflater().inflate(2131558431, null, false);
        // Holds the ID about to be looked up, so when the chain stops at a null view the exception
        // names that view; for example, if aboutUs and appShare are found but the next lookup
        // returns null, missingId is 2131362279 at the throw.
        int missingId = 2131362276;
        LinearLayout aboutUs = (LinearLayout) ViewBindings.findChildViewById(v, 2131362276);
        if (aboutUs != null) {
            missingId = 2131362278;
            LinearLayout appShare = (LinearLayout) ViewBindings.findChildViewById(v, 2131362278);
            if (appShare != null) {
                missingId = 2131362279;
                LinearLayout changeLanguage = (LinearLayout) ViewBindings.findChildViewById(v, 2131362279);
                if (changeLanguage != null) {
                    missingId = 2131362280;
                    LinearLayout drawerAd = (LinearLayout) ViewBindings.findChildViewById(v, 2131362280);
                    if (drawerAd != null) {
                        missingId = 2131362281;
                        LinearLayout helpUs = (LinearLayout) ViewBindings.findChildViewById(v, 2131362281);
                        if (helpUs != null) {
                            missingId = 2131362282;
                            LinearLayout moreApps = (LinearLayout) ViewBindings.findChildViewById(v, 2131362282);
                            if (moreApps != null) {
                                missingId = 2131362283;
                                LinearLayout openSettings = (LinearLayout) ViewBindings.findChildViewById(v, 2131362283);
                                if (openSettings != null) {
                                    missingId = 2131362284;
                                    LinearLayout privacy = (LinearLayout) ViewBindings.findChildViewById(v, 2131362284);
                                    if (privacy != null) {
                                        missingId = 2131362535;
                                        MaterialToolbar toolBar = (MaterialToolbar) ViewBindings.findChildViewById(v, 2131362535);
                                        if (toolBar != null) {
                                            // Reached only after every lookup succeeded, so later
                                            // code can use the binding's views without null
                                            // checks.
                                            this.binding = new DrawerBinding((LinearLayout) v, aboutUs, appShare, changeLanguage, drawerAd, helpUs, moreApps, openSettings, privacy, toolBar);
                                            setContentView((LinearLayout) v);
                                            this.activity = this;
                                            // The toolbar's navigation click goes to
                                            // BackPressListener with this screen, while the eight
                                            // rows share this activity as their click listener, so
                                            // onClick tells them apart by view ID.
                                            this.binding.toolBar.setNavigationIcon(2131230924);
                                            this.binding.toolBar.setNavigationOnClickListener(new BackPressListener(this));
                                            this.binding.aboutUs.setOnClickListener(this);
                                            this.binding.drawerAd.setOnClickListener(this);
                                            this.binding.moreApps.setOnClickListener(this);
                                            this.binding.appShare.setOnClickListener(this);
                                            this.binding.openSettings.setOnClickListener(this);
                                            this.binding.changeLanguage.setOnClickListener(this);
                                            this.binding.privacy.setOnClickListener(this);
                                            this.binding.helpUs.setOnClickListener(this);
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
        // Reached only when a required view is missing. The message carries the resource name of
        // the ID held in missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBackPressed() {
        // The transition override comes after super.onBackPressed, which closes the screen, so the
        // given animation pair replaces the default one for that close.
        super.onBackPressed();
        overridePendingTransition(2130772017, 2130771998);
    }

    @Override
    public void onClick(View v) {
        // Compares against the same IDs that onCreate looked up; an ID not listed falls through
        // and does nothing.
        int id = v.getId();

        // The rows bound as aboutUs, drawerAd and moreApps do not act directly; each shows an
        // interstitial and hands DrawerAdCloseListener this screen with index 0, 1 or 2
        // respectively.
        if (id == 2131362276) {
            AdManager.getInstance().showInterstitial(this.activity, new DrawerAdCloseListener(this, 0));
        } else if (id == 2131362280) {
            AdManager.getInstance().showInterstitial(this.activity, new DrawerAdCloseListener(this, 1));
        } else if (id == 2131362282) {
            AdManager.getInstance().showInterstitial(this.activity, new DrawerAdCloseListener(this, 2));
        } else if (id == 2131362278) {
            // The view bound as appShare starts OnBoardingScreen and then closes this screen.
            Activity activity = this.activity;
            activity.startActivity(new Intent(activity, OnBoardingScreen.class));
            this.activity.finish();
        } else if (id == 2131362283) {
            // The view bound as openSettings calls ServiceHelper.openMoreApps and then finishes.
            ServiceHelper.openMoreApps(this.activity);
            finish();
        } else if (id == 2131362279) {
            Activity activity = this.activity;
            Intent intent = new Intent(activity, LanguagesActivity.class);
            // With CLEAR_TOP, an existing LanguagesActivity in the task is brought forward and the
            // screens above it are removed; this screen then finishes.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            finish();
        } else if (id == 2131362284) {
            // The view bound as privacy shares the app and, unlike the other direct actions,
            // leaves this screen open.
            ServiceHelper.shareApp(this.activity);
        } else if (id == 2131362281) {
            // The view bound as helpUs opens rating through ServiceHelper and then finishes.
            ServiceHelper.rateApp(this.activity);
            finish();
        }
    }

}
