package com.zalveria.android.feature.account.core.data

import com.squareup.moshi.JsonClass

/**
 * Map from string to string, empty by default when the field is missing.
 */
@JsonClass(generateAdapter = true)
data class SelectedWallets(
    val map: Map<String, String> = mapOf()
)
