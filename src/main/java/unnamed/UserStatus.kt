package unnamed

import com.zalveria.android.R

/**
 * Statuses the server sends in `st` (authRes/authUpdate) and uses as plan keys. The plans keep the
 * ordinals the callers rely on: 1 Demo, 2 Free, 3 ProLite, 4 Pro, 5 Ultra (see
 * IndexedFactory.toPlan and PaywallPresenter); `level` orders the plans for upgrade checks.
 */
enum class UserStatus(val level: Int) {
    NoAds(0),
    Demo(0),
    Free(1),
    ProLite(2),
    Pro(3),
    Ultra(4),
    ProLimited(0),
    IndA(0),
    IndB(0),
    IndC(0);

    /** Only the Pro and Ultra plans are premium; Free, ProLite and Demo are not. */
    val isPremium: Boolean
        get() = this == Pro || this == Ultra

    companion object {
        @JvmField
        val PRO = Pro

        @JvmField
        val PRO_LITE = ProLite

        @JvmField
        val ULTRA = Ultra

        /** A signed-in user without a paid plan. */
        @JvmField
        val TRIAL = Free

        /** The plan statuses, lowest first. */
        @JvmField
        val plans: Set<UserStatus> = setOf(Demo, Free, ProLite, Pro, Ultra)

        /** The plan to offer next: Demo needs Free (sign in), Free and ProLite Pro, Pro Ultra. */
        @JvmStatic
        fun toPlan(status: UserStatus): UserStatus = when (status) {
            Demo -> Free
            Free, ProLite -> Pro
            Pro, Ultra -> Ultra
            else -> throw IllegalStateException("Illegal user status")
        }

        @JvmStatic
        fun promoBadgeIcon(plan: UserStatus): Int = when (plan) {
            Free -> R.drawable.badge_free
            ProLite -> R.drawable.badge_pro_lite
            Pro -> R.drawable.badge_pro
            Ultra -> R.drawable.badge_ultra
            else -> 0
        }
    }
}

/** The highest plan among the statuses; with none of them the user is Demo. */
fun List<UserStatus>.resolveTier(): UserStatus = intersect(UserStatus.plans).maxOrNull() ?: UserStatus.Demo

/** The key under which the plan's limits are listed; statuses that are no plan use Free's. */
fun UserStatus.planStatus(): UserStatus = if (this in UserStatus.plans) this else UserStatus.Free
