/*
 * Merges two or three LiveData sources into one MediatorLiveData that emits a Pair or a
 * TripleValue of their latest values. Each source's observer stores its value in a captured local
 * variable, then checks whether every slot is non-null. Nothing is emitted until every source has
 * produced a non-null value. After that, each new value from any source emits a fresh combination
 * with the other sources' latest values.
 */
package com.zalveria.android.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import unnamed.TripleValue

fun <S1, S2> combineLatest(
    source1: LiveData<S1>,
    source2: LiveData<S2>
): LiveData<Pair<S1, S2>> {
    val result = MediatorLiveData<Pair<S1, S2>>()

    // If a source later emits null, its slot is cleared and emissions stop until that source emits
    // a non-null value again.
    var value1: S1? = null
    var value2: S2? = null

    // Emits only once both sources have delivered a non-null value
    fun updateValueIfNeeded() {
        val first = value1
        val second = value2
        if (first != null && second != null) {
            result.value = Pair(first, second)
        }
    }

    result.addSource(source1) { value1 = it; updateValueIfNeeded() }
    result.addSource(source2) { value2 = it; updateValueIfNeeded() }

    return result
}

fun <S1, S2, S3> combineLatest(
    source1: LiveData<S1>,
    source2: LiveData<S2>,
    source3: LiveData<S3>
): LiveData<TripleValue> {
    val result = MediatorLiveData<TripleValue>()

    var value1: S1? = null
    var value2: S2? = null
    var value3: S3? = null

    // Emits only once all three sources have delivered a non-null value
    fun updateValueIfNeeded() {
        val first = value1
        val second = value2
        val third = value3
        if (first != null && second != null && third != null) {
            result.value = TripleValue(first, second, third)
        }
    }

    result.addSource(source1) { value1 = it; updateValueIfNeeded() }
    result.addSource(source2) { value2 = it; updateValueIfNeeded() }
    result.addSource(source3) { value3 = it; updateValueIfNeeded() }

    return result
}
