/*
 * Requests a purchase intent bundle from a connected billing service binder, and is meant to run
 * as a Callable off the calling thread. call reads the client's binder under the client's lock,
 * then passes the API version, the app's package name, the SKU, the SKU type and the extra bundle
 * to it. A missing binder or any caught exception becomes an error result built by zzc instead of
 * an exception.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;

import com.google.android.gms.internal.play_billing.zzap;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.util.concurrent.Callable;

public final class BuyIntentCallable implements Callable {
    public final xs0 service;
    public final String sku;
    public final String skuType;
    public final int apiVersion;
    public final Bundle extraParams;

    public BuyIntentCallable(xs0 client, int i, String str, String str2, bt0 flowParams, Bundle bundle) {
        this.service = client;
        this.apiVersion = i;
        this.sku = str;
        this.skuType = str2;
        this.extraParams = bundle;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        String packageName;
        zzap binder;
        Bundle result;
        try {
            xs0 client = this.service;
            int i = this.apiVersion;
            String str = this.sku;
            String str2 = this.skuType;
            Bundle bundle = this.extraParams;
            Object obj = client.a;
            // Reads client.i while holding client.a and keeps it in a local, so the later steps
            // use that one reference even if the field changes meanwhile.
            synchronized (obj) {
                binder = client.i;
            }
            if (binder == null) {
                return zzc.zzd(BillingConstants.serviceDisconnected, zzjd.SERVICE_RESET_TO_NULL);
            }
            Context context = client.g;
            packageName = context.getPackageName();
            return binder.zzg(i, packageName, str, str2, null, bundle);
        } catch (DeadObjectException e) {
            result = zzc.zze(BillingConstants.serviceDisconnected, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, BillingErrors.describe(e));
            return result;
        } catch (Exception e2) {
            result = zzc.zze(BillingConstants.genericError, zzjd.LAUNCH_BILLING_FLOW_EXCEPTION, BillingErrors.describe(e2));
            return result;
        }
    }
}
