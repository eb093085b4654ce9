package com.zalveria.android.feature.inappupdate

import android.content.Context
import com.zalveria.android.util.extensions.getDayStartMillis
import java.util.Calendar
import unnamed.BaseChartSettings
import unnamed.LongPreference

internal class AppUpdateStorage(context: Context) : BaseChartSettings(context) {
    /**
     * Zero until a reminder is stored, so the first check always sees an old timestamp.
     */
    var lastUpdateReminder: Long by LongPreference(0L)

    /** One reminder a day: allowed while none is stored for today. */
    val isAllowedToSendReminder: Boolean
        get() = lastUpdateReminder < Calendar.getInstance().getDayStartMillis()
}
