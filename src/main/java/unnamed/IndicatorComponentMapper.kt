/*
 * Turns an indicator component DTO into the app's component type by its subtype. The name comes
 * from the component's own name, else the name passed in, else its id. Band, cloud and channel
 * build their parts recursively with a null name, so each part takes its own name or id. A missing
 * part, or one of the wrong kind, makes the whole component null. Missing style DTOs and fields
 * fall back to the enums' DEFAULT values.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.PointType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.FillDescDto
import com.zalveria.android.network.websocket.entity.dto.FillStyle
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorBandDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannelDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloudDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponentDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevelDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillatorDto
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.network.websocket.entity.dto.IndicatorPointsDto
import com.zalveria.android.network.websocket.entity.dto.LineStyle
import com.zalveria.android.network.websocket.entity.dto.LineStyleDto
import com.zalveria.android.network.websocket.entity.dto.PointStyle
import com.zalveria.android.network.websocket.entity.dto.PointStyleDto

/**
 * An indicator description's component as the app keeps it; null without an id. A component
 * without a name of its own takes [name], else its id; missing styles take the defaults.
 */
fun IndicatorComponentDto.toIndicatorComponent(name: String?): IndicatorComponent? {
    // No id, no component: every subtype needs an id as its key and its last name fallback.
    val id = id ?: return null
    // Example: a level with id "lvl" and no name, given "Upper", becomes IndicatorLevel("lvl",
    // "Upper", 0.0, default line style). Given null, its name is "lvl". A points DTO reads
    // pointName instead of name. An oscillator defaults isAbsoluteValue to false and fillType to
    // OscillatorType.Value. Any other subtype gives null.
    return when (this) {
        is IndicatorPointsDto -> IndicatorPoints(id, pointName ?: name ?: id, offset ?: 0, style.toPointStyle())
        is IndicatorLevelDto -> IndicatorLevel(id, this.name ?: name ?: id, value ?: 0.0, style.toLineStyle())
        is IndicatorBandDto -> IndicatorBand(
            id, this.name ?: name ?: id,
            topLevel?.toIndicatorComponent(null) as? IndicatorLevel ?: return null,
            bottomLevel?.toIndicatorComponent(null) as? IndicatorLevel ?: return null,
            background.toFillDesc(),
        )
        is IndicatorCloudDto -> IndicatorCloud(
            id, this.name ?: name ?: id,
            topPoints?.toIndicatorComponent(null) as? IndicatorPoints ?: return null,
            bottomPoints?.toIndicatorComponent(null) as? IndicatorPoints ?: return null,
            topBackground.toFillDesc(),
            bottomBackground.toFillDesc(),
        )
        is IndicatorChannelDto -> IndicatorChannel(
            id, this.name ?: name ?: id,
            topPoints?.toIndicatorComponent(null) as? IndicatorPoints ?: return null,
            bottomPoints?.toIndicatorComponent(null) as? IndicatorPoints ?: return null,
            background.toFillDesc(),
        )
        is IndicatorOscillatorDto -> IndicatorOscillator(
            id, this.name ?: name ?: id, isAbsoluteValue ?: false, fillType ?: OscillatorType.Value,
            upBackground.toFillDesc(), downBackground.toFillDesc(),
        )
        else -> null
    }
}

/**
 * A null DTO or any null field takes that field's DEFAULT.
 */
private fun PointStyleDto?.toPointStyle() =
    PointStyle(this?.color ?: Color.DEFAULT, this?.width ?: Width.DEFAULT, this?.type ?: PointType.DEFAULT)

private fun LineStyleDto?.toLineStyle() =
    LineStyle(this?.color ?: Color.DEFAULT, this?.width ?: Width.DEFAULT, this?.type ?: LineType.DEFAULT)

/**
 * A missing fill gives an empty name, the default color and alphaPercent 100.
 */
private fun FillDescDto?.toFillDesc() =
    FillDesc(this?.name.orEmpty(), FillStyle(this?.style?.color ?: Color.DEFAULT, this?.style?.alphaPercent ?: 100))
