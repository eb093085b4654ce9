package com.zalveria.android.util.feed

import com.zalveria.android.util.UniqueIdGenerator

/**
 * Maps generated string keys to values and keeps a reference count per value; a value's entries
 * are dropped once its count reaches zero.
 */
class CountingKeyGeneratorMap<V>(private val uniqueIdGenerator: UniqueIdGenerator) {
    private val keysToValues = hashMapOf<String, V>()
    private val valueCounter = hashMapOf<V, Long>()

    /**
     * Both [keysToValues] and [valueCounter] are changed at the same time
     * to preserve consistency among them.
     * At the same time [keysToValues] and [valueCounter] are not concurrent collections themself,
     * so we need to be sure that modification them will be done under same synchronized monitor
     * to preserve their consistency between all modification steps.
     */
    @Synchronized
    fun add(newValues: Map<String, V>, allValues: List<V>) {
        incrementCounters(allValues)
        keysToValues.putAll(newValues)
    }

    @Synchronized
    fun clear() {
        keysToValues.clear()
        valueCounter.clear()
    }

    /**
     * Returns every tracked value together with its counter.
     */
    @Synchronized
    fun dump(): String {
        // Values without a counter print
        // as null.
        val dump = keysToValues.map { (key, value) ->
            val count = valueCounter[value]
            "$value:$count"
        }

        return dump.toString()
    }

    @Synchronized
    fun add(newValues: Map<String, V>, value: V) {
        incrementCounter(value)
        keysToValues.putAll(newValues)
    }

    /**
     * Dataflow should be concurrent from start to the end.
     * Therefore, we have to be sure what we check [keysToValues] under the same synchronized monitor
     * to avoid races.
     */
    @Synchronized
    fun getNew(values: List<V>): Map<String, V> {
        // Each call draws fresh ids, so results are not stable across calls; values already mapped
        // are skipped. Duplicates in the list collapse to one key, but each consumes an id.
        val newFootprint = values.filter { it !in keysToValues.values }
        val keysToNewValues = newFootprint.associateBy { uniqueIdGenerator.next }

        return keysToNewValues
    }

    /**
     * @param values some values that are tracked by this class. If any value
     * there that is not here, it will be added.
     *
     * @return the values that were removed by this call
     */
    @Synchronized
    fun removeAndGetAbsent(values: Collection<V>): Map<String, V> {
        // Counters floor at zero, so extra removals of a value never go negative; e.g. a count of
        // 1 hit by two removals ends at 0, not -1.
        decrementCounters(values)

        // Only values named in this call are removed, even if other values already sit at zero.
        val valuesToRemove = valueCounter.filter { (value, counter) ->
            value in values && counter <= 0L
        }.keys

        // collect the entries of the removed values and drop them
        val removedKeysToRemovedValues = keysToValues.filter { (key, value) -> value in valuesToRemove }
        removedKeysToRemovedValues.forEach { keysToValues.remove(it.key) }

        return removedKeysToRemovedValues
    }

    /**
     * Concurrency scenario is similar to the one for method [add].
     *
     * @return a map of keys and values for values for elements in collection which match the predicate [predicate]
     */
    @Synchronized
    fun removeIf(predicate: (V) -> Boolean): Map<String, V> {
        // Matching counters are zeroed but left in valueCounter, so a later add starts counting
        // again from zero.
        val entriesToRemove =
            valueCounter.filter { (value, _) -> predicate(value) }
                .onEach { (element, _) -> valueCounter[element] = 0L }
                .keys

        // collect the entries of the removed values and drop them
        val removedKeysToRemovedValues = keysToValues.filter { (key, value) -> value in entriesToRemove }
        removedKeysToRemovedValues.forEach { keysToValues.remove(it.key) }

        return removedKeysToRemovedValues
    }

    @Synchronized
    fun getNew(value: V): Map<String, V> {
        // Null is never mapped; an already tracked value yields an empty map and uses no id.
        if (value in keysToValues.values || value == null) return emptyMap()

        return mapOf(uniqueIdGenerator.next to value)
    }

    @Synchronized
    fun getValue(key: String): V? {
        return keysToValues[key]
    }

    private fun incrementCounter(value: V) {
        val currentCount = valueCounter[value] ?: 0L
        valueCounter[value] = currentCount + 1L
    }

    private fun incrementCounters(values: List<V>) {
        values.forEach { incrementCounter(it) }
    }

    private fun decrementCounters(values: Collection<V>) {
        values.forEach {
            val currentCount = valueCounter[it] ?: 0L
            // Values never counted get an entry of 0 here, which lets removeAndGetAbsent pick them
            // up.
            valueCounter[it] = (currentCount - 1L).takeIf { it >= 0 } ?: 0
        }
    }
}
