/*
 * Static callbacks that each take a target and some event data and do nothing with any of it, so
 * calling one has no effect.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzadx;
import com.google.android.gms.internal.ads.zzbv;
import com.google.android.gms.internal.ads.zzis;
import com.google.android.gms.internal.ads.zziu;
import com.google.android.gms.internal.ads.zziv;
import com.google.android.gms.internal.ads.zzv;

public abstract class NoOpAdEventListener {
    public static void onConfigured(zzadx target, zzv config, zziv details) {
    }

    /**
     * The error is dropped: it is neither rethrown nor logged, so failures reported here leave no
     * trace.
     */
    public static void onError(zzadx target, Exception error) {
    }

    public static void onEvent(zzadx target, zzis event) {
    }

    public static void onInitialized(zzadx target, zziu state) {
    }

    /**
     * timestamp and elapsed are ignored like every other argument.
     */
    public static void onLoadStarted(zzadx target, String name, long timestamp, long elapsed) {
    }

    public static void onMessage(zzadx target, String message) {
    }

    public static void onProgress(zzadx target, int count, long elapsed) {
    }

    public static void onRequestSent(zzadx target, zziu state) {
    }

    public static void onResponse(zzadx target, zzbv response) {
    }

    public static void onTick(zzadx target, long elapsed, int count) {
    }

    public static void onValue(zzadx target, Object value, long timestamp) {
    }
}
