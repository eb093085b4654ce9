package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.common.Entity
import java.util.Date

/** A row of the alert list: a price alert (AlertUiModel) or an advanced alert (AdvAlertUiModel). */
abstract class AdvAlertBase : Entity {

    abstract val instrumentId: InstrumentId
    abstract val status: AlertStatus
    abstract val created: Date
    abstract val executed: Date?
    abstract val activated: Date?
    abstract val expiration: Date

    /** Tells the kinds of row apart in shared lists. */
    abstract val priority: Int

    fun getCreationDate(): Date = created

    fun getExpirationDate(): Date? = expiration

    fun getTriggerDate(): Date? = executed

    fun getUpdateDate(): Date = activated ?: created
}
