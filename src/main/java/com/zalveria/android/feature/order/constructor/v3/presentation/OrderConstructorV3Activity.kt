/*
 * Opens the order constructor screen for one instrument by reading an instrument id and an
 * optional price and amount from the launching intent, then passing them to a new
 * OrderConstructorV3Fragment.
 */
package com.zalveria.android.feature.order.constructor.v3.presentation

import android.os.Bundle
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.extensions.start
import com.zalveria.android.activity.BaseActivity
import unnamed.OrderConstructorV3Fragment
import java.math.BigDecimal

class OrderConstructorV3Activity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val instrumentId = intent.getParcelableExtra<InstrumentId>("EXTRA_INSTRUMENT_ID")
        // With as?, a missing extra or one of another type becomes null instead of throwing, so
        // price and amount stay optional.
        val price = intent.getSerializableExtra("EXTRA_PRICE") as? BigDecimal
        val amount = intent.getSerializableExtra("EXTRA_AMOUNT") as? BigDecimal
        // After recreation, the fragment manager restores the earlier fragment itself, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.start(OrderConstructorV3Fragment().apply {
                this.instrumentId = instrumentId
                this.price = price
                this.amount = amount
            })
        }
    }

}
