/*
 * Lazily iterates a wrapped sequence in one of three modes chosen by the constructor. nextState
 * caches whether the next element is known. hasNext() advances the source only when needed, and
 * next() consumes the cached element and marks it unknown again. nextValue holds the pending
 * element, or the current inner iterator in flatten mode.
 */
package unnamed

// kind 0: yields items whose predicate result equals the wanted value;
// kind 1: flattens the iterators produced for each item;
// kind 2: yields items until the predicate first fails.
class SequenceIterator2 : Iterator<Any?> {
    @JvmField var nextValue: Any? = null
    @JvmField val kind: Int
    @JvmField val source: Sequence<*>
    @JvmField val iterator: Iterator<*>
    /**
     * For kinds 0 and 2: -1 means not yet looked up, 1 means nextValue is ready, and 0 means
     * finished. For kind 1: 0 means check again, 1 means the inner iterator has an element, and 2
     * means finished.
     */
    @JvmField var nextState: Int = 0

    constructor(source: FilterSequence) {
        kind = 0
        this.source = source
        iterator = source.sequence.iterator()
        nextState = -1
    }

    constructor(source: FlattenSequence) {
        kind = 1
        this.source = source
        iterator = source.sequence.iterator()
    }

    constructor(source: PrefixSequence) {
        kind = 2
        this.source = source
        iterator = source.sequence.iterator()
        nextState = -1
    }

    /**
     * Reads and discards items until one whose predicate result equals matchValue. Once the source
     * runs out, the state stays 0 for good.
     */
    fun advanceToNextMatch() {
        val filter = source as FilterSequence
        while (iterator.hasNext()) {
            val item = iterator.next()
            if ((filter.predicate.invoke(item) as Boolean) == filter.matchValue) {
                nextValue = item
                nextState = 1
                return
            }
        }
        nextState = 0
    }

    /**
     * Reads exactly one item. The first failing item sets 0, which never returns to -1, so
     * iteration ends. For example, with items 1, 2, 5, 3 and the predicate "less than 4", it
     * yields 1 and 2 and never reads 3.
     */
    fun advanceToNextMatchOnly() {
        if (iterator.hasNext()) {
            val item = iterator.next()
            if ((source as PrefixSequence).predicate.invoke(item) as Boolean) {
                nextState = 1
                nextValue = item
                return
            }
        }
        nextState = 0
    }

    /**
     * Reuses the current inner iterator while it has elements. Otherwise it skips items whose
     * transformed inner iterator is empty, so for items a (empty) and b (x, y) it yields x and
     * then y.
     */
    fun advanceFlatten(): Boolean {
        val current = nextValue as Iterator<*>?
        if (current != null && current.hasNext()) {
            nextState = 1
            return true
        }
        while (iterator.hasNext()) {
            val item = iterator.next()
            val flatten = source as FlattenSequence
            val next = flatten.iteratorOf.invoke(flatten.transformer.invoke(item)) as Iterator<*>
            if (next.hasNext()) {
                nextValue = next
                nextState = 1
                return true
            }
        }
        // Reaching the end clears the inner iterator and locks in state 2, so later calls return
        // false at once.
        nextState = 2
        nextValue = null
        return false
    }

    override fun hasNext(): Boolean {
        return when (kind) {
            0 -> {
                if (nextState == -1) {
                    advanceToNextMatch()
                }
                nextState == 1
            }
            1 -> {
                val state = nextState
                if (state != 1) (if (state == 2) false else advanceFlatten()) else true
            }
            else -> {
                if (nextState == -1) {
                    advanceToNextMatchOnly()
                }
                nextState == 1
            }
        }
    }

    override fun next(): Any? {
        return when (kind) {
            0 -> {
                if (nextState == -1) {
                    advanceToNextMatch()
                }
                if (nextState == 0) {
                    throw NoSuchElementException()
                }
                val result = nextValue
                nextValue = null
                nextState = -1
                result
            }
            1 -> {
                val state = nextState
                if (state == 2) {
                    throw NoSuchElementException()
                }
                if (state == 0 && !advanceFlatten()) {
                    throw NoSuchElementException()
                }
                // Resetting to 0 makes the next call check the inner iterator again before
                // trusting it.
                nextState = 0
                val current = nextValue as Iterator<*>?
                current!!.next()
            }
            else -> {
                if (nextState == -1) {
                    advanceToNextMatchOnly()
                }
                if (nextState == 0) {
                    throw NoSuchElementException()
                }
                val result = nextValue
                nextValue = null
                nextState = -1
                result
            }
        }
    }
}
