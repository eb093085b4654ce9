package unnamed;

import com.google.common.base.Supplier;

public abstract class SupplierFactory2 {
    public static final Supplier supplier;

    static {
        Supplier supplierMemoize;
        try {
            // Constructing the probe fails when it cannot be used; fall back to mode 2 then.
            new AvailabilityProbe();
            supplierMemoize = new SupplierFactory(0);
        } catch (Throwable th) {
            supplierMemoize = new SupplierFactory(2);
        }
        supplier = supplierMemoize;
    }
}
