package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.InputSource
import unnamed.ResourceSyncEvent

/** The note typed or pasted into the form; the source tells the note field whether to rewrite its text. */
data class OnNoteChanged(
    private val note: String,
    private val source: InputSource,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> =
        Next.next(current.mapData { it.copy(note = note, noteEventSource = source) })
}
