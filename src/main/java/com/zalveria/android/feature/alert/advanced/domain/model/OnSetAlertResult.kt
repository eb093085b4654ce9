/*
 * Records the outcome of setting the alert as alertSetStatus. When that outcome is a Success, it
 * also asks to save the indicators of the current operands.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.SaveIndicatorsAction
import unnamed.SyncChange
import unnamed.toImmutableSet

internal data class OnSetAlertResult(
    val result: Resource<*>,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        val requests = buildSet {
            if (result is Success<*>) {
                // With no loaded data the action still goes out, carrying an empty list; any
                // result that is not a Success adds no request.
                val operands = current.data?.operands.orEmpty()
                add(SaveIndicatorsAction(operands))
            }
        }.toImmutableSet()
        return Next.next(
            current.mapData { model ->
                model.copy(alertSetStatus = result)
            },
            requests,
        )
    }

}
