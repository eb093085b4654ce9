/*
 * Handles a change of one event source: writes eventSource under sourceKey in the model's
 * selectedSources and returns the result as the next state, with no effects.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.InputSource
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

internal class OnEventSourceChanged(
    val sourceKey: String?,
    val eventSource: InputSource,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    /**
     * When the update leaves no sources, the model stores null instead of an empty collection.
     */
    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        return SyncChange.next(
            current.mapData { model ->
                model.copy(
                    selectedSources = model.selectedSources
                        .update(sourceKey, eventSource)
                        .ifEmpty { null },
                )
            },
        )
    }
}
