package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import unnamed.InstrumentSnapshotModel
import unnamed.ResourceSyncEvent
import unnamed.SyncChange

internal data class OnInstrumentUpdate(
    val instrumentSnapshotModel: InstrumentSnapshotModel,
) : ResourceSyncEvent<AdvAlertEditModel>() {

    /**
     * The subscribed instrument's names, currency and precision; a snapshot with no current price
     * clears price to null rather than keeping the previous value; only the loaded data is mapped.
     */
    override fun update(current: Resource<AdvAlertEditModel>): SyncChange {
        return SyncChange.next(current.mapData { old ->
            old.copy(
                exchangeName = instrumentSnapshotModel.exchangeName,
                symbolTitle = instrumentSnapshotModel.symbolTitle,
                symbolSubtitle = instrumentSnapshotModel.symbolSubtitle,
                currency = instrumentSnapshotModel.secondCur,
                pxPrecision = instrumentSnapshotModel.pxPrecision,
                price = instrumentSnapshotModel.currentPrice,
            )
        })
    }
}
