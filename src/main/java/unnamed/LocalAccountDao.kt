package unnamed

import androidx.room.Dao

/**
 * Room access to the local_accounts table; LocalAccountDao_Impl is the generated implementation.
 */
@Dao
interface LocalAccountDao
