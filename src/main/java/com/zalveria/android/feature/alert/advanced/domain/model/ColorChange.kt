/*
 * An event that sets the edit model's color through mapData, passing a null color through
 * unchanged.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

class ColorChange(val color: Color?) : ResourceSyncEvent<AdvAlertEditModel>() {
    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        return SyncChange.next(
            current.mapData {
                it.copy(color = color)
            }
        )
    }
}
