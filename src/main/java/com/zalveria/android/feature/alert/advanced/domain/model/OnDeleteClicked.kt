/*
 * Starts deleting the alert: with a successful model and a non-null id, alertDeletionStatus
 * becomes Loading and a DeleteAlertCommand carrying that id is emitted.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import unnamed.DeleteAlertCommand
import unnamed.ResourceSyncEvent

data object OnDeleteClicked : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val settings = current.takeIfSuccess() ?: return Next.noChange()
        // Without an id no command can be built, so the click leaves the model and effects
        // untouched.
        val alertId = settings.id ?: return Next.noChange()
        val updatedSettings = settings.copy(alertDeletionStatus = Loading<Unit>())
        return Next.next(Success(updatedSettings), setOf(DeleteAlertCommand(alertId)))
    }
}
