/*
 * A balance query carrying an order form with its analytics screen and wallet ids, plus a changed
 * field id and value, both nullable.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics
import java.util.UUID

data class SendForm(
    @JvmField val xid: UUID,
    @JvmField val form: OrderForm,
    @JvmField val screen: Analytics.Screen,
    @JvmField val walletIds: List<String>,
    @JvmField val changedFieldId: String?,
    @JvmField val changedFieldValue: Any?
) : BalanceQuery()
