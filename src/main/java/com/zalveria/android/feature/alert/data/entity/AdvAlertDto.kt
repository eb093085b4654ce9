/*
 * Defines the JSON shape of an advanced alert for Moshi, with a nested Condition that holds the
 * operation, operands and timeframe. Every property is nullable. All properties except id,
 * instrumentIdDto and condition declare a null default, and AdvAlertDtoJsonAdapter relies on these
 * defaults when fields are absent from the JSON.
 */
package com.zalveria.android.feature.alert.data.entity

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.util.Date
import java.util.UUID
import unnamed.AdvAlertOperand
import unnamed.AlertOperation

@JsonClass(generateAdapter = true)
data class AdvAlertDto(
    val id: UUID?,
    @Json(name = "instrumentID") val instrumentIdDto: InstrumentIdDto?,
    val status: AlertStatus? = null,
    val exchangeName: String? = null,
    val symbolTitle: String? = null,
    val symbolSubtitle: String? = null,
    val pricePrecision: Int? = null,
    val sizePrecision: Int? = null,
    val note: String? = null,
    val color: Color? = null,
    val created: Date? = null,
    val executed: Date? = null,
    val activated: Date? = null,
    val expiration: Date? = null,
    val continuous: Boolean? = null,
    val condition: Condition?,
) {

    /**
     * Lists all sixteen properties in declaration order, showing instrumentIdDto under its Kotlin
     * name rather than its JSON key.
     */
    override fun toString(): String {

        return "AdvAlertDto(id=$id, instrumentIdDto=$instrumentIdDto, status=$status, exchangeName=$exchangeName, symbolTitle=$symbolTitle, symbolSubtitle=$symbolSubtitle, pricePrecision=$pricePrecision, sizePrecision=$sizePrecision, note=$note, color=$color, created=$created, executed=$executed, activated=$activated, expiration=$expiration, continuous=$continuous, condition=$condition)"
    }

    @JsonClass(generateAdapter = true)
    data class Condition(val operation: AlertOperation?, val operands: List<AdvAlertOperand>?, val timeframe: Timeframe?) {

        override fun hashCode(): Int {

            // Combines timeframe, operands and operation with a factor of 31, and a null
            // contributes 0. For example, if only operation is set and it hashes to 5, the result
            // is (0*31+0)*31+5 = 5. Equality still comes from the data class and covers the same
            // three fields.
            var result = timeframe?.hashCode() ?: 0
            result = result * 31 + (operands?.hashCode() ?: 0)
            return result * 31 + (operation?.hashCode() ?: 0)
        }

        override fun toString(): String {

            return "Condition(timeframe=$timeframe, operands=$operands, operation=$operation)"
        }
    }
}
