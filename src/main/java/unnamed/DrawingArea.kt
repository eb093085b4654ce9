/*
 * Drawing area keyed by a UUID, with a mutable weight and its own RectF; isBase is fixed at
 * construction by comparing id with AreaIds.BASE. equals and hashCode read id, rect and weight, so
 * their results change whenever rect or weight is changed.
 */
package unnamed

import android.graphics.RectF

import java.util.UUID

class DrawingArea(
    val id: UUID,
    var weight: Int,
) {

    val rect: RectF = RectF()
    val isBase: Boolean = id == AreaIds.BASE

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is DrawingArea -> false
        id != other.id -> false
        rect != other.rect -> false
        else -> weight == other.weight
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + rect.hashCode()
        return 31 * result + weight
    }

    override fun toString(): String {
        return "DrawingArea(id=$id, rect=$rect, weight=$weight)"
    }
}
