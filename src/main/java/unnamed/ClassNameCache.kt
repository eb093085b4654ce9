/*
 * Caches each class's resolved name in a concurrent map and resolves it only on a cache miss.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

val nameCache = ConcurrentHashMap<KClass<*>, String>()

fun getCachedClassName(clazz: KClass<*>): String {
	val cached = nameCache[clazz]
	if (cached == null) {
		val name = JavaClassResolver.resolve(clazz).name
		nameCache[clazz] = name
		return name
	}
	return cached
}
