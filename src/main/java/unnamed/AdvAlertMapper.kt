/*
 * Converts advanced-alert data from the server into the app's stored and domain forms. toAdvAlert
 * flattens an alert into an AlertEntity and stores its condition operands as a JSON string written
 * by the given adapter. toOperand turns a stored operand into a domain operand. Indicator operands
 * are rebuilt against IndicatorDescription values that toIndicatorDescription makes from the
 * server's indicator catalogue, so those descriptions must exist first. Each mapper returns null
 * instead of throwing when a field it needs is missing.
 */
package unnamed

import com.squareup.moshi.JsonAdapter
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterBoolDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterFloatDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterFloatEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterIntDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterIntEnumDto
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.advanced.domain.model.IndicatorDescription
import com.zalveria.android.feature.alert.data.entity.AdvAlertDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandConstantDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandIndicatorDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandPriceDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandTrendlineDto
import com.zalveria.android.feature.indicator.data.description.BooleanIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.EnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.FloatEnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.FloatIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescDto
import com.zalveria.android.feature.indicator.data.description.IndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IntEnumIndicatorDescParameterDto
import com.zalveria.android.feature.indicator.data.description.IntIndicatorDescParameterDto
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.ShapeCoordinateDto
import com.zalveria.android.network.websocket.entity.dto.ShapeLineStyleDto
import java.math.BigDecimal

/**
 * Each field followed by an elvis return is required, and one missing field drops the whole alert.
 * Subtitle, precisions, executed, activated, note and color may stay null and are copied as they
 * are.
 */
internal fun AdvAlertDto.toAdvAlert(operandAdapter: JsonAdapter<Any>): AlertEntity? {
    val alertId = id ?: return null
    val alertCondition = condition ?: return null
    val instrument = instrumentIdDto ?: return null
    val instrumentExchange = instrument.exchange ?: return null
    val instrumentSymbol = instrument.symbol ?: return null
    // When the alert has no exchange name of its own, the instrument's exchange id is shown in its
    // place.
    val resolvedExchangeName = exchangeName ?: instrumentExchange
    val title = symbolTitle ?: return null
    val subtitle = symbolSubtitle
    val priceDigits = pricePrecision
    val sizeDigits = sizePrecision
    val alertStatus = status ?: return null
    val createdAt = created ?: return null
    val executedAt = executed
    val activatedAt = activated
    val expiresAt = expiration ?: return null
    val alertNote = note
    val alertColor = color
    val isContinuous = continuous ?: return null
    val conditionTimeframe = alertCondition.timeframe ?: return null
    val conditionOperands = alertCondition.operands ?: return null
    // The operand list is stored as the JSON text that operandAdapter writes, not as objects.
    val operandsJson = operandAdapter.toJson(conditionOperands) ?: return null
    val conditionOperation = alertCondition.operation ?: return null
    return AlertEntity(
        id = alertId,
        exchangeId = instrumentExchange,
        symbolId = instrumentSymbol,
        exchangeName = resolvedExchangeName,
        symbolTitle = title,
        symbolSubtitle = subtitle,
        pricePrecision = priceDigits,
        sizePrecision = sizeDigits,
        status = alertStatus,
        created = createdAt,
        executed = executedAt,
        activated = activatedAt,
        expiration = expiresAt,
        note = alertNote,
        color = alertColor,
        continuous = isContinuous,
        null,
        null,
        timeframe = conditionTimeframe,
        operands = operandsJson,
        operation = conditionOperation,
    )
}

/**
 * Resolves the saved operand against the catalogue. It takes the description whose type equals
 * indicator and the component whose id equals component. For each saved parameter it takes the
 * description parameter with the same id and copies it with the saved value, so name, bounds and
 * default come from the catalogue. Returns null when the indicator or the component is not found.
 */
internal fun AdvAlertOperandIndicatorDto.toIndicatorOperand(descriptions: List<IndicatorDescription>): AdvAlertOperand.Indicator? {
    val indicatorDescription = descriptions.firstOrNull { it.type == indicator } ?: return null
    val selectedComponent = indicatorDescription.components.firstOrNull { it.id == component } ?: return null
    return AdvAlertOperand.Indicator(
        indicatorType = indicator,
        name = indicatorDescription.name,
        params =
            params.map { parameter ->
                val matching = indicatorDescription.params.firstOrNull { it.id == parameter.id }
                // Because map is inline, each return null here leaves toIndicatorOperand itself.
                // So a parameter with no matching id, or whose description parameter is of another
                // kind (a saved int against a float description, say), discards the whole operand,
                // not just that parameter.
                when (parameter) {
                    is IndicatorAlertParameterBoolDto ->
                        (matching as? NullableBooleanIndicatorParameter)?.copy(value = parameter.value) ?: return null
                    is IndicatorAlertParameterEnumDto ->
                        (matching as? NullableEnumIndicatorParameter)?.copy(value = parameter.value) ?: return null
                    is IndicatorAlertParameterFloatDto ->
                        (matching as? NullableFloatIndicatorParameter)?.copy(value = parameter.value) ?: return null
                    is IndicatorAlertParameterIntDto ->
                        (matching as? NullableIntIndicatorParameter)?.copy(value = parameter.value) ?: return null
                    is IndicatorAlertParameterIntEnumDto ->
                        (matching as? NullableIntEnumIndicatorParameter)?.copy(value = parameter.value) ?: return null
                    is IndicatorAlertParameterFloatEnumDto ->
                        (matching as? NullableFloatEnumIndicatorParameter)?.copy(value = parameter.value) ?: return null
                    else -> return null
                }
            },
        components = indicatorDescription.components,
        selectedComponent = selectedComponent,
        isPriceOperand = indicatorDescription.isPriceIndicator,
        shortName = indicatorDescription.type,
    )
}

