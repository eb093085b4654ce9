/*
 * Screen descriptor for reaching a usage limit. It passes the given restricted feature out as
 * content and reports the given analytics screen. The required plan is always Ultra and the
 * navigation is always Limit.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

data class MaxLimitReached(
    val restrictedFeature: LimitState,
    val screen: Analytics.Screen?
) : ScreenDescriptor() {
    val requiredPlan: UserStatus = UserStatus.Ultra

    override fun getAnalyticsScreen(): Analytics.Screen? = screen

    override fun getViewModel(): UserStatus = requiredPlan

    override fun getNavigation(): RestrictionType = RestrictionType.Limit

    override fun createContent(): LimitState? {
        return restrictedFeature
    }

    // The fixed restriction takes part in hashing and printing, but not in equality
    override fun hashCode(): Int {
        var result = restrictedFeature.hashCode()
        result = 31 * result + (screen?.hashCode() ?: 0)
        // Limit is the same constant for every instance, so mixing it in shifts all hashes alike
        // and equal objects still hash equal.
        return 31 * result + RestrictionType.Limit.hashCode()
    }

    override fun toString(): String =
        "MaxLimitReached(restrictedFeature=$restrictedFeature, screen=$screen, restriction=${RestrictionType.Limit})"
}
