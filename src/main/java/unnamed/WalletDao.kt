package unnamed

import androidx.room.Dao

/**
 * Room access to the wallets table; WalletDao_Impl is the generated implementation.
 */
@Dao
interface WalletDao
