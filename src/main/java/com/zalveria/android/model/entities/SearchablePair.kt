/*
 * An immutable name with an optional query, which defaults to null.
 */
package com.zalveria.android.model.entities

import androidx.annotation.Keep

@Keep
data class SearchablePair(
    val name: String,
    val query: String? = null
)
