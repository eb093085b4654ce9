/*
 * An event that copies a clipboard-availability flag into the edit model through mapData and
 * leaves the rest of the model as it was. Equality and hashing use only that flag, so two events
 * carrying the same value are interchangeable.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

class ClipboardChanged(val hasClipboardValue: Boolean) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun toString(): String {
        return "OnClipboardChanged(hasClipboardValue=$hasClipboardValue)"
    }

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        return SyncChange.next(
            current.mapData {
                it.copy(hasClipboardValue = hasClipboardValue)
            }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClipboardChanged) return false
        return hasClipboardValue == other.hasClipboardValue
    }

    override fun hashCode(): Int {
        return hasClipboardValue.hashCode()
    }
}
