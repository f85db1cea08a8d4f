/*
 * Premium purchase screen. onCreate checks and binds the layout and wires the close, restore and
 * purchase buttons. When BillingManager already holds a non-empty price, it shows that price in
 * the description. A purchase press reuses or creates the shared BillingManager and points it at
 * this activity. It then opens a new BillingService connection, which carries a SkuRequest for the
 * product ID from resources. Restore is handed to ServiceHelper.
 */
package com.fenveno.donottouch.activities;

import app.listeners.BaseActivity;
import app.listeners.BillingAndAdCallback;

import androidx.viewbinding.ViewBindings;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.fenveno.donottouch.R;

import databinding.ActivityPremiumBinding;
import requests.SkuRequest;

import app.purchase.BillingManager;

import billing.BillingService;
import helpers.ServiceHelper;

public class PremiumActivity extends BaseActivity implements View.OnClickListener {

    public PremiumActivity activity;
    public ActivityPremiumBinding binding;
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.crossIcon){
            activity.finish();
        } else if (v.getId() == R.id.restorePurchase) {
            ServiceHelper.restorePurchases(activity);
        } else if (v.getId() == R.id.purchaseBtn) {
            // The manager is created on first use and kept in a static field. Its activity and
            // billingService are replaced on every press, so the latest screen and a new
            // connection are used.
            if (BillingManager.instance == null) {
                BillingManager.instance = new BillingManager(11);
            }
            BillingManager billingManager = BillingManager.instance;
            String productId = activity.getResources().getString(2131951987);
            PremiumActivity premiumActivity = activity;
            billingManager.activity = premiumActivity;
            // activity is null only before onCreate assigns it, and then no connection is started.
            if (premiumActivity != null) {
                BillingAndAdCallback callback = new BillingAndAdCallback(billingManager);
                BillingService billingConnection = new BillingService(premiumActivity, callback);
                billingManager.billingService = billingConnection;
                // Any exception while starting the connection is only logged, and the screen stays
                // open.
                try {
                    SkuRequest purchaseRequest = new SkuRequest();
                    purchaseRequest.manager = billingManager;
                    purchaseRequest.sku = productId;
                    billingConnection.startConnection(purchaseRequest);
                } catch (Exception e) {
                    Log.d("BillingClass", "Going to splash");
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131558440, null, false);
        ActivityPremiumBinding inflatedBinding = null;
        // missingId tracks the view being looked up, so the exception below names the first one
        // missing.
        int missingId = R.id.crossIcon;
        ImageButton crossIcon = (ImageButton) ViewBindings.findChildViewById(view, R.id.crossIcon);
        if (crossIcon != null) {
            missingId = 2131362025;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, 2131362025);
            if (descriptionText != null) {
                missingId = R.id.purchaseBtn;
                TextView purchaseBtn = (TextView) ViewBindings.findChildViewById(view, R.id.purchaseBtn);
                if (purchaseBtn != null) {
                    missingId = 2131362190;
                    TextView infoText = (TextView) ViewBindings.findChildViewById(view, 2131362190);
                    if (infoText != null) {
                        missingId = 2131362365;
                        TextView priceText = (TextView) ViewBindings.findChildViewById(view, 2131362365);
                        if (priceText != null) {
                            missingId = R.id.restorePurchase;
                            TextView restorePurchase = (TextView) ViewBindings.findChildViewById(view, R.id.restorePurchase);
                            if (restorePurchase != null) {
                                missingId = 2131362523;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362523);
                                if (titleText != null) {
                                    inflatedBinding = new ActivityPremiumBinding((NestedScrollView) view, crossIcon, descriptionText,
                                            purchaseBtn, infoText, priceText, restorePurchase, titleText);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (inflatedBinding == null) {
            throw new NullPointerException(
                    "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        binding = inflatedBinding;
        setContentView((NestedScrollView) view);
        activity = this;
        binding.crossIcon.setOnClickListener(this);
        binding.purchaseBtn.setOnClickListener(this);
        binding.restorePurchase.setOnClickListener(this);
        // The price text is filled only when a price is known; otherwise the layout's own text
        // stays. The description is built from a resource prefix, the price and a resource suffix.
        if (BillingManager.premiumPrice!=null && !BillingManager.premiumPrice.isEmpty()){
            binding.price.setText(BillingManager.premiumPrice);
            binding.description.setText(getString(2131951986)+BillingManager.premiumPrice+getString(2131952049));
        }
    }
}
