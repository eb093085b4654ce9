/*
 * Turns an onboarding step number into a new fragment on every invoke. This lets it serve as one
 * of OnboardingPagesAdapter's page creators, which the pager calls when it needs a page.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingNotificationFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingSignUpFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment

/** Creates the onboarding step [kind]: 3 watchlist, 4 alert, 5 notifications, 6 sign-up. */
class OnboardingPageFactory(private val kind: Int) : () -> Fragment {

    /**
     * A kind outside 3 to 6 throws IllegalArgumentException when the page is created, not when the
     * factory is.
     */
    override fun invoke(): Fragment = when (kind) {
        3 -> OnboardingWatchlistFragment()
        4 -> OnboardingAlertFragment()
        5 -> OnboardingNotificationFragment()
        6 -> OnboardingSignUpFragment()
        else -> throw IllegalArgumentException("kind $kind")
    }
}
