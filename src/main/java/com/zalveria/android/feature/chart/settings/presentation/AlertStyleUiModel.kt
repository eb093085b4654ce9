/*
 * Parcelable holder of one layout's chart alert parameters, bound and saved by the alert style
 * screen.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Parcelable
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams
import kotlinx.parcelize.Parcelize

@Parcelize
data class AlertStyleUiModel(val alertParams: ChartAlertParams) : Parcelable
