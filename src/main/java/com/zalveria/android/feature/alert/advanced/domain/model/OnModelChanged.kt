/*
 * Applies a whole edited model to the state. It is merged into an already loaded model or taken as
 * is, and the code asks to subscribe to the instrument when its id changes.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import unnamed.ResourceSyncEvent
import unnamed.SubscribeInstrument
import unnamed.SyncChange
import unnamed.toImmutableSet

internal data class OnModelChanged(
    val newModel: AdvAlertEditModel,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        // Keep the current plan/limit state when an edited model replaces a loaded one
        val new = current.takeIfSuccess<AdvAlertEditModel>()
            ?.copy(
                expiration = newModel.expiration,
                expirations = newModel.expirations,
                userPlan = newModel.userPlan,
                limit = newModel.limit,
                nextLimit = newModel.nextLimit,
            )
            ?: newModel

        return Next.next(
            Success(new),
            buildSet {
                // A SubscribeInstrument effect is added only when the instrument id differs from
                // the current data's and the new id is non-null; otherwise the effect set is
                // empty.
                if (current.data?.instrumentId != new.instrumentId) {
                    new.instrumentId?.let(::SubscribeInstrument)
                        ?.let(::add)
                }
            }.toImmutableSet(),
        )
    }
}
