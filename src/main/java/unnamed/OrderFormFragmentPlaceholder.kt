package unnamed

import java.math.BigDecimal
import java.util.UUID

/**
 * A fragment put under the tag "order_form_container_tag" that shows the order form in place of the
 * bottom sheet; the instrument screen hands it the order to open.
 */
interface OrderFormFragmentPlaceholder {
    fun openOrder(id: UUID?, price: BigDecimal?)
}
