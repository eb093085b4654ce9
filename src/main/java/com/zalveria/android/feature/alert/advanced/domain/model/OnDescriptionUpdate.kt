/*
 * Stores a description and its error flag through mapData, overwriting both fields together, so a
 * null argument clears the matching field; no effects are emitted.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent

data class OnDescriptionUpdate(
    private val description: CharSequence?,
    private val descriptionError: Boolean?,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val value = current.mapData { it.copy(description = description, descriptionError = descriptionError) }
        return Next.next(value)
    }
}
