package com.zalveria.android.feature.chart.domain

/** What happens when editing an alert line on the chart is done. */
enum class DoneAlertEditingAction {
    ASK_EVERY_TIME,
}
