/*
 * Builds the flat item list for a chart's shape panel: a header followed by shape rows for the
 * main area, then for each given indicator pane, then for shapes in areas that match neither.
 * buildItems walks the areas in that order and passes a running count into toShapeItems, which
 * numbers rows across all groups so the limit flag marks every row from the limit-th onward. The
 * finished list, the total shape count and the limit go to the caller's commitList callback.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.zalveria.android.R
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.chart.presentation.ChartViewModel
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.entities.ShapesData
import com.zalveria.android.model.enums.ShapeType
import com.zalveria.android.util.analytics.AnalyticsHandler
import java.util.UUID

class ShapeListBuilder(
    val context: Context,
    val shapeViewModel: ShapeViewModel,
    val chartViewModel: ChartViewModel,
    val viewLifecycleOwner: LifecycleOwner,
    val analyticsHandler: AnalyticsHandler
) {

    companion object {

        @JvmStatic
        fun buildItems(
            context: Context,
            data: ShapesData,
            panes: List<IndicatorModel>,
            commitList: (List<Any>, Int, Int) -> Unit
        ) {
            data.instrumentId

            val itemList = mutableListOf<Any>()
            var shapesSize = 0
            // Total across every area in the map, independent of how rows are grouped below.
            data.shapes.forEach { shapesSize += it.value.size }
            var alreadyAddedShapesSize = 0

            // Add main area shapes first
            val mainAreaShapes = data.shapes[AreaIds.MAIN] ?: emptyList()
            // An empty area adds no header, so each header sits over at least one row.
            if (mainAreaShapes.isNotEmpty()) {
                val items = toShapeItems(
                    context,
                    AreaIds.MAIN,
                    mainAreaShapes,
                    data.advAlerts,
                    alreadyAdded = 0,
                    limit = data.limit
                )
                // The running count makes the next group's numbering continue; e.g. 3 main shapes
                // take rows 0 to 2, so the first pane row is 3.
                alreadyAddedShapesSize += items.size
                itemList.add(Header(context.getString(R.string.area_main)))
                itemList.addAll(items)
            }

            // Add pane shapes
            panes.forEach { pane ->
                val shapes = data.shapes[pane.id] ?: listOf()
                if (shapes.isNotEmpty()) {
                    val items = toShapeItems(
                        context,
                        pane.id,
                        shapes,
                        data.advAlerts,
                        alreadyAdded = alreadyAddedShapesSize,
                        limit = data.limit
                    )
                    alreadyAddedShapesSize += items.size

                    val header = pane.name
                    itemList.add(Header(header))
                    itemList.addAll(items)
                }
            }

            // Add other shapes
            val otherAreaShapes = mutableListOf<ShapeData>()
            data.shapes.forEach { (areaId, shapes) ->
                val pane = panes.firstOrNull { it.id == areaId }
                // Every area that is neither MAIN nor a given pane id lands in one pooled group,
                // so each map entry ends up in one of the three groups.
                if (pane == null && areaId != AreaIds.MAIN) {
                    otherAreaShapes.addAll(shapes)
                }
            }

            if (otherAreaShapes.isNotEmpty()) {
                val otherAreaAlreadyAddedShapesSize = alreadyAddedShapesSize
                // Rows of the pooled group carry the MAIN area id, not their own area ids.
                val items = toShapeItems(
                    context,
                    AreaIds.MAIN,
                    otherAreaShapes,
                    data.advAlerts,
                    alreadyAdded = otherAreaAlreadyAddedShapesSize,
                    limit = data.limit
                )

                val header = context.getString(R.string.shapes_other_layout)
                itemList.add(Header(header))
                itemList.addAll(items)
            }

            commitList(itemList, shapesSize, data.limit)
        }

        @JvmStatic
        fun toShapeItems(
            context: Context,
            areaId: UUID,
            shapes: List<ShapeData>,
            advAlerts: List<AdvAlertModel>,
            alreadyAdded: Int,
            limit: Int
        ): List<AreaShapeGroupItem> {
            // Shapes are listed from the last one; numbering continues after the already added items
            return shapes.reversed().mapIndexed { index, shape ->
                val itemId = index + alreadyAdded
                // Only trend lines look up a linked alert, matched by the alert's trendline id;
                // other types, and trend lines without a match, get null.
                val linkedAlert = if (shape.type == ShapeType.TrendLine) {
                    advAlerts.find { it.trendline?.id == shape.id }
                } else {
                    null
                }
                // With limit 5 and 3 rows already added, index 2 gives itemId 5 and is flagged;
                // since the list is reversed, flagged rows are the earliest shapes of the original
                // order.
                AreaShapeGroupItem(
                    id = shape.id.toString(),
                    areaId = areaId,
                    title = context.getString(shape.type.titleRes()),
                    reachedLimit = itemId >= limit,
                    icon = shape.type.iconResId,
                    color = shape.lineStyles.firstOrNull()?.color,
                    isVisible = shape.visible,
                    isLocked = shape.locked,
                    linkedAdvAlert = linkedAlert
                )
            }
        }
    }
}
