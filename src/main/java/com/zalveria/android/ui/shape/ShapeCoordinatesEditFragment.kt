/*
 * Shows one preference group per coordinate of a shape being edited and rebuilds the groups each
 * time an edit model is bound. In onCreate, the view model is obtained with the shape id and
 * instrument id arguments. onViewCreated then binds any model restored from saved state before it
 * starts observing the view model's live data. bindModel stores the model, clears the screen and
 * adds a group for each coordinate, titled by shape type and index. The companion helpers let code
 * holding this fragment build a shape copy with one coordinate changed and send it to the view
 * model, so they need onCreate to have run and a model to be bound.
 */
package com.zalveria.android.ui.shape

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.CoordinateGroupBuilder
import unnamed.ShapeEditAction
import unnamed.ShapeEditViewModel

class ShapeCoordinatesEditFragment : BasePreferenceFragment() {
    override val isLargeTitle = false

    private val shapeId: String by RequiredArgument
    private val instrumentId: InstrumentId by RequiredArgument

    private lateinit var model: ShapeEditModel
    private lateinit var viewModel: ShapeEditViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel { parametersOf(shapeId, instrumentId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saving is skipped until a model has been bound, because reading an uninitialized
        // lateinit property throws.
        if (this::model.isInitialized) saveState(outState, model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored model is shown at once, without waiting for the live data; the nullable cast
        // means a null result from restoreState binds nothing.
        savedInstanceState?.let { restoreState(it) as ShapeEditModel? }?.also(::bindModel)
        // Every emission rebuilds the whole screen through bindModel.
        viewModel.shapeEditModel.observe(viewLifecycleOwner, ::bindModel)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty, and groups are added only by bindModel.
        preferenceScreen = preferenceManager.createPreferenceScreen(context)
    }

    private fun bindModel(model: ShapeEditModel) {
        this.model = model
        val data = model.shape
        val shapeType = data.type
        requireAppCompatActivity().supportActionBar?.setTitle(shapeType.nameResId)
        // Old groups are removed first so that rebinding does not stack duplicate groups with the
        // same keys.
        preferenceScreen.removeAll()

        for ((index, shapeCoordinate) in data.coordinates.withIndex()) {
            // Keys are unique per position, for example KEY_COORDINATES_GROUP1 for the second
            // coordinate.
            val key = "KEY_COORDINATES_GROUP$index"
            val unexpectedIndexMessage = "Unexpected index: $index"
            // Text gives every coordinate the same title, and the two line types accept only index
            // 0. Two-point shapes are titled A and B, and parallel lines A, B and C. Any extra
            // coordinate throws, so a shape whose coordinate count does not match its type cannot
            // be bound.
            val title = when (shapeType) {
                ShapeType.Text -> getString(R.string.shape_edit_coordinates_group_coordinate)
                ShapeType.HorizontalLine -> {
                    require(index == 0) { unexpectedIndexMessage }
                    getString(R.string.shape_edit_coordinates_group_value)
                }
                ShapeType.VerticalLine -> {
                    require(index == 0) { unexpectedIndexMessage }
                    getString(R.string.shape_edit_coordinates_group_timestamp)
                }
                // These types have no coordinate groups here, and binding one throws
                // IllegalStateException.
                ShapeType.Crosshair, ShapeType.MeasureLine -> error("Unexpected shape type: $shapeType")
                ShapeType.FiboArcs, ShapeType.FiboLevels, ShapeType.Rectangle, ShapeType.TrendLine -> when (index) {
                    0 -> "A"
                    1 -> "B"
                    else -> error(unexpectedIndexMessage)
                }
                ShapeType.ParallelLines -> when (index) {
                    0 -> "A"
                    1 -> "B"
                    2 -> "C"
                    else -> error(unexpectedIndexMessage)
                }
            }
            preferenceCreator.addGroup(
                preferenceScreen,
                key,
                title,
                CoordinateGroupBuilder(shapeType, index, this, shapeCoordinate)
            )
        }
    }

    /**
     * Coordinates are taken from the bound model, not from data. For example, with model
     * coordinates [p0, p1] and coordinateIndex 1, the result is data with coordinates [p0,
     * replace(p1)]. An index outside the list replaces nothing.
     */
    companion object {

        /**
         * Copies [data] with the coordinates of the currently bound model,
         * the one at [coordinateIndex] passed through [replace].
         */
        @JvmStatic
        fun withCoordinateReplaced(
            fragment: ShapeCoordinatesEditFragment,
            data: ShapeData,
            coordinateIndex: Int,
            replace: (ShapeCoordinate) -> ShapeCoordinate
        ): ShapeData = data.copy(
            coordinates = fragment.model.shape.coordinates
                .mapIndexed { index, coordinate ->
                    if (coordinateIndex == index) replace(coordinate) else coordinate
                }
        )

        /**
         * dispatchShapeData wraps data in an UpdateShapeData action and pushes it to the view
         * model's actions, so onCreate must have run first.
         */
        @JvmStatic
        fun dispatchShapeData(
            fragment: ShapeCoordinatesEditFragment,
            data: ShapeData
        ) {
            fragment.viewModel.actions.accept(ShapeEditAction.UpdateShapeData(data))
        }
    }
}
