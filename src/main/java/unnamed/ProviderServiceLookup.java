/*
 * Privileged action that resolves a provider service by algorithm and provider name; when the
 * result has a class name, it caches it under serviceKey and re-registers it with the registry.
 */
package unnamed;

import java.security.PrivilegedAction;
import java.security.Provider;

public final class ProviderServiceLookup implements PrivilegedAction {
   public final String algorithm;
   public final String provider;
   public final String serviceKey;
   public final CryptoProvider registry;

   public ProviderServiceLookup(CryptoProvider registry, String algorithm, String provider, String serviceKey) {
      this.algorithm = algorithm;
      this.provider = provider;
      this.serviceKey = serviceKey;
      this.registry = registry;
   }

   @Override
   public final Object run() {
      String algorithm = this.algorithm;
      String provider = this.provider;
      CryptoProvider registry = this.registry;
      Provider.Service service = CryptoProvider.lookupService(registry, algorithm, provider);
      if (service != null && service.getClassName() != null) {
         registry.serviceCache.put(this.serviceKey, service);
         // Removes the entry keyed type.algorithm, for example Cipher.AES, before registerService
         // runs for the same service.
         registry.remove(service.getType() + "." + service.getAlgorithm());
         CryptoProvider.registerService(registry, service);
         return service;
      } else {
         // Null when no service is found or the service names no class.
         return null;
      }
   }
}
