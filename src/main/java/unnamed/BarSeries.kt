package unnamed

import com.zalveria.android.model.entities.SubsBarModel
import java.util.TreeMap
import java.util.TreeSet

/** A chart's bars by open time, oldest first; [complete] once no older bars are left to load. */
class BarSeries {
    val bars = TreeMap<Long, SubsBarModel>()
    var complete = false

    /** The bars' open times, oldest first, in a set of their own that the caller may extend. */
    fun timestamps(): TreeSet<Long> = TreeSet(bars.keys)

    fun lastBar(): SubsBarModel? = bars.lastEntry()?.value

    fun items(): Collection<SubsBarModel> = bars.values
}
