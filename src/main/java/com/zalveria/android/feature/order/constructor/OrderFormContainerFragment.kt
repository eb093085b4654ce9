/*
 * Hosts the order form as a child fragment and passes the expansion, slide-ratio, collapse and
 * price-selection callbacks on to it. The child fragment is delivered by the InstrumentViewModel's
 * lazyExchangeRepository LiveData. That LiveData is observed once the view exists, and the child
 * is added under a fixed tag only when no fragment holds that tag yet. Each forwarding method
 * looks the child up by the tag, so a call does nothing while this fragment is not added or before
 * the child exists.
 */
package com.zalveria.android.feature.order.constructor

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.FragmentOrderFormContainerBinding
import unnamed.InstrumentViewModel
import unnamed.OrderFormFragment
import java.math.BigDecimal
import java.util.UUID

@StabilityInferred(parameters = 0)
class OrderFormContainerFragment : BaseBindingFragment<FragmentOrderFormContainerBinding>(), OrderFormFragment {

    companion object {
        /**
         * This is the tag under which the child form is added. Every child lookup in this class
         * uses it.
         */
        private const val TAG_ORDER_FORM = "order_form_tag"
    }

    /**
     * The view model is created from this fragment's instrumentId and singleScreen arguments, so
     * those arguments must be present before the view model is first accessed.
     */
    private val viewModel by viewModel<InstrumentViewModel> {
        parametersOf(instrumentId, singleScreen)
    }

    private val xid: UUID by RequiredArgument
    val instrumentId: InstrumentId by RequiredArgument
    private val singleScreen: Boolean by RequiredArgument
    private val price: BigDecimal? by NullableArgument

    override fun onExpanded() {
        // The isAdded check comes first because childFragmentManager throws when the fragment is
        // not attached to a host.
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(TAG_ORDER_FORM) as? OrderFormFragment)?.onExpanded()
        }
    }

    override fun onSlide(ratio: Float) {
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(TAG_ORDER_FORM) as? OrderFormFragment)?.onSlide(ratio)
        }
    }

    override fun onPriceSelected(uid: UUID, price: BigDecimal) {
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(TAG_ORDER_FORM) as? OrderFormFragment)?.onPriceSelected(uid, price)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The null-tag check keeps a later emission, or an emission after the view is recreated,
        // from replacing a form the fragment manager already holds. Only the first delivered
        // fragment is placed into R.id.content.
        viewModel.lazyExchangeRepository.observe(viewLifecycleOwner) { fragment: Fragment ->
            if (childFragmentManager.findFragmentByTag(TAG_ORDER_FORM) == null) {
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.content, fragment, TAG_ORDER_FORM)
                    .commit()
            }
        }
    }

    override fun onCollapsed() {
        if (isAdded) {
            (childFragmentManager.findFragmentByTag(TAG_ORDER_FORM) as? OrderFormFragment)?.onCollapsed()
        }
    }
}
