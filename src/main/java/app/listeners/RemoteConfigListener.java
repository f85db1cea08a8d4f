package app.listeners;

import app.intruder.AdConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.lang.reflect.Field;

/**
 * Once Remote Config is fetched and activated, each value it holds is copied into the AdConfig
 * field of the same name. Without values, or when the fetch fails, the defaults stay.
 */
public final class RemoteConfigListener implements OnCompleteListener {
    public final AdConfig adConfig;

    public RemoteConfigListener(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        FirebaseRemoteConfig remoteConfig = adConfig.consentForm;
        for (String key : remoteConfig.getKeysByPrefix("")) {
            String value = remoteConfig.getString(key);
            try {
                Field field = AdConfig.class.getField(key);
                if (field.getType() == boolean.class) {
                    field.setBoolean(adConfig, Boolean.parseBoolean(value));
                } else if (field.getType() == long.class) {
                    field.setLong(adConfig, Long.parseLong(value));
                } else if (field.getType() == String.class) {
                    field.set(adConfig, value);
                }
            } catch (ReflectiveOperationException | NumberFormatException e) {
                // A key with no AdConfig field of that name and type is left out.
            }
        }
    }
}
