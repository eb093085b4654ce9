/*
 * Ignores the provider and returns the instance it was built with.
 */
package unnamed

class InstanceResolver(
    private val instance: Any?
) : ProviderResolver() {
    override fun <T> resolve(provider: Provider<T>): T? {
        return instance as? T
    }
}
