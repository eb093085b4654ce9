/*
 * Adapts a zzfb to the zzlj interface. Every method passes its arguments unchanged to one method
 * of the held delegate and returns that method's result, adding no state or checks. The delegate's
 * method names do not follow the interface names, so each mapping must be kept as written.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjo;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzlj;

import java.util.List;
import java.util.Map;

public final class MeasurementProxy implements zzlj {
    public final zzfb delegate;

    public MeasurementProxy(zzfb delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards to zzi; the variant with the extra long argument goes to zzj.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zza(String str, String str2, Bundle bundle) {
        this.delegate.zzi(str, str2, bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        this.delegate.zzj(str, str2, bundle, j);
    }

    /**
     * Forwards to zzC and returns the delegate's map directly.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final Map zzd(String str, String str2, boolean z) {
        return this.delegate.zzC(str, str2, z);
    }

    /**
     * Handler and listener calls go to zzd, zzf and zzg, with no null check here.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zze(zzjo handler) {
        this.delegate.zzd(handler);
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzf(zzjp listener) {
        this.delegate.zzf(listener);
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzg(zzjp listener) {
        this.delegate.zzg(listener);
    }

    /**
     * The four String getters cross over: zzh calls zzA, zzi calls zzB, zzj calls zzy and zzk
     * calls zzx.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final String zzh() {
        return this.delegate.zzA();
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final String zzi() {
        return this.delegate.zzB();
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final String zzj() {
        return this.delegate.zzy();
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final String zzk() {
        return this.delegate.zzx();
    }

    /**
     * Returns the delegate's zzz value unchanged.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final long zzl() {
        return this.delegate.zzz();
    }

    /**
     * zzm forwards to zzu, and zzn forwards to zzv.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzm(String str) {
        this.delegate.zzu(str);
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzn(String str) {
        this.delegate.zzv(str);
    }

    /**
     * Forwards the bundle to zzl.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzo(Bundle bundle) {
        this.delegate.zzl(bundle);
    }

    @Override // com.google.android.gms.measurement.internal.zzlj
    public final void zzp(String str, String str2, Bundle bundle) {
        this.delegate.zzm(str, str2, bundle);
    }

    /**
     * Forwards to zzn and returns its list as given.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final List zzq(String str, String str2) {
        return this.delegate.zzn(str, str2);
    }

    /**
     * Returns the int that zzF gives for the string.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final int zzr(String str) {
        return this.delegate.zzF(str);
    }

    /**
     * Forwards the index to zzJ and returns whatever Object it gives.
     */
    @Override // com.google.android.gms.measurement.internal.zzlj
    public final Object zzx(int i) {
        return this.delegate.zzJ(i);
    }
}
