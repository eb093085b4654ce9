package unnamed

import com.zalveria.android.util.analytics.Analytics

/**
 * The paywall check that the bottom navigation runs before an account action (adding an account
 * from a link): the accounts' IndicatorAccessPresenter, which BottomNavFragment looks up under
 * this type, with the activity, the fragment and its root view as parameters.
 */
interface AccessChecker {
    /** The floating button's listeners of the paywall that the check shows. */
    val consumer: FabListeners?

    fun checkAccountAccess(screen: Analytics.Screen, includingTransfers: Boolean, action: () -> Unit)

    fun detach()
}

/** Where the paywall (PaywallPresenter) hides or shows, and shrinks or extends, its host's floating button. */
open class FabListeners {
    var fabVisibilityListener: ((Boolean) -> Unit)? = null
    var fabExtendedListener: ((Boolean) -> Unit)? = null
}
