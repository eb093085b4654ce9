/*
 * Turns the domain operands of an advanced alert into the DTOs that are sent for it. toOperandDtos
 * picks one DTO per operand. Indicator operands go through toIndicatorDto, which keeps the
 * indicator type, the selected component's id and each parameter's id and value by its kind. A
 * trendline becomes a shape whose coordinate values are widened to Double and whose single line
 * style carries only the line colour.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterBoolDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterFloatDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterFloatEnumDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterIntDto
import com.zalveria.android.feature.alert.advanced.data.model.IndicatorAlertParameterIntEnumDto
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandConstantDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandIndicatorDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandPriceDto
import com.zalveria.android.feature.alert.data.entity.AdvAlertOperandTrendlineDto
import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.ShapeCoordinateDto
import com.zalveria.android.network.websocket.entity.dto.ShapeLineStyleDto

/**
 * Each nullable parameter maps to the DTO of the same kind, keeping its id and value; display
 * name, default and limits are not sent. A parameter of another kind is not sent.
 */
internal fun AdvAlertOperand.Indicator.toIndicatorDto() = AdvAlertOperandIndicatorDto(
    indicator = indicatorType,
    params = params.mapNotNull<NullableIndicatorParameter<*>, IndicatorAlertParameter> { parameter ->
        when (parameter) {
            is NullableBooleanIndicatorParameter -> IndicatorAlertParameterBoolDto(parameter.id, parameter.value)
            is NullableEnumIndicatorParameter -> IndicatorAlertParameterEnumDto(parameter.id, parameter.value)
            is NullableFloatIndicatorParameter -> IndicatorAlertParameterFloatDto(parameter.id, parameter.value)
            is NullableIntIndicatorParameter -> IndicatorAlertParameterIntDto(parameter.id, parameter.value)
            is NullableFloatEnumIndicatorParameter -> IndicatorAlertParameterFloatEnumDto(parameter.id, parameter.value)
            is NullableIntEnumIndicatorParameter -> IndicatorAlertParameterIntEnumDto(parameter.id, parameter.value)
            else -> null
        }
    },
    component = selectedComponent.id,
)

/**
 * The result keeps the input order, less the dropped entries. For example, [Price, None,
 * Constant(5)] gives two DTOs: the price DTO, then a constant DTO holding 5. A Constant whose
 * value is null throws at the !! and fails the whole list.
 */
internal fun List<AdvAlertOperand>.toOperandDtos() = mapNotNull { operand ->
    when (operand) {
        // None carries nothing to send, so mapNotNull drops it and the resulting list can be
        // shorter than the input.
        AdvAlertOperand.None -> null
        is AdvAlertOperand.Constant -> AdvAlertOperandConstantDto(operand.value!!)
        // Price has no fields of its own, so a fresh DTO built with no arguments stands for it.
        AdvAlertOperand.Price -> AdvAlertOperandPriceDto()
        is AdvAlertOperand.Indicator -> operand.toIndicatorDto()
        is AdvAlertOperand.Trendline ->
            AdvAlertOperandTrendlineDto(
                shape =
                    AdvAlertOperandTrendlineDto.TrendlineDto(
                        id = operand.id,
                        coordinates = operand.coordinates.map { c -> ShapeCoordinateDto(c.timestamp, c.value.toDouble()) },
                        startCap = operand.startCap,
                        endCap = operand.endCap,
                        lineStyles = listOf(ShapeLineStyleDto(null, null, operand.lineColor, null)),
                    ),
            )
    }
}

