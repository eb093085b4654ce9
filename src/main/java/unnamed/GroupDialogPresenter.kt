package unnamed

import android.content.Context

/**
 * Only the three callbacks are kept as properties. context and group are used during construction
 * only.
 */
class GroupDialogPresenter(
context: Context,
group: ShapeGroup,
private val onUserShapesListClicked: UserShapesListClickListener,
private val onShapeSelected: ShapeSelectionListener,
private val onShapeGroupSelected: (ShapeGroup) -> Unit
) {
    /** The sheet's edit button: the user's own shapes. */
    fun onActionClicked() = onUserShapesListClicked()

    /** A row picked: its kind of shape is drawn next. */
    fun onItemSelected(item: GroupItem) = onShapeSelected(item.shapeType)
}
