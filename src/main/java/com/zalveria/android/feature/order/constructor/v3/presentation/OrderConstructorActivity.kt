package com.zalveria.android.feature.order.constructor.v3.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.order.constructor.OrderFormContainerFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.extensions.start
import java.math.BigDecimal
import java.util.UUID
import unnamed.OrderFormHost

class OrderConstructorActivity : BaseActivity(), OrderFormHost {
    /**
     * Hosts the order form container for the instrument passed in the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            // The typed getParcelableExtra overload exists only from API 33 on
            val instrumentId = if (Build.VERSION.SDK_INT <= 32) {
                // The cast throws if the extra is missing or not an InstrumentId, so callers must
                // always supply key_instrument_id.
                intent.getParcelableExtra<Parcelable>("key_instrument_id") as InstrumentId
            } else {
                intent.getParcelableExtra("key_instrument_id", InstrumentId::class.java) as InstrumentId
            }
            val argument = OrderFormContainerFragment.newInstance(null, instrumentId, null)
            supportFragmentManager.start(argument, android.R.id.content)
        }
    }

    /**
     * The form may always be closed and submit always stays enabled; the other host callbacks do
     * nothing here.
     */
    override fun canClose(): Boolean {
        return true
    }

    override fun onCloseRequested() = Unit

    override fun onClearForm() = Unit

    override fun onResetClicked() = Unit

    override fun onSubmitClicked() = Unit

    override fun isSubmitEnabled(): Boolean {
        return true
    }

    override fun onPriceSelected(
        instrumentId: UUID,
        price: BigDecimal
    ) = Unit

    override fun onLoadingChanged(isLoading: Boolean) = Unit

    override fun onTabChanged(position: Int) = Unit

    companion object {
        const val defaultCode = 0
    }
}
