/*
 * Persists the seed vault account list as a nullable preference through MoshiNullablePref, on top
 * of BaseChartSettings built from the given context.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.data

import android.content.Context

import com.zalveria.android.util.kotpref.MoshiNullablePref

import unnamed.BaseChartSettings
import unnamed.SeedVaultStorage

class SeedVaultStorageImpl(context: Context) : BaseChartSettings(context), SeedVaultStorage {

    /**
     * The class token tells MoshiNullablePref which type to convert when reading and writing this
     * property.
     */
    override var vaultAccounts: SeedVaultAccounts? by MoshiNullablePref(SeedVaultAccounts::class.java, null, null, false)
}
