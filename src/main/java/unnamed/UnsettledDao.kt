package unnamed

import androidx.room.Dao

/**
 * Room access to the unsettled_balances table; UnsettledDao_Impl is the generated implementation.
 */
@Dao
interface UnsettledDao
