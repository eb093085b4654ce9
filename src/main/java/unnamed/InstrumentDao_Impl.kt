package unnamed

import androidx.room.RoomDatabase
import androidx.room.RxRoom
import com.zalveria.android.util.room.StringListTypeConverter

class InstrumentDao_Impl(database: RoomDatabase) : InstrumentDao {

    val stringListConverter = StringListTypeConverter()
    val database: RoomDatabase = database
    val flowableCreator = TableInsertAdapter(this, 1)

    /**
     * The flowable watches the Instruments table and re-runs the query for this exchange and
     * symbol whenever that table changes.
     */
    fun instrumentFlowable(exchange: String, symbol: String): FlowableSource2 {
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
}
