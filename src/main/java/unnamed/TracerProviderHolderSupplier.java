/*
 * Supplies a TracerProviderHolder on each call to get.
 */
package unnamed;

public interface TracerProviderHolderSupplier {
    TracerProviderHolder get();
}
