/*
 * Mobius event whose update swaps the data in the current Resource for the carried snapshot
 * through mapData and emits the result as the next model.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

data class OnInstrumentChanged(
    val instrumentSnapshotModel: InstrumentSnapshotModel
) : ModelResourceEventBase<InstrumentSnapshotModel>() {
    override fun update(
        current: Resource<InstrumentSnapshotModel>
    ): Next =
        Next
            .next(
                current.mapData { instrumentSnapshotModel }
            )
}
