/*
 * Converts an indicator model into its transfer object and renders single parameter values in
 * short form. toDto maps each parameter to an id, type tag and value by its runtime class, and
 * toShortString supplies the pieces that IndicatorModel joins into its display strings.
 */
@file:JvmName("IndicatorModelKt")

package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.IndicatorParameterType
import com.zalveria.android.model.enums.toDto
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorDataDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameterDto
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import java.math.BigDecimal

fun IndicatorModel.toDto(): IndicatorDataDto {
    return IndicatorDataDto(
        id = id,
        type = type,
        params = params.map {
            IndicatorParameterDto(
                id = it.id,
                type = when (it) {
                    is IntIndicatorParameter -> IndicatorParameterType.Int
                    is FloatIndicatorParameter -> IndicatorParameterType.Float
                    is BooleanIndicatorParameter -> IndicatorParameterType.Bool
                    is EnumIndicatorParameter -> IndicatorParameterType.Enum
                    else -> throw IllegalArgumentException(it::class.simpleName)
                },
                value = it.value
            )
        },
        position = position,
        timeframes = timeframes.toDto(),
        components = components.map { it.toDto() },
        visible = visible
    )
}

fun IndicatorParameter<*>.toShortString(): String {
    return if (this.value is String || this.value is Boolean) {
        // Strings and booleans shrink to their first character in upper case, so true gives "T"
        // and "close" gives "C"; an empty string makes first() throw NoSuchElementException.
        this.value.toString().first().uppercaseChar().toString()
    } else if (this.value is Float) {
        // Going through the Float's string form and BigDecimal avoids exponent notation: 1.0E-4f
        // becomes "0.00010".
        BigDecimal(this.value.toString()).toPlainString()
    } else {
        this.value.toString()
    }
}
