/* Stand-in for the Firebase Auth SDK (not served here): see FirebaseAuth. */
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url, androidPackageName;
    private final boolean handleCodeInApp;

    private ActionCodeSettings(Builder b) {
        url = b.url;
        androidPackageName = b.androidPackageName;
        handleCodeInApp = b.handleCodeInApp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public String getAndroidPackageName() {
        return androidPackageName;
    }

    public boolean canHandleCodeInApp() {
        return handleCodeInApp;
    }

    public static class Builder {
        private String url, androidPackageName;
        private boolean handleCodeInApp;

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Drops installIfNotAvailable and minimumVersion, which the real ActionCodeSettings keeps
         * and returns from getAndroidInstallApp and getAndroidMinimumVersion.
         */
        public Builder setAndroidPackageName(String packageName, boolean installIfNotAvailable, String minimumVersion) {
            this.androidPackageName = packageName;
            return this;
        }

        public Builder setHandleCodeInApp(boolean status) {
            this.handleCodeInApp = status;
            return this;
        }

        public ActionCodeSettings build() {
            return new ActionCodeSettings(this);
        }
    }
}
