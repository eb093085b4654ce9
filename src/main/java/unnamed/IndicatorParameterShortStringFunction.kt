/*
 * Wraps toShortString as a function object, so it can be passed wherever an
 * (IndicatorParameter<*>) -> String is expected.
 */
package unnamed

import com.zalveria.android.model.entities.toShortString
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter

object IndicatorParameterShortStringFunction : (IndicatorParameter<*>) -> String {
    override fun invoke(parameter: IndicatorParameter<*>): String = parameter.toShortString()
}
