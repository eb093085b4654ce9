package com.zalveria.android.feature.chart.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.enums.Source
import unnamed.ChartGraphListener
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The instrument chart: draws the bars it is given, oldest to newest from left to right with the
 * newest at the right edge, as candles, OHLC bars, a line or an area by [chartType]. A drag scrolls
 * back in time; reaching the oldest bar asks the [graphListener] for more.
 */
class ChartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var graphListener: ChartGraphListener? = null
        private set
    @JvmField
    var graphDataDescription: GraphDataDescription? = null
    var bars: List<SubsBarModel> = emptyList()
        private set
    /** The bars' open times, oldest first, for lookups by time. */
    var timestamps: LongArray = LongArray(0)
        private set
    var chartType: ChartType = ChartType.DEFAULT
        set(value) {
            field = value
            invalidate()
        }
    var barType: BarType = BarType.Ohlc
        private set
    /** The price a line or area draws. */
    var valueSource: Source = Source.Close
    var upColor: Int = ContextCompat.getColor(context, R.color.marketgreen)
    var downColor: Int = ContextCompat.getColor(context, R.color.marketred)
    var neutralColor: Int = ContextCompat.getColor(context, R.color.chart_grid)
    var gridColor: Int
    @JvmField
    var autoRefreshEnabled = true
    var interceptTouchEnabled = true
        private set
    /** The distance from one bar to the next, in px. */
    var barSpacing: Float = 6 * resources.displayMetrics.density
    /** How many bars the chart is scrolled back from the newest one. */
    var scrollOffset: Float = 0f
    /** The drawing area: the view less its padding. */
    val touchAreas = RectF()
    val barCount: Int get() = bars.size
    val hasDataSet: Boolean get() = bars.isNotEmpty()
    val lastIndex: Int get() = bars.size - 1
    val lastBar: SubsBarModel? get() = bars.lastOrNull()
    /** Locked, the price range follows the bars in sight; unlocked, it stays where it was. */
    var isChartLocked = true
        private set
    /** Prices on a logarithmic axis. */
    var logScaleEnabled = false
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePath = Path()
    private val fillPath = Path()
    private var updatesStopped = false
    private var refreshRequested = false
    /** The price range last drawn: the one an unlocked chart keeps. */
    private var drawnRange: Pair<Double, Double>? = null
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            scrollBy(-distanceX / barSpacing)
            return true
        }
    })

    init {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.ChartView)
        if (attributes.hasValue(R.styleable.ChartView_backgroundColor)) {
            setBackgroundColor(attributes.getColor(R.styleable.ChartView_backgroundColor, 0))
        }
        gridColor = attributes.getColor(R.styleable.ChartView_gridColor, ContextCompat.getColor(context, R.color.chart_grid))
        attributes.recycle()
    }

    /** Shows the given bars in place of those held, keeping the scroll position. */
    fun setGraphData(graphData: GraphData) {
        // other bars than those held are drawn in their own range
        if (graphData.description != null && graphData.description != graphDataDescription) drawnRange = null
        graphDataDescription = graphData.description ?: graphDataDescription
        graphData.description?.let { barType = it.barType }
        val sorted = graphData.bars.sortedBy { it.openTime }
        bars = sorted
        timestamps = LongArray(sorted.size) { sorted[it].openTime }
        refreshRequested = false
        scrollOffset = scrollOffset.coerceIn(0f, maxOffset())
        invalidate()
    }

    /**
     * Takes a pushed bar: the bar of the same open time is replaced, a newer one is appended, and
     * an older one the chart does not hold is dropped.
     */
    fun updateBar(bar: SubsBarModel) {
        if (updatesStopped) return
        val last = bars.lastOrNull()
        bars = when {
            last == null || bar.openTime > last.openTime -> bars + bar
            else -> {
                val index = timestamps.binarySearch(bar.openTime)
                if (index < 0) return
                bars.toMutableList().also { it[index] = bar }
            }
        }
        timestamps = LongArray(bars.size) { bars[it].openTime }
        invalidate()
    }

    fun setBarType(barType: BarType) {
        this.barType = barType
    }

    fun setGraphListener(listener: ChartGraphListener?) {
        graphListener = listener
    }

    /** While enabled, a drag on the chart keeps the parent (the tab pager) from taking the touch. */
    fun setInterceptTouchEnabled(enabled: Boolean) {
        interceptTouchEnabled = enabled
    }

    fun setAutoscaleEnabled(enabled: Boolean) {
        isChartLocked = enabled
        invalidate()
    }

    fun setLogScaleEnabled(enabled: Boolean) {
        logScaleEnabled = enabled
        // the range kept in the other scale means nothing in this one
        drawnRange = null
        invalidate()
    }

    /** Pushed bars are dropped from now on, until [updateChart]. */
    fun stopUpdates() {
        updatesStopped = true
    }

    fun updateChart() {
        updatesStopped = false
        calcAreas()
    }

    /** The short timeframes get a new bar often: the newest one is kept in sight. */
    fun updateForShortTimeframe() {
        if (scrollOffset < 1f) scrollOffset = 0f
    }

    fun releaseResources() {
        graphListener = null
        bars = emptyList()
        timestamps = LongArray(0)
    }

    fun calcAreas() {
        touchAreas.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (width - paddingRight).toFloat(),
            (height - paddingBottom).toFloat()
        )
    }

    fun scrollBy(bars: Float) {
        scrollOffset = (scrollOffset + bars).coerceIn(0f, maxOffset())
        if (hasDataSet && scrollOffset >= maxOffset() && !refreshRequested) {
            refreshRequested = true
            graphListener?.onRefreshRequested()
        }
        invalidate()
    }

    private fun maxOffset(): Float = max(0f, bars.size - visibleCount().toFloat())

    private fun visibleCount(): Int = max(1, (touchAreas.width() / barSpacing).toInt())

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // wrap_content takes two thirds of the width, so the chart never collapses to nothing
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            resolveSize(width * 2 / 3, heightMeasureSpec)
        }
        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        calcAreas()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (interceptTouchEnabled && event.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event)
    }

    /** The bars in sight, oldest first: the newest [visibleCount] less those scrolled past. */
    fun visibleBars(): List<SubsBarModel> {
        val end = bars.size - scrollOffset.roundToInt()
        return bars.subList(max(0, end - visibleCount()), max(0, end))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val area = touchAreas
        val shown = visibleBars()
        if (shown.isEmpty() || area.height() <= 0f) return
        val single = chartType.singleSource
        var minValue = Double.MAX_VALUE
        var maxValue = -Double.MAX_VALUE
        for (bar in shown) {
            minValue = min(minValue, if (single) bar.value(valueSource) else bar.low)
            maxValue = max(maxValue, if (single) bar.value(valueSource) else bar.high)
        }
        // a log axis places prices by their logarithm (prices of 0 or less at the lowest positive one)
        val scale = { value: Double -> if (logScaleEnabled) ln(max(value, Double.MIN_VALUE)) else value }
        if (isChartLocked || drawnRange == null) drawnRange = scale(minValue) to scale(maxValue)
        val (low, high) = drawnRange!!
        // a flat range is drawn across the middle
        val range = if (high > low) high - low else 1.0
        val y = { value: Double -> (area.bottom - (scale(value) - low) / range * area.height()).toFloat() }
        // the newest bar in sight is centred half a spacing from the right edge
        val x = { index: Int -> area.right - (shown.size - index - 0.5f) * barSpacing }
        val bodyHalf = barSpacing * 0.35f
        paint.strokeWidth = max(1f, barSpacing / 6)
        when (chartType) {
            ChartType.Line, ChartType.Area -> {
                linePath.reset()
                fillPath.reset()
                shown.forEachIndexed { i, bar ->
                    val px = x(i)
                    val py = y(bar.value(valueSource))
                    if (i == 0) {
                        linePath.moveTo(px, py)
                        fillPath.moveTo(px, area.bottom)
                    } else {
                        linePath.lineTo(px, py)
                    }
                    fillPath.lineTo(px, py)
                }
                if (chartType == ChartType.Area) {
                    fillPath.lineTo(x(shown.size - 1), area.bottom)
                    fillPath.close()
                    paint.style = Paint.Style.FILL
                    paint.color = upColor
                    paint.alpha = 51
                    canvas.drawPath(fillPath, paint)
                    paint.alpha = 255
                }
                paint.style = Paint.Style.STROKE
                paint.color = upColor
                canvas.drawPath(linePath, paint)
            }
            ChartType.Bar -> shown.forEachIndexed { i, bar ->
                val px = x(i)
                paint.color = colorOf(bar)
                canvas.drawLine(px, y(bar.high), px, y(bar.low), paint)
                canvas.drawLine(px - bodyHalf, y(bar.open), px, y(bar.open), paint)
                canvas.drawLine(px, y(bar.close), px + bodyHalf, y(bar.close), paint)
            }
            ChartType.Candle, ChartType.Heikin, ChartType.Hollow -> shown.forEachIndexed { i, bar ->
                val px = x(i)
                paint.color = colorOf(bar)
                paint.style = Paint.Style.STROKE
                canvas.drawLine(px, y(bar.high), px, y(bar.low), paint)
                val top = y(max(bar.open, bar.close))
                // a bar with open equal to close still shows a body of one stroke
                val bottom = max(y(min(bar.open, bar.close)), top + paint.strokeWidth)
                // hollow candles leave the body of a rising bar empty
                paint.style =
                    if (chartType == ChartType.Hollow && bar.close > bar.open) Paint.Style.STROKE else Paint.Style.FILL
                canvas.drawRect(px - bodyHalf, top, px + bodyHalf, bottom, paint)
            }
        }
    }

    private fun colorOf(bar: SubsBarModel): Int = when {
        bar.close > bar.open -> upColor
        bar.close < bar.open -> downColor
        else -> neutralColor
    }

    private fun SubsBarModel.value(source: Source): Double = when (source) {
        Source.High -> high
        Source.Open -> open
        Source.Close -> close
        Source.Low -> low
    }

    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()).also {
            it.scrollOffset = scrollOffset
            it.chartType = chartType.ordinal
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        scrollOffset = state.scrollOffset
        chartType = ChartType.values()[state.chartType]
    }

    /** The scroll position and chart type across a configuration change. */
    class SavedState : BaseSavedState {
        var scrollOffset = 0f
        var chartType = ChartType.DEFAULT.ordinal

        constructor(superState: Parcelable?) : super(superState)

        constructor(parcel: Parcel) : super(parcel) {
            scrollOffset = parcel.readFloat()
            chartType = parcel.readInt()
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeFloat(scrollOffset)
            out.writeInt(chartType)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = SavedStateCreator()
        }
    }

    companion object {
        /** Redraws the chart with what it holds, as the refresh task posts it. */
        @JvmStatic
        fun performRefresh(chartView: ChartView) {
            chartView.updateChart()
            chartView.invalidate()
        }
    }
}
