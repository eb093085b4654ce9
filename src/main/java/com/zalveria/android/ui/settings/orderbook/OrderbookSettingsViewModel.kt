/*
 * Exposes orderbook preferences by delegation and overrides the two mode properties so they stay
 * linked. Changing either mode also rewrites the other side and posts it to that side's LiveValue,
 * and init seeds both LiveValues from the stored preferences.
 */
package com.zalveria.android.ui.settings.orderbook

import com.zalveria.android.ui.BaseViewModel
import unnamed.LiveValue
import unnamed.OrderbookMode
import unnamed.OrderbookPreferences

class OrderbookSettingsViewModel(private val orderbookPreferences: OrderbookPreferences) :
    OrderbookPreferences by orderbookPreferences,
    BaseViewModel() {

    /**
     * After init, each of these is updated only from the opposite mode's setter.
     */
    internal val primaryMode = LiveValue<OrderbookMode>()
    internal val secondaryMode = LiveValue<OrderbookMode>()

    init {
        primaryMode.value = primary
        secondaryMode.value = secondary
    }

    override var primary: OrderbookMode
        get() = orderbookPreferences.primary
        set(value) {
            // Equal values are ignored, so reselecting the current mode leaves the other side
            // untouched.
            if (orderbookPreferences.primary != value) {
                orderbookPreferences.primary = value
                // The other side moves on to the mode following the new one
                val nextSecondary = OrderbookMode.values().let {
                    // Wraps to the first mode after the last: with three modes, a new value of
                    // ordinal 2 gives (2 + 1) % 3 = 0.
                    it[(value.ordinal + 1) % it.size]
                }
                orderbookPreferences.secondary = nextSecondary
                secondaryMode.postValue(nextSecondary)
            }
        }

    override var secondary: OrderbookMode
        get() = orderbookPreferences.secondary
        set(value) {
            if (orderbookPreferences.secondary != value) {
                orderbookPreferences.secondary = value
                // The other side moves on to the mode following the new one
                val nextPrimary = OrderbookMode.values().let {
                    it[(value.ordinal + 1) % it.size]
                }
                orderbookPreferences.primary = nextPrimary
                primaryMode.postValue(nextPrimary)
            }
        }

    override fun setCompact(value: Boolean) {
        orderbookPreferences.setCompact(value)
    }

    override fun enabledItems(): Set<String> = orderbookPreferences.enabledItems()

    override fun setDepth(depth: Int) {
        orderbookPreferences.setDepth(depth)
    }
}
