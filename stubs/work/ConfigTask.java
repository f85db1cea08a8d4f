// Stand-in for Firebase Remote Config: stores the minimum fetch interval in the fetch metadata.
package work;

import java.util.concurrent.Callable;

import remoteconfig.RemoteConfig;
import settings.SettingsBuilder;

public final class ConfigTask implements Callable<Void> {
    private final RemoteConfig config;
    private final SettingsBuilder settings;

    public ConfigTask(int kind, RemoteConfig config, SettingsBuilder settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval)
                .apply();
        return null;
    }
}
