/*
 * Community record whose four string fields are all required in JSON.
 */
package com.zalveria.android.model.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Community(
    val id: String,
    val name: String,
    val iconUtf: String,
    val url: String
)
