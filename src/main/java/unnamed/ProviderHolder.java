/*
 * Singleton ProviderSource whose createProvider returns the same static ProviderImpl on every
 * call.
 */
package unnamed;

public final class ProviderHolder implements ProviderSource {
    public static final ProviderHolder instance = new ProviderHolder();
    public static final ProviderImpl provider = new ProviderImpl();

    @Override
    public final ProviderResult createProvider() {
        return provider;
    }
}
