/*
 * Holds a RoomDatabase and an EntityInsertBinder created with argument 10.
 */
package unnamed

import androidx.room.RoomDatabase

class TransferDaoHolder(db: RoomDatabase) : TransferDao {
    val database: RoomDatabase = db

    val insertBinder: EntityInsertBinder = EntityInsertBinder(10)
}
