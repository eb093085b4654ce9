package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import java.math.RoundingMode

/**
 * The portfolio total as the accounts screen shows it: the amount (two decimals at least, as many as its
 * accounts' values have, as their rows show them) and its asset;
 * empty when there are no accounts to sum.
 */
class AssetsInBtcUiModel(amount: Resource<PortfolioRepository.PortfolioAmount>) {
    val balance: CharSequence? = amount.data?.total?.let { it.setScale(maxOf(2, it.scale()), RoundingMode.HALF_UP) }?.toPlainString()
    val currency: String? = amount.data?.asset
    val isLoading: Boolean = amount is Loading
    val isEmpty: Boolean = !isLoading && amount.data?.asset == null
}
