/*
 * Calls the factory on the first resolve only, then keeps returning that object.
 */
package unnamed

class CachedProvider(private val create: (DependencyProvider) -> Any) : ProviderResolver() {
    private var obj: Any? = null
    override fun resolve(provider: DependencyProvider): Any? {
        return obj ?: create(provider).also { obj = it }
    }

}
