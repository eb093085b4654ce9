package unnamed

import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.AlertCrossingType
import com.zalveria.android.model.enums.Color
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

object Converters {

    /**
     * Reads an alert push from the message data; a message without a crossing type is no alert
     * and gives null, while a missing or malformed required field throws.
     */
    @JvmStatic
    fun parseAlertPush(data: Map<String, String>): AlertPushModel? {
        val crossingType = data["crossingType"] ?: return null
        return AlertPushModel(
            id = UUID.fromString(data.getValue("id")),
            instrumentId = InstrumentId(data.getValue("exchange"), data.getValue("symbol")),
            title = data.getValue("title"),
            subtitle = data["subtitle"],
            crossingType = AlertCrossingType.valueOf(crossingType),
            price = BigDecimal(data.getValue("price")),
            text = data["text"],
            color = data["color"]?.let { Color.valueOf(it) },
            date = Date(data.getValue("time").toLong())
        )
    }
}
