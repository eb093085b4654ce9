/*
 * Formats an indicator parameter as display text, exposed as a Function1 built on a bound function
 * reference.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import java.math.BigDecimal
import kotlin.jvm.functions.Function1
import unnamed.FunctionReferenceBase

// Bound reference that turns an indicator parameter into its display text.
class IndicatorParameterFormatter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceBase(arity, receiver, owner, name, signature, flags), Function1<NullableIndicatorParameter<*>, String> {

    override fun invoke(
        param: NullableIndicatorParameter<*>
    ): String {
        val value = param.value
        // Strings and booleans shrink to their first letter in upper case, so true gives "T" and
        // "close" gives "C"; an empty string makes first() throw NoSuchElementException.
        if (value is String || value is Boolean) return value.toString().first().uppercaseChar().toString()
        // Floats go through BigDecimal(String) and toPlainString to avoid exponent notation, so
        // 1.0E-4f prints as "0.00010"; any other value uses its own toString.
        return when (value) {
            is Float -> BigDecimal(param.value.toString()).toPlainString()
            else     -> param.value.toString()
        }
    }
}
