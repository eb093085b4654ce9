package unnamed;

import com.google.android.gms.internal.ads.zzmu;
import com.google.android.gms.internal.ads.zzmv;

public abstract class FieldUtils {

    // Wire type 4 always matches; wire type 3 only when the flag is set.
    public static boolean isPackedTag(int tag, boolean packed) {
        // Only the low three bits count. Tag 12 gives 4 and always matches, while tag 11 gives 3.
        int wireType = tag & 7;
        return wireType == 4
                ? true
                : (packed ? wireType == 3 : false);
    }

    public static void detach(zzmv item) {
    }
    public static void attach(zzmv item, com.google.android.gms.internal.ads.zzmu holder) {
    }
}
