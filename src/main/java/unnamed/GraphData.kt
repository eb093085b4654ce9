package unnamed

import com.zalveria.android.model.entities.SubsBarModel

/** Bars for a chart by their open time; [complete] when no older bars are left to load. */
data class GraphData(val bars: Map<Long, SubsBarModel>, val complete: Boolean)
