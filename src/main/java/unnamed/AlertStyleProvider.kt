/*
 * Two factories for AlertStyleEditFragment: one builds an AlertStyleEditor from the fragment's
 * state and callbacks, the other maps alertId through fromUuid.
 */
package unnamed

import com.zalveria.android.feature.chart.settings.presentation.AlertStyleEditFragment

// Factories used by AlertStyleEditFragment
class AlertStyleProvider(val fragment: AlertStyleEditFragment) : () -> AlertStyleEditor {
    override fun invoke(): AlertStyleEditor {
        // requireActivity throws unless the fragment is attached.
        return AlertStyleEditor(fragment.requireActivity(), fragment.viewModel, fragment::notifyUpdate, fragment::resetStyle)
    }
}

class AlertIdProvider(val fragment: AlertStyleEditFragment) : () -> Any? {
    override fun invoke(): Any? {
        return fromUuid(fragment.alertId)
    }
}
