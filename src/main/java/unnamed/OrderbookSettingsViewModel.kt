package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.preference.PreferenceDataStore
import com.zalveria.android.R
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookAction
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookBar

/** The columns the order book can show beside price and size. */
enum class OrderbookColumn(val stringId: Int) {
    Total(R.string.orderbook_header_total),
    Sum(R.string.orderbook_header_sum),
}

/** The depths (levels on each side) the settings offer. */
val orderbookDepths = listOf(10, 20, 50, 100)

val OrderbookBar.stringId: Int
    get() = when (this) {
        OrderbookBar.Sum -> R.string.orderbook_sum
        OrderbookBar.Size -> R.string.orderbook_size
        OrderbookBar.None -> R.string.orderbook_no_bars
    }

val OrderbookAction.stringId: Int
    get() = when (this) {
        OrderbookAction.Order -> R.string.order
        OrderbookAction.Alert -> R.string.alert
    }

/**
 * The order book's settings screen: the settings it shows and writes (the order book reads them on
 * its next resume), and the two tap actions as they change.
 */
class OrderbookSettingsViewModel(val settings: OrderbookDisplaySettings) : ViewModel() {
    val singleClickAction = MutableLiveData(settings.clickAction)
    val longClickAction = MutableLiveData(settings.longClickAction)
}

/**
 * The settings screen's preferences stored in the order book's settings rather than in the
 * default preference file: each key of the screen is one setting.
 */
class OrderbookPreferenceStore(
    private val keys: (Int) -> String,
    private val settings: OrderbookDisplaySettings,
) : PreferenceDataStore() {

    override fun getString(key: String, defValue: String?): String? = when (key) {
        keys(R.string.key_orderbook_depth) -> settings.maxDepth.toString()
        keys(R.string.key_orderbook_bars) -> settings.bar.name
        keys(R.string.key_orderbook_single_click) -> settings.clickAction.name
        keys(R.string.key_orderbook_long_click) -> settings.longClickAction.name
        else -> defValue
    }

    override fun putString(key: String, value: String?) {
        value ?: return
        when (key) {
            keys(R.string.key_orderbook_depth) -> settings.maxDepth = value.toInt()
            keys(R.string.key_orderbook_bars) -> settings.bar = OrderbookBar.valueOf(value)
            keys(R.string.key_orderbook_single_click) -> settings.clickAction = OrderbookAction.valueOf(value)
            keys(R.string.key_orderbook_long_click) -> settings.longClickAction = OrderbookAction.valueOf(value)
        }
    }

    override fun getStringSet(key: String, defValues: MutableSet<String>?): MutableSet<String>? =
        if (key == keys(R.string.key_orderbook_columns)) settings.columns.toMutableSet() else defValues

    override fun putStringSet(key: String, values: MutableSet<String>?) {
        if (key == keys(R.string.key_orderbook_columns)) settings.setColumns(values.orEmpty())
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean =
        if (key == keys(R.string.key_orderbook_anim)) settings.animate else defValue

    override fun putBoolean(key: String, value: Boolean) {
        if (key == keys(R.string.key_orderbook_anim)) settings.animate = value
    }
}
