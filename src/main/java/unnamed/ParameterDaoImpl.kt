package unnamed

import androidx.room.RoomDatabase

internal class ParameterDaoImpl(
    private val __db: RoomDatabase
) : PositionDao {
    /**
     * The insert adapter of the positions table (kind 7).
     */
    private val converter = EntityInsertBinder(7)
}
