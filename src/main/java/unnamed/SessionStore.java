/*
 * Persists one SessionToken through a SessionPreferences2 backend built from SharedPreferences and
 * an executor. initBackend must run before saveSession or loadSession, which dereference backend,
 * and all three lock on this instance.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class SessionStore {

    public final SharedPreferences prefs;
    public final ScheduledThreadPoolExecutor executor;

    public SessionPreferences2 backend;

    public SessionStore(SharedPreferences prefs, ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        this.prefs = prefs;
    }

    public final synchronized void initBackend() {
        this.backend = SessionPreferences2.create(prefs, executor);
    }

    public final synchronized void saveSession(SessionToken session) {
        this.backend.put(session.encoded);
    }

    public static WeakReference cachedRef = null;

    // stored entries have the form "first!second"; anything else yields null
    public final synchronized SessionToken loadSession() {
        String stored = backend.peek();
        SessionToken token = null;
        if (!TextUtils.isEmpty(stored)) {
            // The -1 limit keeps empty trailing parts: "a!" gives two parts and a token with an
            // empty second part, while "a!b!c" gives three parts and returns null.
            String[] parts = stored.split("!", -1);
            if (parts.length == 2) {
                token = new SessionToken(parts[0], parts[1]);
            }
        }
        return token;
    }

}
