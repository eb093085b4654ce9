package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R
import com.zalveria.android.model.enums.Timeframe

/**
 * The coin chart's period (the overview's scale chips): the chart shows [barsCount] bars of
 * [timeframe], ending now; [label] names the period beside the coin's change.
 */
enum class CoinChartPeriod(val timeframe: Timeframe, val barsCount: Int, @StringRes val label: Int) {
    Day(Timeframe.H1, 24, R.string._24h),
    Week(Timeframe.H4, 42, R.string._7d),
    Month(Timeframe.D1, 30, R.string._30d),
    ThreeMonths(Timeframe.D1, 90, R.string._90d),
    Year(Timeframe.W1, 52, R.string._1y),
    All(Timeframe.Mn, 120, R.string.all),
}
