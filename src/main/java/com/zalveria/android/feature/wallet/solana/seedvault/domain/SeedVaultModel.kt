/*
 * Pairs an auth token with a display name, and can be passed inside a Parcel.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SeedVaultModel(
    val authToken: Long,
    val name: String
) : Parcelable
