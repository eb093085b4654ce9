/*
 * Draws either a chart's trade markers or the text label of the selected trade onto an Android
 * Canvas, depending on kind. The constructor gives marker, buffer and paint different types per
 * kind, so each drawing path casts them back and must run only in its own kind. In marker mode,
 * draw walks the visible bars right to left and calls drawMarker for each bar's trades; drawMarker
 * shapes one reusable Path and recolours one Paint. In label mode, draw places a LabelDrawer at
 * the selected trade's bar and price.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.RectF
import android.text.SpannableStringBuilder
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.util.extensions.intersect
import kotlin.NoWhenBranchMatchedException
import kotlin.math.sqrt

// Kind 1 draws the trade markers; kind 0 draws the label of the selected trade.
class ChartTradeDrawer(val resources: ChartResources, val kind: Int) : ChartRenderer {
	/**
	 * Set to a Path in marker mode and to a LabelDrawer in label mode; every use casts it to the
	 * type its mode set.
	 */
	val marker: Any
	/**
	 * Three floats used for the HSV conversion in darkenColor in marker mode; the label's text
	 * builder in label mode.
	 */
	val buffer: Any
	/**
	 * The marker Paint in marker mode; in label mode it holds the trade whose text is in buffer,
	 * and starts as null so the first draw builds the text.
	 */
	var paint: Any? = null
	/**
	 * Both modes return without drawing while this is null.
	 */
	var tradeParams: ChartTradeParams? = null
	init {
		if (kind == 1) {
			marker = android.graphics.Path()
			buffer = FloatArray(3)
			paint = run {
				val paint = android.graphics.Paint()
				paint.strokeWidth = resources.tradeStrokeWidth
				paint.isAntiAlias = true
				paint.style = android.graphics.Paint.Style.STROKE
				paint
			}
		} else {
			marker = LabelDrawer().apply {
				setTextStyle(Color.White.value, resources.labelTextSize, android.graphics.Paint.Align.LEFT, android.graphics.Typeface.create("sans-serif", 0))
				setBackgroundColor(Color.Black.value, 120)
				setCornerRadius(resources.labelCornerRadius, true)
				borderWidth = resources.labelBorderWidth
			}
			buffer = android.text.SpannableStringBuilder()
		}
	}

	override fun clear() {
	}

	private fun prepareBuffers() {
	}

	private fun releaseBuffers() {
	}

	private fun flushBuffers() {
	}

	private fun initResources() {
	}

	override fun draw(canvas: Canvas, id: ChartState) {
		if (kind == 0) {
			// Without the main area's value range the price cannot be mapped to y, so nothing is
			// drawn.
			val minMax = id.getAreaMinMax()[AreaIds.MAIN] ?: return
			val minValue = minMax.component1().toDouble()
			val maxValue = minMax.component2().toDouble()
			val params = tradeParams ?: return
			val trade = id.tradeMarkers ?: return
			val side = trade.side
			val y = id.getChartScale()
				.toY(trade.price.toDouble(), minValue, maxValue, id.getDrawingAreas().getHeight(), id.getDrawingAreas().getRect().top, id.scaleMode)
			// For triangles on a non-buy trade, the label moves up by the triangle height times
			// 1.2, because drawMarker draws a selected sell triangle that size above the price.
			// Buy triangles get no offset, and other shapes get minus markerSize. With markerSize
			// 10 the height is sqrt(300) ≈ 17.32, times 1.2 ≈ 20.78 px.
			val offset = if (params.pointType == ChartTradePointType.Triangle) if (side != OrderSide.Buy) {
				val size = id.markerSize
				val sizeSquared = size * size
				val triangleHeight = sqrt((4 * sizeSquared - sizeSquared).toDouble())
					.toFloat() * 1.2f
				-triangleHeight
			} else 0.0f else -id.markerSize
			val list = id.getTimeline()
			val time = trade.date.time
			val index = TimelineSearch.findIndex(list, time)
			// x follows the same stepping as the marker loop: bars before lastVisibleIndex move
			// one barWidth left from right plus rightOffset, centred by half a bar. With right
			// 1000, rightOffset 20, barWidth 10 and three bars back, x = 1020 - 30 - 5 = 985.
			val barsFromEnd = id.lastVisibleIndex - index
			val right = id.getDrawingAreas().getRect().right + id.rightOffset
			val barWidth = id.barWidth
			val x = (right - barsFromEnd * barWidth - barWidth / 2).toFloat()
			val label = marker as LabelDrawer
			val rect: RectF = id.getDrawingAreas().getRect()
			val labelY = y + offset
			val anchor = TextAnchor.TopCenter
			var sequence: CharSequence = buffer as CharSequence
			val text = buffer as SpannableStringBuilder
			// The text is rebuilt only when it is empty or the selected trade differs from the one
			// remembered in paint, so redraws of the same trade reuse it.
			if (text.length <= 0 || trade != paint as ChartTradeItem?) {
				paint = trade
				text.clear()
				text.clearSpans()
				val amount = trade.amountText
				val amountCurrency = trade.amountCurrency
				val total = trade.totalText
				val totalCurrency = trade.totalCurrency
				val price = trade.priceText
				val priceCurrency = trade.priceCurrency
				text.append(amount).append(' ').append(amountCurrency)
				// Only the leading amount part gets the buy or sell colour; any other side leaves
				// it uncoloured.
				when (side) {
					OrderSide.Buy -> text.setSpan(
						android.text.style.ForegroundColorSpan(
							resources.buyColor
						), 0, ErrorReporter2.sumLength(
							amount.length, 1, amountCurrency
						), 33
					)

					OrderSide.Sell -> text.setSpan(
						android.text.style.ForegroundColorSpan(
							resources.sellColor
						), 0, ErrorReporter2.sumLength(
							amount.length, 1, amountCurrency
						), 33
					)

					else -> {
					}
				}
				// The first line reads amount × price with their currencies, and the second line
				// holds the total and its currency.
				text.append(" × ").append(price).append(' ').append(priceCurrency).append('\n').append(total).append(' ')
					.append(totalCurrency)
				// After a rebuild the label gets an immutable SpannedString of the text; otherwise
				// it gets the builder itself.
				sequence = android.text.SpannedString(sequence)
			}
			val padding = resources.labelPadding
			label.drawLabel(resources, canvas, x, labelY, rect, anchor, sequence, padding, padding)
			return
		}
		if (id.showTrades) {
			val params = tradeParams
			if (params != null && id.getTrades().isNotEmpty()) {
				// The first and last trades are taken as the list's time span, so the list is
				// expected in time order; if that span misses the visible range, nothing is drawn.
				val visibleRange = TimeRange(id.getTimeline()[id.firstVisibleIndex], id.getTimeline()[id.lastVisibleIndex])
				val firstTime = (id.getTrades().first()).date.time
				val lastTime = (id.getTrades().last()).date.time
				if (intersect(visibleRange, TimeRange(firstTime, lastTime))) {
					val rect: RectF = id.getDrawingAreas().getRect()
					val left = rect.left
					val top = rect.top
					val right = rect.right
					val height = rect.height()
					var x = right + id.rightOffset - id.barWidth / 2
					// Clipping keeps markers inside the drawing rect. The saved count is restored
					// on success and also before any exception is rethrown.
					val save = canvas.save()
					canvas.clipRect(rect)
					try {
						var selectedX: Float? = null
						var index = id.lastVisibleIndex
						// The loop stops at firstVisibleIndex or once x passes the rect's left
						// edge.
						while (index >= id.firstVisibleIndex && x >= left) {
							val barTime = (id.getTimeline()[index]) as Long
							val timeframe = id.getTimeframe() ?: throw IllegalArgumentException(
								"Required value was null."
							)
							val endOfPeriod = timeframe.getEndOfPeriod(
								barTime
							)
							// first and last bound the trades from the bar's start to its period
							// end. The bar is drawn only if either bound's trade falls inside that
							// period, which skips bars the search placed outside it.
							var first = CommonUtils.findTradeIndex(barTime, id.getTrades(), true)
							val last = CommonUtils.findTradeIndex(endOfPeriod, id.getTrades(), false)
							val firstTradeTime = (id.getTrades()[first]).date.time
							val lastTradeTime = (id.getTrades()[last]).date.time
							if (barTime <= firstTradeTime && firstTradeTime <= endOfPeriod || barTime <= lastTradeTime && lastTradeTime <= endOfPeriod) {
								if (first <= last) {
									while (true) {
										val trade = id.getTrades()[first] as ChartTradeItem
										// Only the x of the selected trade is kept here.
										if (id.tradeMarkers == trade) selectedX = x
										else drawMarker(trade, params, id, height, top, canvas, x)
										if (first == last) break
										first++
									}
								}
							}
							x -= id.barWidth
							index--
						}
						// The selected trade is drawn last so it stays on top
						val selected = id.tradeMarkers
						if (selected != null && selectedX != null) drawMarker(selected, params, id, height, top, canvas, selectedX)
					} catch (th: Throwable) {
						canvas.restoreToCount(save)
						throw th
					}
					canvas.restoreToCount(save)
				}
			}
			return
		}
	}

	/**
	 * Maps the trade price to y within the given height and top, picks the colour from the side
	 * and the shape from the ordinal of params.pointType. The selected trade is drawn larger, with
	 * a darkened outline or underlay. All shapes share one Path and one Paint, so each branch sets
	 * its own style and colour before drawing.
	 */
	fun drawMarker(
		trade: ChartTradeItem, params: ChartTradeParams, id: ChartState, height: Float,
		top: Float, canvas: Canvas, x: Float
	) {
		val minMax = id.getAreaMinMax()[AreaIds.MAIN] ?: return
		val minValue = minMax.component1().toDouble()
		val maxValue = minMax.component2().toDouble()
		val buyFlag = if (trade.side == OrderSide.Buy) 1 else 0
		val color = if (buyFlag != 0) params.buyColor.value else params.sellColor.value
		val y = id.getChartScale().toY(trade.price.toDouble(), minValue, maxValue, height, top, id.scaleMode)
		val barWidth = id.barWidth
		val pointType: ChartTradePointType = params.pointType
		val width: Width = params.pointWidth
		var size = id.markerSize
		val selected = trade == id.tradeMarkers
		val path: android.graphics.Path = marker as android.graphics.Path
		val markerPaint: android.graphics.Paint = paint as android.graphics.Paint
		val ordinal: Int = pointType.ordinal
		val res = resources
		when (ordinal) {
			0 -> {
				// Ordinal 0 is a triangle with its apex at the price and height sqrt(3)·size: size
				// 10 gives about 17.32, and when selected, half-width 12 and height about 20.78.
				val sizeSquared = size * size
				var triangleHeight = sqrt((4 * sizeSquared - sizeSquared).toDouble())
					.toFloat()
				if (selected) {
					size *= 1.2f
					triangleHeight *= 1.2f
				}
				// Buy triangles extend below the price, so they point up to it; other sides extend
				// above it.
				val baseY = if (buyFlag != 0) triangleHeight + y else y - triangleHeight
				path.reset()
				path.moveTo(x, y.toFloat())
				path.lineTo(x + size, baseY)
				path.lineTo(x - size, baseY)
				path.lineTo(x, y.toFloat())
				path.close()
				if (selected) {
					// The outline width never exceeds one bar's width. The outline is drawn before
					// the fill, so the fill covers the inner half of the stroke.
					var strokeWidth: Float = res.getWidthPx(width)
					if (strokeWidth > barWidth) {
						strokeWidth = barWidth
					}
					markerPaint.strokeWidth = strokeWidth
					markerPaint.style = android.graphics.Paint.Style.STROKE
					markerPaint.color = darkenColor(color)
					canvas.drawPath(path, markerPaint)
				}
				markerPaint.style = android.graphics.Paint.Style.FILL
				markerPaint.color = color
				canvas.drawPath(path, markerPaint)
				return
			}

			1 -> {
				// Ordinal 1 is an X whose two diagonals reach size in each direction. The round
				// cap and join stay set on the shared paint for later calls.
				var strokeWidth: Float = res.getWidthPx(width)
				if (strokeWidth > barWidth) {
					strokeWidth = barWidth
				}
				markerPaint.style = android.graphics.Paint.Style.STROKE
				markerPaint.strokeWidth = strokeWidth
				markerPaint.strokeCap = android.graphics.Paint.Cap.ROUND
				markerPaint.strokeJoin = android.graphics.Paint.Join.ROUND
				if (selected) size *= 1.1f
				path.reset()
				val startX: Float = x - size
				val startY: Float = y - size
				path.moveTo(startX, startY)
				val endX: Float = x + size
				val endY: Float = y + size
				path.lineTo(endX, endY)
				path.moveTo(startX, endY)
				path.lineTo(endX, startY)
				path.close()
				// A selected X is first drawn darkened at double width, leaving a dark rim around
				// the normal strokes.
				if (selected) {
					markerPaint.color = darkenColor(color)
					markerPaint.strokeWidth = strokeWidth * 2
					canvas.drawPath(path, markerPaint)
				}
				markerPaint.color = color
				markerPaint.strokeWidth = strokeWidth
				canvas.drawPath(path, markerPaint)
				return
			}

			2 -> {
				// Ordinal 2 is a diamond with corners size away left, right, above and below the
				// price.
				if (selected) size *= 1.2f
				path.reset()
				path.moveTo(x - size, y.toFloat())
				path.lineTo(x, y + size)
				path.lineTo(x + size, y.toFloat())
				path.lineTo(x, y - size)
				path.close()
				if (selected) {
					var strokeWidth: Float = res.getWidthPx(width)
					if (strokeWidth > barWidth) strokeWidth = barWidth
					markerPaint.strokeWidth = strokeWidth
					markerPaint.style = android.graphics.Paint.Style.STROKE
					markerPaint.color = darkenColor(color)
					canvas.drawPath(path, markerPaint)
				}
				markerPaint.style = android.graphics.Paint.Style.FILL
				markerPaint.color = color
				canvas.drawPath(path, markerPaint)
				return
			}

			// Ordinal 3 is a filled circle; when selected it grows by 1.2 over a darkened circle
			// of 1.1 times that radius.
			3 -> {
				markerPaint.style = android.graphics.Paint.Style.FILL
				if (selected) {
					size *= 1.2f
					markerPaint.color = darkenColor(color)
					canvas.drawCircle(x, y, 1.1f * size, markerPaint)
				}
				markerPaint.color = color
				canvas.drawCircle(x, y, size, markerPaint)
				return
			}

			else -> throw NoWhenBranchMatchedException()
		}
	}

	/**
	 * Scales the HSV value to 40%, for example 0.8 to 0.32, and keeps hue and saturation.
	 * HSVToColor(hsv) returns an opaque colour. Because it writes into buffer, it works only in
	 * marker mode.
	 */
	fun darkenColor(color: Int): Int {
		val hsv = buffer as FloatArray
		android.graphics.Color.colorToHSV(color, hsv)
		hsv[2] *= 0.4f
		return android.graphics.Color.HSVToColor(hsv)
	}

	override fun invalidate() {
	}
}
