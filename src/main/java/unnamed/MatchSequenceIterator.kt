/*
 * Splits a source's text into the index ranges that lie between the matches its matcher reports,
 * producing them lazily. hasNext and next share a three-state flag so each range is computed only
 * once. rangeStart and searchIndex carry the pending range's start and the next search position
 * between calls.
 */
package unnamed

import java.util.NoSuchElementException
import kotlin.ranges.IntRange

/**
 * Iterator over the ranges between consecutive matches found in [input].
 */
private class MatchSequenceIterator(
    private val input: MatchSource,
) : Iterator<IntRange> {
    /** special values for [state]: -1 -> not ready, 0 -> done, 1 -> ready */
    private var state = -1
    private var currentRange: IntRange? = null
    private var rangeStart: Int = 0.coerceIn(0, input.text.length)
    private var searchIndex: Int = rangeStart
    private var matchCount = 0

    private fun computeNextRange() {
        val startIndex = searchIndex
        if (startIndex < 0) {
            state = 0
            currentRange = null
            return
        }

        val limit = input.limit

        if (limit > 0) {
            matchCount++
        }

        // The limit caps the number of ranges: with limit 2 on "a,b,c", the second range is 2..4,
        // left unsplit. A trailing match leaves an empty last range, e.g. 2..1 for "a,".
        if (limit > 0 && matchCount >= limit || startIndex > input.text.length) {
            currentRange = rangeStart..input.text.indices.last
            searchIndex = -1
        } else {
            val match = input.matcher(input.text, startIndex)
            if (match == null) {
                currentRange = rangeStart..input.text.indices.last
                searchIndex = -1
            } else {
                val (index, length) = match
                currentRange = rangeStart until index
                rangeStart = index + length
                // An empty match is stepped past by one index so the next search cannot find it
                // again and loop forever.
                searchIndex = rangeStart + if (length == 0) 1 else 0
            }
        }

        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) {
            computeNextRange()
        }
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) {
            computeNextRange()
        }

        if (state == 0) throw NoSuchElementException()

        val result = currentRange
        currentRange = null
        state = -1
        return result as IntRange
    }
}
