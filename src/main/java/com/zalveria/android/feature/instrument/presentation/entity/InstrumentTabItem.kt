/*
 * Defines the fixed set of tabs an instrument screen can offer. Each tab carries a persistence
 * key, title and icon resources, a default flag and a factory that builds its fragment from an
 * InstrumentId and an optional setup UUID. The private factory functions hand the instrument to
 * each fragment in the form that fragment reads. Some set properties directly, several fill an
 * argument bundle with separate exchange and symbol entries plus "xid", and the chart and
 * last-trades fragments put the whole InstrumentId into their arguments. The declaration order
 * fixes each constant's ordinal, which the tab setup list uses as its row id.
 */
package com.zalveria.android.feature.instrument.presentation.entity

import android.os.Bundle
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.note.presentation.InstrumentNoteListFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.orderbook.presentation.OrderbookFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.xtrades.ExchangeTradesFragment
import java.util.UUID

/**
 * Moshi's standard enum adapter reads and writes these constants by name, so renaming one would
 * make stored settings that contain the old name fail to parse.
 */
@Keep
enum class InstrumentTabItem(
    val isDefault: Boolean,
    val key: String,
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val instantiateFragment: (InstrumentId, UUID?) -> Fragment,
) {

    Chart(
        isDefault = true,
        key = "chart",
        titleResId = R.string.chart_tab,
        iconResId = R.drawable.ic_monitoring_300_20,
        instantiateFragment = ::chartFragment,
    ),
    Orderbook(
        isDefault = true,
        key = "orderbook",
        titleResId = R.string.orderbook_tab,
        iconResId = R.drawable.ic_book_5_300_20,
        instantiateFragment = ::orderbookFragment,
    ),
    LastTrades(
        isDefault = true,
        key = "last_trades",
        titleResId = R.string.last_trades_tab,
        iconResId = R.drawable.ic_receipt_long_300_20,
        instantiateFragment = ::exchangeTradesFragment,
    ),
    Alerts(
        isDefault = true,
        key = "alerts",
        titleResId = R.string.alerts_tab,
        iconResId = R.drawable.ic_notifications_300_20,
        instantiateFragment = ::alertListFragment
    ),
    Trades(
        isDefault = false,
        key = "trades",
        titleResId = R.string.executions_tab,
        iconResId = R.drawable.ic_receipt_300_20,
        instantiateFragment = ::tradeListFragment
    ),
    Orders(
        isDefault = false,
        key = "orders",
        titleResId = R.string.orders_tab,
        iconResId = R.drawable.ic_shopping_cart_300_20,
        instantiateFragment = ::orderListFragment
    ),
    Positions(
        isDefault = false,
        key = "positions",
        titleResId = R.string.positions_tab,
        iconResId = R.drawable.ic_shopping_cart_percent_300_20,
        instantiateFragment = ::positionListFragment
    ),
    Notes(
        isDefault = true,
        key = "notes",
        titleResId = R.string.notes_tab,
        iconResId = R.drawable.ic_note_stack_300_20,
        instantiateFragment = ::notesFragment,
    );

    companion object

}

/**
 * The alert list receives the instrument through a property, not through arguments.
 */
private fun alertListFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return AlertListFragment().apply {
        this.instrumentId = instrumentId
    }
}

/**
 * Position, order and trade lists share the same bundle shape, with exchange and symbol as
 * separate entries and "xid" stored even when it is null.
 */
private fun positionListFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return PositionListFragment().apply {
        arguments = bundleOf(
            "exchangeId" to instrumentId.exchange,
            "symbolId" to instrumentId.symbol,
            "xid" to setupId,
        )
    }
}

private fun orderListFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return OrderListFragment().apply {
        arguments = bundleOf(
            "exchangeId" to instrumentId.exchange,
            "symbolId" to instrumentId.symbol,
            "xid" to setupId,
        )
    }
}

/**
 * Puts the whole InstrumentId into the bundle, which works because InstrumentId is Parcelable (see
 * putParcelable below).
 */
private fun chartFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return ChartFragment().apply {
        arguments = bundleOf("xid" to setupId, "instrumentId" to instrumentId)
    }
}

/**
 * The order book takes both the instrument and the setup id as properties.
 */
private fun orderbookFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return OrderbookFragment().apply {
        this.instrumentId = instrumentId
        this.setupId = setupId
    }
}

private fun tradeListFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return TradeListFragment().apply {
        arguments = bundleOf(
            "exchangeId" to instrumentId.exchange,
            "symbolId" to instrumentId.symbol,
            "xid" to setupId,
        )
    }
}

/**
 * Uses the "key_instrument_id" argument key instead of the names the other fragments use.
 */
private fun exchangeTradesFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return ExchangeTradesFragment().apply {
        arguments = Bundle().apply {
            putParcelable("key_instrument_id", instrumentId)
        }
    }
}

/**
 * Like the alert list, the notes list receives the instrument through a property.
 */
private fun notesFragment(instrumentId: InstrumentId, setupId: UUID?): Fragment {
    return InstrumentNoteListFragment().apply {
        this.instrumentId = instrumentId
    }
}
