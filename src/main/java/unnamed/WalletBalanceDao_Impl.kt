package unnamed

import androidx.room.RoomDatabase

/** The WalletBalanceDao on the app's Room database. */
class WalletBalanceDao_Impl(val database: RoomDatabase) : WalletBalanceDao
