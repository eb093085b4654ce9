package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import androidx.room.util.performBlocking
import io.reactivex.Flowable
import io.reactivex.Maybe
import com.zalveria.android.util.room.StringListTypeConverter

class InstrumentDao_Impl(database: RoomDatabase) : InstrumentDao {

    val stringListConverter = StringListTypeConverter()
    val database: RoomDatabase = database
    internal val flowableCreator = TableInsertAdapter(this, 1)

    /**
     * The flowable watches the Instruments table and re-runs the query for this exchange and
     * symbol whenever that table changes.
     */
    override fun instrumentFlowable(exchange: String, symbol: String): Flowable<InstrumentEntity> {
        return RxRoom.createFlowable(
            database,
            false,
            arrayOf("Instruments"),
            InstrumentQuery(
                exchange,
                symbol,
                this,
                2
            )
        )
    }

    override fun getInstrument(exchange: String, symbol: String): InstrumentEntity? =
        performBlocking(database, true, false, InstrumentQuery(exchange, symbol, this, 0))

    override fun getInstrumentMaybe(exchange: String, symbol: String): Maybe<InstrumentEntity> =
        RxRoom.createMaybe(database, true, false, InstrumentQuery(exchange, symbol, this, 1))

    override fun upsert(instrument: InstrumentEntity) {
        performBlocking(database, false, true) { connection -> flowableCreator.insert(connection, instrument) }
    }
}
