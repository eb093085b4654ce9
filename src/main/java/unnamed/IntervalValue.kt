package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** The update intervals a widget can be given, [value] in minutes; the names are the picker's item strings. */
enum class IntervalValue(@StringRes val labelRes: Int, val value: Int) {
    EVERY_2MIN(R.string.every_2min, 2),
    EVERY_3MIN(R.string.every_3min, 3),
    EVERY_4MIN(R.string.every_4min, 4),
    EVERY_5MIN(R.string.every_5min, 5),
    EVERY_10MIN(R.string.every_10min, 10),
    EVERY_15MIN(R.string.every_15min, 15),
    EVERY_20MIN(R.string.every_20min, 20),
    EVERY_30MIN(R.string.every_30min, 30),
    EVERY_60MIN(R.string.every_60min, 60),
}
