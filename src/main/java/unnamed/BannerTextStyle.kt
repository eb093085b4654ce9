package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** The text header a watchlist shows above its tickers. */
enum class BannerTextStyle(@StringRes val titleRes: Int) {
    ExchangeAccount(R.string.watchlist_for_exchange_account),
}
