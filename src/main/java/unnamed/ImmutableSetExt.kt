package unnamed

import java.util.Collections

/**
 * A read-only copy of the elements in their iteration order.
 */
fun <T> Iterable<T>.toImmutableSet(): Set<T> = Collections.unmodifiableSet(toCollection(LinkedHashSet()))
