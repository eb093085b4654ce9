package unnamed

import androidx.room.Dao

/**
 * Room access to the positions table; ParameterDaoImpl is the generated implementation.
 */
@Dao
interface PositionDao
