/*
 * A Moshi-serialized map from UUID to a mutable set of strings, empty by default.
 */
package com.zalveria.android.feature.account.core.data

import com.squareup.moshi.JsonClass
import java.util.UUID

@JsonClass(generateAdapter = true)
data class CollapsedWallets(
    val map: MutableMap<UUID, MutableSet<String>> = mutableMapOf()
)
