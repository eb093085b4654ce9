package com.zalveria.android.feature.chart.settings.presentation

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams
import kotlinx.parcelize.Parcelize

/**
 * Parcelable UI snapshot of a [ChartOrderParams].
 */
@StabilityInferred(parameters = 1)
@Parcelize
data class OrderStyleUiModel(
    /** Style values driving the order appearance preferences. */
    val orderParams: ChartOrderParams
) : Parcelable
