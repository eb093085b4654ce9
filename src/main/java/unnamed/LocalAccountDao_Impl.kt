package unnamed

import androidx.room.RoomDatabase

/** The LocalAccountDao on the app's Room database. */
class LocalAccountDao_Impl(val database: RoomDatabase) : LocalAccountDao
