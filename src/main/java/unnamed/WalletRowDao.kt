package unnamed

import androidx.room.Dao

/**
 * Room access to the wallets table; WalletRowDao_Impl is the generated implementation.
 */
@Dao
interface WalletRowDao
