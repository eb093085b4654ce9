package unnamed

import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.model.enums.Color
import java.util.UUID

/**
 * One shape of an area in the instrument's shapes list (ShapeListBuilder.toShapeItems): its kind's
 * title and icon, its first line's colour, whether it is shown and locked, the advanced alert on
 * it, and whether it lies past the user's shape limit.
 */
data class AreaShapeGroupItem(
    val id: String,
    val areaId: UUID,
    val title: String,
    val reachedLimit: Boolean,
    val icon: Int,
    val color: Color?,
    val isVisible: Boolean,
    val isLocked: Boolean,
    val linkedAdvAlert: AdvAlertModel?,
) : AreaShapeItem {
    override val stableId: Long get() = id.hashCode().toLong()
}
