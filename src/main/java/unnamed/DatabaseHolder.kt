/*
 * Pairs a Room database with an EntityInsertBinder built from 8.
 */
package unnamed

import androidx.room.RoomDatabase

class DatabaseHolder(@JvmField val database: RoomDatabase) : PlaceholderMarker {
    @JvmField
    val cache = EntityInsertBinder(8)
}
