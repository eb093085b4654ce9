/*
 * Stores the chosen timeframe in the edit model through mapData and returns it as the next state
 * without effects; nothing else in the model changes.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

internal data class OnTimeframeChanged(
    val timeframe: Timeframe,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        return SyncChange.next(current.mapData {
            it.copy(timeframe = timeframe)
        })
    }
}
