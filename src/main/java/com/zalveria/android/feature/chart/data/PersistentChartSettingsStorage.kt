/*
 * Chart preferences stored as delegated properties on BaseChartSettings. Boolean flags use
 * createOnboardingState with the given defaults, and enum settings use EnumPreference with a
 * default value and the enum's class.
 */
package com.zalveria.android.feature.chart.data

import android.content.Context
import com.zalveria.android.feature.chart.domain.DoneAlertEditingAction
import unnamed.BaseChartSettings
import unnamed.ChartSettingsHolder
import unnamed.EnumPreference
import unnamed.PriceLinesMode

class PersistentChartSettingsStorage(context: Context) : BaseChartSettings(context),
                                                         ChartSettingsHolder {

    override var tradeHover: Boolean by createOnboardingState(true)
    override var collapseAreaLegend: Boolean by createOnboardingState(false)
    /**
     * Reads return ASK_EVERY_TIME until another action is stored.
     */
    override var doneAlertEditingAction: DoneAlertEditingAction by EnumPreference(
        default = DoneAlertEditingAction.ASK_EVERY_TIME,
        type = DoneAlertEditingAction::class,
    )

    /**
     * The chart's lock, log scale and price lines toggles, which ChartFragment posts again on each
     * start.
     */
    var chartLocked: Boolean by createOnboardingState(false)
    var logScale: Boolean by createOnboardingState(false)
    /**
     * Reads return Disabled until another mode is stored.
     */
    var priceLinesMode: PriceLinesMode by EnumPreference(
        default = PriceLinesMode.Disabled,
        type = PriceLinesMode::class,
    )
}
