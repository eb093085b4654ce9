/*
 * Offers a get-or-create for maps and a key remapping that drops entries.
 */
package com.zalveria.android.util.extensions

import java.util.LinkedHashMap

inline fun <K, V> MutableMap<K, V>.createIfAbsent(key: K, ifAbsent: () -> V): V =
    if (containsKey(key)) requireNotNull(get(key))
    else ifAbsent().also { put(key, it) }

inline fun <K, V, R : Any> Map<K, V>.mapNotNullKeys(transform: (Map.Entry<K, V>) -> R?): Map<R, V> {
    val result = LinkedHashMap<R, V>()
    for (entry in this) {
        // Entries whose new key is null are dropped; when two entries map to the same key, the
        // later value wins.
        transform(entry)?.let { result[it] = entry.value }
    }
    return result.toMap()
}
