/* Stand-in for Firebase Remote Config (not served here): see FirebaseRemoteConfig. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /** Nothing is fetched, so the interval changes nothing. */
        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
