/*
 * Adapts a fixed id and key into a one-argument function for database calls, where kind picks the
 * target: kinds 0, 1 and 3 pass (id, key) with a StatementBinder to query helpers, kind 2 binds
 * the two values itself, and the rest pass (key, id) with an SQLiteConnection to WorkSpecDao_Impl.
 */
package unnamed

import androidx.sqlite.SQLiteConnection
import androidx.work.impl.model.WorkSpecDao_Impl
import com.valtatix.android.sdk.storage.data.dao.JsonRpcHistoryQueries
import com.valtatix.android.sdk.storage.data.dao.PairingQueries
import com.valtatix.android.sdk.storage.data.dao.VerifyPublicKeyQueries

class QueryFunction(
    @JvmField val id: Long,
    @JvmField val key: String,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> return JsonRpcHistoryQueries.k(id, key, arg as StatementBinder )
            1 -> return PairingQueries.n(id, key, arg as StatementBinder )
            2 -> {
                val binder: StatementBinder = arg as StatementBinder
                // Binds id at index 0 and key at index 1, then returns Unit since there is nothing
                // to read back.
                binder.bindLong(0, id)
                binder.bindString(1, key)
                return Unit
            }
            3 -> return VerifyPublicKeyQueries.d(id, key, arg as StatementBinder )

            4 -> return WorkSpecDao_Impl.s(key, id, arg as SQLiteConnection )
            5 -> return WorkSpecDao_Impl.y(key, id, arg as SQLiteConnection )
            else -> return WorkSpecDao_Impl.w(key, id, arg as SQLiteConnection )
        }
    }

    /**
     * Takes key before id and reorders them for the primary constructor.
     */
    constructor(key: String, id: Long, kind: Int) : this(
    id, key, kind
    )

}
