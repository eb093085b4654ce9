package unnamed

import kotlin.collections.map
import kotlin.reflect.KClass
import kotlin.reflect.KType

internal class ConverterCache : ResolverProvider, ConverterLookup {

    // Either (KClass<*>) -> eb5<*> or (KClass<*>, List<KType>) -> eb5<*>, depending on the constructor used
    private val compute: Function<*>

    // For each class: a soft-referenced entry holding its cached results
    private val cache = SoftReferenceClassValue()

    constructor(compute: (KClass<*>) -> eb5<*>) {
        this.compute = compute
    }

    constructor(compute: (KClass<*>, List<KType>) -> eb5<*>) {
        this.compute = compute
    }

    /**
     * Per-class entries are shared with lookup; calling both on one class fails the entry cast,
     * since each constructor fits only one of the two methods.
     */
    override fun resolve(key: KClass<*>, types: List<KType>): Result<eb5<*>> {
        val holder = cache.get(key.java)
        val entry = (holder.reference.get() ?: holder.getOrCompute { ParametrizedEntry() }) as ParametrizedEntry
        val map = entry.results

        // Build a composite identity key from the provided parameter types
        val typeKeys = types.map { TypeKey(it) }

        var result = map[typeKeys]
        if (result == null) {
            val computed = runCatching { (compute as (KClass<*>, List<KType>) -> eb5<*>)(key, types) }
            // Under a race, putIfAbsent keeps the first stored result, so every caller sees the
            // same value; failures are cached too, as Result.
            result = map.putIfAbsent(typeKeys, computed) ?: computed
        }
        return result
    }

    override fun lookup(key: KClass<*>): eb5<*> {
        val holder = cache.get(key.java)
        // A cleared soft reference rebuilds the entry, so compute may run again for the same
        // class.
        val entry = (holder.reference.get()
            ?: holder.getOrCompute { ClassEntry((compute as (KClass<*>) -> eb5<*>)(key)) }) as ClassEntry
        return entry.serializer
    }
}
