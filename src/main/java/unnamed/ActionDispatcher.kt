/*
 * Kind 0, and any kind other than 1 or 2, casts the value to a WatchlistTimeframe and returns its
 * title resource resolved through the presenter's activity; kinds 1 and 2 cast it to Boolean and,
 * only on true, fire the watch-ad or dismiss callback.
 */
package unnamed

/**
 * Several one-argument paywall callbacks sharing one class; [kind] selects which body runs.
 */
class ActionDispatcher(
    @JvmField val presenter: PaywallPresenter,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val timeframe = value as WatchlistTimeframe
                val titleString = presenter.activity.getString(timeframe.title)

                titleString
            }
            1 -> {
                // A false value or an unset callback does nothing, and Unit is returned either
                // way.
                if (value as Boolean) {
                    presenter.onWatchAdCallback?.invoke()
                }
                Unit
            }
            2 -> {
                if (value as Boolean) {
                    presenter.onDismissCallback?.invoke()
                }
                Unit
            }
            else -> {
                val timeframe = value as WatchlistTimeframe
                val titleString = presenter.activity.getString(timeframe.title)

                titleString
            }
        }
    }
}
