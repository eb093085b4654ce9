/*
 * Exposes one nullable SettingsData property whose every read and write goes through the
 * MoshiNullablePref delegate, not a plain field.
 */
package com.zalveria.android.data.repository.userdata.settings

import android.content.Context
import com.zalveria.android.model.entities.SettingsData
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.BaseChartSettings
import unnamed.ChainRepository

class PersistentSettingsDataStorage(context: Context) : BaseChartSettings(context), ChainRepository {
    var settingsData: SettingsData? by MoshiNullablePref(SettingsData::class.java, null, null, false)
}
