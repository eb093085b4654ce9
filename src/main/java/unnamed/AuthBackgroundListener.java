/*
 * Forwards background-state changes to its zzca owner: each change first records the new flag
 * through zzca.zza, then entering background calls owner.zza(), while returning to foreground
 * calls zzc() on zzca.zza(owner) only if zzca.zzb(owner) holds.
 */
package unnamed;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.firebase.auth.internal.zzca;

public final class AuthBackgroundListener implements BackgroundDetector.BackgroundStateChangeListener
{
    public final zzca owner;
    
    public AuthBackgroundListener(final zzca owner) {
        this.owner = owner;
    }
    
    @Override
    public final void onBackgroundStateChanged(final boolean background) {
        if (background) {
            zzca.zza(this.owner, true);
            this.owner.zza();
        }
        else {
            zzca.zza(this.owner, false);
            if (zzca.zzb(this.owner)) {
                zzca.zza(this.owner).zzc();
            }
        }
    }
}
