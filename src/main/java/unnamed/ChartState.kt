/*
 * Mutable per-frame snapshot of what a chart draws: instrument and timeframe, scale, visible
 * range, price bounds, axis marks, drawer maps, display toggles and the current and previous bar.
 * Only context, labelStorage and labels stay fixed; update overwrites every other field in one
 * call and sets initialized last. Reading a lateinit field before the first update throws
 * UninitializedPropertyAccessException, so initialized tells readers whether the snapshot can be
 * read. update stores the passed maps and lists by reference, so later changes the caller makes to
 * them show up here.
 */
package unnamed

import android.content.Context
import androidx.collection.ArrayMap
import androidx.collection.CircularArray
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.MinMax
import java.util.UUID

/**
 * context and labelStorage come from the constructor and are never reassigned.
 */
class ChartState(
    val context: Context,
    val labelStorage: ObjectPool,
) {
    lateinit var instrument: InstrumentSnapshotModel
    lateinit var dataDescription: GraphDataDescription

    lateinit var timeframe: Timeframe
    lateinit var barType: BarType
    lateinit var tickerColor: Color
    lateinit var chartScale: ChartScale
    lateinit var drawingAreas: TouchAreaRegistry

    lateinit var timeline: List<Long>
    lateinit var visibleDataSet: BarSeries
    /**
     * Nullable only before the first update, since update takes a non-null BarSeries.
     */
    var graphDataSet: BarSeries? = null

    lateinit var indicatorDataSets: Map<UUID, BarSeries>

    /**
     * Price bounds stay 0.0 until update; they are passed separately from minMaxInGraphData and
     * areaMinMax.
     */
    var minPrice = 0.0
    var maxPrice = 0.0

    /**
     * Visible range bounds and offset, all 0 until the first update.
     */
    var visibleStart = 0
    var visibleEnd = 0
    var offset = 0

    var zoom = 0f
    var spacing = 0f
    var pixelsPerBar = 0f
    var barWidth = 0

    lateinit var minMaxInGraphData: MinMax
    lateinit var xAxisMarks: CircularArray<TimelineLabel>
    /**
     * Declared as Map while update requires an ArrayMap, so once set the stored object is always
     * an ArrayMap.
     */
    lateinit var yAxisMarks: Map<Float, CharSequence>
    /**
     * MutableMap, unlike the other mark maps, so holders of this state can add or replace
     * per-indicator marks keyed by UUID between updates.
     */
    lateinit var indicatorYAxisMarks: MutableMap<UUID, Map<Float, CharSequence>>
    lateinit var areaMinMax: Map<UUID, MinMax>

    lateinit var areaLegends: Map<String, Map<String, Any>>
    lateinit var shapeDrawers: Map<String, Map<String, Any>>
    lateinit var alertDrawers: Map<String, Map<String, Any>>
    lateinit var orderDrawers: Map<String, Map<String, Any>>
    lateinit var positionDrawers: Map<String, Map<String, Any>>
    lateinit var orderPriceDrawers: List<Any>
    lateinit var trades: List<Any>
    lateinit var indicators: List<IndicatorModel>

    /**
     * Touch actions start at None until update supplies one.
     */
    var shapeAction = LongTouchType.None
    var orderPriceAction = ChartTouchState.None

    /**
     * Defaults before the first update: autoscale, the three axes and orders on; grid, indicators,
     * labels and markers off.
     */
    var autoscaleEnabled = true
    var showTimeAxis = true
    var showPriceAxis = true
    var showVolumeAxis = true
    var showOrders = true
    var showGrid = false
    var showIndicators = false
    var showLabels = false
    var showMarkers = false

    /**
     * These slots accept null, and update writes them even when null, clearing any earlier value.
     */
    var firstOverlay: Any? = null
    var secondOverlay: Any? = null
    var previousBarOverlay: Any? = null
    var sessionInfo: Any? = null
    var tradeMarkers: Any? = null

    var cursorId: UUID? = null
    var title: String? = null

    /**
     * currentBarCoordinate and currentBar are lateinit and are written together in the same
     * update.
     */
    lateinit var currentBarCoordinate: AnchorPoint

    /** The axis labels the shapes ask for in this frame. */
    val labels = AxisLabels()

    var initialized = false

    lateinit var currentBar: SubsBarModel
    var previousBar: SubsBarModel? = null
    var barCount = 0

    /**
     * Takes every field as a parameter and assigns each directly. The parameter order differs from
     * the field order (minPrice, visibleStart, maxPrice, offset, visibleEnd), so positional calls
     * must follow this signature; named arguments avoid swapping same-typed values such as
     * visibleStart and offset.
     */
    fun update(
        instrument: InstrumentSnapshotModel,
        dataDescription: GraphDataDescription,
        timeframe: Timeframe,
        barType: BarType,
        chartScale: ChartScale,
        drawingAreas: TouchAreaRegistry,
        timeline: List<Long>,
        visibleDataSet: BarSeries,
        graphDataSet: BarSeries,
        indicatorDataSets: Map<UUID, BarSeries>,
        minPrice: Double,
        visibleStart: Int,
        maxPrice: Double,
        offset: Int,
        visibleEnd: Int,
        zoom: Float,
        barWidth: Int,
        spacing: Float,
        pixelsPerBar: Float,
        minMaxInGraphData: MinMax,
        xAxisMarks: CircularArray<TimelineLabel>,
        yAxisMarks: ArrayMap<Float, CharSequence>,
        indicatorYAxisMarks: ArrayMap<UUID, Map<Float, CharSequence>>,
        areaMinMax: ArrayMap<UUID, MinMax>,
        tickerColor: Color,
        shapeDrawers: Map<String, Map<String, Any>>,
        alertDrawers: Map<String, Map<String, Any>>,
        orderDrawers: Map<String, Map<String, Any>>,
        positionDrawers: Map<String, Map<String, Any>>,
        orderPriceDrawers: List<Any>,
        trades: List<Any>,
        indicators: List<IndicatorModel>,
        areaLegends: Map<String, Map<String, Any>>,
        shapeAction: LongTouchType,
        orderPriceAction: ChartTouchState,
        autoscaleEnabled: Boolean,
        showTimeAxis: Boolean,
        showPriceAxis: Boolean,
        showVolumeAxis: Boolean,
        showOrders: Boolean,
        showGrid: Boolean,
        showIndicators: Boolean,
        showLabels: Boolean,
        showMarkers: Boolean,
        firstOverlay: Any?,
        secondOverlay: Any?,
        sessionInfo: Any?,
        tradeMarkers: Any?,
        cursorId: UUID?,
        title: String?,
        currentBar: SubsBarModel,
        currentBarCoordinate: AnchorPoint,
        previousBar: SubsBarModel?,
        previousBarOverlay: Any?,
        barCount: Int,
    ) {
        this.instrument = instrument
        this.dataDescription = dataDescription
        this.timeframe = timeframe
        this.barType = barType
        this.chartScale = chartScale
        this.drawingAreas = drawingAreas
        this.timeline = timeline
        this.visibleDataSet = visibleDataSet
        this.graphDataSet = graphDataSet
        this.indicatorDataSets = indicatorDataSets
        this.minPrice = minPrice
        this.visibleStart = visibleStart
        this.maxPrice = maxPrice
        this.visibleEnd = visibleEnd
        this.offset = offset
        this.zoom = zoom
        this.barWidth = barWidth
        this.pixelsPerBar = pixelsPerBar
        this.spacing = spacing
        this.minMaxInGraphData = minMaxInGraphData
        this.xAxisMarks = xAxisMarks
        this.yAxisMarks = yAxisMarks
        this.indicatorYAxisMarks = indicatorYAxisMarks
        this.areaMinMax = areaMinMax
        this.tickerColor = tickerColor
        this.shapeDrawers = shapeDrawers
        this.alertDrawers = alertDrawers
        this.orderDrawers = orderDrawers
        this.positionDrawers = positionDrawers
        this.orderPriceDrawers = orderPriceDrawers
        this.trades = trades
        this.indicators = indicators
        this.areaLegends = areaLegends
        this.shapeAction = shapeAction
        this.orderPriceAction = orderPriceAction
        this.autoscaleEnabled = autoscaleEnabled
        this.showTimeAxis = showTimeAxis
        this.showPriceAxis = showPriceAxis
        this.showVolumeAxis = showVolumeAxis
        this.showOrders = showOrders
        this.showGrid = showGrid
        this.showIndicators = showIndicators
        this.showLabels = showLabels
        this.showMarkers = showMarkers
        this.firstOverlay = firstOverlay
        this.secondOverlay = secondOverlay
        this.sessionInfo = sessionInfo
        this.tradeMarkers = tradeMarkers
        this.cursorId = cursorId
        this.title = title
        this.currentBar = currentBar
        this.currentBarCoordinate = currentBarCoordinate
        this.previousBar = previousBar
        this.previousBarOverlay = previousBarOverlay
        this.barCount = barCount
        // Set after every assignment above, so initialized only turns true once all lateinit
        // fields hold values; nothing here resets it to false.
        this.initialized = true
    }
}
