/*
 * Form input event carrying an order's id, analytics screen, form status and side.
 */
package unnamed

import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.Analytics
import java.util.UUID

data class PlaceOrder(val xid: UUID, val screen: Analytics.Screen, val form: FormStatus, val orderSide: OrderSide) :
    FormInput()
