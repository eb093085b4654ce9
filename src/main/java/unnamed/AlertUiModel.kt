/*
 * Display model for one price alert, holding its instrument, status, dates and condition plus
 * preformatted strings for showing it in a list. It fits the AdvAlertBase entity contract through
 * a fixed priority, id-based identity and a text search. Equality compares every field except
 * valueFormatted. hashCode uses only fields that equals also compares, so two models that differ
 * only in the formatted value are equal and hash alike.
 */
package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.common.Entity
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

data class AlertUiModel(
    val id: UUID,
    override val instrumentId: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?,
    val pricePrecision: Int,
    override val status: AlertStatus,
    override val created: Date,
    override val executed: Date?,
    override val activated: Date?,
    val dateFormatted: String?,
    override val expiration: Date,
    val expirationFormatted: String,
    val note: String?,
    val color: Color?,
    val conditionType: AlertConditionType,
    val conditionValue: BigDecimal,
    val valueFormatted: CharSequence,
    val continuous: Boolean,
) : AdvAlertBase() {

  /**
   * Same constant for every alert model, whatever its fields hold.
   */
  override val priority: Int
    get() = 100

  /**
   * Identity ignores content: two models are the same entity when both are AlertUiModel with
   * matching UUIDs, even if status or dates differ. Any other Entity type never matches.
   */
  override fun hasEqualId(other: Entity): Boolean {
    return when (other) {
      is AlertUiModel -> other.id == id
      else -> false
    }
  }

  /**
   * Case-insensitive substring search over exchange, title, subtitle, instrument symbol and note.
   * The title is also tried with slashes stripped, so the query EURUSD matches the title EUR/USD.
   * A null subtitle or note counts as no match.
   */
  override fun match(query: String): Boolean {
    with(query) {
      return exchangeName.contains(this, true)
          || symbolTitle.contains(this, true)
          || symbolTitle.replace("/", "").contains(this, true)
          || symbolSubtitle?.contains(this, true) ?: false
          || instrumentId.symbol.contains(this, true)
          || note?.contains(this, true) ?: false
    }
  }

  // valueFormatted is left out of equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // An exact class comparison rather than an is check, so an instance of another class is never
    // equal even if its fields match.
    if (AlertUiModel::class.java != other?.javaClass) return false

    other as AlertUiModel

    if (id != other.id) return false
    if (instrumentId != other.instrumentId) return false
    if (exchangeName != other.exchangeName) return false
    if (symbolTitle != other.symbolTitle) return false
    if (symbolSubtitle != other.symbolSubtitle) return false
    if (pricePrecision != other.pricePrecision) return false
    if (status != other.status) return false
    if (dateFormatted != other.dateFormatted) return false
    if (expirationFormatted != other.expirationFormatted) return false
    if (created != other.created) return false
    if (executed != other.executed) return false
    if (activated != other.activated) return false
    if (expiration != other.expiration) return false
    if (note != other.note) return false
    if (color != other.color) return false
    if (conditionType != other.conditionType) return false
    if (conditionValue != other.conditionValue) return false
    return continuous == other.continuous
  }

  /**
   * Folds the compared fields with the usual multiplier 31; a null field adds 0.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + instrumentId.hashCode()
    result = 31 * result + exchangeName.hashCode()
    result = 31 * result + symbolTitle.hashCode()
    result = 31 * result + (symbolSubtitle?.hashCode() ?: 0)
    result = 31 * result + pricePrecision
    result = 31 * result + status.hashCode()
    result = 31 * result + (dateFormatted?.hashCode() ?: 0)
    result = 31 * result + status.hashCode()
    result = 31 * result + created.hashCode()
    result = 31 * result + (executed?.hashCode() ?: 0)
    result = 31 * result + (activated?.hashCode() ?: 0)
    result = 31 * result + expiration.hashCode()
    result = 31 * result + (note?.hashCode() ?: 0)
    result = 31 * result + (color?.hashCode() ?: 0)
    result = 31 * result + conditionType.hashCode()
    result = 31 * result + conditionValue.hashCode()
    result = 31 * result + continuous.hashCode()
    return result
  }
}
