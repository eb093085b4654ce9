package unnamed

import androidx.room.RoomDatabase

/** The WalletRowDao on the app's Room database. */
class WalletRowDao_Impl(val database: RoomDatabase) : WalletRowDao
