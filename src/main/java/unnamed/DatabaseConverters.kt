package unnamed

import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.extensions.decapitalize
import java.math.BigDecimal
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The type converters of the app's Room database: dates as epoch milliseconds, decimals as plain
 * text (no exponent), null as NULL.
 */
object SerializerRegistry {

    @JvmStatic
    fun dateToTimestamp(date: Date?): Long? = date?.time

    @JvmStatic
    fun bigDecimalToString(value: BigDecimal?): String? = value?.toPlainString()
}

// The read side of the converters, under the name the queries give them (AlertQuery). Enums are
// stored by their decapitalized name (EntityInsertBinder).

fun Converters.parseUuid(value: String?): UUID? = value?.let { UUID.fromString(it) }

fun Converters.toDate(value: Long?): Date? = value?.let { Date(it) }

fun Converters.parseConditionValue(value: String?): BigDecimal? = value?.let { BigDecimal(it) }

fun Converters.parseAlertStatus(value: String?): AlertStatus? = storedEnum(AlertStatus.values(), value)

fun Converters.parseColor(value: String?): Color? = storedEnum(Color.values(), value)

fun Converters.parseConditionType(value: String?): AlertConditionType? = storedEnum(AlertConditionType.values(), value)

private fun <E : Enum<E>> storedEnum(values: Array<E>, value: String?): E? =
    value?.let { stored -> values.first { it.name.decapitalize(Locale.ROOT) == stored } }
