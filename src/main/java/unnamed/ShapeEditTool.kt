/*
 * Builds the lists of editor preferences for a shape in three sections: point items, style items
 * and extra items. Each section is chosen by an integer variant fixed at construction. Each method
 * sends the variant through a when and assembles a list from factories inherited from
 * ShapeEditItems, plus a few inline ToggleItem and SelectorPreference entries. Those inline
 * callbacks return an updated copy of the ShapeData rather than changing the one passed in. The
 * companion holds one shared instance for each variant from 0 to 14, and any variant without its
 * own case falls to the else branch of each method.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ShapeTitlePosition

// The variant selects which editor items are shown for a given shape type.
class ShapeEditTool(private val variant: Int) : ShapeEditItems() {

    /**
     * The integer given to getPointPositionItem and getPointValueItem picks the anchor point: 0 is
     * the first, 1 the second and 2 the third. Variants with getHeaderItem always put it first,
     * before the shape item. The else branch, reached by variant 14, gives header, shape, a
     * timestamp label and only the position of point 0, with no value item.
     */
    override fun getPointItems(
        shape: ShapeData,
        currency: String,
        maxDigits: Int
    ): List<ShapePreference> = when (variant) {
        // Variants 0, 6 and 9 build identical lists: two points A and B, each with a label, a
        // position and a value, and no header.
        0 -> listOf(getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        // Variants 1 and 8 show only the shape item, so there are no point rows to edit.
        1 -> listOf(getShapeItem(shape))
        // Variants 2, 10 and 13 give the same two-point list as variant 0, with a header added in
        // front.
        2 -> listOf(getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        // Variant 3 is the two-point list with header, preceded by a toggle bound to valueVisible.
        // The item id is the shape id hash widened to Long plus the offset, so the sum cannot
        // overflow Int. For example, a hash of 2147483647 gives 2147483647 + 851276415 =
        // 2998760062.
        3 -> listOf(
            ToggleItem(
                shape.id.hashCode().toLong() + POINT_LABEL_TOGGLE_BASE_IDENTIFIER,
                R.drawable.ic_visibility,
                R.string.shape_edit_shape_group_values,
                shape.valueVisible
            ) { shapeData, enabled ->
                shapeData.copy(valueVisible = enabled)
            },
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        // Variant 4 has a single value row for point 0 under a coordinates label, with no position
        // row.
        4 -> listOf(
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_coordinates_group_value),
            getPointValueItem(shape, 0, currency, maxDigits)
        )
        // Variant 5 edits only point 0, labelled as the start point, with both position and value.
        5 -> listOf(
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_start),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits)
        )
        6 -> listOf(getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        // Variant 7 adds a third point C, but C gets only a value row at index 2 and no position
        // row.
        7 -> listOf(getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_c),
            getPointValueItem(shape, 2, currency, maxDigits)
        )
        // Same single shape item as variant 1.
        8 -> listOf(getShapeItem(shape))
        9 -> listOf(getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        10 -> listOf(
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        // Variant 11 builds the same three-point list as variant 7.
        11 -> listOf(
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_c),
            getPointValueItem(shape, 2, currency, maxDigits)
        )
        // Variant 12 edits only point A, without a header.
        12 -> listOf(getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits)
        )
        // Identical to the lists of variants 2 and 10.
        13 -> listOf(
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_point_a),
            getPointPositionItem(0, shape),
            getPointValueItem(shape, 0, currency, maxDigits),
            LabelItem(R.string.shape_edit_point_b),
            getPointPositionItem(1, shape),
            getPointValueItem(shape, 1, currency, maxDigits)
        )
        else -> listOf(
            getHeaderItem(shape),
            getShapeItem(shape),
            LabelItem(R.string.shape_edit_coordinates_group_timestamp),
            getPointPositionItem(0, shape)
        )
    }

    /**
     * The integer given to the line style, width and colour factories picks a line style slot: 0
     * is the main line, and variant 7 also uses 1. The integer given to getColorItem and
     * getTransparencyItem picks a fill slot, which differs by variant. The else branch, reached by
     * variant 14, gives the three main-line rows with no group labels.
     */
    override fun getStyleItems(shape: ShapeData): List<ShapePreference> = when (variant) {
        // Variant 0 has labelled line and fill groups, with no fill toggle, and both fill rows use
        // slot 0.
        0 -> listOf(LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            ),
            getColorItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_color
            )
        )
        // Variants 1, 4 and 5, like the else branch, show only the three main-line rows with no
        // group labels.
        1 -> listOf(getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape)
        )
        // Variants 2 and 3 build identical lists: a fill toggle and a fill style row are added,
        // transparency uses slot 0 and the fill colour uses slot 1.
        2 -> listOf(LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getFillToggle(shape),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            ),
            getFillStyleItem(shape),
            getColorItem(
                shape,
                1,
                R.string.shape_edit_style_group_fill_color
            )
        )
        3 -> listOf(LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getFillToggle(shape),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            ),
            getFillStyleItem(shape),
            getColorItem(
                shape,
                1,
                R.string.shape_edit_style_group_fill_color
            )
        )
        4 -> listOf(getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape)
        )
        5 -> listOf(getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape)
        )
        // Variants 6 and 9 build identical lists that begin with a visibility toggle, then the
        // line and fill groups, with the fill colour from slot 1.
        6 -> listOf(
            getVisibilityToggle(shape),
            LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            ),
            getColorItem(
                shape,
                1,
                R.string.shape_edit_style_group_fill_color
            )
        )
        // Variant 7 adds a second line group for slot 1 under the middle-line label. In this
        // variant the fill colour comes before transparency, and both use slot 0.
        7 -> listOf(LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_middle_line_style_group),
            getLineStyleItem(1, shape),
            getLineWidthItem(1, shape),
            getLineColorItem(1, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getFillToggle(shape),
            getColorItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_color
            ),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            )
        )
        // Variant 8 puts start and end point rows between the width and colour rows of the main
        // line.
        8 -> listOf(
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getStartPointItem(R.string.shape_edit_point_start, shape),
            getEndPointItem(R.string.shape_edit_point_end, shape),
            getLineColorItem(0, shape)
        )
        9 -> listOf(getVisibilityToggle(shape),
            LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            ),
            getColorItem(
                shape,
                1,
                R.string.shape_edit_style_group_fill_color
            )
        )
        // Variant 10 matches variant 7 without the middle-line group.
        10 -> listOf(LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getFillToggle(shape),
            getColorItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_color
            ),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            )
        )
        // Variant 11 has two fill sections under separate group labels, each with transparency and
        // colour. Slot 0 goes to the first section and slot 1 to the second. Both sections reuse
        // the same text resources, so only the group labels tell them apart on screen.
        11 -> listOf(
            LabelItem(R.string.shape_edit_line_style_group),
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getFillToggle(shape),
            LabelItem(R.string.shape_edit_take_profit_style_group),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_transparency
            ),
            getColorItem(shape, 0, R.string.color),
            LabelItem(R.string.shape_edit_stop_loss_style_group),
            getTransparencyItem(
                shape,
                1,
                R.string.shape_edit_style_transparency
            ),
            getColorItem(shape, 1, R.string.color)
        )
        // Variant 12 begins with an inline toggle for the visibility of lineStyles[0].
        // requireNotNull throws IllegalArgumentException while the list is being built if
        // lineStyles is null. An empty lineStyles list fails on index 0 both here and in the
        // callback.
        12 -> listOf(
            LabelItem(R.string.shape_edit_line_style_group),
            ToggleItem(
                shape.id.hashCode().toLong() + LINE_VISIBLE_TOGGLE_BASE_IDENTIFIER,
                R.drawable.ic_visibility,
                R.string.shape_edit_style_group_line_visible,
                requireNotNull(shape.lineStyles)[0].visible
            ) { shapeData, enabled ->
                val lineStyles = shapeData.lineStyles!!.toMutableList()
                // toMutableList gives a new list, so the ShapeData passed in keeps its own
                // lineStyles. Only element 0 is replaced, with a copy whose visible flag is set.
                lineStyles[0] = lineStyles[0].copy(visible = enabled)
                // The callback's result is a new ShapeData that carries the edited list.
                shapeData.copy(
                    lineStyles = lineStyles
                )
            },
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape),
            LabelItem(R.string.shape_edit_fill_style_group),
            getFillToggle(shape),
            getColorItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_color
            ),
            getTransparencyItem(
                shape,
                0,
                R.string.shape_edit_style_group_fill_transparency
            )
        )
        // Variant 13 matches variant 8, but its point rows are labelled A and B instead of start
        // and end.
        13 -> listOf(getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getStartPointItem(R.string.shape_edit_point_a, shape),
            getEndPointItem(R.string.shape_edit_point_b, shape),
            getLineColorItem(0, shape)
        )
        else -> listOf(
            getLineStyleItem(0, shape),
            getLineWidthItem(0, shape),
            getLineColorItem(0, shape)
        )
    }

    /**
     * Extra items cover labels, the range, alignment, title, spacer and note rows. The two numbers
     * passed to getRangeItem change by variant: 1 and 45, 20 and 1000, or 50 and 1000. The else
     * branch, reached by variant 14, builds the same seven items as variants 4, 5, 7 and 13.
     */
    override fun getExtraItems(shape: ShapeData): List<ShapePreference> = when (variant) {
        // These variants add no extra rows, and neither do variants 8 and 9 below.
        0, 2, 3, 6 -> emptyList()
        // Variant 1 offers only the title rows and the spacer, with no label, range or note.
        1 -> listOf(
            getTitleItem(shape),
            getTitleStyleItem(shape),
            getSpacerItem(shape)
        )
        // This seven-item list uses the range 1 to 45 and includes an alignment row.
        4, 5, 7, 13 -> listOf(
            getLabelItem(shape),
            getRangeItem(shape, 1, 45),
            getAlignmentItem(shape),
            getTitleItem(shape),
            getTitleStyleItem(shape),
            getSpacerItem(shape),
            getNoteItem(shape)
        )
        8 -> emptyList()
        9 -> emptyList()
        // Variant 11 puts a toggle for title.visible in front of the title rows. requireNotNull
        // makes building the list throw if the shape has no title. The id uses its own offset, so
        // it differs from the ids of the other inline toggles for the same shape.
        11 -> listOf(
            ToggleItem(
                shape.id.hashCode().toLong() + STOP_LOSS_TITLE_TOGGLE_BASE_IDENTIFIER,
                R.drawable.ic_visibility,
                R.string.shape_edit_title_group_label_visible,
                requireNotNull(shape.title).visible
            ) { shapeData, enabled ->
                val title = shapeData.title!!.copy(visible = enabled)
                // Only the visible flag changes. The rest of the title is kept through copy.
                shapeData.copy(title = title)
            },
            getTitleItem(shape),
            getTitleStyleItem(shape),
            getSpacerItem(shape)
        )
        // Variant 10 uses the range 20 to 1000 and has no alignment row.
        10 -> listOf(
            getLabelItem(shape),
            getRangeItem(shape, 20, 1000),
            getTitleItem(shape),
            getTitleStyleItem(shape),
            getSpacerItem(shape),
            getNoteItem(shape)
        )
        // Variant 12 replaces the alignment row with a selector over ShapeTitlePosition. Entries
        // whose previewTextRes is null are skipped, but each option keeps its index in the full
        // entries list as its id. The callback's entries[selectedItem.toInt()] therefore maps back
        // correctly. For example, if entry 1 has no preview text, the options carry ids 0, 2 and
        // so on, and choosing id 2 selects entries[2]. An option is marked selected when it equals
        // the title's current position.
        12 -> listOf(
            getRangeItem(shape, 50, 1000),
            SelectorPreference(
                shape.id.hashCode().toLong() + PILL_SELECTOR_BASE_IDENTIFIER,
                0,
                R.string.shape_edit_title_group_text_alignment,
                ShapeTitlePosition.entries.mapIndexedNotNull { index, alignment ->
                    alignment.previewTextRes?.let { textRes ->
                        OptionItem(
                            index.toLong(),
                            textRes,
                            alignment == requireNotNull(shape.title).position
                        )
                    }
                }
            ) { shapeData, selectedItem ->
                val title = shapeData.title!!.copy(
                    position = ShapeTitlePosition.entries[selectedItem.toInt()]
                )
                // Only the title's position changes in the returned copy.
                shapeData.copy(title = title)
            },
            getTitleItem(shape),
            getTitleStyleItem(shape),
            getSpacerItem(shape),
            getNoteItem(shape)
        )
        else -> listOf(
            getLabelItem(shape),
            getRangeItem(shape, 1, 45),
            getAlignmentItem(shape),
            getTitleItem(shape),
            getTitleStyleItem(shape),
            getSpacerItem(shape),
            getNoteItem(shape)
        )
    }

    /**
     * Each constant below is one shared ShapeEditTool per variant number, and the item lists are
     * rebuilt on every call.
     */
    companion object {
        /**
         * Variant 0 gives two points without a header and both fill rows from slot 0.
         */
        val TWO_POINT = ShapeEditTool(0)

        val SINGLE_POINT = ShapeEditTool(1)

        val TOGGLE_VISIBILITY = ShapeEditTool(2)

        val VALUE_VISIBILITY = ShapeEditTool(3)

        val COORDINATE_VALUE = ShapeEditTool(4)

        val START_POINT = ShapeEditTool(5)

        val TWO_POINT_LABEL = ShapeEditTool(6)

        val THREE_POINT = ShapeEditTool(7)

        val BASIC_ONLY = ShapeEditTool(8)

        val TWO_POINT_STYLE = ShapeEditTool(9)

        val TWO_POINT_FILL = ShapeEditTool(10)

        val THREE_POINT_STOPLOSS = ShapeEditTool(11)

        val LINE_VISIBLE = ShapeEditTool(12)

        val POINT_RANGE = ShapeEditTool(13)

        /**
         * No method has a case for 14, so this instance always uses the else branches.
         */
        val TIME_STAMP = ShapeEditTool(14)

        // Offsets added to the shape id hash to build stable item ids.
        const val POINT_LABEL_TOGGLE_BASE_IDENTIFIER = 851276415
        /**
         * These offsets are Int, but they are added to a Long, so the ids can be negative. For
         * example, a hash of 0 gives -339068783 for the line-visibility toggle of variant 12.
         */
        const val LINE_VISIBLE_TOGGLE_BASE_IDENTIFIER = -339068783
        /**
         * Used only by the title-visibility toggle of variant 11.
         */
        const val STOP_LOSS_TITLE_TOGGLE_BASE_IDENTIFIER = -1913803429
        /**
         * Used only by the title-position selector of variant 12.
         */
        const val PILL_SELECTOR_BASE_IDENTIFIER = 2042756918
    }
}
