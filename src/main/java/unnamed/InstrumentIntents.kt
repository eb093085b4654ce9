package unnamed

import android.content.Context
import android.content.Intent
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.model.entities.InstrumentId
import java.io.Serializable

/**
 * The instrument screen for an instrument, on a tab and with a sort if given (the extras
 * InstrumentTabActivity reads, as AppHelper.newInstrumentTabIntent puts them).
 */
object InstrumentIntents {
    @JvmStatic
    fun instrumentIntent(
        context: Context,
        instrumentId: InstrumentId,
        tab: Serializable? = null,
        sort: SortOption3? = null,
    ): Intent = Intent(context, InstrumentTabActivity::class.java)
        .putExtra("key_instrument_id", instrumentId)
        .putExtra("tab", tab)
        .putExtra("sort", sort)

    /** The instrument screen's tab whose key is [key], null for an unknown key. */
    @JvmStatic
    fun tabOf(key: String): Serializable? = InstrumentTabItem.entries.firstOrNull { it.key == key }
}
