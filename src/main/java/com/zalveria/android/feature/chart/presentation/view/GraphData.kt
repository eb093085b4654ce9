package com.zalveria.android.feature.chart.presentation.view

import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.SubsBarModel

/** The bars of one chart request, with what they were asked for; no bars may show the empty state. */
data class GraphData(
    val description: GraphDataDescription?,
    val bars: List<SubsBarModel>,
    val showEmptyState: Boolean = false
)
