package unnamed

import androidx.fragment.app.Fragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingAlertFragment
import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment

/**
 * Binds an onboarding instrument row: its name, its price coloured by the move since the open
 * ([colorUp] up, [colorDown] down, [colorDefault] flat or unknown) and whether it is picked. A tap
 * picks it on the page: kind 0 the alert page's instrument, kind 1 the watchlist page's watchlist.
 */
class InstrumentItemBinder(
    private val colorUp: Int,
    private val colorDown: Int,
    private val colorDefault: Int,
    private val fragment: Fragment,
    private val kind: Int,
) : (ListItemBinding, AlertParams) -> Unit {

    override fun invoke(binding: ListItemBinding, item: AlertParams) {
        binding.name.text = item.name
        val price = item.price
        val open = item.snapshot?.openPrice
        binding.price.text = price?.toPlainString().orEmpty()
        binding.price.setTextColor(
            when {
                price == null || open == null -> colorDefault
                price > open -> colorUp
                price < open -> colorDown
                else -> colorDefault
            }
        )
        binding.checkbox.isChecked = item.isSelected
        binding.root.setOnClickListener {
            when (kind) {
                0 -> (fragment as OnboardingAlertFragment).viewModel.refreshSubject.onNext(item)
                1 -> (fragment as OnboardingWatchlistFragment).viewModel.addToWatchlist(item)
                else -> throw IllegalArgumentException("kind $kind")
            }
        }
    }
}
