/*
 * Applies the language chosen in LanguagesActivity's adapter when its button is clicked. It stores
 * the choice, switches the default locale and the resource configuration, then opens onboarding on
 * first run or the dashboard otherwise, finishing the language screen.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.View;

import app.ringtone.ui.LanguageAdapter;
import app.prefs.AppUtils;

import com.fenveno.donottouch.activities.DashBoardScreen;
import com.fenveno.donottouch.activities.LanguagesActivity;
import com.fenveno.donottouch.activities.OnBoardingScreen;

import java.util.Locale;

public final class LanguageClickListener implements View.OnClickListener {
    public final LanguagesActivity activity;

    public LanguageClickListener(LanguagesActivity languagesActivity) {
        this.activity = languagesActivity;
    }

    @Override
    public final void onClick(View view) {
        LanguagesActivity languagesActivity = activity;
        LanguageAdapter languageAdapter = languagesActivity.languageAdapter;
        // With no adapter yet, the click does nothing.
        if (languageAdapter != null) {
            String lang = languageAdapter.selectedValue;
            Activity context = languageAdapter.context;
            AppUtils.putBoolean(context, "notShowLangScreen", true);
            PreferenceManager.getDefaultSharedPreferences(context).edit().putString("lang", lang).apply();
            Locale locale = new Locale(languageAdapter.selectedValue);
            Locale.setDefault(locale);
            Configuration configuration = new Configuration();
            configuration.locale = locale;
            // Updates the resources of the language screen's own context; the "lang" value written
            // above is what stays in preferences.
            context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
            // firstTime defaults to true, so a device that never wrote it goes to onboarding; this
            // listener only reads the flag.
            if (context.getSharedPreferences("boolean", Context.MODE_PRIVATE).getBoolean("firstTime", true)) {
                Intent intent = new Intent(context, OnBoardingScreen.class);
                // NEW_TASK with CLEAR_TOP and SINGLE_TOP removes any activities above an existing
                // instance of the target and reuses it, and NO_ANIMATION suppresses the
                // transition.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                context.startActivity(intent);
                context.finish();
                return;
            }
            // Same flags as the onboarding branch, so either destination starts the same way.
            Intent intent = new Intent(context, DashBoardScreen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(intent);
            context.finish();
        }
    }
}
