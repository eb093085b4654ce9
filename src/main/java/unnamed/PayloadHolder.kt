package unnamed

import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload

/** A shape that stands for something besides its drawing (an alert, an order): its [payload]. */
interface PayloadHolder {
    val payload: ShapePayload?

    fun setPayload(value: ShapePayload?)
}
