/*
 * Applies default arguments for a destroy call. A non-null obj is rejected; if the 2 bit of i is
 * set, activityScope was omitted and APP_ACTIVITY replaces it. adServiceManager.a then receives
 * the result.
 */
package unnamed;

import android.content.Context;

public abstract class ServiceDefaults {
    public static com.unity3d.ironsourceads.internal.services.a.a_2 destroyDefault(com.unity3d.ironsourceads.internal.services.a adServiceManager, Context context, com.ironsource.j9 activityScope, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: destroy");
        }
        if ((i & 2) != 0) {
            activityScope = com.ironsource.j9.APP_ACTIVITY;
        }
        return adServiceManager.a(context, activityScope);
    }
}
