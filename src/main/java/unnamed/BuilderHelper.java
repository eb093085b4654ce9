/*
 * Static helpers around a zzcvu builder: one reads its result, and two pass a value to a setter
 * and return the same builder so calls can be chained.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzcvu;
import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfhf;

public abstract class BuilderHelper {
    public static Object getResult(zzcvu builder) {
        return builder.zza_3();
    }

    public static zzdbd apply(zzcvu builder, zzfgj value) {
        builder.zzb(value);
        return builder;
    }

    public static zzdbd applyOther(zzcvu builder, zzfhf value) {
        builder.zzc(value);
        return builder;
    }
}
