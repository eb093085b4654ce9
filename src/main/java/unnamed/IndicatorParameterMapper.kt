/*
 * Function object that sets the default of an indicator parameter to a fixed value, picking the
 * concrete parameter type by mode.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter

class IndicatorParameterMapper(val mode: Int, val defaultValue: Float?) :
    (NullableIndicatorParameter) -> NullableIndicatorParameter {
    /**
     * Mode 0 expects the enum-backed float parameter and any other mode the plain float one; a
     * mismatched input fails the cast, and a null defaultValue clears the default.
     */
    override fun invoke(p1: NullableIndicatorParameter): NullableIndicatorParameter =
        if (mode == 0) {
            p1 as NullableFloatEnumIndicatorParameter
            p1.copy(default = defaultValue)
        } else {
            p1 as NullableFloatIndicatorParameter
            p1.copy(default = defaultValue)
        }
}
