package unnamed

import com.zalveria.android.model.entities.SettingsData
import io.reactivex.functions.Function

/** The user's settings with the alert list's sort set to [sort]. */
class AlertSortSaver(private val sort: AlertSort) : Function<SettingsData, SettingsData> {
    override fun apply(settings: SettingsData): SettingsData = settings.copy(alertSort = sort)
}
