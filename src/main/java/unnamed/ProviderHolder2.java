package unnamed;

import com.google.common.base.Supplier;

/**
 * Chooses the supplier once, when the class loads.
 */
public abstract class ProviderHolder2 {
    public static final Supplier factory;

    static {
        SupplierFactory httpExchange;
        try {
            // Probes whether the provider can be created; picks the fallback supplier if not.
            new ReflectiveProvider();
            httpExchange = new SupplierFactory(1);
        } catch (Throwable th) {
            httpExchange = new SupplierFactory(3);
        }
        factory = httpExchange;
    }

    /**
     * Each call goes through the chosen supplier.
     */
    public static Service getInstance() {
        return (Service) factory.get();
    }
}
