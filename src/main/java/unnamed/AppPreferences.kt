/*
 * View model for one instrument's order book. It exposes the OrderbookDisplaySettings members by
 * forwarding them to the injected orderbookPreferences object, and keeps its own state in LiveData
 * holders.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.formatter.DecimalFormatter
import java.util.UUID

class OrderbookPreferences(
    private val layoutId: UUID?,
    private val instrumentId: InstrumentId,
    private val orderbookPreferences: OrderbookDisplaySettings,
    private val orderRepository: OrderRepository,
    private val instrumentRepository: InstrumentRepository,
    private val requestService: InstrumentRequestService,
    private val orderbookSubService: OrderbookSubService,
    private val decimalFormatter: DecimalFormatter
) : BaseViewModel(), OrderbookDisplaySettings by orderbookPreferences {

    private val layoutData = MutableLiveData<Any>()

    private val settingsData = MutableLiveData<Any>()

    /**
     * Read-only view of settingsData, so observers cannot post values; only this class writes to
     * it.
     */
    val settings: LiveData<Any> = settingsData

    private val errorData = MutableLiveData<Any>()
}
