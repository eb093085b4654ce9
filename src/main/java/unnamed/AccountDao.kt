package unnamed

import androidx.room.Dao

/**
 * Room access to the accounts table; TickerListRoomDao_Impl is the generated implementation.
 */
@Dao
interface AccountDao
