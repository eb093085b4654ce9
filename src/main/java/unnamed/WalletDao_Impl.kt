package unnamed

import androidx.room.RoomDatabase

/** The WalletDao on the app's Room database. */
class WalletDao_Impl(val database: RoomDatabase) : WalletDao
