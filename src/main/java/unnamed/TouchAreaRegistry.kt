/*
 * Keeps the chart's drawing areas in list order, starting with the MAIN area added at construction
 * with weight 1. Lookups go by point or by id. Overall size comes from the first area's rect,
 * price size from the MAIN area's rect. Every weight update calls calcAreas afterwards.
 */
package unnamed

import android.graphics.RectF
import java.util.UUID

class TouchAreaRegistry(val calcAreas: () -> Unit) {
    val items: ArrayList<DrawingArea>
    val tempRect: RectF

    companion object {
        @JvmField
        val EMPTY_RECT = RectF()
    }

    init {
        items = ArrayList()
        tempRect = RectF()
        items.add(DrawingArea(AreaIds.MAIN, 1))
    }

    /**
     * The first area in list order wins where rects overlap; RectF.contains counts the left and
     * top edges but not the right and bottom ones.
     */
    fun findAt(x: Float, y: Float): DrawingArea? {
        for (instrumentArea in items) {
            if (instrumentArea.rect.contains(x, y)) {
                return instrumentArea
            }
        }
        return null
    }

    fun findById(id: UUID): DrawingArea? {
        for (instrumentArea in items) {
            if (instrumentArea.id == id) {
                return instrumentArea
            }
        }
        return null
    }

    /**
     * Returns the area just before the given id, or null when that id is first or absent.
     */
    fun findPrevious(id: UUID): DrawingArea? {
        val size: Int = items.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (items[index].id == id) {
                break
            }
            index++
        }
        if (index > 0) {
            return items[index - 1]
        }
        return null
    }

    /**
     * The live rect of the first area, or the shared EMPTY_RECT when there are no areas; callers
     * must not modify the returned rect.
     */
    val bounds: RectF
        get() {
            val instrumentArea: DrawingArea? = items.getOrNull(0)
            val rect: RectF? = instrumentArea?.rect
            return if (rect != null) {
                rect
            } else EMPTY_RECT
        }

    val areas: List<DrawingArea>
        get() = items

    /** The price area's rect, and its height and width. */
    fun priceRect(): RectF = findById(AreaIds.MAIN)?.rect ?: EMPTY_RECT

    fun priceHeight(): Float = priceRect().height()

    fun chartWidth(): Float = priceRect().width()

    val height: Float
        get() = bounds.height()

    /** The rect of all areas together. */
    val fullRect: RectF
        get() = RectF(bounds).also { rect -> items.forEach { rect.union(it.rect) } }

    val width: Float
        get() = bounds.width()

    /**
     * An unknown id adds a new area at the end of the list, while a known id only gets its weight
     * changed; calcAreas runs in both cases.
     */
    fun updateItem(id: UUID, weight: Int) {
        val it: Iterator<DrawingArea> = items.iterator()
        var area: DrawingArea?
        while (true) {
            if (!it.hasNext()) {
                area = null
                break
            }
            area = it.next()
            if (area.id == id) {
                break
            }
        }
        if (area == null) {
            items.add(DrawingArea(id, weight))
        } else {
            area.weight = weight
        }
        calcAreas()
    }
}
