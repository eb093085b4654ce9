package com.appsflyer.api;

import android.content.Context;

/**
 * Stand-in for AppsFlyer's purchase connector (not served): it observes no store and reports no
 * purchase, so AppsFlyer gets the app's events but no in-app transactions.
 */
public final class PurchaseClient {

    private PurchaseClient() {
    }

    public void startObservingTransactions() {
    }

    public static final class Builder {

        public Builder(Context context, Store store) {
        }

        public Builder logSubscriptions(boolean enabled) {
            return this;
        }

        public Builder autoLogInApps(boolean enabled) {
            return this;
        }

        public Builder setSandbox(boolean sandbox) {
            return this;
        }

        public PurchaseClient build() {
            return new PurchaseClient();
        }
    }
}
