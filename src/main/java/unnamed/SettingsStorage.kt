package unnamed

import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings

/** The saved order of the instrument screen's tabs (null: none saved). */
interface SettingsStorage {
    var instrumentTabSettings: InstrumentTabSettings?
}
