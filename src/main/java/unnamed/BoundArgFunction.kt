/*
 * One class stands in for ten small functions of the shape (Int, argument) -> result, spread over
 * Room, Compose, WorkManager and local models. The constructor fixes both the Int and the branch
 * for the life of the instance.
 */
package unnamed

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemInfo
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.model.WorkSpecDao_Impl

/** Dispatches on [kind], passing the bound [arg] together with the invocation argument. */
class BoundArgFunction(private val arg: Int, private val kind: Int) : (Any?) -> Any? {

    /**
     * The parameter shadows the field, so this.arg is always the bound Int and arg is the call's
     * value. Each branch casts arg to the type its helper needs, and a mismatch throws
     * ClassCastException. Every kind other than 0 to 8, negatives included, takes the last branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {

        0 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.s(this.arg, arg as SupportSQLiteDatabase)

        1 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.y(this.arg, arg as SupportSQLiteDatabase)

        2 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.z(this.arg, arg as SupportSQLiteDatabase)

        3 -> androidx.compose.material3.q(this.arg, arg as Int)

        4 -> androidx.compose.material3.u(this.arg, arg as Int)

        5 -> androidx.compose.foundation.lazy.staggeredgrid.a(this.arg, arg as LazyStaggeredGridItemInfo)

        // Puts the snapshot first and the bound Int second, for example (snapshot, 3) for a bound
        // value of 3.
        6 -> (arg as InstrumentSnapshotModel) to this.arg

        // Ignores the argument and always throws; a bound value of 5 gives the message "...at
        // index 5.".
        7 -> throw IndexOutOfBoundsException("Sequence doesn't contain element at index ${this.arg}.")

        8 -> WorkSpecDao_Impl.g(this.arg, arg as SQLiteConnection)

        else -> WorkSpecDao_Impl.C(this.arg, arg as SQLiteConnection)
    }
}
