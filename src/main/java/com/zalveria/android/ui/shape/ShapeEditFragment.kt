/*
 * Edits a shape's properties on a preference screen through an editor chosen by shape type. The
 * view model is obtained in onCreate from the shape id and instrument id arguments. onViewCreated
 * binds any saved model first and then every model the view model emits. bindModel records the
 * model, sets the title and hands the shape to the editor. The editor is created lazily on the
 * first bind from that model's type and is then reused, so the type is effectively fixed for the
 * fragment's life. It needs this fragment to be hosted by ShapeEditActivity.
 */
package com.zalveria.android.ui.shape

import android.os.Bundle
import android.view.View
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.FiboArcsShapeEditor
import unnamed.FiboLevelsShapeEditor
import unnamed.HorizontalLineShapeEditor
import unnamed.ParallelLinesShapeEditor
import unnamed.RectangleShapeEditor
import unnamed.ShapeEditViewModel
import unnamed.ShapeEditor
import unnamed.TextShapeEditor
import unnamed.TrendLineShapeEditor
import unnamed.VerticalLineShapeEditor

class ShapeEditFragment : BasePreferenceFragment() {

    override val screen = Analytics.Screen.EditShape

    override val isLargeTitle = false

    /**
     * These are var so that create can assign them through the delegate before the fragment is
     * attached; onCreate reads them later.
     */
    private var shapeId: String by RequiredArgument
    private var instrumentId: InstrumentId by RequiredArgument

    private lateinit var model: ShapeEditModel
    private lateinit var viewModel: ShapeEditViewModel

    /**
     * This is first read inside bindModel, after model is set, so model.shape.type is available.
     * The preference screen and creator are captured at that moment, and later models of another
     * type still go to this same editor.
     */
    private val editor: ShapeEditor by lazy {
        val shapeType = model.shape.type
        // The cast throws ClassCastException if any other activity hosts the fragment.
        val host = requireActivity() as ShapeEditActivity
        val preferenceScreen = preferenceScreen
        val preferenceCreator = preferenceCreator
        // The notifier is built around this fragment, and the editor receives it.
        val notifier = ShapeUpdateNotifier(this)

        when (shapeType) {
            ShapeType.HorizontalLine -> HorizontalLineShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            ShapeType.Text -> TextShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            ShapeType.ParallelLines -> ParallelLinesShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            ShapeType.Rectangle -> RectangleShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            ShapeType.TrendLine -> TrendLineShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            ShapeType.VerticalLine -> VerticalLineShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            // No editor exists for these types, so binding one throws IllegalStateException.
            ShapeType.Crosshair, ShapeType.MeasureLine -> error("Unexpected shape type: $shapeType")
            ShapeType.FiboArcs -> FiboArcsShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
            ShapeType.FiboLevels -> FiboLevelsShapeEditor(
                host,
                preferenceCreator,
                instrumentId,
                preferenceScreen,
                notifier
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = getViewModel { parametersOf(shapeId, instrumentId) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // As in bindModel's caller, saving waits until a model exists, since an unset lateinit
        // throws.
        if (this::model.isInitialized) saveState(outState, model)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored model is bound before observation starts, and the nullable cast lets a null
        // result bind nothing.
        savedInstanceState?.let { restoreState(it) as ShapeEditModel? }?.also(::bindModel)
        viewModel.shapeEditModel.observe(viewLifecycleOwner, ::bindModel)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The screen starts empty, and its content comes from the editor once a model is bound.
        preferenceScreen = preferenceManager.createPreferenceScreen(context)
    }

    private fun bindModel(model: ShapeEditModel) {
        this.model = model
        requireAppCompatActivity().supportActionBar?.setTitle(model.shape.type.nameResId)
        // The first call triggers the lazy creation, and every later call reuses the same editor.
        val editor = editor
        editor.bind(model.shape)
    }

    companion object {
        /**
         * This builds a fragment with both required arguments set, which onCreate needs to obtain
         * the view model.
         */
        fun create(shapeId: String, instrumentId: InstrumentId): ShapeEditFragment =
            ShapeEditFragment().apply {
                this.shapeId = shapeId
                this.instrumentId = instrumentId
            }
    }
}
