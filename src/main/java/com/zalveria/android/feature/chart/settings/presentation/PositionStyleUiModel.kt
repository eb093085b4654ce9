package com.zalveria.android.feature.chart.settings.presentation

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams
import kotlinx.parcelize.Parcelize

/**
 * Parcelable UI snapshot of a [ChartPositionParams].
 */
@StabilityInferred(parameters = 1)
@Parcelize
data class PositionStyleUiModel(
    /** Style values driving the position appearance preferences. */
    val positionParams: ChartPositionParams
) : Parcelable
