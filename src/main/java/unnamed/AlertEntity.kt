package unnamed

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

/**
 * A row of the alerts table: a price alert has conditionType and conditionValue, an advanced
 * alert has timeframe, operands (JSON text) and operation.
 */
@Keep
@Entity(tableName = "alerts")
data class AlertEntity(
    @PrimaryKey
    val id: UUID,
    val exchangeId: String,
    val symbolId: String,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val pricePrecision: Int?,
    val sizePrecision: Int?,
    val status: AlertStatus,
    val created: Date,
    val executed: Date?,
    val activated: Date?,
    val expiration: Date,
    val note: String?,
    val color: Color?,
    val continuous: Boolean,
    val conditionType: AlertConditionType?,
    val conditionValue: BigDecimal?,
    val timeframe: Timeframe?,
    val operands: String?,
    val operation: AlertOperation?,
)
