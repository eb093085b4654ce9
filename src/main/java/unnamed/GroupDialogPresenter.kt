package unnamed

import android.content.Context

/**
 * Only the three callbacks are kept as properties. context and group are used during construction
 * only.
 */
class GroupDialogPresenter(
context: Context,
group: ShapeGroup,
private val onUserShapesListClicked: UserShapesListClickCallback,
private val onShapeSelected: ShapeSelectedCallback,
private val onShapeGroupSelected: ShapeGroupSelectedCallback
)
