package unnamed

import java.util.concurrent.ConcurrentHashMap

// Two-level cache: values are stored per descriptor, then per key.
class DescriptorCache(kind: Int) {
    /**
     * Both branches build an empty map with the default capacity of 16.
     */
    private val map: ConcurrentHashMap<UpdateDescriptor, MutableMap<TProvider, Any>> = when (kind) {
        1 -> ConcurrentHashMap()
        else -> ConcurrentHashMap(16)
    }

    /**
     * Returns null when either the descriptor or the key is missing.
     */
    operator fun get(
        descriptor: UpdateDescriptor,
        key: TProvider,
    ): Any? = map[descriptor]?.get(key)
}
