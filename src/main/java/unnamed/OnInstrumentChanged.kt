package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data class OnInstrumentChanged(
    val instrumentSnapshotModel: InstrumentSnapshot
) : ModelResourceEventBase<InstrumentSnapshot>() {
    /**
     * Replaces the resource's data with the new snapshot while mapData keeps its current state.
     */
    override fun update(
        current: Resource<InstrumentSnapshot>
    ): UpdateResult2 =
        UpdateResult2
            .next(
                current.mapData { instrumentSnapshotModel }
            )
}
