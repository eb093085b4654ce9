/*
 * Groups a chart shape with its optional payload, a currency and a pixel precision into one value,
 * with equals, hashCode and toString built from all four fields in the way of a data class.
 */
package unnamed

import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.model.entities.ShapeData

internal class ShapeEditModel(
    val shape: ShapeData,
    val payload: ShapePayload?,
    val currency: String,
    val pxPrecision: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShapeEditModel) return false
        if (shape != other.shape) return false
        if (payload != other.payload) return false
        return currency == other.currency && pxPrecision == other.pxPrecision
    }

    /**
     * A null payload adds 0; the hash uses the same fields as equals, so equal models always hash
     * alike.
     */
    override fun hashCode(): Int = ((((shape.hashCode() * 31 + (payload?.hashCode() ?: 0)) * 31 + currency.hashCode()) * 31) + pxPrecision)

    override fun toString(): String = "ShapeEditModel(shape=" + shape + ", payload=" + payload + ", currency=" + currency + ", pxPrecision=" + pxPrecision + ')'
}
