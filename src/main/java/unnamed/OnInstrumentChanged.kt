package unnamed

import com.spotify.mobius.Next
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
    ): Next =
        Next
            .next(
                current.mapData { instrumentSnapshotModel }
            )
}
