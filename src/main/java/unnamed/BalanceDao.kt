package unnamed

import androidx.room.Dao

/**
 * Room access to the balances table; RoomInsertionDao is the generated implementation.
 */
@Dao
interface BalanceDao
