/*
 * Reads the current cursor row by zero-based column index, turning SQL NULL into Kotlin null
 * instead of the cursor's default values.
 */
package unnamed

import android.database.Cursor

class CursorValues(
    private val cursor: Cursor
) : CursorScope {
    fun moveToNextRow(): BooleanResult {
        return BooleanResult(cursor.moveToNext())
    }

    fun getString(index: Int): String? {
        return if (cursor.isNull(index)) null else cursor.getString(index)
    }

    fun getLong(index: Int): Long? {
        return if (cursor.isNull(index)) null else cursor.getLong(index)
    }

    fun getBoolean(index: Int): Boolean? {
        // Only a stored 1 reads as true; 0, 2 or -1 all read as false.
        return if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
    }
}
