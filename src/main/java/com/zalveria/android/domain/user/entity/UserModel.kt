/*
 * Holds a signed-in user's session, identity, login providers, statuses, purchases and limits,
 * with a Moshi-generated JSON adapter. Missing defaulted fields fall back to empty collections or
 * the construction time. The three flags in the body are derived once from isAnonymous, status and
 * providers.
 */
package com.zalveria.android.domain.user.entity

import com.squareup.moshi.JsonClass
import unnamed.UserStatus
import java.util.Date
import java.util.UUID

@JsonClass(generateAdapter = true)
data class UserModel(
    val sessionId: UUID,
    val uid: String,
    val enabled2fa: Boolean = false,
    val isAnonymous: Boolean,
    val email: String?,
    val displayName: String?,
    val photoUrl: String?,
    val providers: List<String>,
    val status: List<UserStatus> = emptyList(),
    val purchases: List<Purchase> = emptyList(),
    val invalidPurchases: List<Purchase> = emptyList(),
    val limits: Limits = Limits(),
    val properties: Map<String, String> = emptyMap(),
    val createdAt: Date = Date(),
    val lastActive: Date = Date(),
    val isAdFree: Boolean = false,

    @Transient
    val billingFailure: Throwable? = null
) {
    val isRegistered = !isAnonymous
    val isPro = status.contains(UserStatus.Pro)
    /**
     * This is an exact string match against the provider entry "password".
     */
    val hasPasswordLogin = providers.contains("password")
}
