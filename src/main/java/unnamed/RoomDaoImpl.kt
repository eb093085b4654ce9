/*
 * Wallet transaction DAO holding the Room database and an EntityInsertBinder built with 9.
 */
package unnamed

import androidx.room.RoomDatabase

class RoomDaoImpl(__db: RoomDatabase) : WalletTransactionDao {

    val database: RoomDatabase = __db

    val helper = EntityInsertBinder(9)
}
