package unnamed

import androidx.room.Dao

/**
 * Room access to the wallet_transactions table; RoomDaoImpl is the generated implementation.
 */
@Dao
interface WalletTransactionDao
