package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import com.zalveria.android.feature.account.core.data.model.AccountPinEntity

/**
 * Room access to the account_pin table (the account pinned per exchange); AccountPinDaoImpl is the
 * generated implementation.
 */
@Dao
interface AccountPinDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(pin: AccountPinEntity)
}
