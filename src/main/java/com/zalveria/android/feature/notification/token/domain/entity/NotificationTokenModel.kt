/*
 * Holds a token with optional uid and outdated values for Moshi; isAuthenticated is @Transient, so
 * JSON never carries it and decoding leaves it false.
 */
package com.zalveria.android.feature.notification.token.domain.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationTokenModel(
    val uid: String? = null,
    val token: String? = null,
    val outdated: String? = null,
    @Transient
    val isAuthenticated: Boolean = false
)
