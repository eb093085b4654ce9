/*
 * ClientInfoState subclass whose DEFAULT passes EmptyValue.INSTANCE and 7 straight to the
 * superclass constructor.
 */
package unnamed;

public final class SharedPairHolder extends ClientInfoState {
    public static final SharedPairHolder DEFAULT = new SharedPairHolder(EmptyValue.INSTANCE, 7);

    public SharedPairHolder(Object value, int i) {
        super(value, i);
    }
}
