/*
 * Holds the seed vault account list; a missing list defaults to empty.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.data

import com.zalveria.android.feature.wallet.solana.seedvault.domain.SeedVaultAccount

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeedVaultAccounts(val accounts: List<SeedVaultAccount> = emptyList())
