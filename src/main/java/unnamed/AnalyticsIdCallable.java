/*
 * Callable that returns zzG on the object from analytics.zza() for type 0, and zzH on that same
 * object for every other type; the analytics instance and type are fixed at construction.
 */
package unnamed;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.Callable;

public final class AnalyticsIdCallable implements Callable {

    public final int type;
    public final FirebaseAnalytics analytics;

    public AnalyticsIdCallable(FirebaseAnalytics analytics, int type) {

        this.type = type;
        this.analytics = analytics;
    }

    @Override
    public final Object call() {

        switch (type) {

            case     0:

                return analytics.zza().zzG();

            default:

                return analytics.zza().zzH();

        }
    }
}
