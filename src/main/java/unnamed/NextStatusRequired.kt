/*
 * Screen descriptor that only hands back stored values: the current plan as view model, the
 * restricted feature as content, the restriction as navigation and the analytics screen. Equality
 * and hashing cover all four fields, and the nullable screen and restriction hash as 0 when
 * absent.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics

class NextStatusRequired(
    val currentPlan: UserStatus,
    val restrictedFeature: LimitState,
    val screen: Analytics.Screen?,
    val restriction: RestrictionType?
) : ScreenDescriptor() {
    /**
     * Returns the stored plan directly, without any lookup or copy.
     */
    override fun getViewModel(): UserStatus {
        return currentPlan
    }

    override fun createContent(): LimitState {
        return restrictedFeature
    }

    override fun getNavigation(): RestrictionType? {
        return restriction
    }

    override fun getAnalyticsScreen(): Analytics.Screen? {
        return screen
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is NextStatusRequired) {
            return false
        } else if (this.restrictedFeature != other.restrictedFeature) {
            return false
        } else if (this.screen != other.screen) {
            return false
        } else if (this.restriction != other.restriction) {
            return false
        } else if (this.currentPlan != other.currentPlan) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hash order follows the comparison order in equals rather than the constructor order;
        // equal instances still hash alike because every field is included.
        var result = restrictedFeature.hashCode()
        result = 31 * result + (screen?.hashCode() ?: 0)
        result = 31 * result + (restriction?.hashCode() ?: 0)
        result = 31 * result + currentPlan.hashCode()
        return result
    }

    override fun toString(): String {
        return "NextStatusRequired(restrictedFeature=" + this.restrictedFeature + ", screen=" + this.screen + ", restriction=" + this.restriction + ", currentPlan=" + this.currentPlan + ")"
    }
}
