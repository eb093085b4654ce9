/*
 * Defers a call on an ad adapter until run: the stored adapter, adapter name and instance list are
 * passed to one of two static methods on com.ironsource.mediationsdk.c, chosen by mode.
 */
package unnamed;

import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;

import java.util.List;

public final class AdapterEventRunnable implements Runnable {
    public final int mode;
    public final AdapterBaseInterface adapter;
    public final String adapterName;
    public final List instances;

    public AdapterEventRunnable(AdapterBaseInterface adapterBaseInterface, String str, List list, int i) {
        this.mode = i;
        this.adapter = adapterBaseInterface;
        this.adapterName = str;
        this.instances = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Mode 0 selects e; every other value, not just 1, falls through to d with the same three
        // arguments.
        switch (this.mode) {
            case 0:
                com.ironsource.mediationsdk.c.e(this.adapter, this.adapterName, this.instances);
                return;
            default:
                com.ironsource.mediationsdk.c.d(this.adapter, this.adapterName, this.instances);
                return;
        }
    }
}
