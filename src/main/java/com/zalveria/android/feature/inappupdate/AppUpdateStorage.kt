package com.zalveria.android.feature.inappupdate

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.LongPreference

internal class AppUpdateStorage(context: Context) : BaseChartSettings(context) {
    /**
     * Zero until a reminder is stored, so the first check always sees an old timestamp.
     */
    val lastUpdateReminder: Long by LongPreference(0L)
}
