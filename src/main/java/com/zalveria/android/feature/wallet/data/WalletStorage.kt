/*
 * Persists wallet state as delegated properties: an interaction flag (default false), a nullable
 * explorer choice and a Long (default 0).
 */
package com.zalveria.android.feature.wallet.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.LongPreference

class WalletStorage(context: Context) : BaseChartSettings(context) {

    var wasInteractedWithWallet: Boolean by createOnboardingState(false)

    var selectedExplorer: String? by createPreferenceKey()

    var redirectedToWallet: Long by LongPreference(0L)
}
