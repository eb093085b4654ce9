/*
 * Checks the rows that the shape editor offers. Test shapes are built from a type and point
 * values, the rows come from a ShapeEditTool entry, and each row's updater is applied to the
 * shape. The tests check what the updater changes, what bounds it enforces, and when it returns
 * the very same shape. The tests need no Android runtime; resource ids serve only to pick rows.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.model.entities.ShapeCoordinate
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapeLineStyle
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.ShapeType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** The shape editor's rows: the changes they make to a shape, and what they refuse. */
class ShapeEditToolTest {

    /**
     * Each value becomes a point 1000 apart in time, so 10.0, 20.0 gives (0, 10.0) and (1000,
     * 20.0). Every shape has one blue line style.
     */
    private fun shape(type: ShapeType, vararg values: Double) = ShapeData.create(
        type = type,
        labelVisible = true,
        lineStyles = listOf(ShapeLineStyle(color = Color.Blue4)),
        coordinates = values.mapIndexed { i, v -> ShapeCoordinate(1_000L * i, v) },
    )

    /**
     * single fails if no text row, or more than one, has that label.
     */
    private fun List<ShapePreference>.textRow(textRes: Int): TextPreference =
        filterIsInstance<TextPreference>().single { it.textRes == textRes }

    @Test
    fun aTypedPriceMovesOnlyItsPointAndTextThatIsNoPriceChangesNothing() {
        val trend = shape(ShapeType.TrendLine, 10.0, 20.0)
        val prices = ShapeEditTool.POINT_RANGE.currencyItems(trend, "USDT", 2).filterIsInstance<TextPreference>()
        // The whole-number prices are shown without decimals.
        assertEquals(listOf("10", "20"), prices.map { it.value })
        // A comma decimal and the trailing currency are accepted, so "25,5 USDT" gives 25.5. Only
        // the second point changes.
        assertEquals(listOf(10.0, 25.5), prices[1].updater!!(trend, "25,5 USDT").coordinates.map { it.value })
        // Text that cannot be read as a price returns the same instance, not a copy.
        assertSame(trend, prices[0].updater!!(trend, "ten"))
    }

    @Test
    fun theTitlesFontSizeStaysWithinTheBoundsOfItsKindOfShape() {
        val line = shape(ShapeType.HorizontalLine, 10.0)
        val size = ShapeEditTool.COORDINATE_VALUE.secondaryItems(line).textRow(R.string.shape_edit_style_group_title_font_size)
        // For a line's title, 300 is lowered to 45 and 0 is raised to 1.
        assertEquals(45, size.updater!!(line, "300").title.fontSize)
        assertEquals(1, size.updater!!(line, "0").title.fontSize)
        val text = shape(ShapeType.Text, 10.0)
        val textSize = ShapeEditTool.LINE_VISIBLE.secondaryItems(text).textRow(R.string.shape_edit_style_group_title_font_size)
        // For a text shape, 12 is raised to 50, so this kind has a higher lower bound than a line.
        assertEquals(50, textSize.updater!!(text, "12").title.fontSize)
    }

    @Test
    fun aStyleOfASecondLineTheShapeLacksIsAddedAfterADefaultOne() {
        val channel = shape(ShapeType.ParallelLines, 10.0, 20.0, 15.0)
        val middleType = ShapeEditTool.THREE_POINT.primaryItems(channel)
            .filterIsInstance<SelectorPreference>().filter { it.textRes == R.string.shape_edit_style_group_line_type }[1]
        // The selector's values are LineType ordinals, passed as Long.
        val changed = middleType.updater(channel, LineType.Dotted.ordinal.toLong())
        // The shape had one style, so changing the second appends a default style with only the
        // line type set, after the untouched first style.
        assertEquals(listOf(ShapeLineStyle(color = Color.Blue4), ShapeLineStyle(lineType = LineType.Dotted)), changed.lineStyles)
    }

    @Test
    fun aTextsAlignmentIsPickedAmongTheTextAlignmentsOnly() {
        val text = shape(ShapeType.Text, 10.0)
        val alignment = ShapeEditTool.LINE_VISIBLE.secondaryItems(text).filterIsInstance<SelectorPreference>()
            .single { it.textRes == R.string.shape_edit_title_group_text_alignment }
        // The selector's value ids are ShapeTitlePosition ordinals, so they map back to entries.
        val offered = alignment.values.map { ShapeTitlePosition.entries[it.id.toInt()] }
        assertEquals(listOf(ShapeTitlePosition.MiddleLeft, ShapeTitlePosition.MiddleCenter, ShapeTitlePosition.MiddleRight), offered)
        // Picking the third offered value sets MiddleRight as the title position.
        assertEquals(ShapeTitlePosition.MiddleRight, alignment.updater(text, alignment.values[2].id).title.position)
    }
}
