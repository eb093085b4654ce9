/*
 * Describes the screen shown when sign-in is required: it always reports UserStatus.Demo, passes
 * through the given analytics screen and restriction, and uses the restricted feature as its
 * content.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

internal data class SignInRequired(
    val restrictedFeature: LimitState,
    val screen: Analytics.Screen?,
    val restriction: RestrictionType?,
) : ScreenDescriptor() {
    override fun getViewModel() = UserStatus.Demo
    override fun getAnalyticsScreen() = screen
    override fun getNavigation() = restriction
    override fun createContent() = restrictedFeature
}
