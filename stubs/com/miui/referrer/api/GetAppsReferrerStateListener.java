package com.miui.referrer.api;

/** Part of the GetApps referrer stand-in (see GetAppsReferrerClient): told how the connection's set-up ended. */
public interface GetAppsReferrerStateListener {
    void onGetAppsReferrerSetupFinished(int responseCode);

    void onGetAppsServiceDisconnected();
}
