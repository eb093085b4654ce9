/*
 * BalanceDao holding the RoomDatabase and an EntityInsertBinder constructed with 3.
 */
package unnamed

import androidx.room.RoomDatabase

class RoomInsertionDao(val database: RoomDatabase) : BalanceDao {

    val insertionAdapter: EntityInsertBinder = EntityInsertBinder(3)
}
