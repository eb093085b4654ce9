package unnamed

import androidx.room.Dao

/**
 * Room access to the wallet_balances table; WalletBalanceDao_Impl is the generated implementation.
 */
@Dao
interface WalletBalanceDao
