package com.zalveria.android.feature.wallet.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.LongPreference

/**
 * Wallet preferences kept on top of the chart settings store.
 */
class WalletStorage(context: Context) : BaseChartSettings(context) {

    val wasInteractedWithWallet: Boolean by createOnboardingState(false)

    val selectedExplorer: String by preferenceKey()

    /**
     * Defaults to 0 when never stored.
     */
    val redirectedToWallet: Long by LongPreference(0L)
}
