/*
 * Inserts an AccountPinEntity into the Room database through a binder that this DAO holds for its
 * whole life.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity

internal class AccountPinDaoImpl(private val __db: RoomDatabase) : AccountPinDao {
    val __insertionAdapterOfAccountPinEntity: EntityInsertBinder = EntityInsertBinder(0)

    override fun insert(pin: AccountPinEntity) {
        // Runs as a writable transaction that blocks the calling thread until the insert finishes.
        performBlocking(this.__db, false, true) { connection -> __insertionAdapterOfAccountPinEntity.insert(connection, pin) }
    }

}
