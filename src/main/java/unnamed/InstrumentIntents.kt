package unnamed

import android.content.Context
import android.content.Intent
import com.zalveria.android.model.entities.InstrumentId
import java.io.Serializable

/**
 * The instrument screen for an instrument, on a tab and with a sort if given (the extras
 * InstrumentTabActivity reads, as AppHelper.newInstrumentTabIntent puts them). The screen is named
 * by class name until it compiles (it is still in the list).
 */
object InstrumentIntents {
    @JvmStatic
    fun instrumentIntent(
        context: Context,
        instrumentId: InstrumentId,
        tab: Serializable? = null,
        sort: SortOption3? = null,
    ): Intent = Intent()
        .setClassName(context, "com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity")
        .putExtra("key_instrument_id", instrumentId)
        .putExtra("tab", tab)
        .putExtra("sort", sort)

    /**
     * The instrument screen's tab whose key is [key], null for an unknown key. The tabs' enum
     * (InstrumentTabItem) is named by class name until it compiles (it is still in the list).
     */
    @JvmStatic
    fun tabOf(key: String): Serializable? =
        Class.forName("com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem")
            .enumConstants
            ?.firstOrNull { it.javaClass.getMethod("getKey").invoke(it) == key } as Serializable?
}
