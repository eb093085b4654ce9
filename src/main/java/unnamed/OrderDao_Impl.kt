package unnamed

import androidx.room.RoomDatabase

/** The OrderDao on the app's Room database. */
class OrderDao_Impl(val database: RoomDatabase) : OrderDao
