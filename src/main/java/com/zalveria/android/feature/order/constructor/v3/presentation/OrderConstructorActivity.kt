package com.zalveria.android.feature.order.constructor.v3.presentation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.zalveria.android.activity.BaseActivity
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
            val instrumentId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                // The cast throws if the extra is missing or not an InstrumentId, so callers must
                // always supply key_instrument_id.
                intent.getParcelableExtra<Parcelable>("key_instrument_id") as InstrumentId
            } else {
                intent.getParcelableExtra("key_instrument_id", InstrumentId::class.java) as InstrumentId
            }
            // The form the listed OrderFormContainerFragment would hold, on a whole screen: the
            // default account (xid null), no price.
            val argument = OrderConstructorV3Fragment().apply {
                arguments = bundleOf("xid" to null, "instrumentId" to instrumentId, "singleScreen" to true, "price" to null)
            }
            supportFragmentManager.start(argument, android.R.id.content)
        }
    }

    /**
     * The form fills the screen: it is always open and expanded, and the sheet's moves do
     * nothing here. Closing the form (its close button, or an accepted order) closes the screen.
     */
    override fun isOrderFormOpenState(): Boolean {
        return true
    }

    override fun isOrderFormExpanded(): Boolean {
        return true
    }

    override fun hideOrderFormBar() {
        finish()
    }

    override fun collapseOrderForm() = Unit

    override fun expandOrderForm() = Unit

    override fun setOrderFormPeekHeight(height: Int) = Unit

    override fun setOrderFormDraggable(draggable: Boolean) = Unit

    override fun openOrderFormFor(id: UUID?, price: BigDecimal?) = Unit

    override fun collapseOrderFormToHidden() = Unit

    override fun setOrderFormSyncState() = Unit

    override fun enableOrderFormDrag() = Unit

    override fun refreshDependencies() = Unit

    companion object {
        const val defaultCode = 0
    }
}
