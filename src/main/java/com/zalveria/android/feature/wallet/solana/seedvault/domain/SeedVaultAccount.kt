/*
 * Holds one seed vault account: a required auth token, derivation path and encoded public key,
 * plus a nullable id, name and two flags.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.domain

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SeedVaultAccount(
    val authToken: Long,
    val id: Long?,
    val bip32DerivationPath: String,
    val publicKeyEncoded: String,
    val accountName: String?,
    val isUserWallet: Boolean?,
    val isValid: Boolean?
) {
    companion object {
        /**
         * Builds a new instance with only accountName swapped; passing null clears the name, and
         * every other field carries over.
         */
        fun SeedVaultAccount.withAccountName(
            accountName: String?
        ): SeedVaultAccount =
            SeedVaultAccount(
                authToken,
                id,
                bip32DerivationPath,
                publicKeyEncoded,
                accountName,
                isUserWallet,
                isValid
            )
    }
}
