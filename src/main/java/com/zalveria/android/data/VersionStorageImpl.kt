/*
 * Compares the version code stored by the last launch with this build's code, then stores this
 * build's code for the next launch.
 */
package com.zalveria.android.data

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import unnamed.BaseChartSettings
import unnamed.VersionStorage

@StabilityInferred(parameters = 0)
class VersionStorageImpl(context: Context) : BaseChartSettings(context), VersionStorage {
    override val preferencesName: String = "VersionStorage"

    var versionCode by createIntState(7060301)

    // version code stored by the previous launch
    val previousVersionCode: Int = versionCode

    init {
        versionCode = 7060301
    }

    /**
     * Uses the value captured before init overwrote it. For example, a stored 7050100 / 10000 =
     * 705, which is a mismatch.
     */
    override val isVersionMismatch: Boolean = previousVersionCode / 10000 != 706
}
