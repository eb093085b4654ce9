package unnamed

/**
 * App-link paths that MainActivity handles; MainActivity switches on the ordinal, so the order is
 * fixed. A path with no route falls back to ROOT_PATH.
 */
enum class DeepLinkRoute(val path: String) {
    INSTRUMENT("/instrument"),
    PRO("/pro"),
    ALERTS("/alerts"),
    NEW_ALERT("/alerts/new"),
    NEW_ADVANCED_ALERT("/alerts/advanced/new"),
    WATCHLIST("/watchlist"),
    ACCOUNTS("/accounts"),
    PROMO_EVENT("/promo"),
    SIGN_IN("/signin"),
    SIGN_UP("/signup"),
    EXCHANGE_EXPLORE("/exchange"),
    REFERRAL_CODE("/referral"),
    REFERRAL_HUB("/referral/hub"),
    ROOT_PATH("/");

    companion object {
        @JvmStatic
        val routes: List<DeepLinkRoute> get() = entries
    }
}
