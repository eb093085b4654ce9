package com.zalveria.android.feature.indicator.domain.entity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import java.math.BigDecimal
import java.util.UUID
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class IndicatorModel(
    val id: UUID,
    val type: String,
    val name: String,
    val visible: Boolean,
    val isProIndicator: Boolean,
    val availableByTrial: Boolean,
    val availableByLimit: Boolean,
    val category: IndicatorCategory,
    val params: List<IndicatorParameter<*>>,
    val timeframes: List<Timeframe>,
    val position: IndicatorPosition,
    val positions: List<IndicatorPosition>,
    val components: List<IndicatorComponent>,
    val kinds: List<String>,
    val groupIds: List<String>
) : Parcelable {

    /**
     * Type is uppercased and each param value appended after a slash, e.g. type "ema" with values
     * 9 and 21 gives "EMA/9/21"; no params gives just "EMA".
     */
    val title: String
        get() = type.uppercase() + if (params.isNotEmpty()) params.joinToString(prefix = "/", separator = "/") { it.toValueString() } else ""

    fun getParamsString(): String {
        // Unlike title, there is no leading slash and no type, and an empty list gives "".
        return if (params.isNotEmpty()) params.joinToString(separator = "/") { it.toShortValueString() } else ""
    }

    /**
     * Computed once at construction from the constructor values.
     */
    val isAvailableByAny: Boolean = availableByTrial || availableByLimit

    val hasOverlayOscillator: Boolean =
        position == IndicatorPosition.Overlay && components.any { it is IndicatorOscillator }

    val componentItems: List<Any?> = components.flatMap { it.attributes }

    /**
     * The indicator as its values are asked for with the bars and keyed in each bar, as the IndicatorModel of
     * model.entities writes it: type 'sma' with length 20 gives "type=sma&length=20".
     */
    val stringForSubscribe: String =
        "type=$type" + if (params.isNotEmpty()) params.joinToString(separator = "&", prefix = "&") { "${it.id}=${it.value}" } else ""

    /**
     * True only when there is exactly one component and it is points or an oscillator; an empty
     * list gives false.
     */
    val isSingleSeries: Boolean =
        components.size == 1 && (components[0] is IndicatorPoints || components[0] is IndicatorOscillator)
}

/** A parameter's value as the title shows it; floats print as plain decimals, e.g. 0.0001 not 1.0E-4. */
private fun IndicatorParameter<*>.toValueString(): String =
    (value as? Float)?.let { BigDecimal(it.toString()).toPlainString() } ?: value.toString()

/** The short form: strings and booleans shrink to their first letter uppercased, e.g. true gives "T". */
private fun IndicatorParameter<*>.toShortValueString(): String =
    if (value is String || value is Boolean) value.toString().first().uppercaseChar().toString() else toValueString()
