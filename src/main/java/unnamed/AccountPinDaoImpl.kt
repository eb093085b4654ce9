package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity

internal class AccountPinDaoImpl(private val __db: RoomDatabase) : AccountPinDao {
    val __insertionAdapterOfAccountPinEntity: EntityInsertBinder = EntityInsertBinder(0)

    fun insert(pin: AccountPinEntity) {
        // Room arguments: not read-only, run in a transaction; the calling thread blocks until
        // done.
        DBUtil.performBlocking(this.__db, false, true, SwitchLambda4(6, this, pin))
    }

}
