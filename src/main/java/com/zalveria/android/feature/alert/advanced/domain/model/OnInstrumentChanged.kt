/*
 * Switches the alert to another instrument by resetting symbolTitle to null next to the new
 * instrumentId and emitting SubscribeInstrument for it. While symbolTitle stays null,
 * OnDoneClicked rejects saving with NoInstrument.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.mapData
import unnamed.ResourceSyncEvent
import unnamed.SubscribeInstrument

data class OnInstrumentChanged(private val instrumentId: InstrumentId) : ResourceSyncEvent<AdvAlertEditModel>() {

    override fun update(current: Resource<AdvAlertEditModel>): Next<Resource<AdvAlertEditModel>, Any?> {
        val value = current.mapData { it.copy(symbolTitle = null, instrumentId = instrumentId) }
        return Next.next(value, setOf(SubscribeInstrument(instrumentId)))
    }
}
