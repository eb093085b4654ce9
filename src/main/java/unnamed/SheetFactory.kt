/*
 * Builds bottom-sheet views for the chart screen. When the factory is constructed, it creates all
 * of its section helpers, the three shape tabs and the two context holders from the dependencies
 * passed in. createColorPicker inflates a seven-column grid of palette colors, and its clicks go
 * to the given callbacks. createGroupSheet inflates a list of a group's shapes, driven by a
 * GroupDialogPresenter, and rebuilds itself whenever the presenter reports an updated group.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.ChartViewModel
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.onScrollListener

class SheetFactory(
    viewLifecycleOwner: LifecycleOwner,
    val context: Context,
    fragmentManager: FragmentManager,
    viewModel: ChartViewModel,
    shapeViewModel: ShapeViewModel,
    analyticsHandler: AnalyticsHandler,
    dateFormatter: DateFormatter,
    decimalFormatter: DecimalFormatter
) {

    /**
     * The toolbar, text and fill sections are three separate ScreenDependencies instances built
     * with identical arguments.
     */
    val ToolbarSection = ScreenDependencies(context, viewModel, viewLifecycleOwner, analyticsHandler)

    val TextSection = ScreenDependencies(context, viewModel, viewLifecycleOwner, analyticsHandler)

    val LineSection = ChartSettingsPresenter(context, viewModel, viewLifecycleOwner, analyticsHandler)

    val ShapeSection = ShapeListBuilder(context, shapeViewModel, viewModel, viewLifecycleOwner, analyticsHandler)

    val FillSection = ScreenDependencies(context, viewModel, viewLifecycleOwner, analyticsHandler)

    val GroupSection = ChartHolder(context, viewModel, viewLifecycleOwner)

    /**
     * The three shape tabs differ only in their last argument, 0, 1 or 2.
     */
    val firstShapeTab = ShapeLabelFormatter(
        context,
        shapeViewModel,
        viewLifecycleOwner,
        fragmentManager,
        dateFormatter,
        decimalFormatter,
        0
    )

    val secondShapeTab = ShapeLabelFormatter(
        context,
        shapeViewModel,
        viewLifecycleOwner,
        fragmentManager,
        dateFormatter,
        decimalFormatter,
        1
    )

    val thirdShapeTab = ShapeLabelFormatter(
        context,
        shapeViewModel,
        viewLifecycleOwner,
        fragmentManager,
        dateFormatter,
        decimalFormatter,
        2
    )

    /**
     * The color picker is inflated with this holder's context, not with the factory's context.
     */
    val palettePicker = ContextHolder4(context)
    val recentColorsView = ContextHolder3(context)

    fun createColorPicker(
        selectedColor: Color?, // Selected color
        onColorSelected: (Color) -> Unit, // Listener for selecting an individual color
        onClearColor: () -> Unit, // Listener for reset
        isClearColorVisible: Boolean // Whether to show reset button in place of the first color
    ): LinearLayout {
        val pickerContext = palettePicker.context
        // Each palette color becomes a ColorGridItem, marked as selected when it equals
        // selectedColor, so a null selectedColor marks none. The list is typed as Any so that a
        // ClearColorItem can take one of its slots.
        val colors =
            Color.userPalette
                .map { ColorGridItem(it, it == selectedColor) }
                .toMutableList<Any>()

        // This replaces the first color rather than adding a slot, so the first palette color is
        // not shown. It also needs a non-empty palette, because setting index 0 of an empty list
        // throws.
        if (isClearColorVisible)
            colors[0] = ClearColorItem()

        val binding = ColorPickerBinding.inflate(LayoutInflater.from(pickerContext))
        val root = binding.root

        root.setBackgroundResource(R.drawable.bottom_sheet)
        // The grid has seven columns, so a palette of 14 entries fills two rows.
        binding.recyclerViewGrid.layoutManager = GridLayoutManager(pickerContext, 7)
        binding.recyclerViewGrid.adapter =
            MultiTypeAdapter(colors).apply {
                // Each item class is mapped to its own view type. A color click passes that item's
                // color on, while the clear item calls onClearColor.
                map<ColorGridItem, ColorItemType> { bindAction(ColorSelectionClickHandler { item ->
                    onColorSelected(item.color)
                }) }
                map<ClearColorItem, ClearItemType> { bindAction(ClearColorClickHandler {
                    onClearColor()
                }) }
            }
        return root
    }

    fun createGroupSheet(
        context: Context,
        group: ShapeGroup,
        onUserShapesListClicked: UserShapesListClickListener,
        onShapeSelection: ShapeSelectionListener,
        onGroupShapeSelected: GroupShapeSelectionListener
    ): LinearLayout {
        // When the presenter reports an updated group, a whole new sheet is built with the same
        // listeners and handed to onGroupShapeSelected. The current sheet is not refreshed in
        // place.
        val onGroupUpdated: (ShapeGroup) -> Unit = { updatedGroup ->
            onGroupShapeSelected(
                createGroupSheet(context, updatedGroup, onUserShapesListClicked, onShapeSelection, onGroupShapeSelected)
            )
        }
        val presenter = GroupDialogPresenter(
            context,
            group,
            onUserShapesListClicked,
            onShapeSelection,
            onGroupUpdated
        )
        val binding = GroupDialogBinding.inflate(LayoutInflater.from(context))
        val root = binding.root

        root.setBackgroundResource(R.drawable.bottom_sheet)

        // A clickable root takes the touches that land on the sheet's empty areas.
        binding.root.isClickable = true

        binding.dialogTitle.isVisible = true
        binding.dialogTitle.setText(group.title())
        binding.actionButton.isVisible = true
        binding.actionButton.setImageResource(R.drawable.ic_edit)
        // The edit button only forwards to the presenter, which decides what happens next.
        binding.actionButton.setOnClickListener { presenter.onActionClicked() }

        val onGroupItemSelected: (GroupItem) -> Unit = { item ->
            presenter.onItemSelected(item)
        }
        // There is one GroupItem per shape in the group. Its title is resolved from the shape's
        // string resource, and the shape is kept as shapeType.
        binding.dialogList.adapter =
            MultiTypeAdapter(
                items =
                    group.shapes()
                        .map {
                            GroupItem(
                                title = context.getString(it.titleRes()),
                                id = it.id(),
                                shapeType = it
                            )
                        },
            ).apply {
                map<GroupItem, ChartBottomSheetItemBinding> { bindAction(GroupItemClickHandler { onGroupItemSelected(it) }) }
            }
        // viewBottomSheet runs again on every scroll of the list.
        binding.dialogList.onScrollListener { viewBottomSheet(binding, binding.dialogList) }
        return root
    }
}
