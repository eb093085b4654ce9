/*
 * Collects static hooks for playback events such as decoder setup and release, dropped frames,
 * audio sink underruns and errors. Each takes the zzrk listener first and has an empty body, so a
 * call records nothing and returns at once.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzis;
import com.google.android.gms.internal.ads.zziu;
import com.google.android.gms.internal.ads.zziv;
import com.google.android.gms.internal.ads.zzrk;
import com.google.android.gms.internal.ads.zzrl;
import com.google.android.gms.internal.ads.zzv;

/**
 * Abstract and holding only static methods, so callers use it without an instance.
 */
public abstract class AnalyticsEventSink {
    public static void logSourceFormat(zzrk listener, zziu stats) {
    }

    public static void logDecoderInit(zzrk listener, String str, long j, long j2) {
    }

    public static void logInputFormat(zzrk listener, zzv format, zziv evaluation) {
    }

    public static void logDroppedFrames(zzrk listener, long j) {
    }

    public static void logAudioSinkUnderrun(zzrk listener, int i, long j, long j2) {
    }

    public static void logDecoderName(zzrk listener, String str) {
    }

    public static void logDecoderReleased(zzrk listener, zziu stats) {
    }

    public static void logLoadingChanged(zzrk listener, boolean enabled) {
    }

    public static void logError(zzrk listener, Exception exc) {
    }

    public static void logAudioSinkError(zzrk listener, Exception exc) {
    }

    public static void logDecoderInputChanged(zzrk listener, zzrl config) {
    }

    public static void logDecoderOutputChanged(zzrk listener, zzrl config) {
    }

    public static void logVideoSize(zzrk listener, int i) {
    }

    public static void logMediaTrack(zzrk listener, zzis track) {
    }
}
