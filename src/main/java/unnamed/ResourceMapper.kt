/*
 * Maps an incoming stream value together with a Resource captured at construction, choosing the
 * mapping by mode.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class ResourceMapper constructor(private val resource: Resource, private val mode: Int) :
    (Any?) -> Any? {
    override fun invoke(t: Any?): Any {
        when (mode) {
            0 -> {
                val it: Balance = t as Balance
                // The formatted total comes from the captured resource's data, or "0" when that
                // data is null; the other fields come from the incoming Balance.
                return BalanceModel(
                    (resource.data as Balance?)?.totalFormatted ?: "0",
                    it.targetAsset,
                    it.tradingFee,
                    it.total
                )
            }
            else -> {
                var watchlistData = t as Watchlists
                // The captured resource must be a Success holding a UserModel, otherwise these
                // casts throw.
                return AreaAction.withUser(
                    watchlistData,
                    (resource as Success).data as UserModel
                )
            }
        }
    }
}
