package unnamed

import androidx.room.RoomDatabase

internal class RoomDao(private val roomdatabase: RoomDatabase) :
    OrderDaoRef {
    /**
     * The insert adapter of the orders table (kind 6).
     */
    private val converters = EntityInsertBinder(6)
}
