/*
 * Adapts an integer callback: every zza(int) call is passed unchanged to zzb on the wrapped zzp
 * delegate.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzaz;
import com.google.android.gms.internal.play_billing.zzp;

public final class CallbackAdapter5 extends zzaz {
    public final zzp delegate;

    public CallbackAdapter5(zzp zzpVar) {
        this.delegate = zzpVar;
    }

    @Override
    public final void zza(int i) {
        this.delegate.zzb(i);
    }
}
