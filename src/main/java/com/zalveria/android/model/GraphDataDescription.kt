/*
 * Identifies a graph's data by instrument and timeframe. Bar type defaults to Ohlc and graph type
 * to Full, and two descriptions with equal fields compare equal.
 */
package com.zalveria.android.model

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.GraphType
import com.zalveria.android.model.enums.Timeframe

data class GraphDataDescription(
    val instrumentId: InstrumentId,
    val timeframe: Timeframe,
    val barType: BarType = BarType.Ohlc,
    val type: GraphType = GraphType.Full
)
