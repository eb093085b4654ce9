/*
 * Inline extensions on SupportSQLiteDatabase that carry the names of its own methods. A member
 * with the same signature always wins over an extension, so the first two call straight through to
 * the database's own methods.
 */
package unnamed

import android.database.sqlite.SQLiteTransactionListener
import androidx.sqlite.db.SupportSQLiteDatabase

@Suppress("NOTHING_TO_INLINE")
inline fun SupportSQLiteDatabase.beginTransaction() =
    beginTransaction()

@Suppress("NOTHING_TO_INLINE")
inline fun SupportSQLiteDatabase.beginTransactionWithListener(listener: SQLiteTransactionListener) =
    beginTransactionWithListener(listener)

@Suppress("NOTHING_TO_INLINE")
inline fun SupportSQLiteDatabase.execSQL(sql: String, bindArgs: Array<out Any?>) {
    throw UnsupportedOperationException()
}

@Suppress("NOTHING_TO_INLINE")
inline fun SupportSQLiteDatabase.isInTransaction() = false
