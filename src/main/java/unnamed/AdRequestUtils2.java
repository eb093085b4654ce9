/*
 * Static helpers around a zzduv: unwrap returns the result of its zza_3, while the two setters
 * pass a value to it and return that same instance, typed as zzdbd, so calls can chain.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdbd;
import com.google.android.gms.internal.ads.zzduv;
import com.google.android.gms.internal.ads.zzfgj;
import com.google.android.gms.internal.ads.zzfhf;

public abstract class AdRequestUtils2 {
    public static Object unwrap(zzduv adSession) {
        return adSession.zza_3();
    }

    public static zzdbd withSignal(zzduv adSession, zzfgj signal) {
        adSession.zzb(signal);
        return adSession;
    }

    public static zzdbd withMetadata(zzduv adSession, zzfhf metadata) {
        adSession.zzc(metadata);
        return adSession;
    }
}
