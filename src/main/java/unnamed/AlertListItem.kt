/*
 * A row for one alert in an area, with its display fields and an optional AdvAlertModel. stableId
 * defaults to the id's hash as a Long, so equal ids match but different ids can collide.
 */
package unnamed

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.model.enums.Color
import java.util.UUID

data class AlertListItem(
    val id: String,
    val areaId: UUID,
    val title: String,
    val overLimit: Boolean,
    val imageResource: Int?,
    val color: Color?,
    val visible: Boolean,
    val locked: Boolean,
    val alert: AdvAlertModel?,
    override val stableId: Long = id.hashCode().toLong(),
) : AreaShapeItem
