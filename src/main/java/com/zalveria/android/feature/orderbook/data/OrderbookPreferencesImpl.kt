/*
 * Keeps the order book's display settings: tap and long-tap actions, bar mode, usage-hint flag,
 * maximum depth, shown columns and animation. Each one is a delegated property that gets its
 * stored value and its default through its delegate. All of them share the preference store named
 * by preferencesName.
 */
package com.zalveria.android.feature.orderbook.data

import android.content.Context
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookAction
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookBar
import unnamed.BaseChartSettings
import unnamed.OrderbookDisplaySettings
import unnamed.enumPreference

class OrderbookPreferencesImpl(
    context: Context,
) : BaseChartSettings(context), OrderbookDisplaySettings {

    /**
     * The store name is scoped to the app package, so com.example gives
     * com.example.orderbook_preferences.
     */
    override val preferencesName: String = context.packageName + ".orderbook_preferences"

    override var clickAction: OrderbookAction
            by enumPreference(OrderbookAction.Order)

    override var longClickAction: OrderbookAction
            by enumPreference(OrderbookAction.Alert)

    override var bar: OrderbookBar
            by enumPreference(OrderbookBar.Sum)

    override var usageHintRequired: Boolean
            by booleanPref(true)

    override fun resetUsageHintRequired() {
        // This turns the hint off; the flag then reads false until something writes true.
        usageHintRequired = false
    }

    override var maxDepth: Int
            by intPref(100)

    /**
     * The default is a HashSet holding Total and Sum.
     */
    override val columns: Set<String>
            by stringSetPref { hashSetOf("Total", "Sum") }

    /** The settings screen's choice of columns, written through the stored set. */
    override fun setColumns(values: Set<String>) {
        (columns as MutableSet<String>).apply {
            // Clearing before adding makes the set equal to values: duplicates collapse, and an
            // empty values leaves no columns.
            clear()
            addAll(values)
        }
    }

    override var animate: Boolean
            by booleanPref(true)
}
