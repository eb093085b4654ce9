/*
 * Holds one advanced alert as a display row, keeping raw dates next to preformatted date strings,
 * and implements the Entity contract used by lists. Identity comes from the UUID alone through
 * hasEqualId, search goes through match, and priority is a fixed number. Full equality and the
 * hash code cover every field except dateFormatted and expirationFormatted, so two models that
 * differ only in those strings compare equal.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.common.Entity
import java.util.Date
import java.util.UUID

class AdvAlertUiModel(
    val id: UUID,
    override val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val pricePrecision: Int?,
    override val status: AlertStatus,
    override val created: Date,
    override val executed: Date?,
    override val activated: Date?,
    val dateFormatted: String?,
    val expirationFormatted: String,
    override val expiration: Date,
    val note: String?,
    val color: Color?,
    val conditionDescription: String,
    val isContinuous: Boolean,
    val timeframe: Timeframe,
    val operands: List<AdvAlertOperand>,
    val operation: AlertOperation
) : AdvAlertBase() {

    /**
     * Constant for every instance; no field affects it.
     */
    override val priority: Int
        get() = 101

    /**
     * Identity is the UUID only, so a changed status or note on the same alert still counts as the
     * same entity; any other Entity type never matches.
     */
    override fun hasEqualId(other: Entity): Boolean {
        return if (other !is AdvAlertUiModel) {
            false
        } else {
            id == other.id
        }
    }

    /**
     * Case-insensitive substring search over several text fields. The slash-stripped title lets
     * "BTCUSD" match a title "BTC/USD". A null subtitle or note never matches, and an empty query
     * matches every row because contains("") is true.
     */
    override fun match(query: String): Boolean {
        return exchangeName.contains(query, ignoreCase = true) ||
                symbolTitle.contains(query, ignoreCase = true) ||
                symbolTitle.replace("/", "").contains(query, ignoreCase = true) ||
                symbolSubtitle?.contains(query, ignoreCase = true) == true ||
                instrumentId.symbol.contains(query, ignoreCase = true) ||
                note?.contains(query, ignoreCase = true) == true ||
                operands.any { it.match(query) }
    }

    /**
     * Standard 31-multiplier hash over the same fields equals checks, keeping the two consistent:
     * null fields add 0 and the Boolean adds 1231 or 1237, the values Java's Boolean.hashCode
     * uses.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + instrumentId.hashCode()
        result = 31 * result + exchangeName.hashCode()
        result = 31 * result + symbolTitle.hashCode()
        result = 31 * result + (symbolSubtitle?.hashCode() ?: 0)
        result = 31 * result + (pricePrecision ?: 0)
        result = 31 * result + status.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + (executed?.hashCode() ?: 0)
        result = 31 * result + (activated?.hashCode() ?: 0)
        result = 31 * result + expiration.hashCode()
        result = 31 * result + (note?.hashCode() ?: 0)
        result = 31 * result + (color?.hashCode() ?: 0)
        result = 31 * result + conditionDescription.hashCode()
        result = 31 * result + (if (isContinuous) 1231 else 1237)
        result = 31 * result + timeframe.hashCode()
        result = 31 * result + operands.hashCode()
        result = 31 * result + operation.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an object of another Entity type is never equal even
        // if it shares the id.
        if (other == null || AdvAlertUiModel::class.java != other.javaClass) return false

        other as AdvAlertUiModel

        if (id != other.id) return false
        if (instrumentId != other.instrumentId) return false
        if (exchangeName != other.exchangeName) return false
        if (symbolTitle != other.symbolTitle) return false
        if (symbolSubtitle != other.symbolSubtitle) return false
        if (pricePrecision != other.pricePrecision) return false
        if (status != other.status) return false
        if (created != other.created) return false
        if (executed != other.executed) return false
        if (activated != other.activated) return false
        if (expiration != other.expiration) return false
        if (note != other.note) return false
        if (color != other.color) return false
        if (conditionDescription != other.conditionDescription) return false
        if (isContinuous != other.isContinuous) return false
        if (timeframe != other.timeframe) return false
        // List equality, so the same operands in a different order make the models unequal.
        if (operands != other.operands) return false
        if (operation != other.operation) return false

        return true
    }

    override fun toString(): String {
        return "AdvAlertUiModel(id=$id, instrumentId=$instrumentId, exchangeName=$exchangeName, symbolTitle=$symbolTitle, symbolSubtitle=$symbolSubtitle, pricePrecision=$pricePrecision, status=$status, created=$created, executed=$executed, activated=$activated, dateFormatted=$dateFormatted, expirationFormatted=$expirationFormatted, expiration=$expiration, note=$note, color=$color, conditionDescription=$conditionDescription, continuous=$isContinuous, timeframe=$timeframe, operands=$operands, operation=$operation)"
    }
}
