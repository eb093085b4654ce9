/*
 * Implements ChartHintsPreferences on BaseChartSettings with three Boolean flags, each delegated
 * to createOnboardingState with a default of false.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.ChartHintsPreferences

class ChartHintsPreferencesImpl constructor(context: Context) : BaseChartSettings(context),
        ChartHintsPreferences {
    override var toolbarHintsShownPersistent: Boolean by createOnboardingState(false)
    override var indicatorsTooltipShownPersistent: Boolean by createOnboardingState(false)
    override var trendlineAlertsTooltipShownPersistent: Boolean by createOnboardingState(false)
}
