package unnamed

import androidx.collection.CircularArray

/** Which mark a time search gives when no mark is at the time: [Lower], the one before it. */
enum class SearchBound { Lower }

/** The index of the last time-axis label at or before [time] (the first one when none is). */
fun CircularArray<TimelineLabel>.indexOfMark(time: Long, bound: SearchBound): Int {
    var index = 0
    for (i in 0 until size()) {
        if (get(i).time <= time) index = i else break
    }
    return index
}
