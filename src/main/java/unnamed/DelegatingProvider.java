/*
 * Adapts a ProviderSupplier to TracerProviderSupplier by forwarding each get call unchanged.
 */
package unnamed;

public final class DelegatingProvider implements TracerProviderSupplier {
   public final ProviderSupplier provider;

   public DelegatingProvider(ProviderSupplier provider) {
      this.provider = provider;
   }

   @Override
   public final TracerProviderHolder get() {
      return this.provider.get();
   }
}
