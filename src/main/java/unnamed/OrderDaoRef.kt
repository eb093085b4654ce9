package unnamed

import androidx.room.Dao

/**
 * Room access to the orders table; RoomDao is the generated implementation.
 */
@Dao
interface OrderDaoRef
