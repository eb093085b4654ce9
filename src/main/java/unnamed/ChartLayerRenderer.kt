/*
 * Draws one layer of a chart onto a Canvas from the shared ChartState, with the layer chosen by
 * the integer layerKind given at construction. Kinds 0 to 7 each draw a fixed group of the state's
 * drawers: alerts, session info, the second overlay, the previous bar overlay, order price lines,
 * orders, positions and the first overlay. Any other kind draws indicator and main-area shapes.
 * Several drawers are updated with the offset, visible end and timeline just before they draw.
 * clear and invalidate do nothing for any kind.
 */
package unnamed

import android.graphics.Canvas

import com.zalveria.android.model.enums.IndicatorPosition

class ChartLayerRenderer(val layerKind: Int) : ChartDrawable {
    override fun clear() {
        when (layerKind) {

        }

    }

    override fun invalidate() {
        when (layerKind) {

        }

    }

    override fun draw(canvas: Canvas, state: ChartState) {
        when (layerKind) {
            0 -> {
                if (state.showPriceAxis) {
                    // Alerts are drawn only while the price axis is shown, and only those that are
                    // visible and not hidden. Each one is moved to the current viewport before it
                    // draws.
                    state.alertDrawers.forEach { (_, alert) ->
                        if (alert.visible && !alert.hidden) {
                            alert.update(state.offset, state.visibleEnd, state.timeline)
                            alert.draw(canvas, state)
                        }
                    }
                }
            }

            1 -> {
                state.sessionInfo?.draw(canvas, state)
            }

            2 -> {
                // The second overlay is skipped while a new shape is being drawn. Otherwise it is
                // drawn only when it is visible and lists the current timeframe. A null overlay or
                // null timeframe set fails the == true checks, so nothing is drawn.
                if (state.shapeAction != ShapeAction.NewShape && state.secondOverlay?.visible == true && state.secondOverlay?.timeframes?.contains(state.timeframe) == true) {
                    state.secondOverlay?.draw(canvas, state)
                }
            }

            3 -> {
                if (state.previousBar != null) {
                    state.previousBarOverlay?.draw(canvas, state)
                }
            }

            4 -> {
                // There are two reversed passes. The first positions and draws every unhidden
                // line, and the second draws all titles, so each title sits above every line.
                for (i in state.orderPriceDrawers.indices.reversed()) {
                    if (!state.orderPriceDrawers[i].hidden) {
                        state.orderPriceDrawers[i].updateYPosition(state)
                        state.orderPriceDrawers[i].drawLine(canvas, state)
                    }
                }
                for (i in state.orderPriceDrawers.indices.reversed()) {
                    if (!state.orderPriceDrawers[i].hidden) {
                        state.orderPriceDrawers[i].drawTitle(canvas, state)
                    }
                }
            }

            5 -> {
                if (state.showOrders) {
                    state.orderDrawers.forEach { (_, order) ->
                        order.update(state.offset, state.visibleEnd, state.timeline)
                        order.draw(canvas, state)
                    }
                }
            }

            6 -> {
                if (state.showOrders) {
                    state.positionDrawers.forEach { (_, position) ->
                        position.update(state.offset, state.visibleEnd, state.timeline)
                        position.draw(canvas, state)
                    }
                }
            }

            7 -> {
                // While a new shape is being drawn, the first overlay's changed flag is cleared
                // for this draw and then set to true afterwards.
                if (state.shapeAction == ShapeAction.NewShape) state.firstOverlay?.changed = false
                state.firstOverlay?.draw(canvas, state)
                if (state.shapeAction == ShapeAction.NewShape) state.firstOverlay?.changed = true
            }

            else -> {
                if (state.showTimeAxis || state.showPriceAxis) {
                    // shapeOffset counts the shapes of every entry in shapeDrawers, and the first
                    // shapeOffset shapes visited are skipped. For example, 120 shapes with
                    // barCount 100 gives an offset of 20, so the first 20 visited shapes are
                    // skipped.
                    val totalShapes = state.shapeDrawers.entries.sumOf { it.value.size }
                    // only the last barCount shapes are drawn
                    val shapeOffset = (totalShapes - state.barCount).coerceAtLeast(0)
                    var shapeIndex = 0

                    // Indicators that are not overlays and are available are walked from last to
                    // first. Their shapes advance the shared shapeIndex before any main-area shape
                    // is counted.
                    for (i in state.indicators.indices.reversed()) {
                        val indicator = state.indicators[i]
                        if (indicator.position != IndicatorPosition.Overlay && indicator.isAvailableByAny) {
                            state.shapeDrawers[indicator.id]?.forEach { shapePart ->
                                shapeIndex++
                                if (shapeIndex <= shapeOffset) return@forEach

                                if (shapePart.visible && shapePart.timeframes.contains(state.timeframe) && !shapePart.changed) {
                                    // A shape draws only if it is visible, lists the timeframe, is
                                    // unchanged and passes the viewport hit test. A shape that is
                                    // not snappable also needs the time axis shown.
                                    if ((shapePart.isSnappable || state.showTimeAxis) && shapePart.hitTest(state.offset, state.visibleEnd, state.timeline)) {
                                        shapePart.draw(canvas, state)
                                    }
                                }
                            }
                        }
                    }

                    // Main-area shapes come last and continue the same count, so they are the last
                    // to be cut by the offset.
                    state.shapeDrawers[AreaIds.mainArea]?.forEach {
                        shapeIndex++
                        if (shapeIndex <= shapeOffset) return@forEach
                        if (it.visible && it.timeframes.contains(state.timeframe) && !it.changed) {
                            if ((it.isSnappable || state.showTimeAxis) && it.hitTest(state.offset, state.visibleEnd, state.timeline)) {
                                it.draw(canvas, state)
                            }
                        }
                    }
                }
            }
        }
    }
}
