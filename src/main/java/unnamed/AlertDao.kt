package unnamed

import androidx.room.Dao
import com.zalveria.android.model.enums.AlertStatus
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Room access to the alerts table; AlertDaoImpl is the generated implementation.
 */
@Dao
interface AlertDao {

    fun deleteByIds(ids: List<String>)

    fun selectByIds(ids: ArrayList<String>): Single<List<AlertEntity>>

    fun insertAll(vararg users: AlertEntity)

    fun updateStatus(ids: ArrayList<String>, status: AlertStatus)

    fun alertsByInstrumentId(exchangeId: String, symbolId: String): Flowable<List<AlertEntity>>
}
