/*
 * Returns the same static ConstantValueHolder, created once when the class loads, from every
 * getInstance call.
 */
package unnamed;

public final class ConstantSupplier implements ConstantSupplierSource {

    public static final ConstantValueHolder instance = new ConstantValueHolder(2);

    @Override
    public ValueHolder3 getInstance() {
        return instance;
    }
}
