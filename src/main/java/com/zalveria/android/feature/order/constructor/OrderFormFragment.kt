/*
 * Abstract base for order-form fragments on a view binding, whose subclasses must accept a percent
 * and a price and support reset and refresh.
 */
package com.zalveria.android.feature.order.constructor

import com.zalveria.android.activity.BaseBindingFragment
import androidx.viewbinding.ViewBinding as LayoutBinding
import java.math.BigDecimal

abstract class OrderFormFragment<Binding: LayoutBinding> : BaseBindingFragment<Binding>() {

    abstract fun setPercent(percent: Float)
    abstract fun reset()
    abstract fun refresh()
    abstract fun setPrice(price: BigDecimal)
}
