package com.appsflyer;

import android.content.Context;
import java.util.Map;

/**
 * Stand-in for AppsFlyer's attribution SDK, an ad-measurement service: the served SDK defines its own code from dex
 * data that it carries, which no JVM runs (its pool threads die in their class set-up here). Nothing is measured
 * or sent; the analytics handler's calls run and return.
 */
public final class AppsFlyerLib {

    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private AppsFlyerLib() {
    }

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setDebugLog(boolean enabled) {
    }

    /** [listener]: the conversion listener, which the app doesn't give. */
    public AppsFlyerLib init(String devKey, Object listener, Context context) {
        return this;
    }

    public void start(Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }

    public void setCustomerUserId(String id) {
    }

    public void setUserEmails(String... emails) {
    }

    public void setAdditionalData(Map<String, Object> data) {
    }
}
