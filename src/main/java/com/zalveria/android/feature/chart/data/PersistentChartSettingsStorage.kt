package com.zalveria.android.feature.chart.data

import android.content.Context
import com.zalveria.android.feature.chart.domain.DoneAlertEditingAction
import unnamed.BaseChartSettings
import unnamed.ChartSettingsHolder
import unnamed.EnumPreference

class PersistentChartSettingsStorage(context: Context) : BaseChartSettings(context),
                                                         ChartSettingsHolder {

    /**
     * tradeHover starts true and collapseAreaLegend false until the user changes them.
     */
    override var tradeHover: Boolean by createOnboardingState(true)
    override var collapseAreaLegend: Boolean by createOnboardingState(false)
    /**
     * Stored by enum type; with nothing saved, the user is asked every time.
     */
    override var doneAlertEditingAction: DoneAlertEditingAction by EnumPreference(
        default = DoneAlertEditingAction.ASK_EVERY_TIME,
        type = DoneAlertEditingAction::class,
    )
}
