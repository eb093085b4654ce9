package unnamed

import com.zalveria.android.model.enums.ShapeType

/** One row of SheetFactory's group sheet: a kind of shape by its title; its id is the row's stable id. */
data class GroupItem(val title: String, val id: Long, val shapeType: ShapeType) : Timestamped {
    override fun getTimestamp(): Long = id
}
