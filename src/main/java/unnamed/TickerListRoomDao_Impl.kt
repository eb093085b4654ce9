/*
 * Holds the database passed to the constructor, string map and string list type converters, and an
 * insert adapter built from this instance and 0.
 */
package unnamed

import androidx.room.RoomDatabase
import com.zalveria.android.util.room.StringListTypeConverter
import com.zalveria.android.util.room.StringMapTypeConverter

class TickerListRoomDao_Impl(
    __db: RoomDatabase,
) : AccountDao {
    val stringMapTypeConverter: StringMapTypeConverter = StringMapTypeConverter()

    val stringListTypeConverter: StringListTypeConverter = StringListTypeConverter()

    val db: RoomDatabase = __db

    internal val entityAdapter = TableInsertAdapter(this, 0)
}
