/*
 * Holds a user's account state as decoded by Moshi and derives convenience values in property
 * initializers: the sign-in plan from provider ids, a tier from the status list, per-plan limits,
 * ad-free state and features offered by other plans. Because these values are computed once per
 * instance, they reflect the data and the clock at construction time, and a copy recomputes them.
 */
package com.zalveria.android.feature.user.core.domain.entity

import com.squareup.moshi.JsonClass
import com.zalveria.android.feature.alert.edit.presentation.model.AlertExpiration
import java.util.Date
import java.util.UUID
import java.util.concurrent.TimeUnit
import unnamed.AuthProvider
import unnamed.UserStatus
import unnamed.planStatus
import unnamed.resolveTier

@JsonClass(generateAdapter = true)
data class UserModel(
    val sessionId: UUID,
    val uid: String,
    val enabled2fa: Boolean = false,
    val isAnonymous: Boolean,
    val email: String?,
    val isEmailVerified: Boolean? = null,
    val displayName: String?,
    val photoUrl: String?,
    val providers: List<String>,
    val status: List<UserStatus> = emptyList(),
    val purchases: List<Purchase> = emptyList(),
    val invalidPurchases: List<Purchase> = emptyList(),
    val limits: Limits = Limits(),
    val limitsByPlan: Map<UserStatus, Limits> = emptyMap(),
    val properties: Map<String, Any> = emptyMap(),
    val createdAt: Long? = null,
    val lastActive: Date = Date(),
    val adFreeDays: Long = 0L,
    val trialFeatures: Map<String, Any> = emptyMap(),
    @Transient
    val billingFailure: Throwable? = null
) {
    /**
     * The first enum entry whose providerId appears in providers wins, so entry order decides
     * ties; when none match, the plan is Anonymous.
     */
    val plan: AuthProvider = AuthProvider.entries.firstOrNull { it.providerId in providers } ?: AuthProvider.Anonymous

    val tier: UserStatus = status.resolveTier()
    /**
     * When the map has no entry for the tier's plan, the general limits are used instead.
     */
    val planLimits: Limits = limitsByPlan[tier.planStatus()] ?: limits
    val freeLimits: Limits = limitsByPlan[UserStatus.Free] ?: limits

    val isRegistered = !isAnonymous
    val isPremium = tier.isPremium
    val hasPassword = "password" in providers

    /**
     * With adFreeDays 3 and an account created 2 days ago, 172,800,000 ms is less than 259,200,000
     * ms, so the result is true. A null createdAt counts from 0, so unless NoAds is present the
     * result is effectively false.
     */
    val isAdFree: Boolean =
        UserStatus.NoAds in status || (System.currentTimeMillis() - (createdAt ?: 0L)) < TimeUnit.DAYS.toMillis(
            adFreeDays
        )

    val alertExpiration: AlertExpiration = AlertExpiration(limits.alertExpiration, tier)

    /**
     * This keeps premium or ProLimited plans, drops later plans whose limits equal an earlier one,
     * and excludes the user's own planLimits. It then collects feature keys, which can still
     * repeat across plans.
     */
    val availableFeatures = limitsByPlan
        .asSequence()
        .filter { (k, _) -> k.isPremium || k == UserStatus.ProLimited }
        .distinctBy { it.value }
        .filter { (_, v) -> v != planLimits }
        .flatMap { (_, v) -> v.features.keys }
        .toList()
}
