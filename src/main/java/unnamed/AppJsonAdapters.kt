package unnamed

import com.zalveria.android.model.enums.Color
import java.util.Date
import java.util.UUID

object AppJsonAdapters {

    /**
     * Reads a general (topic) push from the message data; a message without a topic gives null,
     * while a missing or malformed required field throws.
     */
    @JvmStatic
    fun parseGeneralPush(data: Map<String, String>): GeneralPushModel? {
        val topic = data["topic"] ?: return null
        return GeneralPushModel(
            id = UUID.fromString(data.getValue("id")),
            topic = topic,
            executed = Date(data.getValue("time").toLong()),
            title = data.getValue("title"),
            subtitle = data["subtitle"],
            text = data.getValue("text"),
            url = data.getValue("url"),
            color = data["color"]?.let { Color.valueOf(it) },
            sound = data["sound"]
        )
    }
}
