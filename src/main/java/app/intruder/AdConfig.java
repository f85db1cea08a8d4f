/*
 * Keeps one process-wide set of ad, premium and purchase settings in public mutable fields, with
 * defaults written the first time getInstance runs. Feature switches, timing values, one ad unit
 * ID string per placement and the premium screen's texts all live on the same object, so any code
 * holding it sees writes made by any other. Nothing in this class reads or applies these values;
 * callers read the fields directly after getInstance. The FirebaseRemoteConfig field is not
 * assigned here and stays null until something else sets it.
 */
package app.intruder;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class AdConfig {
    /**
     * Public, so it can be read or replaced directly without getInstance; reading it before
     * getInstance has run gives null.
     */
    public static AdConfig instance;

    // Feature Flags (Defaults)
    public boolean adsEnabled;
    public boolean bannerEnabled;
    public boolean nativeEnabled;
    public boolean appOpenEnabled;
    public boolean rewardedEnabled;
    public boolean interstitialEnabled;
    public boolean splashEnabled;
    
    /**
     * The gap defaults to 2 and the two timeouts below to 90 and 60; each field's name is the only
     * sign of its unit.
     */
    public long minAdGapMinutes;
    public long cacheTimeoutSeconds;
    public long loadTimeoutSeconds;

    public boolean exitEnabled;
    public boolean resultEnabled;

    public boolean featureEnabled;
    public boolean premiumEnabled;
    public boolean purchaseEnabled;

    public boolean remoteConfigEnabled;

    // Ad Unit IDs (Defaults)
    public String bannerAdUnitId;
    public String nativeAdUnitId;
    public String appOpenAdUnitId;
    public String rewardedAdUnitId;
    public String splashAdUnitId;
    public String exitAdUnitId;
    public String interstitialAdUnitId;
    public String featureAdUnitId;
    public String resultAdUnitId;
    public String languageAdUnitId;
    public String lockAdUnitId;
    public String introAdUnitId;
    public String onboardingAdUnitId;
    public String settingsAdUnitId;
    public String premiumAdUnitId;
    
    // Premium Screen Content
    public String premiumTitle;
    public String premiumDescription;
    public String premiumButtonText;

    public FirebaseRemoteConfig consentForm;

    /**
     * Defaults are written only while instance is null, so a second call returns the same object
     * with whatever values were stored into it since, not fresh defaults.
     */
    public static AdConfig getInstance() {
        if (instance == null) {
            instance = new AdConfig();
            // Ads overall start off, yet the interstitial and splash switches start on; each flag
            // is a plain field and none is derived from another.
            instance.adsEnabled = false;
            instance.bannerEnabled = false;
            instance.nativeEnabled = false;
            instance.appOpenEnabled = false;
            instance.rewardedEnabled = false;
            instance.interstitialEnabled = true;
            instance.splashEnabled = true;
            
            instance.minAdGapMinutes = 2;
            instance.cacheTimeoutSeconds = 90;
            instance.loadTimeoutSeconds = 60;

            instance.exitEnabled = false;
            instance.resultEnabled = true;

            instance.featureEnabled = false;
            instance.premiumEnabled = true;

            instance.remoteConfigEnabled = true;

            instance.bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000001";
            instance.nativeAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000002";
            instance.appOpenAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000003";
            instance.rewardedAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000004";
            instance.splashAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000005";
            instance.exitAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000006";
            instance.interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000007";
            instance.featureAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000008";
            instance.resultAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000009";
            instance.languageAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000010";
            instance.lockAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000011";
            instance.introAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000012";
            instance.onboardingAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000013";
            instance.settingsAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000014";
            instance.premiumAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/0000000015";
            
            instance.premiumTitle = "Purchase for less than a cup of coffee";
            instance.premiumDescription = "Avail premium features and remove all of the ads and enjoy seamless experience";
            instance.premiumButtonText = "Buy Premium";
            // purchaseEnabled is set last, after the premium texts, and starts false while
            // premiumEnabled starts true.
            instance.purchaseEnabled = false;

        }
        return instance;
    }
}
