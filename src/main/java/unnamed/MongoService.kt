package unnamed

import com.zalveria.android.model.entities.InstrumentId
import io.reactivex.Single

/**
 * The instrument lookup that [BaseViewModel] injects for screen tracking: the instrument's
 * snapshot by its id (InstrumentRepository.loadInstrument: the stored row, else the server's).
 */
interface MongoService {
    fun execute(instrument: InstrumentId): Single<InstrumentSnapshotModel>
}
