package unnamed

import androidx.room.Dao

/**
 * Room access to the orders table; OrderDao_Impl is the generated implementation.
 */
@Dao
interface OrderDao
