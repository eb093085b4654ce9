/*
 * Callable that finds or creates the process-wide SessionStore, then returns a new
 * RegistrationTask built from that store and the messaging, settings, analytics, context and
 * executor it was given. The store is published only through a weak reference, so it may be
 * collected between calls and then rebuilt.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TokenRegistrationTask implements Callable<Object> {

    public final Context context;
    public final ScheduledThreadPoolExecutor executor;
    public final FirebaseMessaging messaging;
    public final MessagingSettings settings;
    public final AnalyticsClient analytics;

    public TokenRegistrationTask(Context context, ScheduledThreadPoolExecutor executor, FirebaseMessaging messaging, MessagingSettings settings, AnalyticsClient analytics) {
        this.context = context;
        this.executor = executor;
        this.messaging = messaging;
        this.settings = settings;
        this.analytics = analytics;
    }

    @Override
    public final Object call() {
        SessionStore store;
        // Reuse the shared store while it is still referenced, otherwise create and load a new one
        synchronized (SessionStore.class) {
            // The reference may be missing or already cleared; both cases leave store null.
            Reference instanceRef = SessionStore.instance;
            if (instanceRef != null) {
                store = (SessionStore) instanceRef.get();
            } else {
                store = null;
            }
            if (store == null) {
                // Mode 0 opens the preferences file as private to the app.
                SharedPreferences preferences = context.getSharedPreferences("com.google.android.gms.appid", 0);
                store = new SessionStore(preferences, executor);
                // Initialised before it is published, so no other caller can receive a store that
                // has not loaded.
                store.initialize();
                SessionStore.instance = new WeakReference<>(store);
            }
        }
        // A fresh RegistrationTask is returned on every call, even when the store is reused.
        return new RegistrationTask(
            messaging,
            settings,
            store,
            analytics,
            context,
            executor
        );
    }
}
