/*
 * Wrappers hand maps, persistent map builders and pair sources to the standard library's plus,
 * putAll and toMap.
 */
@file:JvmMultifileClass
@file:JvmName("MapsKt")

package kotlin.collections

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentMap
import kotlin.sequences.Sequence
import unnamed.PairIterable

/**
 * Returns a new map, and a pair whose key exists replaces that value.
 */
fun <K, V> a(map: LinkedHashMap<K, V>, pair: Pair<K, V>): Map<K, V> = MapsKt__MapsKt.plus(map, pair);

fun <K, V> b(builder: PersistentMap.Builder<K, V>, pairs: Sequence<Pair<K, V>>) {
  MapsKt__MapsKt.putAll(builder, pairs);
}

fun <K, V> c(builder: PersistentMap.Builder<K, V>, pairs: Array<out Pair<K, V>>) {
  MapsKt__MapsKt.putAll(builder, pairs);
}

fun d(pairs: PairIterable): Map<Any?, Any?> = MapsKt__MapsKt.toMap(pairs);
