/*
 * Orderbook settings, each backed by a preference delegate with its own default.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BasePreferences
import unnamed.DefaultColumn
import unnamed.EnumPreference
import unnamed.OrderbookAction
import unnamed.OrderbookBar
import unnamed.OrderbookPreferences

class OrderbookPreferencesImpl(context: Context) : BasePreferences(context), OrderbookPreferences {

    /**
     * Keeps these values in a store named after the app package.
     */
    override val prefsName: String = "${context.packageName}.orderbook_preferences"

    /**
     * Defaults to true, so the usage hint is needed until set otherwise.
     */
    override var usageHintRequired: Boolean by booleanPreference(true)

    override var maxDepth: Int by intPreference(50)

    /**
     * Enum preferences take the class, a default and the commit flag; a click defaults to Order, a
     * long click to Alert.
     */
    override var clickAction: OrderbookAction by (EnumPreference(OrderbookAction::class, OrderbookAction.Order, commit))

    override var longClickAction: OrderbookAction by (EnumPreference(OrderbookAction::class, OrderbookAction.Alert, commit))

    override var bar: OrderbookBar by (EnumPreference(OrderbookBar::class, OrderbookBar.Sum, commit))

    /**
     * Read-only; when unset it holds the Total and Sum column names.
     */
    override val columns: Set<String> by stringSetPreference { hashSetOf(DefaultColumn.Total.name, DefaultColumn.Sum.name) }

    companion object
}
