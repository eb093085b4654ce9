package unnamed

import androidx.room.RoomDatabase

internal class RoomDao(private val roomdatabase: RoomDatabase) :
    OrderDaoRef {
    /**
     * The converters are constructed with 6; that value's meaning is not shown here.
     */
    private val converters = RoomTypeConverters(6)
}
