/*
 * Builds the chart screen's bottom-panel sheets and opens each one in the shared
 * BottomPanelLayout. Each show method gets or inflates a view, attaches adapters, touch helpers
 * and click handlers made from small callback objects, and then passes the view to
 * bottomLayout.showPanel with a string key and the anchor view that opened it. The list sheets
 * take their context, view model and lifecycle owner from a section object on bottomLayoutFactory.
 * They subscribe observers to LiveData, and the same observer instances are passed to an on-detach
 * listener on the sheet root. The shape editors get their views from factory members and send
 * edits to ChartView.onShapeChanged through a method-reference object.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.SimpleItemAnimator
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.view.ChartView
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.ChartLayer
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.enums.toFormattedString
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.decapitalize
import com.zalveria.android.util.extensions.onAttachStateChangeListener
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.view.TTImageButton
import java.util.Locale

/**
 * Opens the chart screen's sheets (lists, hints and shape editors) in the bottom panel.
 */
class BottomLayoutDelegate(
  val instrumentId: InstrumentId,
  activity: FragmentActivity,
  val bottomLayout: BottomPanelLayout,
  val bottomLayoutFactory: BottomLayoutFactory,
  val layoutChartEditShapeBinding: ShapeEditBinding,
  val chartActionBarBinding: ChartActionBarBinding,
  val chartView: ChartView,
  val shapeActionBar: ChartScreenController,
  val viewModel: ChartViewModel,
  val shapeViewModel: ShapeViewModel,
  val chartHost: ChartHost?,
) {

  /**
   * Declared as the wider Activity type even though the constructor takes a FragmentActivity.
   * buildGroupSheet passes this field to the factory.
   */
  val activity: Activity = activity

  /**
   * Unlike the show methods, this only builds the group sheet and returns it; the caller decides
   * where to show it.
   */
  fun buildGroupSheet(view: View, spec: SheetSpec): LinearLayout {
    val groupAction = BoundAction(26, this, view)
    val selectionCallback = DelegateSelectionCallback(this, 0)
    val groupCallback = SelectionChangeListener(10, this, view)
    return bottomLayoutFactory.createGroupSheet(activity, spec, groupAction, selectionCallback, groupCallback)
  }

  /**
   * Sorting works through drag and drop. The same ItemTouchHelper instance goes to the row binder
   * through SortDecorator and is attached to the list below, so rows and the helper share one
   * helper.
   */
  fun showSortSheet(view: View) {
    val tag: LogTag = ChartLogTags.tag
    val groupSection = bottomLayoutFactory.groupSection
    val context: Context = groupSection.context
    val binding = ChartSettingsBinding.inflate(LayoutInflater.from(context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    // A clickable root takes touches that land on the sheet background, so they do not reach the
    // chart views beneath the panel.
    binding.root.isClickable = true
    val dialogTitle: TextView = binding.dialogTitle
    dialogTitle.visibility = View.VISIBLE
    dialogTitle.text = context.getString(R.string.chart_toolbar_sort_title)
    val actionButton: ImageButton = binding.actionButton
    actionButton.visibility = View.VISIBLE
    actionButton.setImageResource(R.drawable.ic_baseline_refresh_24)
    actionButton.setOnClickListener(SectionClickListener(groupSection, 9))
    val onItemMoved = ItemSwipedCallback(groupSection, 3)
    // The background_surface colour resource is given to the drag callback here and is also
    // resolved to an int on the next lines for the row decorator.
    val callback = SortDragCallback(onItemMoved, context, R.color.background_surface)
    val itemTouchHelper = ItemTouchHelper(callback)
    val surfaceColor = ContextCompat.getColor(context, R.color.background_surface)
    val adapter = ListSink(null, true, ListUpdateMode.DIFF_UTIL, 1)
    // This is the row definition keyed by the row binding class. The register call below maps
    // ChartToolbarItemModel items to it, so the adapter knows how to render that model.
    val sortKey = HashCombiner.newRef(SortItem::class.java, "\$this\$map")
    sortKey.bindOnChange(SortDecorator(itemTouchHelper, surfaceColor, 1))
    adapter.register(ChartToolbarItemModel::class.java, sortKey)
    val dialogList = binding.dialogList
    dialogList.adapter = adapter
    // The helper is attached after the adapter is set, so drags act on the adapter that holds the
    // sort rows.
    itemTouchHelper.attachToRecyclerView(dialogList)
    dialogList.onScrollListener(onScrolled = DialogScrollListener(binding, dialogList, 4))
    val root: LinearLayout = binding.root
    val holder = ChartSettingsHolder(adapter, 5)
    val observer = LiveDataObserver(2, holder, groupSection)
    // The observer is tied to the section's view lifecycle, so LiveData stops sending updates once
    // that view lifecycle is destroyed, even if the sheet is never detached.
    groupSection.viewModel.sortItems.observe(groupSection.viewLifecycleOwner, observer)
    // The detach callback gets the same observer instance that was registered above, together with
    // the section that owns the LiveData.
    root.onAttachStateChangeListener(onDetached = DialogCallback(28, groupSection, observer))
    // Opens the sheet under the key "sort", anchored to the view that triggered it.
    bottomLayout.showPanel("sort", view, binding.root, false)
  }

  /**
   * Shows one list entry for each ChartType. The selection state of the entries comes from the
   * view model's chartSettings LiveData.
   */
  fun showChartTypeSheet(view: View) {
    val tag: LogTag = ChartLogTags.tag
    val onChartTypeSelected = DelegateSelectionCallback(this, 1)
    val lineSection = bottomLayoutFactory.lineSection
    val binding = ChartSettingsBinding.inflate(LayoutInflater.from(lineSection.context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.root.isClickable = true
    val dialogTitle: TextView = binding.dialogTitle
    dialogTitle.visibility = View.VISIBLE
    dialogTitle.setText(R.string.chart_tab)
    val actionButton: ImageButton = binding.actionButton
    actionButton.visibility = View.VISIBLE
    actionButton.setImageResource(R.drawable.ic_settings)
    // The settings button gets the binding as well as the section, so its handler can reach this
    // sheet's views.
    actionButton.setOnClickListener(SettingsClickListener(16, lineSection, binding))
    val dialogList = binding.dialogList
    val itemCallback = ChartTypeCallback(24, lineSection, onChartTypeSelected)
    val adapter = ListSink(null, true, null, 5)
    val chartTypeKey = HashCombiner.newRef(ChartTypeItemKey::class.java, "\$this\$map")
    chartTypeKey.bindOnChange(BindCallback(itemCallback, 12))
    adapter.register(ChartTypesUiModel::class.java, chartTypeKey)
    dialogList.adapter = adapter
    val root: View = binding.root
    val holder = ChartSettingsHolder(adapter, 1)
    // This list is built once per opening and then reused for every chartSettings update. Every
    // entry starts with its selected flag set to false.
    val chartTypes = ArrayList<ChartTypesUiModel>()
    chartTypes.addAll(ChartType.values().map { type ->
      val key = type.name.decapitalize(Locale.ROOT)
      val title = root.context.getString(type.stringResId)
      // The item id is the key's hashCode, so an entry gets the same id each time the sheet opens.
      ChartTypesUiModel(key, title, type.iconResId, false, key.hashCode())
    })
    // Pairs the fixed chartTypes list with the adapter holder. The observer on the next lines then
    // runs this update on each chartSettings change.
    val update = ChartTypeCallback(25, chartTypes, holder)
    val observer = LiveDataObserver(0, lineSection, update)
    lineSection.viewModel.chartSettings.observe(lineSection.viewLifecycleOwner, observer)
    root.onAttachStateChangeListener(onDetached = ChartTypeCallback(26, lineSection, observer))
    dialogList.onScrollListener(onScrolled = DialogScrollListener(binding, dialogList, 0))
    AnalyticsTracker3.track(lineSection.analyticsHandler, Analytics.Screen.ChartTypeList)
    bottomLayout.showPanel("type", view, binding.root, false)
  }

  /**
   * First page of the help hint, anchored to the action bar's help button. The next button's
   * callback is created with this delegate, so it can reach the other show methods.
   */
  fun showHintOne() {
    val tag: LogTag = ChartLogTags.tag
    val actionBarHelp: TTImageButton = chartActionBarBinding.actionBarHelp
    val onNextClicked = HintCallback(this, 0)
    val binding = HintBinding.inflate(LayoutInflater.from(bottomLayoutFactory.context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.hintNext.setOnClickListener(onNextClicked)
    bottomLayout.showPanel("hint_1", actionBarHelp, binding.root, false)
  }

  /**
   * Second hint page with back and next buttons. Both callbacks are built on this delegate and
   * differ only in their int argument, and the panel uses the same help-button anchor as hint one.
   */
  fun showHintTwo() {
    val tag: LogTag = ChartLogTags.tag
    val actionBarHelp: TTImageButton = chartActionBarBinding.actionBarHelp
    val onBackClicked = HintCallback(this, 1)
    val onNextClicked = HintCallback(this, 2)
    val binding = HintTwoBinding.inflate(LayoutInflater.from(bottomLayoutFactory.context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.hintBack.setOnClickListener(onBackClicked)
    binding.hintNext.setOnClickListener(onNextClicked)
    bottomLayout.showPanel("hint_2", actionBarHelp, binding.root, false)
  }

  /**
   * Lists the chart layers from the ChartLayer enum plus two fixed extra entries. It keeps the
   * list in step with two separate LiveData sources.
   */
  fun showLayersSheet(view: View) {
    val tag: LogTag = ChartLogTags.tag
    val textSection = bottomLayoutFactory.textSection
    val context: Context = textSection.context
    val binding = ChartSettingsBinding.inflate(LayoutInflater.from(context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.root.isClickable = true
    val dialogTitle: TextView = binding.dialogTitle
    dialogTitle.visibility = View.VISIBLE
    dialogTitle.setText(R.string.title_layers)
    val onLayerToggled = LayerVisibilityCallback(textSection, 0)
    val adapter = ListSink(null, true, ListUpdateMode.DIFF_UTIL, 1)
    val layerKey = HashCombiner.newRef(LayerItem2::class.java, "\$this\$map")
    // Layer rows use bindAction with a toggle handler built on the section, where the sort and
    // chart-type sheets use bindOnChange.
    layerKey.bindAction(SelectionChangeListener(21, onLayerToggled, textSection))
    adapter.register(LayerItem::class.java, layerKey)
    val root: LinearLayout = binding.root
    val holder = ChartSettingsHolder(adapter, 3)
    val lifecycleOwner = textSection.viewLifecycleOwner
    val chartViewModel: ChartViewModel = textSection.viewModel
    val layerItems = ArrayList<LayerItem>()
    layerItems.addAll(ChartLayer.values().map { layer ->
      val key = layer.name.decapitalize(Locale.ROOT)
      val title = context.getString(layer.stringResId)
      LayerItem(key, title, layer.hasSettings, 20)
    })
    // These two entries are added after all enum layers, so they appear at the end of the list.
    // Both are created with hasSettings set to false.
    layerItems.add(LayerItem("minmax", context.getString(R.string.layer_minmax), false, 28))
    layerItems.add(LayerItem("countdown", context.getString(R.string.layer_countdown), false, 28))
    val layerBinder = LayerListBinder(29, layerItems, holder)
    val visibilityCallback = LayerVisibilityCallback(textSection, 1)
    // Both layerItems and chartSettings are observed with the section's view lifecycle.
    // layerBinder and visibilityCallback are each wrapped in a fresh DialogCallback20.
    chartViewModel.layerItems.observe(lifecycleOwner, DialogCallback20(layerBinder, 20))
    chartViewModel.chartSettings.observe(lifecycleOwner, DialogCallback20(visibilityCallback, 20))
    // The detach listener gets the raw layerBinder and visibilityCallback, not the
    // DialogCallback20 wrappers passed to observe.
    root.onAttachStateChangeListener(onDetached = AuthHandler(textSection, layerBinder, visibilityCallback, 20))
    val dialogList = binding.dialogList
    dialogList.adapter = adapter
    dialogList.onScrollListener(onScrolled = DialogScrollListener(binding, dialogList, 1))
    AnalyticsTracker3.track(textSection.analyticsHandler, Analytics.Screen.ChartLayerList)
    bottomLayout.showPanel("layers", view, binding.root, false)
  }

  /**
   * Manages saved chart layouts. The sheet has a text field for a new layout name that is checked
   * by EditTextValidator, and swipe actions on the rows.
   */
  fun showLayoutsSheet(view: View) {
    val tag: LogTag = ChartLogTags.tag
    val onLayoutSelection = DelegateSelectionCallback(this, 2)
    val fillSection = bottomLayoutFactory.fillSection
    val context: Context = fillSection.context
    val binding = LayoutsBinding.inflate(LayoutInflater.from(context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.root.isClickable = true
    binding.dialogTitle.visibility = View.VISIBLE
    binding.dialogTitle.text = context.getString(R.string.configurations_edit_title)
    binding.dialogTitleInfo.visibility = View.VISIBLE
    binding.editNewList.hint = context.getString(R.string.new_configuration_hint)
    // Limits new layout names to 40 characters as they are typed or pasted.
    binding.editNewList.filters = arrayOf(InputFilter.LengthFilter(40))
    val editNewList = binding.editNewList
    val editNewListContainer = binding.editNewListContainer
    val validator = EditTextValidator(editNewList, editNewListContainer, LayoutsCallback(fillSection, 0))
    val chartViewModel: ChartViewModel = fillSection.viewModel
    // Existing layout names, so the new name can be checked against them
    validator.layoutNames = chartViewModel.layouts.value?.layouts?.map { it.name } ?: emptyList()
    // This same mutable list is handed to LayoutsListener here and to LayoutsUpdater below, so
    // both work on one list of rows.
    val items = ArrayList<LayoutItem>()
    val selectLayout = LayoutsAction(5, fillSection, onLayoutSelection)
    val editProvider = LayoutsCallback(fillSection, 1)
    val listener = LayoutsListener(fillSection, items, binding, 4)
    // Uses ListUpdateMode.MANUAL, where the sort, layers and shapes sheets use DIFF_UTIL.
    val adapter = ListSink(null, true, ListUpdateMode.MANUAL, 1)
    val layoutKey = HashCombiner.newRef(LayoutsKey::class.java, "\$this\$map")
    layoutKey.bindAction(LayoutsBinder(fillSection, listener, selectLayout, editProvider, 2))
    adapter.register(LayoutItem::class.java, layoutKey)
    binding.dialogList.adapter = adapter
    val adapterRefProvider = LayoutsAdapterRef(1, fillSection, adapter)
    // Swipe callback configured with a delete icon on red and a copy icon on blue. It reaches the
    // adapter through adapterRefProvider.
    val callback = LayoutSwipeCallback(
      adapterRefProvider,
      fillSection.context,
      R.color.background_surface,
      R.drawable.baseline_delete_24,
      R.color.material_red_700,
      R.drawable.ic_action_copy,
      R.color.material_blue_700,
    )
    ItemTouchHelper(callback).attachToRecyclerView(binding.dialogList)
    val root = binding.root
    val updater = LayoutsUpdater(binding, items, adapter, 7)
    val observer = LiveDataObserver(1, updater, fillSection)
    // Layout changes from the view model go through LayoutsUpdater, which holds the binding, the
    // shared items list and the adapter.
    chartViewModel.layouts.observe(fillSection.viewLifecycleOwner, observer)
    root.onAttachStateChangeListener(onDetached = LayoutsAction(6, fillSection, observer))
    AnalyticsTracker3.track(fillSection.analyticsHandler, Analytics.Screen.ConfigurationsManagement)
    bottomLayout.showPanel("layouts", view, binding.root, false)
  }

  /**
   * Opens the general shape editor anchored to its toolbar button. The layout comes from the
   * factory's shapeSection rather than being inflated here.
   */
  fun showShapeGeneralEdit() {
    val tag: LogTag = ChartLogTags.tag
    val shapeGeneralEdit: ImageButton = layoutChartEditShapeBinding.shapeGeneralEdit
    val onError = ShapeErrorCallback(this, 1)
    // A reference to chartView.onShapeChanged, whose signature takes ShapeData and ShapePayload.
    // Edits in the panel reach the chart view through it. The three shape editors build this
    // object the same way except for the final argument.
    val onShapeChanged = ShapeChangedRef(
      2,
      chartView,
      ChartView::class.java,
      "onShapeChanged",
      "onShapeChanged(Lcom/zalveria/android/model/entities/ShapeData;Lcom/zalveria/android/feature/chart/presentation/view/shape/ShapePayload;)V",
      0,
      0,
    )
    val onColorPickerRequested = DelegateActionCallback(this, 2)
    // Gets four callbacks: error, shape change, colour picker request, and a PickerCallback.
    val layout = bottomLayoutFactory.shapeSection.create(onError, onShapeChanged, onColorPickerRequested, PickerCallback(6))
    bottomLayout.showPanel("shape_edit_general", shapeGeneralEdit, layout, false)
  }

  /**
   * Style editor, built like the general editor but from bottomLayoutFactory.lineStyle, with its
   * own button as anchor.
   */
  fun showShapeStyleEdit() {
    val tag: LogTag = ChartLogTags.tag
    val shapeStyleEdit: ImageButton = layoutChartEditShapeBinding.shapeStyleEdit
    val onError = ShapeErrorCallback(this, 0)
    val onShapeChanged = ShapeChangedRef(
      2,
      chartView,
      ChartView::class.java,
      "onShapeChanged",
      "onShapeChanged(Lcom/zalveria/android/model/entities/ShapeData;Lcom/zalveria/android/feature/chart/presentation/view/shape/ShapePayload;)V",
      0,
      1,
    )
    val onColorPickerRequested = DelegateActionCallback(this, 1)
    val layout = bottomLayoutFactory.lineStyle.create(onError, onShapeChanged, onColorPickerRequested, PickerCallback(7))
    bottomLayout.showPanel("shape_edit_style", shapeStyleEdit, layout, false)
  }

  /**
   * Title editor. Its factory call takes a title-position picker callback in place of the
   * PickerCallback used by the other two editors.
   */
  fun showShapeTitleEdit() {
    val tag: LogTag = ChartLogTags.tag
    val shapeTitleEdit: ImageButton = layoutChartEditShapeBinding.shapeTitleEdit
    val onError = ShapeErrorCallback(this, 2)
    val onShapeChanged = ShapeChangedRef(
      2,
      chartView,
      ChartView::class.java,
      "onShapeChanged",
      "onShapeChanged(Lcom/zalveria/android/model/entities/ShapeData;Lcom/zalveria/android/feature/chart/presentation/view/shape/ShapePayload;)V",
      0,
      2,
    )
    val onColorPickerRequested = DelegateActionCallback(this, 3)
    val onTitlePositionPickerRequested = DelegateActionCallback(this, 4)
    val layout = bottomLayoutFactory.thirdShapeTab.create(
      onError,
      onShapeChanged,
      onColorPickerRequested,
      onTitlePositionPickerRequested,
    )
    bottomLayout.showPanel("shape_edit_title", shapeTitleEdit, layout, false)
  }

  /**
   * Lists every Timeframe entry. The observer on the view model's timeframes LiveData applies the
   * updates.
   */
  fun showTimeframeSheet(view: View) {
    val tag: LogTag = ChartLogTags.tag
    val onTimeframeSelected = DelegateActionCallback(this, 0)
    val timeframeSection = bottomLayoutFactory.toolbarSection
    val binding = ChartSettingsBinding.inflate(LayoutInflater.from(timeframeSection.context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.root.isClickable = true
    val dialogTitle: View = binding.dialogTitle
    dialogTitle.visibility = View.VISIBLE
    binding.dialogTitle.setText(R.string.title_timeframes)
    val dialogList = binding.dialogList
    val adapter = ListSink(null, true, null, 5)
    val timeframeKey = HashCombiner.newRef(ItemWatchlistTimeframeBinding::class.java, "\$this\$map")
    timeframeKey.bindAction(ItemSwipedCallback(onTimeframeSelected, 1))
    adapter.register(TimeframeItem::class.java, timeframeKey)
    dialogList.adapter = adapter
    // A reference to adapter.setItems(List), passed into the update callback so it can push the
    // rebuilt rows into this adapter.
    val setItems = SetItemsRef(1, adapter, ListSink::class.java, "setItems", "setItems(Ljava/util/List;)V", 0, 28)
    val timeframes = ArrayList<TimeframeItem>()
    timeframes.addAll(Timeframe.entries.map { timeframe ->
      val context: Context = binding.root.context
      val title = toFormattedString(context, timeframe)
      // The id is the hashCode of the lower-cased enum name widened to Long, so each timeframe
      // keeps a stable row id across openings.
      val id = timeframe.name.decapitalize(Locale.ROOT).hashCode().toLong()
      // Every timeframe row starts with all four boolean flags false. The observed timeframes
      // value is combined with this base list.
      TimeframeItem(timeframe, title, false, false, false, false, id)
    })
    val update = DialogCallback(26, timeframes, setItems)
    // The update callback is wrapped in a TimeframeObserver for LiveData. The detach callback
    // below receives the unwrapped update.
    timeframeSection.viewModel.timeframes.observe(timeframeSection.viewLifecycleOwner, TimeframeObserver(update))
    val root: LinearLayout = binding.root
    root.onAttachStateChangeListener(onDetached = DialogCallback(27, timeframeSection, update))
    dialogList.onScrollListener(onScrolled = DialogScrollListener(binding, dialogList, 3))
    AnalyticsTracker3.track(timeframeSection.analyticsHandler, Analytics.Screen.TimeframeList)
    bottomLayout.showPanel("timeframe", view, binding.root, false)
  }

  /**
   * Shape management sheet. It has draggable and swipeable rows, header rows, and a delete button,
   * and it is kept up to date from two LiveData sources.
   */
  fun showShapesSheet(view: View) {
    val tag: LogTag = ChartLogTags.tag
    val onShapeSelected = BindCallback(this, 11)
    val shapeContext = bottomLayoutFactory.shapeContext
    val context: Context = shapeContext.context
    val binding = ChartSettingsBinding.inflate(LayoutInflater.from(context))
    binding.root.setBackgroundResource(R.drawable.bottom_sheet)
    binding.root.isClickable = true
    binding.dialogTitle.visibility = View.VISIBLE
    binding.dialogTitle.text = context.getString(R.string.shapes_edit_title)
    binding.dialogTitleInfo.visibility = View.VISIBLE
    // Starts as an empty list. The same holder goes to the move callback and to ShapeListCallback,
    // so both work on one set of items.
    val selectedItems = MaxWidthHolder(0)
    selectedItems.items = emptyList()
    val actionButton: ImageButton = binding.actionButton
    actionButton.setImageResource(R.drawable.baseline_delete_24)
    actionButton.setOnClickListener(ShapesRefresh(5, actionButton, shapeContext))
    val onItemMoved = ItemMovedCallback(16, selectedItems, shapeContext)
    val onItemSwiped = ItemSwipedCallback(shapeContext, 4)
    // The delete icon and red colour are passed for both swipe directions.
    val swipeCallback = ShapesSwipeCallback(
      onItemMoved,
      onItemSwiped,
      shapeContext.context,
      R.color.background_surface,
      R.drawable.baseline_delete_24,
      R.color.material_red_700,
      R.drawable.baseline_delete_24,
      R.color.material_red_700,
    )
    val itemTouchHelper = ItemTouchHelper(swipeCallback)
    val surfaceColor = ContextCompat.getColor(context, R.color.background_surface)
    val adapter = ListSink(null, true, ListUpdateMode.DIFF_UTIL, 1)
    val shapeKey = HashCombiner.newRef(ShapesItem::class.java, "\$this\$map")
    shapeKey.bindOnChange(RecomposeAction(itemTouchHelper, onShapeSelected, surfaceColor, shapeContext))
    // Second row type: headers bound with ItemHeaderBinding and registered on the same adapter as
    // the ShapesItem rows.
    val headerKey = HashCombiner.register(adapter, AlertListItem::class.java, shapeKey, ItemHeaderBinding::class.java, "\$this\$map")
    headerKey.bindOnChange(ShapesFilter(14))
    adapter.register(HeaderItem::class.java, headerKey)
    val dialogList = binding.dialogList
    dialogList.adapter = adapter
    val defaultItemAnimator: SimpleItemAnimator = DefaultItemAnimator()
    // Turning off change animations stops rows from cross-fading each time their content is
    // updated in place.
    defaultItemAnimator.supportsChangeAnimations = false
    dialogList.itemAnimator = defaultItemAnimator
    itemTouchHelper.attachToRecyclerView(dialogList)
    dialogList.onScrollListener(onScrolled = DialogScrollListener(binding, dialogList, 5))
    val root: LinearLayout = binding.root
    val shapeListCallback = ShapeListCallback(selectedItems, actionButton, binding, adapter, 6)
    val shapeListState = MaxWidthHolder(0)
    val chartShapesState = MaxWidthHolder(0)
    // The two observers get the same two MaxWidthHolder objects in opposite order. They also share
    // the root view and shapeListCallback, and the last int argument tells them apart.
    val shapeListObserver = ShapesObserver(chartShapesState, shapeListState, shapeContext, root, shapeListCallback, 0)
    val chartShapesObserver = ShapesObserver(shapeListState, chartShapesState, shapeContext, root, shapeListCallback, 1)
    val lifecycleOwner = shapeContext.viewLifecycleOwner
    shapeContext.viewModel.shapeList.observe(lifecycleOwner, shapeListObserver)
    // One source is the shape list view model and the other is the chart view model's shapes. Both
    // are observed with the same view lifecycle owner.
    shapeContext.chartViewModel.shapes.observe(lifecycleOwner, chartShapesObserver)
    root.onAttachStateChangeListener(onDetached = ShapesDetachListener(shapeContext, shapeListObserver, chartShapesObserver, 20))
    AnalyticsTracker3.track(shapeContext.analyticsHandler, Analytics.Screen.ShapesManagement)
    bottomLayout.showPanel("instrument_shapes", view, binding.root, false)
  }

  companion object {
    @JvmStatic
    fun collapse(delegate: BottomLayoutDelegate) {
      delegate.bottomLayout.collapse(true)
    }
  }
}
