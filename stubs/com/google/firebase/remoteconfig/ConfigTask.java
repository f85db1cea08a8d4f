// Stand-in for Firebase Remote Config: stores the minimum fetch interval in the fetch metadata.
package com.google.firebase.remoteconfig;

import java.util.concurrent.Callable;

public final class ConfigTask implements Callable<Void> {
    private final FirebaseRemoteConfig config;
    private final FirebaseRemoteConfigSettings.Builder settings;

    public ConfigTask(FirebaseRemoteConfig config, FirebaseRemoteConfigSettings.Builder settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.frcMetadata.frcMetadata.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchIntervalInSeconds)
                .apply();
        return null;
    }
}
