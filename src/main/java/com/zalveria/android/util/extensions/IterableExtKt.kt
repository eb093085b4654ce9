/*
 * Adds iterator-based removal, index search from a start position, list get-or-append and
 * copy-with-edit helpers on collections.
 */
package com.zalveria.android.util.extensions

/**
 * Removing through the iterator avoids a ConcurrentModificationException, and every matching
 * element is removed.
 */
inline fun <T> MutableIterable<T>.removeIf(predicate: (T) -> Boolean): Unit = with(iterator()){
    while (hasNext()){
        if(predicate(next())) remove()
    }
}

/**
 * Stops at the first match, so later matches stay in place.
 */
inline fun <T> MutableIterable<T>.removeFirst(predicate: (T) -> Boolean): Boolean = with(iterator()){
    while (hasNext()){
        if(predicate(next())) {
            remove()
            return@removeFirst true
        }
    }
    return@removeFirst false
}

fun <T> Iterable<T>.indexOfFirst(fromIndex: Int, condition: (T) -> Boolean): Int {
    // For an Iterable that is not a List, count and each elementAt walk from the start, so the
    // search costs grow with the square of the size.
    count().let { count ->
        for (i in fromIndex until count) if (condition(elementAt(i))) return i
    }
    return -1
}

fun <T> Iterable<T>.indexOfLast(fromIndex: Int, condition: (T) -> Boolean): Int {
    // fromIndex must be below the size, or elementAt throws before any condition runs.
    for (i in fromIndex downTo 0) if (condition(elementAt(i))) return i
    return -1
}

// List counterpart of MutableMap.getOrPut, using add() instead of put()
inline fun <T> MutableList<T>.getOrPut(index: Int, defaultValue: () -> T): T {
    // An out-of-range index appends at the end, not at that index: on a list of size 2, index 5
    // stores the default at position 2.
    return getOrElse(index) { defaultValue().also { add(it) } }
}

inline fun <T> Iterable<T>.editIf(condition: (T) -> Boolean, transform: (T) -> T): List<T> {
    return map {
        if (condition(it)) transform(it) else it
    }
}

/**
 * An index outside the range returns an unchanged copy.
 */
inline fun <T> Iterable<T>.editIndex(index: Int, transform: (T) -> T): List<T> {
    return mapIndexed { i, t ->
        if (i == index) transform(t) else t
    }
}

inline fun <reified T> MutableIterable<*>.removeInstances() {
    with(iterator()){
        while (hasNext()){
            if(next() is T) remove()
        }
    }
}
