/*
 * Event for one parameter of an indicator operand: it passes index, paramId and a function that
 * runs withValue on a parameter to IndicatorParameterUpdate.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter

/**
 * A parameter of an indicator operand takes [value] (null clears it); a value of another kind than
 * the parameter's is no change.
 */
class OnIndicatorParameterChanged(
    index: Int,
    paramId: String,
    value: Any?,
) : IndicatorParameterUpdate(index, paramId, { it.withValue(value) })

/**
 * Returns a copy holding value only when value is null or exactly the parameter's own value type,
 * with no conversion. An Int parameter given 5 becomes 5, but given 5f it yields null, and a Float
 * parameter given 5 also yields null. Enum parameters take a String and int-enum parameters an
 * Int. Any other parameter kind yields null.
 */
private fun NullableIndicatorParameter<*>.withValue(value: Any?): NullableIndicatorParameter<*>? = when (this) {
    is NullableIntIndicatorParameter -> if (value == null || value is Int) copy(value = value as Int?) else null
    is NullableFloatIndicatorParameter -> if (value == null || value is Float) copy(value = value as Float?) else null
    is NullableBooleanIndicatorParameter -> if (value == null || value is Boolean) copy(value = value as Boolean?) else null
    is NullableEnumIndicatorParameter -> if (value == null || value is String) copy(value = value as String?) else null
    is NullableIntEnumIndicatorParameter -> if (value == null || value is Int) copy(value = value as Int?) else null
    is NullableFloatEnumIndicatorParameter -> if (value == null || value is Float) copy(value = value as Float?) else null
    else -> null
}
