package unnamed

import androidx.core.view.isVisible

/** Binds a row of SheetFactory's group sheet: the shape kind's title and icon; a tap picks it. */
class GroupItemClickHandler(private val onPicked: (GroupItem) -> Unit) : (ChartBottomSheetItemBinding, GroupItem) -> Unit {
    override fun invoke(row: ChartBottomSheetItemBinding, item: GroupItem) {
        row.text.text = item.title
        row.checkIcon.isVisible = false
        row.pinIcon.isVisible = true
        row.pinIcon.setImageResource(item.shapeType.iconResId)
        row.root.setOnClickListener { onPicked(item) }
    }
}
