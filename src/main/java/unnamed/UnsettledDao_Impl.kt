package unnamed

import androidx.room.RoomDatabase

/** The UnsettledDao on the app's Room database. */
class UnsettledDao_Impl(val database: RoomDatabase) : UnsettledDao
