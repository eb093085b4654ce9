/*
 * Records the outcome of an alert deletion by copying result into alertDeletionStatus through
 * mapData, with no effects; OnDeleteClicked sets that same status to Loading beforehand.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent

data class OnDeleteAlertResult(
    private val result: Resource<Unit>,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val value = current.mapData { it.copy(alertDeletionStatus = result) }
        return Next.next(value)
    }
}
