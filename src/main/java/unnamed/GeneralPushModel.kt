/*
 * Immutable data holder in which subtitle, color and sound are optional and every other field is
 * required.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import java.util.Date
import java.util.UUID

data class GeneralPushModel(
    val id: UUID,
    val topic: String,
    val executed: Date,
    val title: String,
    val subtitle: String?,
    val text: String,
    val url: String,
    val color: Color?,
    val sound: String?
)
