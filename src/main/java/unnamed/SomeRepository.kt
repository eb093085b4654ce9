package unnamed

import androidx.room.Dao
import io.reactivex.Flowable

/**
 * Room access to the instrumentOhlvs table: an instrument's open, high, low and volume per period.
 * ParameterStoreHolder is the generated implementation.
 */
@Dao
interface SomeRepository {

    fun getSnapshot(exchange: String, symbol: String): List<InstrumentOhlvEntity>

    fun snapshotFlowable(exchange: String, symbol: String): Flowable<List<InstrumentOhlvEntity>>

    fun storeOhlvs(vararg ohlvs: InstrumentOhlvEntity)
}
