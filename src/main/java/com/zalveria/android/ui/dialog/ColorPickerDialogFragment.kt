/*
 * Shows the user palette as a seven-column grid in a bottom sheet and reports the outcome to a
 * ColorListener found on the parent fragment or the activity. Arguments give the preselected
 * colour and whether a clear cell is offered, and onCreateView turns them into grid cells. Cell
 * clicks go through ColorPickerItemBinder, while clearColor and onDismiss call the listener
 * directly. The listener is held only between onAttach and onDetach, so callbacks made outside
 * that window reach no one.
 */
package com.zalveria.android.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.expandForWideScreen
import com.zalveria.android.util.setMaxWidth

import unnamed.ClearColorItem
import unnamed.ClearItemType
import unnamed.ColorGridItem
import unnamed.ColorItemType
import unnamed.ColorListener
import unnamed.ColorPickerItemBinder
import unnamed.ItemBindAction
import unnamed.ItemMapping
import unnamed.MultiTypeAdapter

@StabilityInferred(parameters = 0)
class ColorPickerDialogFragment : BottomSheetDialogFragment() {

    /**
     * Read from arguments in onCreate; null leaves every palette cell unselected.
     */
    var selectedColor: Color? = null

    var clearing: Boolean = false

    /**
     * Assigned in onAttach and reset in onDetach; null simply silences every callback.
     */
    var listener: ColorListener? = null

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var list: RecyclerView

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the activity, and only the direct parent is
        // checked here, unlike the ancestor walk in onCreate.
        when {
            parentFragment is ColorListener -> listener = parentFragment as ColorListener?
            activity is ColorListener -> listener = activity as ColorListener?
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedColor = arguments?.getParcelable(ARG_KEY_SELECTED)
        // Missing arguments and a missing key both yield false.
        clearing = arguments?.getBoolean(ARG_KEY_CLEARING, false) ?: false
        if (savedInstanceState != null) {
            // After recreation the picker is closed when no host can receive the result
            var host: Fragment? = parentFragment
            // Climbs the ancestors and stops at the first ColorListener, so host ends as null when
            // none of them listens.
            while (host != null) {
                if (host is ColorListener) {
                    break
                }
                host = host.parentFragment
            }
            if (host !is ColorListener) {
                if (activity !is ColorListener) {
                    dismiss()
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).setMaxWidth(resources)
            // WideScreenShowListener's colour picker case: widened once shown, while still added.
            setOnShowListener { di ->
                if (isAdded) {
                    (di as BottomSheetDialog).expandForWideScreen(resources)
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_dialog_grid, container, false)

        // Cells are compared to selectedColor by equality, so at most the matching palette colours
        // are marked. The list is typed Any so it can also hold a ClearColorItem.
        val wrapper = Color.userPalette.map { color ->
            ColorGridItem(
                    color = color,
                    selected = color == selectedColor,
            )
        }.toMutableList<Any>()
        if (clearing) {
            // The first cell is replaced, not shifted, so the grid keeps its size and the first
            // palette colour is not offered while clearing is on.
            wrapper[0] = ClearColorItem()
        }

        list = layout.findViewById<RecyclerView>(R.id.recycler_view_grid)!!
        // With seven columns, fourteen colours fill exactly two rows.
        list.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        val result = MultiTypeAdapter(wrapper, true)

        val colorMapping = ItemMapping(ColorItemType::class.java)
        colorMapping.onClick(ColorPickerItemBinder(this, 0))
        colorMapping.onBind(ItemBindAction(27))
        // Cells are matched to mappings by their class, so ColorGridItem and ClearColorItem each
        // need their own registration.
        result.registerMapping(ColorGridItem::class.java, colorMapping)

        val clearMapping = ItemMapping(ClearItemType::class.java)
        clearMapping.onClick(ColorPickerItemBinder(this, 1))
        clearMapping.onBind(ItemBindAction(28))
        result.registerMapping(ClearColorItem::class.java, clearMapping)

        list.adapter = result
        return layout
    }

    /** The clear cell: the listener hears the colour cleared, then the picker closes. */
    fun clearColor() {
        // The listener hears the clear before dismiss runs, and onDismiss then also sends
        // onColorPickerDismissed, so one clear yields two callbacks.
        listener?.onColorCleared()
        dismiss()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every dismissal, including after clearColor, as long as the fragment is still
        // attached.
        listener?.onColorPickerDismissed()
    }

    companion object {
        private const val GRID_COLUMNS = 7
        private const val ARG_KEY_CLEARING = "clearing"
        private const val ARG_KEY_SELECTED = "selected"
    }
}
