/*
 * Serves as a three-argument callback for the chart's bottom settings layout, and kind selects
 * what it does with the arguments. Kind 0 applies a chosen timeframe, either selecting it on the
 * chart or saving it through the timeframe settings. Kinds 1 to 3 open a color picker for one
 * shape part. Any other kind builds a grid of title positions for the shape. Every branch reads
 * its collaborators from presenter, shows or collapses shapeSettingsPanel, and returns Unit.
 */
package unnamed

import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.singleSuccess
import com.zalveria.android.util.log.Logger

class ShapeSettingsHandler(
  val presenter: BottomLayoutDelegate,
  val kind: Int): Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
          // Arguments: p1 is the timeframe, p2 the isNew flag passed to TimeframeZipper, and p3
          // decides between selecting directly and saving.
          0 -> {
            val selected = p1 as Timeframe
              val isNew = p2 as Boolean
              val isEnabled = p3 as Boolean
              if (isEnabled) {
                  presenter.timeframeController.select(presenter.chartHandle, selected)
              } else {
                  val timeframeSettings = presenter.timeframeSettings
                  if (timeframeSettings != null) {
                      val action = TimeframeAction(28, presenter, selected)
                      // drops the pending update before starting a new one
                      timeframeSettings.subscription?.let { DisposableUtil.dispose(it) }
                      // Each source yields one value; firstOrError takes only the first emission
                      // of the saved timeframes, so later setting changes do not re-run this
                      // update.
                      val current = timeframeSettings.dataSource.resource.singleSuccess()
                      val saved = timeframeSettings.settingsRepository.observe(SettingKey.ChartTimeframes).firstOrError()
                      val combined = tg9.r(current, saved, TimeframeZipper(selected, isNew, 6))
                      // The result is stored in subscription so the next call can dispose it
                      // before starting over.
                      timeframeSettings.subscription = wu9.d(
                          combined,
                          Logger::e,
                          TimeframeSaveHandler(22, timeframeSettings, action)
                      )
                  }
              }
              // Runs on both paths, and also when timeframeSettings is null: the ruler is
              // deselected and the panel collapsed.
              presenter.timeframeRow.ruler.isSelected = false
              presenter.shapeSettingsPanel.setCollapsed(true)
              Unit
          }
          // Kinds 1 to 3 differ only in the ShapePartType tagged onto the selection and reset
          // callbacks and in the edit button the panel is anchored to. p2 is passed through to
          // hide transparency.
          1 -> {
            val currentColor = p1 as Color
              val hideTransparency = p2 as Boolean
              val colorListener = p3 as ColorListener
              val view = presenter.sheetFactory.createColorPicker(
                  currentColor,
                  { color: Color -> colorListener.onSelected(color, ShapePartType.STYLE) },
                  { colorListener.onReset(ShapePartType.STYLE) },
                  hideTransparency
              )
              presenter.shapeSettingsPanel.showPanel("color", presenter.shapeEditButtons.shapeStyleEdit, view, true)
              Unit
          }
          2 -> {
            val currentColor = p1 as Color
              val hideTransparency = p2 as Boolean
              val colorListener = p3 as ColorListener
              val view = presenter.sheetFactory.createColorPicker(
                  currentColor,
                  { color: Color -> colorListener.onSelected(color, ShapePartType.GENERAL) },
                  { colorListener.onReset(ShapePartType.GENERAL) },
                  hideTransparency
              )
              presenter.shapeSettingsPanel.showPanel("color", presenter.shapeEditButtons.shapeGeneralEdit, view, true)
              Unit
          }
          3 -> {
            val currentColor = p1 as Color
              val hideTransparency = p2 as Boolean
              val colorListener = p3 as ColorListener
              val view = presenter.sheetFactory.createColorPicker(
                  currentColor,
                  { color: Color -> colorListener.onSelected(color, ShapePartType.TITLE) },
                  { colorListener.onReset(ShapePartType.TITLE) },
                  hideTransparency
              )
              presenter.shapeSettingsPanel.showPanel("color", presenter.shapeEditButtons.shapeTitleEdit, view, true)
              Unit
          }
          else -> {
            // Arguments: p1 is the current title position, p2 the shape type, p3 the listener
            // called with the picked position.
            val currentPosition = p1 as ShapeTitlePosition
              val shapeType = p2 as ShapeType
              val titlePositionListener = p3 as (ShapeTitlePosition) -> Unit
              val shapeSettingsPanel = presenter.shapeSettingsPanel
              val shapeTitleEditButton = presenter.shapeEditButtons.shapeTitleEdit
              val picker = presenter.sheetFactory
              val onSelected = { position: ShapeTitlePosition -> titlePositionListener(position) }
              val context = picker.host.context

              // one item per title position that has a preview for the shape's orientation
              val items = ArrayList<ShapeTitlePositionItem>()
              for (position in ShapeTitlePosition.values()) {
                  // The preview depends on the shape type's ordinal: 2 takes the vertical preview,
                  // 1, 3, 4 and 9 take the horizontal one, and any other ordinal throws. A
                  // position whose preview is null is skipped, so with ordinal 2 a position
                  // lacking previewVerticalRes is not offered.
                  val previewRes = when (shapeType.ordinal) {
                      2 -> position.previewVerticalRes
                      1, 3, 4, 9 -> position.previewHorizontalRes
                      else -> throw IllegalStateException(ShapeTypeMessage(shapeType, 0).toString())
                  }
                  if (previewRes != null) {
                      // Only the entry equal to currentPosition is created as selected.
                      items.add(ShapeTitlePositionItem(position, position == currentPosition, previewRes))
                  }
              }

              // positions without an index for the shape type are not offered
              val visibleItems = ArrayList<ShapeTitlePositionItem>()
              for (item in items) {
                  // Ordinal 4 uses the horizontal preview above but its own parallelLinesIndex
                  // here. -1L means the position has no index for this shape and drops it, even
                  // when it has a preview.
                  val index = when (shapeType.ordinal) {
                      2 -> item.position.verticalIndex
                      4 -> item.position.parallelLinesIndex
                      1, 3, 9 -> item.position.horizontalIndex
                      else -> throw IllegalStateException(ShapeTypeMessage(shapeType, 1).toString())
                  }
                  if (index != -1L) {
                      visibleItems.add(item)
                  }
              }
              val sortedItems = visibleItems.sortedWith(ShapeTypeComparator(shapeType, 13))

              val binding = GridSheetBinding.inflate(LayoutInflater.from(context))
              binding.root.setBackgroundResource(R.drawable.bottom_sheet)
              // Items are laid out three per row.
              binding.recyclerViewGrid.layoutManager = GridLayoutManager(context, 3)
              val recyclerViewGrid = binding.recyclerViewGrid
              // Clicks on a grid item reach titlePositionListener through onSelected.
              val clickHandler = PositionClickHandler(onSelected, 2)
              val adapter = ItemsAdapter(sortedItems, true)
              val mapping = AdapterMappings.create(TitlePositionItemBinding::class.java, "\$this\$map")
              mapping.onBind(ItemBindCallback(clickHandler, 2))
              // Registering the mapping for ShapeTitlePositionItem tells the adapter how to bind
              // these items with TitlePositionItemBinding.
              adapter.register(ShapeTitlePositionItem::class.java, mapping)
              recyclerViewGrid.adapter = adapter
              val root = binding.root
              // The grid is shown under the "titlePosition" tag, anchored to the title edit
              // button.
              shapeSettingsPanel.showPanel("titlePosition", shapeTitleEditButton, root, true)
              Unit
          }
        }
    }
}
