package unnamed

import com.zalveria.android.feature.reward.presentation.PaywallExpFragment

/** The paywall experiment page's retry (kind 0 after an empty answer, 1 after an error): loads it again. */
class PaywallExpAction(val fragment: PaywallExpFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        (fragment.viewModel.repositoryHolder as PromoEventRepositoryHolder).resumeSink.onNext(System.currentTimeMillis())
    }
}
