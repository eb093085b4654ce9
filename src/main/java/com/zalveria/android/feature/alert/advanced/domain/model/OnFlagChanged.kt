/*
 * Sets the edit model's isPersistent flag to the event's enabled value through mapData and returns
 * the updated resource as the next state, requesting no effects.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

internal class OnFlagChanged(
    val enabled: Boolean,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        return SyncChange.next(
            current.mapData { model ->
                model.copy(isPersistent = enabled)
            },
        )
    }
}
