package unnamed

import android.view.View

// kind 0 starts observing the live data, any other kind stops it
class LiveDataObserverAction(
    private val host: ObserverHost,
    val observer: LiveDataObserver,
    private val kind: Int
) : (View) -> Unit {
    /**
     * The same observer instance must be used for both kinds, or removeObserver will not detach
     * what observe attached.
     */
    override fun invoke(view: View) {
        when (kind) {
            // Observation follows host.lifecycleOwner, so it also stops on its own when that owner
            // is destroyed.
            0 -> host.viewModel.liveData.observe(host.lifecycleOwner, observer)
            else -> {
                host.viewModel.liveData.removeObserver(observer)
            }
        }
    }
}
