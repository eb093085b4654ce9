/*
 * Iterates three kinds of sequence, chosen by constructor. The first is a generated chain where
 * each item comes from the previous one until null. The second is a slice of another sequence
 * between start and end indices, and the third maps a source while passing each item's position.
 * kind picks the branch in hasNext and next, while index and state hold progress. hasNext can
 * consume skipped items or compute the next one, so calling it has effects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.collections.throwIndexOverflow

class SequenceIterator<T> : Iterator<T> {
    val kind: Int
    val sequence: Sequence<*>

    /** For generated sequences: -2 - the first item is not computed yet,
     *  -1 - the next item must be computed from the previous one,
     *   0 - nothing left to return,
     *   1 - [state] holds the next item.
     *  Otherwise the count of items taken so far.
     */
    var index = 0
    var state: Any? = null

    constructor(d: SlicedSequence) {
        this.kind = 1
        this.sequence = d
        // Kind 1 keeps the source iterator in state and counts consumed items in index, starting
        // at 0.
        this.state = d.sequence.iterator()
    }

    constructor(d: DerivedSequence) {
        this.kind = 0
        this.sequence = d
        // Starting at -2 makes the first computation call the seed function rather than the
        // transformer.
        this.index = -2
    }

    constructor(d: DerivedSequence, mask: Byte) {
        this.kind = 2
        this.sequence = d
        this.state = SourceSequenceIterator(d.source as SourceSequence)
    }

    fun calcNext() {
        val generator = sequence as DerivedSequence
        val next: Any? = if (index == -2) {
            (generator.source as () -> Any?)()
        } else {
            (generator.transformer as (Any?) -> Any?)(state!!)
        }
        state = next
        // A null ends the chain, so a seed that returns null gives an empty sequence.
        index = if (next == null) 0 else 1
    }

    override fun hasNext(): Boolean = when (kind) {
        0 -> {
            if (index < 0) calcNext()
            index == 1
        }
        1 -> {
            val sliced = sequence as SlicedSequence
            val iterator = state as Iterator<*>
            // Skip items before the start index
            while (index < sliced.startIndex && iterator.hasNext()) {
                iterator.next()
                index++
            }
            // Example: start 2, end 4 over [a, b, c, d, e] skips a and b, returns c and d, then
            // stops once index reaches 4.
            index < sliced.endIndex && iterator.hasNext()
        }
        else -> (state as Iterator<*>).hasNext()
    }

    @Suppress("UNCHECKED_CAST")
    override fun next(): T = when (kind) {
        0 -> {
            if (index < 0) {
                calcNext()
            }
            if (index == 0)
                throw NoSuchElementException()
            val result = state
            // Setting -1 makes the next item be computed from this one only when requested, so
            // repeated hasNext calls compute it once.
            index = -1
            result as T
        }
        1 -> {
            val sliced = sequence as SlicedSequence
            val iterator = state as Iterator<*>
            // Skip items before the start index
            while (index < sliced.startIndex && iterator.hasNext()) {
                iterator.next()
                index++
            }
            if (index >= sliced.endIndex) {
                throw NoSuchElementException()
            }
            index++
            iterator.next() as T
        }
        else -> {
            val transformer = (sequence as DerivedSequence).transformer as (Int, Any?) -> Any?
            val current = index++
            if (current < 0) {
                throwIndexOverflow()
            }
            transformer(current, (state as Iterator<*>).next()) as T
        }
    }
}
