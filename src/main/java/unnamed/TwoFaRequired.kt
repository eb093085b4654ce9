/*
 * Screen descriptor for a restriction that requires two-factor authentication; the restriction
 * type is fixed to Tfa and the status to Free, and the restricted feature is returned as the
 * content.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

class TwoFaRequired(val restrictedFeature: LimitState, val screen: Analytics.Screen?) :
    ScreenDescriptor() {
    override fun getAnalyticsScreen(): Analytics.Screen? = screen
    override fun getNavigation(): RestrictionType = RestrictionType.Tfa
    override fun getViewModel(): UserStatus = UserStatus.Free

    override fun createContent(): LimitState = restrictedFeature

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoFaRequired) return false
        return restrictedFeature == other.restrictedFeature && screen == other.screen
    }

    /**
     * Folds in the constant Tfa, so two instances that are equal by their two fields always hash
     * alike; with a null screen the hash is h*31*31 plus the Tfa hash, where h is the feature's
     * hash.
     */
    override fun hashCode(): Int =
        (restrictedFeature.hashCode() * 31 + (screen?.hashCode() ?: 0)) * 31 + RestrictionType.Tfa.hashCode()

    override fun toString(): String =
        "TwoFaRequired(restrictedFeature=$restrictedFeature, screen=$screen, restriction=${RestrictionType.Tfa})"
}
