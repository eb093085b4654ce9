package unnamed

import com.zalveria.android.util.analytics.Analytics

/**
 * Describes a screen for a restricted feature, always tied to the Demo status.
 */
internal data class SignInRequired(
    val restrictedFeature: LimitState,
    override val screen: Analytics.Screen?,
    override val restriction: RestrictionType?,
) : ScreenDescriptor() {
    override val viewModel = UserStatus.Demo
    override fun createContent() = restrictedFeature
}
