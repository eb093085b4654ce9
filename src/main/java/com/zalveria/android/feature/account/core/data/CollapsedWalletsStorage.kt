/*
 * Keeps a nullable CollapsedWallets preference stored as JSON through MoshiNullablePref on
 * BaseChartSettings, null by default.
 */
package com.zalveria.android.feature.account.core.data

import android.content.Context
import com.zalveria.android.util.kotpref.MoshiNullablePref
import unnamed.BaseChartSettings

class CollapsedWalletsStorage(
    context: Context
) : BaseChartSettings(context) {

    private var collapsedWallets: CollapsedWallets? by MoshiNullablePref(CollapsedWallets::class.java, null, null, false)
}
