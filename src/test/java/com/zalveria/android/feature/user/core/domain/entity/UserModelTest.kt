/*
 * Builds UserModel values that differ only in their status list and share one table of Free and
 * Pro limits. It checks that a Pro entry among the statuses makes the user premium, sets the tier
 * and selects the Pro limits.
 */
package com.zalveria.android.feature.user.core.domain.entity

import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import unnamed.UserStatus

class UserModelTest {
    /**
     * limitsByPlan gives Free 1 watchlist and Pro 20, so the watchlists count shows which plan
     * planLimits picked.
     */
    private fun user(vararg status: UserStatus) = UserModel(
        sessionId = UUID.randomUUID(),
        uid = "uid-1",
        isAnonymous = false,
        email = "a@b.c",
        displayName = null,
        photoUrl = null,
        providers = listOf("password"),
        status = status.toList(),
        limitsByPlan = mapOf(UserStatus.Free to Limits(watchlists = 1), UserStatus.Pro to Limits(watchlists = 20))
    )

    @Test
    fun aFreeUserIsNotPremiumAndAProStatusIs() {
        val free = user(UserStatus.Free, UserStatus.NoAds)
        assertFalse(free.isPremium)
        assertEquals(1, free.planLimits.watchlists)

        val pro = user(UserStatus.Free, UserStatus.Pro)
        assertTrue(pro.isPremium)
        assertEquals(UserStatus.Pro, pro.tier)
        assertEquals(20, pro.planLimits.watchlists)
    }
}
