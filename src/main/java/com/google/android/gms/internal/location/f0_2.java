package com.google.android.gms.internal.location;

import app.intruder.AdConfig;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.Field;

import remoteconfig.RemoteConfig;

/**
 * Mode 1: once Remote Config is fetched and activated, each value it holds is copied into the
 * AdConfig field of the same name. Without values, or when the fetch fails, the defaults stay.
 */
public final class f0_2 implements OnCompleteListener {
    public final Object target;

    public f0_2(int mode, Object target) {
        this.target = target;
    }

    @Override
    public final void onComplete(Task task) {
        if (!task.isSuccessful()) {
            return;
        }
        AdConfig adConfig = (AdConfig) target;
        RemoteConfig remoteConfig = adConfig.consentForm;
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