/**
 * Dispatches on the stored operand's concrete type. descriptions is used only for indicator
 * operands and isPrice only for constants, and any other subtype maps to null.
 */
internal fun unnamed.AdvAlertOperand.toOperand(
    descriptions: List<IndicatorDescription>,
    isPrice: Boolean,
): AdvAlertOperand? =
    when (this) {
        is AdvAlertOperandConstantDto -> AdvAlertOperand.Constant(value, isPrice, null, null)
        is AdvAlertOperandIndicatorDto -> toIndicatorOperand(descriptions)
        is AdvAlertOperandPriceDto -> AdvAlertOperand.Price
        is AdvAlertOperandTrendlineDto -> {
            // A trendline needs a shape id and a coordinate list; without either the operand is
            // null.
            val id = shape.id ?: return null
            val list = ArrayList<AdvAlertOperand.Trendline.Coordinate>()
            for (coordinateDto in shape.coordinates ?: return null) {
                // Null entries are skipped, while a present point with no timestamp gets 0 and one
                // with no value gets zero. The value is built into BigDecimal from its string
                // form, so it keeps the digits that its toString prints.
                val coordinate =
                    coordinateDto?.let { r ->
                        AdvAlertOperand.Trendline.Coordinate(
                            timestamp = r.timestamp ?: 0L,
                            value = r.value?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
                        )
                    }
                if (coordinate != null) {
                    list.add(coordinate)
                }
            }
            // Missing caps fall back to LineCap.DEFAULT. The line colour comes only from the first
            // line style, or Color.DEFAULT when there is none.
            val startCap1 = shape.startCap ?: LineCap.DEFAULT
            val endCap1 = shape.endCap ?: LineCap.DEFAULT
            val lineColor1 = shape.lineStyles?.firstOrNull()?.color ?: Color.DEFAULT
            AdvAlertOperand.Trendline(id, list, endCap = endCap1, startCap = startCap1, lineColor = lineColor1)
        }
        else -> null
    }

/**
 * An indicator an advanced alert can take, from the server's description; null without a type,
 * name, parameters or components. Overlays (volume aside) count as price; each parameter starts
 * at its default.
 */
internal fun IndicatorDescDto.toIndicatorDescription(): IndicatorDescription? {
    val type = type ?: return null
    val name = name ?: return null
    val params = params ?: return null
    val components = components ?: return null
    // For example, positions that contain Overlay still give false for type "vol" or "voldelta".
    // Null positions give false because the null-safe contains is compared with true.
    val isOverlay = positions?.contains(IndicatorPosition.Overlay) == true && type != "vol" && type != "voldelta"
    // Parameters and components that cannot be mapped are dropped one at a time and do not fail
    // the description, so an empty result list is still accepted.
    return IndicatorDescription(
        type,
        name,
        params.mapNotNullTo(ArrayList()) { it.toNullableParameter() },
        components.mapNotNullTo(ArrayList()) { it.toIndicatorComponent(name) },
        isOverlay,
    )
}

/**
 * Builds the editable form of one catalogue parameter. It needs an id, and a missing name falls
 * back to the id. The first value is the default, or a fallback when there is none (0, 0f, false),
 * while the next argument keeps the raw default, which may be null. Missing bounds widen to the
 * whole range of the type. The float floor is -Float.MAX_VALUE because Float.MIN_VALUE is the
 * smallest positive float, not the most negative one. Unknown subtypes give null.
 */
private fun IndicatorDescParameterDto.toNullableParameter(): NullableIndicatorParameter<*>? {
    val id = id ?: return null
    return when (this) {
        is IntIndicatorDescParameterDto -> NullableIntIndicatorParameter(
            id, name ?: id, defaultValue ?: 0, defaultValue, minValue ?: Int.MIN_VALUE, maxValue ?: Int.MAX_VALUE,
        )
        is FloatIndicatorDescParameterDto -> NullableFloatIndicatorParameter(
            id, name ?: id, defaultValue ?: 0f, defaultValue, minValue ?: -Float.MAX_VALUE, maxValue ?: Float.MAX_VALUE,
        )
        is BooleanIndicatorDescParameterDto -> NullableBooleanIndicatorParameter(id, name ?: id, defaultValue ?: false, defaultValue)
        is EnumIndicatorDescParameterDto -> {
            // Enum-like parameters with no default start at their first listed value. With no
            // default and no values there is nothing to start at, so the parameter is dropped. For
            // example, an int enum with values [5, 10] and no default gets value 5 and default
            // null.
            val values = values.orEmpty()
            NullableEnumIndicatorParameter(id, name ?: id, defaultValue ?: values.firstOrNull() ?: return null, defaultValue, values)
        }
        is IntEnumIndicatorDescParameterDto -> {
            val values = values.orEmpty()
            NullableIntEnumIndicatorParameter(id, name ?: id, defaultValue ?: values.firstOrNull() ?: return null, defaultValue, values)
        }
        is FloatEnumIndicatorDescParameterDto -> {
            val values = values.orEmpty()
            NullableFloatEnumIndicatorParameter(id, name ?: id, defaultValue ?: values.firstOrNull() ?: return null, defaultValue, values)
        }
        else -> null
    }
}
