/*
 * Turns alert domain models into list-item view data and counts how many of each kind it saw. In
 * mode 0 the input must be a Resource, and a second mapper in mode 1 is applied to its data
 * through mapData. In mode 1 the input is cast to a List, and each AlertModel becomes an
 * AlertListItem and each AdvAlertModel an AdvAlertListItem. Both use the presenter's date and
 * number formatters, and the advanced items also use its context for string resources. The result
 * is a TripleValue of the mapped list, the basic count and the advanced count.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.mapData
import java.util.Locale
import kotlin.NoWhenBranchMatchedException

internal class AlertListMapper3(
    private val presenter: AlertViewModel,
    private val alertType: SortOption3,
    private val mode: Int,
) : (Any?) -> Any? {

    // Mode 0 maps the data of a resource, any other mode maps the alert list itself.
    override fun invoke(it: Any?): Any = when (mode) {
        // The nested mapper gets the same presenter and alert type, so both modes format alike;
        // the cast throws if the input is not a Resource.
        0 -> {
            (it as Resource<*>).mapData(AlertListMapper3(presenter, alertType, 1))
        }
        else -> {
            val dateFormatter = presenter.dateFormatter
            // The cast throws on null or on anything that is not a List.
            val alerts = it as List<*>
            // Any element of another type throws, so after a full pass the two counters add up to
            // the list size.
            var basicAlerts = 0
            var advAlerts = 0

            val mapped = alerts.map { item ->
                if (item is AlertModel) {
                    basicAlerts++
                    // The shown time depends on the selected alert type and the alert status.
                    val statusTime = when (alertType.ordinal) {
                        // Example: with ordinal 1 and status Enabled the branch yields null, so no
                        // time is shown; ordinal 0 always yields the creation time, and any
                        // ordinal above 3 throws.
                        0 -> dateFormatter.formatSameDayTimeFull(item.createdAt.time)
                        1 -> if (item.status == AlertStatus.Filled) {
                            item.filledAt?.let { date -> dateFormatter.formatSameDayTimeFull(date.time) }
                        } else null
                        2 -> if (item.status == AlertStatus.Enabled) {
                            item.enabledAt?.let { date -> dateFormatter.formatSameDayTimeFull(date.time) }
                        } else null
                        3 -> if (item.status == AlertStatus.Expired) {
                            dateFormatter.formatSameDayTimeFull(item.expiresAt.time)
                        } else null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // The expiry text is always produced in the short date format, whatever the
                    // alert type, alongside the full-time status text.
                    val expiresText = dateFormatter.formatDateShort(item.expiresAt.time)
                    // Arguments are positional; here statusTime is followed by expiresAt and then
                    // expiresText.
                    AlertListItem(
                        item.id,
                        item.instrumentId,
                        item.exchange,
                        item.symbol,
                        item.description,
                        item.precision,
                        item.status,
                        item.createdAt,
                        item.filledAt,
                        item.enabledAt,
                        statusTime,
                        item.expiresAt,
                        expiresText,
                        item.comment,
                        item.color,
                        item.conditionType,
                        item.price,
                        presenter.numberFormatter.formatPrice(item.price, item.precision),
                        item.isRecurring,
                    )
                } else if (item is AdvAlertModel) {
                    advAlerts++
                    val context = presenter.context
                    // Same selection as the basic branch; a change to one should be made to both
                    // so the two item kinds show matching times.
                    val statusTime = when (alertType.ordinal) {
                        0 -> dateFormatter.formatSameDayTimeFull(item.createdAt.time)
                        1 -> if (item.status == AlertStatus.Filled) {
                            item.filledAt?.let { date -> dateFormatter.formatSameDayTimeFull(date.time) }
                        } else null
                        2 -> if (item.status == AlertStatus.Enabled) {
                            item.enabledAt?.let { date -> dateFormatter.formatSameDayTimeFull(date.time) }
                        } else null
                        3 -> if (item.status == AlertStatus.Expired) {
                            dateFormatter.formatSameDayTimeFull(item.expiresAt.time)
                        } else null
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val expiresText = dateFormatter.formatDateShort(item.expiresAt.time)
                    // The symbol and the localized timeframe title are joined with a comma and a
                    // space.
                    val symbolWithTimeframe = "${item.symbol}, ${context.getString(item.timeframe.stringResId)}"
                    // Operands are joined into a product formula, e.g. "PRICE × RSI 14".
                    val operandsText = when (item.operation.ordinal) {
                        // Only operation ordinal 0 is handled; any other operation throws.
                        0 -> buildString {
                            item.operands.forEachIndexed { index, operand ->
                                when (operand) {
                                    is AdvAlertOperand.Constant -> operand.value?.let { value ->
                                        append(presenter.numberFormatter.formatPrice(value))
                                    }
                                    is AdvAlertOperand.Indicator -> {
                                        // Locale.ROOT keeps the upper-casing the same on every
                                        // device locale.
                                        append(operand.name.uppercase(Locale.ROOT))
                                        // A narrow no-break space keeps the indicator name and its
                                        // parameters together.
                                        append("\u202f")
                                        append(operand.parametersText())
                                    }
                                    // Price and trendline operands show only their localized type
                                    // title.
                                    AdvAlertOperand.Price, is AdvAlertOperand.Trendline ->
                                        append(context.getString(operand.type.titleResId))
                                    AdvAlertOperand.None -> Unit
                                }
                                // The separator goes after every operand but the last, so three
                                // operands get two separators.
                                if (index != item.operands.lastIndex) {
                                    append(" \u00d7 ")
                                }
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Unlike AlertListItem, expiresText comes before expiresAt in this positional
                    // list.
                    AdvAlertListItem(
                        item.id,
                        item.instrumentId,
                        item.exchange,
                        symbolWithTimeframe,
                        item.description,
                        item.precision,
                        item.status,
                        item.createdAt,
                        item.filledAt,
                        item.enabledAt,
                        statusTime,
                        expiresText,
                        item.expiresAt,
                        item.comment,
                        item.color,
                        operandsText,
                        item.isRecurring,
                        item.timeframe,
                        item.operands,
                        item.operation,
                    )
                } else {
                    // One element of an unknown type aborts the whole mapping, not just that item.
                    throw NoWhenBranchMatchedException()
                }
            }

            TripleValue(
                mapped,
                basicAlerts,
                advAlerts,
            )
        }
    }
}
