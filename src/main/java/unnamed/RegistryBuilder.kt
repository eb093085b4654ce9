/*
 * Collects provider registrations in call order and hands the list to a `ProviderRegistry` on
 * `build`. A lambda is wrapped as a `CachedProvider`, an object as an `InstanceProvider` and a
 * class as a `ClassProvider`. Each `register` overload returns the resolver it added.
 */
package unnamed

internal class RegistryBuilder : ProviderBuilder {

    private val registrations = mutableListOf<ProviderResolver>()

    override fun build(): ProviderRegistry = ProviderRegistry(registrations)

    /**
     * The reified overload forwards to the `Class` overload with `T::class.java`.
     */
    inline fun <reified T : Any> register(): ProviderResolver = register(T::class.java)

    override fun <T> register(create: (ProviderScope.() -> T)): ProviderResolver {
        // The cast is unchecked and succeeds at runtime for any `T`.
        val type =
            CachedProvider(create as (ProviderScope.() -> Any))
        registrations += type
        return type
    }

    override fun <T> register(instance: T): ProviderResolver {
        val type = InstanceProvider(instance)
        registrations += type
        return type
    }

    override fun <T : Any> register(clazz: Class<T>): ProviderResolver {
        val type = ClassProvider(clazz)
        registrations += type
        return type
    }
}
