/*
 * Builds the wallet state for one balance result by calling the presenter's buildState with the
 * captured account, sort order, cache flag and selected and excluded ids. The mode picks the
 * source: zero reads the resource's data with no connection error, any other value reads a
 * Failure's data and passes its throwable as the error.
 */
package unnamed

import android.content.Context
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource

internal class ResourceResultLambda(
    private val presenter: WalletViewModel2,
    private val accountRecord: AccountRecord,
    private val resource: Resource<*>,
    private val sortOrder: SortOrder,
    private val useCache: Boolean,
    private val selectedIds: Set<String>,
    private val excludedIds: Set<String>,
    private val mode: Int,
) : Function1<Balance, Any?> {

    override fun invoke(p1: Balance): Any {
        if (this.mode != 0) {
            val presenter = this.presenter
            // Non-zero mode assumes the resource is a Failure; any other type makes this cast
            // throw a ClassCastException.
            val failure = this.resource as Failure
            val data = failure.data as Balance?
            val noConnection = failure.throwable
            return with(presenter) {
                buildState(
                    context, accountRecord, data, sortOrder, useCache,
                    this@ResourceResultLambda.selectedIds, this@ResourceResultLambda.excludedIds, noConnection,
                )
            }
        }
        val data = this.resource.data
        val presenter = this.presenter
        return with(presenter) {
            buildState(
                context = context, accountRecord = accountRecord, balance = data as Balance?,
                sortOrder = sortOrder, useCache = useCache, selectedIds = this@ResourceResultLambda.selectedIds,
                excludedIds = this@ResourceResultLambda.excludedIds, noConnection = null,
            )
        }
    }
}
