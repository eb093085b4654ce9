package unnamed

import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import java.util.UUID

/**
 * The 5 passed to ListItem tags this row type. imageUrl is the only argument with a default.
 */
data class IndicatorItem(
    val id: UUID,
    val type: String,
    val name: String,
    val kinds: List<String>,
    val imageUrl: String? = null,
    val isProIndicator: Boolean,
    val isProLiteIndicator: Boolean,
    val watchAdAllowed: Boolean,
    val model: IndicatorModel,
    val help: String?,
    val helpUrl: String?
) : ListItem(5)
