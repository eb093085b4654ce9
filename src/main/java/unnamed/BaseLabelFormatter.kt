package unnamed

import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.R
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter

/**
 * One tab of the shape editor: a sheet listing the rows that [createItems] gives for a shape.
 * Each edit made in a row is handed on with the changed shape and shown in the sheet at once.
 */
abstract class BaseLabelFormatter(
    val context: Context,
    val viewModel: ShapeViewModel,
    val owner: LifecycleOwner,
    val manager: FragmentManager,
    val dateFormatter: DateFormatter,
    val decimalFormatter: DecimalFormatter,
) {

    abstract fun createItems(shape: ShapeData, currency: String, precision: Int): List<*>

    /**
     * The tab's sheet for [shape]. A toggle row switches, a picture of a choice picks it (with more
     * than three choices the one picture steps to the next), a text row asks for its text, a
     * colour row asks [onColorPickerRequested] for a colour; the changed shape goes to
     * [onShapeChanged]. Prices show the instrument's precision (as the shapes carry it), or up to
     * eight decimals while it is unknown.
     */
    fun create(
        shape: ShapeData,
        onShapeChanged: (ShapeData) -> Unit,
        onColorPickerRequested: (Color, (Color) -> Unit) -> Unit,
    ): LinearLayout {
        val precision = viewModel.shapes.value?.pxPrecision?.takeIf { it > 0 } ?: DEFAULT_DIGITS
        val currency = ""
        var current = shape
        val binding = GroupDialogBinding.inflate(LayoutInflater.from(context))
        binding.root.setBackgroundResource(R.drawable.bottom_sheet)
        // Taps on the sheet's empty parts don't reach the chart below.
        binding.root.isClickable = true
        binding.dialogTitle.isVisible = true
        binding.dialogTitle.setText(shape.type.nameResId)
        binding.actionButton.isVisible = false
        binding.layoutEmptyList.root.isVisible = false
        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.NOTIFY_DATASET_CHANGED)
        val change: (ShapeData) -> Unit = { changed ->
            current = changed
            onShapeChanged(changed)
            adapter.setItems(createItems(changed, currency, precision).filterNotNull())
        }
        adapter.map<LabelItem, ShapeEditGroupBinding> {
            bindAction { row, item -> if (item.textRes != 0) row.text.setText(item.textRes) else row.text.text = "" }
        }
        adapter.map<ToggleItem, ChartBottomSheetItemBinding> {
            bindAction { row, item ->
                row.text.setText(item.textRes)
                row.checkIcon.isVisible = item.value
                row.pinIcon.isVisible = false
                row.root.setOnClickListener { change(item.updater(current, !item.value)) }
            }
        }
        adapter.map<SelectorPreference, ShapeEditSelectorBinding> {
            bindAction { row, item ->
                row.text.setText(item.textRes)
                row.icon.isVisible = item.iconRes != 0
                if (item.iconRes != 0) row.icon.setImageResource(item.iconRes)
                val slots = listOf(row.item0, row.item1, row.item2)
                val stepping = item.values.size > slots.size
                val shown = if (stepping) listOfNotNull(item.values.firstOrNull { it.selected } ?: item.values.firstOrNull()) else item.values
                slots.forEachIndexed { index, slot ->
                    val option = shown.getOrNull(index)
                    slot.isVisible = option != null
                    if (option != null) {
                        slot.setImageResource(option.iconRes)
                        slot.isSelected = option.selected
                        slot.alpha = if (option.selected) 1f else 0.4f
                        val picked = if (stepping) item.values[(item.values.indexOf(option) + 1) % item.values.size] else option
                        slot.setOnClickListener { change(item.updater(current, picked.id)) }
                    }
                }
            }
        }
        adapter.map<ColorPreference, ShapeItemBinding> {
            bindAction { row, item ->
                row.text.setText(item.textRes)
                row.icon.isVisible = item.iconRes != 0
                if (item.iconRes != 0) row.icon.setImageResource(item.iconRes)
                row.color.setBackgroundColor(item.value.value)
                row.root.setOnClickListener {
                    onColorPickerRequested(item.value) { picked -> change(item.updater(current, picked)) }
                }
            }
        }
        adapter.map<TextPreference, ItemShapeEditTextBinding> {
            bindAction { row, item ->
                row.text.setText(item.textRes)
                row.icon.isVisible = item.iconRes != 0
                if (item.iconRes != 0) row.icon.setImageResource(item.iconRes)
                row.value.text = item.value.orEmpty()
                val updater = item.updater
                row.root.setOnClickListener {
                    if (updater != null) askText(item) { typed -> change(updater(current, typed)) }
                }
            }
        }
        adapter.map<TimestampPreference, ItemShapeEditTimeframeBinding> {
            bindAction { row, item ->
                row.text.setText(item.textRes)
                row.icon.isVisible = false
                row.value.text = dateFormatter.formatDateTime(item.timestamp)
            }
        }
        adapter.setItems(createItems(shape, currency, precision).filterNotNull())
        binding.dialogList.adapter = adapter
        return binding.root
    }

    /** Asks for a text row's new text, starting from its current one; saving hands it to [onDone]. */
    private fun askText(item: TextPreference, onDone: (String) -> Unit) {
        val input = EditText(context).apply {
            setText(item.value.orEmpty())
            if (item.maxLines == 1) isSingleLine = true else maxLines = item.maxLines
            filters = arrayOf(InputFilter.LengthFilter(item.maxLength))
        }
        AlertDialog.Builder(context)
            .setTitle(item.textRes)
            .setView(input)
            .setPositiveButton(R.string.save) { _, _ -> onDone(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    companion object {
        const val DEFAULT_DIGITS = 8
    }
}
