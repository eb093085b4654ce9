/*
 * Holds a changelog hint flag that starts as false, and a request timestamp delegate given
 * System.currentTimeMillis() once, at construction.
 */
package com.zalveria.android.data

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.BaseChartSettings
import unnamed.LongPreference

@StabilityInferred(parameters = 0)
class ChangelogStorage(context: Context) : BaseChartSettings(context) {
    var changelogHint by createOnboardingState(false)
    var requestTimestamp by LongPreference(System.currentTimeMillis())
}
