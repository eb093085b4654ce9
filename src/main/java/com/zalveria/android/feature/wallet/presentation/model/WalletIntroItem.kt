/*
 * Wallet intro entry read from JSON; platformUrl is computed from imageUrl at construction and is
 * null whenever imageUrl is null.
 */
package com.zalveria.android.feature.wallet.presentation.model

import com.squareup.moshi.JsonClass
import com.zalveria.android.util.toPlatformUrl

@JsonClass(generateAdapter = true)
data class WalletIntroItem(
    val imageUrl: String?,
    val title: String?,
    val text: String?
) {
    val platformUrl = imageUrl?.toPlatformUrl()
}
