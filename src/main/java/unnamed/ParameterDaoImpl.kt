package unnamed

import androidx.room.RoomDatabase

internal class ParameterDaoImpl(
    private val __db: RoomDatabase
) : EntityToDomainConverter<ProfilePosition, PositionDomain> {
    /**
     * Binder built with the fixed argument 7.
     */
    private val converter = EntityInsertBinder(7)
}
