package com.miui.referrer.api;

import android.content.Context;

/**
 * Stand-in for the GetApps store's install referrer client (Xiaomi's referrer library, which no registry here
 * serves), which the AppsFlyer SDK starts at its init. The store is a device's system app this machine lacks, so the
 * connection ends at once as unavailable and no referrer is read.
 */
public final class GetAppsReferrerClient {
    public static final Companion Companion = new Companion();

    /** The response code of a set-up that found no store service. */
    private static final int SERVICE_UNAVAILABLE = 1;

    private GetAppsReferrerClient() {
    }

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public void endConnection() {
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("not connected to the store");
    }

    public static final class Companion {
        private Companion() {
        }

        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {
        private Builder() {
        }

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
