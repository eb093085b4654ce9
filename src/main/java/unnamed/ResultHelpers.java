/*
 * Static helpers around a zzdng. getResult returns its zza_3 value. withFirst and withSecond pass
 * an argument to zzb or zzc and return the same component typed as zzdbd, so calls can be chained.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzdng;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfhf;

public abstract class ResultHelpers {
    public static Object getResult(zzdng component) {
        return component.zza_3();
    }

    public static zzdbd withFirst(zzdng component, zzfgj first) {
        component.zzb(first);
        return component;
    }

    public static zzdbd withSecond(zzdng component, zzfhf second) {
        component.zzc(second);
        return component;
    }
}
