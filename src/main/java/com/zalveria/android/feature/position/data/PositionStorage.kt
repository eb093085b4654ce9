/*
 * Exposes one boolean setting, false by default, through the base class's createOnboardingState
 * delegate.
 */
package com.zalveria.android.feature.position.data

import android.content.Context

import unnamed.BaseChartSettings

class PositionStorage(context: Context) : BaseChartSettings(context) {

    var positionShareWithPnl by createOnboardingState(defaultValue = false)
}
