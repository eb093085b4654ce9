/*
 * Stores an optional InstrumentTabSettings through a MoshiNullablePref delegate and exposes it as
 * the instrumentTabSettings property that SettingsStorage requires; every read and write goes
 * through that delegate.
 */
package com.zalveria.android.feature.instrument.data

import android.content.Context
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabSettings
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.BaseChartSettings
import unnamed.SettingsStorage

class PersistentInstrumentTabSettingsStorage(context: Context) : BaseChartSettings(context), SettingsStorage {
    private val instrumentTabSettingsPref = MoshiNullablePref(InstrumentTabSettings::class.java, null, null, false)
    override var instrumentTabSettings: InstrumentTabSettings? by instrumentTabSettingsPref
}
