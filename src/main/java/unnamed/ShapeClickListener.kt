/*
 * Handles three shape-editor buttons by kind: 0 opens a color picker, 1 appends a point to the
 * selected path shape, and any other kind removes its last point. After an add or remove, the
 * shape's data and state go to the chart's event sink, the chart listener is told, and the chart
 * redraws. The add and remove buttons are then re-enabled from the editor's selected shape. A
 * selection that is not a PathShape is only logged.
 */
package unnamed

import android.graphics.PointF
import android.view.View
import com.zalveria.android.feature.alert.domain.entity.AlertModel

class ShapeClickListener(
    val shapeEditor: ShapeEditor,
    val binding: ChartShapeBinding,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> with(shapeEditor) {
                // The picker starts from the selection's one shared color, or null when colors
                // differ or nothing is selected. Live changes only recolor the indicator, a commit
                // goes to onColorSelected, and alert-backed shapes get a restricted picker.
                settingsPanel.show(
                    tag = "color",
                    anchor = view,
                    panel = sheetFactory.createColorPicker(
                        color = selectedColors.singleOrNull(),
                        setColor = { this@ShapeClickListener.binding.shapeColorIndicatorView.setColor(it, compressible = true) },
                        commitColor = shapeEditor::onColorSelected,
                        restricted = selectedShape?.payload is AlertModel
                    ),
                    false
                )
            }
            1 -> {
                val shape = shapeEditor.chartView.selectedShape
                if (shape is PathShape) {
                    val paths = shape.resources
                    val points = shape.points
                    val chartState = shapeEditor.chartView.chartState
                    val area = chartState.drawingAreas.findById(shape.areaId)
                    val areaBounds = area?.rect
                    // If the area, its min/max range or the target time is missing, no point is
                    // added, yet the shape is still published and redrawn below.
                    if (areaBounds != null) {
                        val range = chartState.areaMinMax[shape.areaId]
                        if (range != null) {
                            val (min, max) = range
                            // The offset direction follows point-count parity: with an area 120 px
                            // high, an even count shifts the new point by +10 px in y and an odd
                            // count by -10 px.
                            val factor = if (points.size % 2 == 0) 1 else -1
                            val mapPoint = points.last()
                            val coordinate = mapPoint.coordinate
                            val point = mapPoint.point
                            // Steps a tenth of the visible bars past the last point, at least one:
                            // 35 bars give 3, and 5 bars give 0, raised to 1.
                            val indexDelta = (chartState.visibleDataSet.bars.size / 10)
                                .let { avg ->
                                    if (avg < 1) 1 else avg
                                }
                            val pointIndex = coordinate.index + indexDelta
                            // getOrNull makes a step past the end of the timeline skip the add
                            // instead of throwing.
                            val time = chartState.timeline.getOrNull(pointIndex)
                            if (time != null) {
                                // The main area maps over its full height. Other areas leave
                                // indicatorPaddingVertical at top and bottom, so the pair holds an
                                // inset top and a height reduced by twice the padding.
                                val (start, end) = if (shape.areaId == AreaIds.mainAreaId) {
                                    areaBounds.top to areaBounds.height()
                                } else {
                                    areaBounds.top + paths.indicatorPaddingVertical to
                                            areaBounds.height() - paths.indicatorPaddingVertical * 2
                                }
                                val offsetY = factor * (areaBounds.height() / 12)
                                val pointValue = chartState.chartScale.let { scale ->
                                    val dataPoint = point.y + offsetY
                                    val maxPrice = chartState.maxPrice
                                    // Converts the shifted pixel y back into a value within the
                                    // area's min..max range, over the span computed above.
                                    scale.pixelToValue(dataPoint, min, max, end, start, maxPrice)
                                }
                                val offsetX = chartState.run {
                                    // The x position is interpolated from the new bar index
                                    // against the visible end, spacing and the drawing bounds'
                                    // right edge plus zoom.
                                    interpolate(
                                        pointIndex,
                                        visibleEnd,
                                        0.5f,
                                        spacing,
                                        drawingAreas.bounds.right + zoom
                                    )
                                }
                                val point1 = PointF(offsetX, point.y + offsetY)
                                val coordinate1 = ChartPoint(x = time, y = pointValue, index = pointIndex)
                                // Appends in place to the shape's own point list, so the publish
                                // below sends the grown shape.
                                points += MapPoint(point = point1, coordinate = coordinate1)
                            }
                        }
                    }
                    // Pairs the shape's data with its state; this pair is what the event sink
                    // receives.
                    val data = shape.toShapeData() to shape.state
                    shapeEditor.chartView.eventSink.publish(data)
                    shapeEditor.chartView.chartListener?.onShapeUpdated(shape)
                    shapeEditor.chartView.invalidate()
                } else {
                    ErrorLogger.instance.e("Unexpected attempt to add point to shape ${shapeEditor.chartView.selectedShape?.shapeData?.type}")
                }
                // Button state comes from the editor's selection, which is read separately from
                // the chart view's selection used above.
                val selectedShape = shapeEditor.selectedShape
                (selectedShape as? PathShape)?.apply {
                    // Both flags are read again after every change; a selection that is not a path
                    // leaves the buttons untouched and is logged.
                    binding.shapeRemovePoint.isEnabled = !isResizable()
                    binding.shapeAddPoint.isEnabled = !isMovable()
                } ?: ErrorLogger.instance.e("Expected PathShape, but found ${selectedShape?.javaClass?.simpleName}")
            }
            else -> {
                val shape = shapeEditor.chartView.selectedShape
                if (shape is PathShape) {
                    val points = shape.points
                    // Requires at least one point: with an empty list, lastIndex is -1 and
                    // removeAt throws IndexOutOfBoundsException.
                    points.removeAt(points.lastIndex)
                    val data = shape.toShapeData() to shape.state
                    shapeEditor.chartView.eventSink.publish(data)
                    shapeEditor.chartView.chartListener?.onShapeUpdated(shape)
                    shapeEditor.chartView.invalidate()
                } else {
                    ErrorLogger.instance.e("Unexpected attempt to remove point from shape ${shapeEditor.chartView.selectedShape?.shapeData?.type}}")
                }
                val selectedShape = shapeEditor.selectedShape
                (selectedShape as? PathShape)?.apply {
                    binding.shapeRemovePoint.isEnabled = !isResizable()
                    binding.shapeAddPoint.isEnabled = !isMovable()
                } ?: ErrorLogger.instance.e("Expected PathShape, but found ${selectedShape?.javaClass?.simpleName}")
            }
        }
    }
}
