package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** The update intervals a widget can be given; the names are the picker's item strings. */
enum class IntervalValue(@StringRes val labelRes: Int) {
    EVERY_2MIN(R.string.every_2min),
    EVERY_3MIN(R.string.every_3min),
    EVERY_4MIN(R.string.every_4min),
    EVERY_5MIN(R.string.every_5min),
    EVERY_10MIN(R.string.every_10min),
    EVERY_15MIN(R.string.every_15min),
    EVERY_20MIN(R.string.every_20min),
    EVERY_30MIN(R.string.every_30min),
    EVERY_60MIN(R.string.every_60min),
}
