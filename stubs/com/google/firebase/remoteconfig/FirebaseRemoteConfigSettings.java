// Stand-in for Firebase Remote Config: config settings, in seconds.
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    public static final class Builder {
        long minimumFetchIntervalInSeconds;

        /**
         * The timeout is ignored in this stub, while the library stores it for later fetches.
         */
        public Builder setFetchTimeoutInSeconds(long duration) {
            return this;
        }

        public Builder setMinimumFetchIntervalInSeconds(long duration) {
            minimumFetchIntervalInSeconds = duration;
            return this;
        }
    }
}
