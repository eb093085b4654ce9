/*
 * Checks and stores the product list for a billing flow: setProductDetailsParamsList rejects an
 * empty list or one that mixes product types, then wraps it with zzbw.zzj into productList, which
 * stays null until that call succeeds.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzbw;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class BillingFlowParamsBuilder {
    public zzbw productList;

    /**
     * Copies only the productList reference, so both builders hold the same list object.
     */
    public BillingFlowParamsBuilder(BillingFlowParamsBuilder other) {
        this.productList = other.productList;
    }

    public BillingFlowParamsBuilder() {
    }

    public void setProductDetailsParamsList(ArrayList arrayList) {
        if (arrayList.isEmpty()) {
            throw new IllegalArgumentException("Product list cannot be empty.");
        }
        HashSet hashSet = new HashSet();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ProductDetailsParams productDetailsParams = (ProductDetailsParams) it.next();
            // play_pass_subs entries are left out of the type set, so they may sit beside one
            // other type: [subs, play_pass_subs] gives {subs} and passes, while [inapp, subs]
            // gives two types and throws.
            if (!"play_pass_subs".equals(productDetailsParams.productType)) {
                hashSet.add(productDetailsParams.productType);
            }
        }
        if (hashSet.size() > 1) {
            throw new IllegalArgumentException("All products should be of the same product type.");
        }
        this.productList = zzbw.zzj(arrayList);
    }
}
