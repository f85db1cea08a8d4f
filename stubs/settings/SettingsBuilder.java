// Stand-in for Firebase Remote Config: config settings, in seconds.
package settings;

public final class SettingsBuilder {
    public long fetchTimeout;
    public long minimumFetchInterval;
}
