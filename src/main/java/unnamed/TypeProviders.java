/*
 * Resolver singleton that returns one shared provider per lookup kind. The name argument is
 * ignored, so every lookup of a kind yields the same instance.
 */
package unnamed;

public final class TypeProviders implements Resolver {
    public static final ConstantSupplier constantSupplierProvider;
    public static final ConstantBuilder constantBuilderProvider;
    public static final FieldBuilder fieldBuilderProvider = new FieldBuilder();
    public static final OrderStyleTag styleTagProvider = new OrderStyleTag(2);
    public static final TypeProviders INSTANCE = new TypeProviders();

    static {
        // Static initializers run in textual order, so these two are assigned after INSTANCE is
        // built. The constructor reads neither of them.
        constantBuilderProvider = new ConstantBuilder();
        constantSupplierProvider = new ConstantSupplier();
    }

    @Override
    public final ConstantSupplierSource lookupConstantSupplier(String str) {
        // Any name, including null, returns the same supplier.
        return constantSupplierProvider;
    }

    @Override
    public final ConstantBuilderSource lookupConstantBuilder(String str) {
        return constantBuilderProvider;
    }

    @Override
    public final FieldBuilderSource lookupFieldBuilder(String str) {
        return fieldBuilderProvider;
    }

    @Override
    public final StyleTagSource lookupStyleTag(String str) {
        return styleTagProvider;
    }
}
