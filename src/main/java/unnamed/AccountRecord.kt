package unnamed

import com.zalveria.android.model.entities.ExchangeTradingFeatures
import java.util.UUID

/** An account as a page of the orders, positions and trades aggregators (TabsPagerAdapter2): which lists it can show. */
data class AccountRecord(
    val id: UUID,
    val exchangeId: String,
    val title: String,
    val permissions: ExchangeTradingFeatures,
)

/** Whether the drawer shows its Orders, Trades and Positions rows (BottomNavObserver's last case): some account has that list. */
data class AggregatorVisibilityState(
    val ordersVisible: Boolean,
    val tradesVisible: Boolean,
    val positionsVisible: Boolean,
)
