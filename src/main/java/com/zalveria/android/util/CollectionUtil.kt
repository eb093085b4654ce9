/*
 * Makes an empty ConcurrentHashMap; keys are non-null because it rejects null keys.
 */
package com.zalveria.android.util

import java.util.concurrent.ConcurrentHashMap

fun <K : Any, V> concurrentHashMapOf(): ConcurrentHashMap<K, V> = ConcurrentHashMap()
