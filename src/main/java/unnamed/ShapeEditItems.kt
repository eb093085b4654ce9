package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeFillStyle
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Width
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * The rows of the shape editor's three tabs for one kind of shape (ShapeEditTool): its points
 * (with the instrument's currency and precision), its style, and its title. The get*Item builders
 * make the rows the kinds share, each with the change it makes to the shape.
 */
abstract class ShapeEditItems {

    abstract fun getPointItems(shape: ShapeData, currency: String, maxDigits: Int): List<ShapePreference>

    abstract fun getStyleItems(shape: ShapeData): List<ShapePreference>

    abstract fun getExtraItems(shape: ShapeData): List<ShapePreference>

    /** The first tab: the shape's points. */
    fun currencyItems(shape: ShapeData, currency: String, precision: Int): List<ShapePreference> =
        getPointItems(shape, currency, precision)

    /** The second tab: its lines and fills. */
    fun primaryItems(shape: ShapeData): List<ShapePreference> = getStyleItems(shape)

    /** The third tab: its title. */
    fun secondaryItems(shape: ShapeData): List<ShapePreference> = getExtraItems(shape)

    /** Whether the shape is locked in place. */
    fun getShapeItem(shape: ShapeData): ShapePreference =
        ToggleItem(itemId(shape, 1), R.drawable.ic_lock, R.string.shape_edit_shape_group_lock, shape.locked) { data, on ->
            data.copy(locked = on)
        }

    /** Whether the shape's value is labelled on the price axis. */
    fun getHeaderItem(shape: ShapeData): ShapePreference =
        ToggleItem(itemId(shape, 2), R.drawable.ic_visibility, R.string.shape_edit_shape_group_axis_visible, shape.labelVisible) { data, on ->
            data.copy(labelVisible = on)
        }

    fun getPointPositionItem(index: Int, shape: ShapeData): ShapePreference =
        TimestampPreference(
            itemId(shape, 3, index),
            R.string.shape_edit_coordinates_group_timestamp,
            shape.coordinates.getOrNull(index)?.timestamp ?: 0L
        )

    /** The price of point [index], shown to [maxDigits] decimals; a typed price moves the point. */
    fun getPointValueItem(shape: ShapeData, index: Int, currency: String, maxDigits: Int): ShapePreference {
        val value = shape.coordinates.getOrNull(index)?.value
        return TextPreference(
            itemId(shape, 4, index), 0, R.string.shape_edit_coordinates_group_value, 1, 32,
            value?.let { formatValue(it, maxDigits) }
        ) { data, text ->
            val typed = text.trim().removeSuffix(currency).trim().replace(',', '.').toDoubleOrNull()
            if (typed == null) data
            else data.copy(coordinates = data.coordinates.mapIndexed { i, point -> if (i == index) point.copy(value = typed) else point })
        }
    }

    fun getLineStyleItem(index: Int, shape: ShapeData): ShapePreference =
        SelectorPreference(
            itemId(shape, 5, index), 0, R.string.shape_edit_style_group_line_type,
            LineType.entries.map { OptionItem(it.ordinal.toLong(), it.previewRes, it == shape.line(index).lineType) }
        ) { data, id -> data.withLine(index) { it.copy(lineType = LineType.entries[id.toInt()]) } }

    fun getLineWidthItem(index: Int, shape: ShapeData): ShapePreference =
        SelectorPreference(
            itemId(shape, 6, index), 0, R.string.shape_edit_style_group_line_thickness,
            Width.entries.map { OptionItem(it.ordinal.toLong(), it.previewRes, it == shape.line(index).width) }
        ) { data, id -> data.withLine(index) { it.copy(width = Width.entries[id.toInt()]) } }

    fun getLineColorItem(index: Int, shape: ShapeData): ShapePreference =
        ColorPreference(itemId(shape, 7, index), 0, R.string.color, shape.line(index).color) { data, color ->
            data.withLine(index) { it.copy(color = color) }
        }

    /** The see-through share of fill [index], in percent (the fill's alpha is the rest). */
    fun getTransparencyItem(shape: ShapeData, index: Int, @StringRes titleRes: Int): ShapePreference =
        TextPreference(itemId(shape, 8, index), 0, titleRes, 1, 3, (100 - shape.fill(index).alphaPercent).toString()) { data, text ->
            val transparency = text.trim().toIntOrNull()?.coerceIn(0, 100)
            if (transparency == null) data else data.withFill(index) { it.copy(alphaPercent = 100 - transparency) }
        }

    fun getColorItem(shape: ShapeData, index: Int, @StringRes titleRes: Int): ShapePreference =
        ColorPreference(itemId(shape, 9, index), 0, titleRes, shape.fill(index).color) { data, color ->
            data.withFill(index) { it.copy(color = color) }
        }

    fun getFillToggle(shape: ShapeData): ShapePreference =
        ToggleItem(itemId(shape, 10), 0, R.string.shape_edit_style_group_fill_visible, shape.fill(0).visible) { data, on ->
            data.withFill(0) { it.copy(visible = on) }
        }

    /** Whether the second fill (the one its colour item at index 1 paints) is drawn. */
    fun getFillStyleItem(shape: ShapeData): ShapePreference =
        ToggleItem(itemId(shape, 11), 0, R.string.shape_edit_style_group_fill_single_color_visible, shape.fill(1).visible) { data, on ->
            data.withFill(1) { it.copy(visible = on) }
        }

    fun getVisibilityToggle(shape: ShapeData): ShapePreference =
        ToggleItem(itemId(shape, 12), R.drawable.ic_visibility, R.string.shape_edit_style_group_line_visible, shape.line(0).visible) { data, on ->
            data.withLine(0) { it.copy(visible = on) }
        }

    fun getStartPointItem(@StringRes titleRes: Int, shape: ShapeData): ShapePreference =
        SelectorPreference(
            itemId(shape, 13), 0, titleRes,
            LineCap.entries.map { OptionItem(it.ordinal.toLong(), it.previewLeftRes, it == (shape.startCap ?: LineCap.DEFAULT)) }
        ) { data, id -> data.copy(startCap = LineCap.entries[id.toInt()]) }

    fun getEndPointItem(@StringRes titleRes: Int, shape: ShapeData): ShapePreference =
        SelectorPreference(
            itemId(shape, 14), 0, titleRes,
            LineCap.entries.map { OptionItem(it.ordinal.toLong(), it.previewRightRes, it == (shape.endCap ?: LineCap.DEFAULT)) }
        ) { data, id -> data.copy(endCap = LineCap.entries[id.toInt()]) }

    /** Whether the shape's title is shown. */
    fun getLabelItem(shape: ShapeData): ShapePreference =
        ToggleItem(itemId(shape, 15), R.drawable.ic_visibility, R.string.shape_edit_title_group_visible, shape.title.visible) { data, on ->
            data.copy(title = data.title.copy(visible = on))
        }

    /** The title's font size, kept between [min] and [max]. */
    fun getRangeItem(shape: ShapeData, min: Int, max: Int): ShapePreference =
        TextPreference(
            itemId(shape, 16), 0, R.string.shape_edit_style_group_title_font_size, 1, max.toString().length,
            shape.title.fontSize.toString()
        ) { data, text ->
            val size = text.trim().toIntOrNull()?.coerceIn(min, max)
            if (size == null) data else data.copy(title = data.title.copy(fontSize = size))
        }

    /** Where the title sits: the positions the shape's kind has a picture for. */
    fun getAlignmentItem(shape: ShapeData): ShapePreference =
        SelectorPreference(
            itemId(shape, 17), 0, R.string.shape_edit_title_group_position,
            ShapeTitlePosition.entries.mapIndexedNotNull { index, position ->
                runCatching { position.previewForShape(shape.type) }.getOrNull()?.let {
                    OptionItem(index.toLong(), it, position == shape.title.position)
                }
            }
        ) { data, id -> data.copy(title = data.title.copy(position = ShapeTitlePosition.entries[id.toInt()])) }

    fun getTitleItem(shape: ShapeData): ShapePreference =
        TextPreference(itemId(shape, 18), 0, R.string.shape_edit_title_group_text, 3, 200, shape.title.text?.toString()) { data, text ->
            data.copy(title = data.title.copy(text = text))
        }

    /** Bold and italic title, each switched by its own picture. */
    fun getTitleStyleItem(shape: ShapeData): ShapePreference =
        SelectorPreference(
            itemId(shape, 19), 0, R.string.shape_edit_title_group,
            listOf(OptionItem(0, R.drawable.ic_text_bold, shape.title.bold), OptionItem(1, R.drawable.ic_text_italic, shape.title.italic))
        ) { data, id ->
            data.copy(title = if (id == 0L) data.title.copy(bold = !data.title.bold) else data.title.copy(italic = !data.title.italic))
        }

    /** A blank gap between the title's rows and its colour. */
    fun getSpacerItem(shape: ShapeData): ShapePreference = LabelItem(0)

    /** The title's colour. */
    fun getNoteItem(shape: ShapeData): ShapePreference =
        ColorPreference(itemId(shape, 20), 0, R.string.color, shape.title.color) { data, color ->
            data.copy(title = data.title.copy(color = color))
        }

    private fun itemId(shape: ShapeData, row: Int, index: Int = 0): Long =
        shape.id.hashCode().toLong() * 1000 + row * 10 + index

    private fun ShapeData.line(index: Int): ShapeLineStyle = lineStyles.getOrElse(index) { ShapeLineStyle() }

    private fun ShapeData.fill(index: Int): ShapeFillStyle = fillStyles.getOrElse(index) { ShapeFillStyle() }

    /** The shape with line style [index] changed; missing styles up to it are added with the defaults. */
    private fun ShapeData.withLine(index: Int, change: (ShapeLineStyle) -> ShapeLineStyle): ShapeData {
        val styles = lineStyles.toMutableList()
        while (styles.size <= index) styles += ShapeLineStyle()
        styles[index] = change(styles[index])
        return copy(lineStyles = styles)
    }

    private fun ShapeData.withFill(index: Int, change: (ShapeFillStyle) -> ShapeFillStyle): ShapeData {
        val styles = fillStyles.toMutableList()
        while (styles.size <= index) styles += ShapeFillStyle()
        styles[index] = change(styles[index])
        return copy(fillStyles = styles)
    }

    companion object {
        /** [value] to at most [maxDigits] decimals, without trailing zeros. */
        fun formatValue(value: Double, maxDigits: Int): String =
            BigDecimal(value).setScale(maxDigits.coerceAtLeast(0), RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    }
}
