/*
 * Screens extending this show the language saved under lang: the base context is replaced by one
 * whose configuration carries that locale before resources load.
 */
package app.listeners;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

/**
 * The app's screens, shown in the language saved under "lang".
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String lang = PreferenceManager.getDefaultSharedPreferences(base).getString("lang", null);
        // With no saved language, the device's own locale stays in use.
        if (lang != null) {
            Configuration configuration = new Configuration(base.getResources().getConfiguration());
            configuration.setLocale(new Locale(lang));
            base = base.createConfigurationContext(configuration);
        }
        super.attachBaseContext(base);
    }
}
