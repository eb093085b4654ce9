/*
 * Callback taking a BillingOverride and a raw list of updated purchases.
 */
package unnamed;

import java.util.List;

public interface PurchasesUpdatedListener {
   void onPurchasesUpdated(BillingOverride overrides, List _purchases);
}
