package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.IndicatorDescription
import com.zalveria.android.feature.alert.advanced.data.model.AdvancedAlertsRemoteConfigModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.analytics.Analytics
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * Price and advanced alerts of the user: created and deleted on the server, kept in the database
 * and followed per instrument.
 */
interface AlertRepository {

    fun observeInstrumentAlerts(instrumentId: InstrumentId): Observable<AlertFeedModel>

    fun observeAlertUpdates(): Single<AdvancedAlertsRemoteConfigModel?>

    fun deleteAlerts(priceAlertIds: List<UUID>, advAlertIds: List<UUID>): Single<Resource<Unit>>

    fun markAlertExecuted(alertId: UUID, executed: Date)

    fun observeAlerts(): Flowable<List<AlertEntity>>

    /** Asks the server for the user's alerts again. */
    fun refreshAlerts()

    fun deleteAlerts(alerts: List<AlertEntity>)

    fun changeColor(alerts: List<AlertEntity>, color: Color?)

    fun changeStatus(alerts: List<AlertEntity>, status: AlertStatus)

    fun saveAdvAlert(alert: AdvAlertModel, screen: Analytics.Screen): Single<Resource<AlertDto>>

    fun createAdvAlert(
        id: UUID,
        instrumentId: InstrumentId,
        note: String?,
        color: Color?,
        continuous: Boolean,
        timeframe: Timeframe,
        operands: List<AdvAlertOperand>,
        operation: AlertOperation,
        status: AlertStatus,
        screen: Analytics.Screen
    ): Single<Resource<AlertDto>>

    /** Saves a changed advanced alert of the user (the advanced alert form's edit). */
    fun updateAdvAlert(
        id: UUID,
        instrumentId: InstrumentId,
        note: String?,
        color: Color?,
        continuous: Boolean,
        timeframe: Timeframe,
        operands: List<AdvAlertOperand>,
        operation: AlertOperation,
        status: AlertStatus,
        screen: Analytics.Screen
    ): Single<Resource<AlertDto>>

    /** The indicators an advanced alert can take, asked of the server once and then kept. */
    fun loadIndicatorDescriptions(): Single<List<IndicatorDescription>>

    fun createPriceAlert(
        id: UUID,
        instrumentId: InstrumentId,
        target: BigDecimal,
        note: String?,
        color: Color?,
        continuous: Boolean,
        status: AlertStatus,
        screen: Analytics.Screen,
        expiration: Date? = null
    ): Single<Resource<AlertDto>>

    /** Saves a changed price alert of the user (the alert form's edit). */
    fun updatePriceAlert(alert: AlertDto): Single<Resource<AlertDto>>
}
