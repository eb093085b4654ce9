/*
 * Static helpers that forward to a zzags and always pass 0 as the last argument. read calls zzb
 * and rethrows any Throwable, checked ones included, unchanged and undeclared. seekTo does
 * nothing, and write calls zzd.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzags;
import com.google.android.gms.internal.ads.zzes;
import com.google.android.gms.internal.ads.zzj;

public abstract class TrackOutputs {
    public static int read(zzags output, zzj input, int length, boolean allowEnd) {
        try {
            return output.zzb(input, length, allowEnd, 0);
        }
        catch (Throwable throwable) {
            // sneakyThrow throws itself, so this throw statement never runs; it only marks the
            // branch as ending.
            throw sneakyThrow(throwable);
        }
    }

    public static void seekTo(zzags output, long time) {
    }

    public static void write(zzags output, zzes data, int length) {
        output.zzd(data, length, 0);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
