package unnamed

import android.content.Context
import androidx.collection.ArrayMap
import androidx.collection.CircularArray
import com.zalveria.android.model.GraphDataDescription
import com.zalveria.android.model.entities.BarModel
import com.zalveria.android.model.enums.BarType
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import java.util.UUID

/**
 * Holds one frame's chart data; every lateinit field is only set by update, so read nothing before
 * initialized is true.
 */
class ChartState(
    private val context: Context,
    private val labelStorage: LabelStorage,
) {
    lateinit var instrument: InstrumentSnapshot
    lateinit var dataDescription: GraphDataDescription

    lateinit var timeframe: Timeframe
    lateinit var barType: BarType
    lateinit var tickerColor: Color
    lateinit var chartScale: ChartScale
    lateinit var drawingAreas: TouchAreaRegistry

    lateinit var timeline: List<BarModel>
    lateinit var visibleDataSet: BarSeries
    var graphDataSet: BarSeries? = null

    lateinit var indicatorDataSets: Map<String, IndicatorDataSet>

    var minPrice = 0.0
    var maxPrice = 0.0

    var visibleStart = 0
    var visibleEnd = 0
    var offset = 0

    var zoom = 0f
    var spacing = 0f
    var pixelsPerBar = 0f
    var barWidth = 0

    lateinit var minMaxInGraphData: MinMaxInGraphData
    lateinit var xAxisMarks: CircularArray<AxisMark>
    lateinit var yAxisMarks: Map<String, AxisPoint>
    lateinit var indicatorYAxisMarks: MutableMap<String, YAxisMark>
    lateinit var areaMinMax: Map<String, MinMaxInGraphData>

    lateinit var areaLegends: Map<String, Map<String, AreaLegendX>>
    lateinit var shapeDrawers: Map<String, Map<String, ShapeDrawer<ChartShape2>>>
    lateinit var alertDrawers: Map<String, Map<String, AlertDrawer>>
    lateinit var orderDrawers: Map<String, Map<String, ChartShape2>>
    lateinit var positionDrawers: Map<String, Map<String, ChartShape2>>
    lateinit var orderPriceDrawers: List<ShapeDrawer<HorizontalLine>>
    lateinit var trades: List<TradeMarker>
    lateinit var indicators: List<IndicatorOverlay>
    /**
     * Fetched from the storage on each read rather than cached.
     */
    val labels get() = labelStorage.takeRenderer<LabelRenderer2>()

    var shapeAction = ShapeType3.None
    var orderPriceAction = OrderPriceAction.None

    /**
     * Autoscale starts on; grid, indicators, labels and markers start hidden until the first
     * update.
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

    var firstOverlay: ShapeRenderer? = null
    var secondOverlay: ShapeRenderer? = null
    var previousBarOverlay: ShapeRenderer? = null
    var sessionInfo: HorizontalLine? = null
    var tradeMarkers: LedgerEntry? = null

    var cursorId: UUID? = null
    var title: String? = null

    lateinit var currentBarCoordinate: ChartPoint

    var initialized = false

    lateinit var currentBar: BarModel
    var previousBar: BarModel? = null
    var barCount = 0

    /**
     * Replaces the whole state in one call; the argument order differs from the field order
     * (minPrice, visibleStart, maxPrice, visibleEnd), so pass values by name.
     */
    fun update(
        instrument: InstrumentSnapshot,
        dataDescription: GraphDataDescription,
        timeframe: Timeframe,
        barType: BarType,
        chartScale: ChartScale,
        drawingAreas: TouchAreaRegistry,
        timeline: List<BarModel>,
        visibleDataSet: BarSeries,
        graphDataSet: BarSeries,
        indicatorDataSets: Map<String, IndicatorDataSet>,
        minPrice: Double,
        visibleStart: Int,
        maxPrice: Double,
        visibleEnd: Int,
        offset: Int,
        zoom: Float,
        barWidth: Int,
        pixelsPerBar: Float,
        spacing: Float,
        minMaxInGraphData: MinMaxInGraphData,
        xAxisMarks: CircularArray<AxisMark>,
        yAxisMarks: ArrayMap<String, AxisPoint>,
        indicatorYAxisMarks: ArrayMap<String, YAxisMark>,
        areaMinMax: ArrayMap<String, MinMaxInGraphData>,
        tickerColor: Color,
        shapeDrawers: Map<String, Map<String, ShapeDrawer<ChartShape2>>>,
        alertDrawers: Map<String, Map<String, AlertDrawer>>,
        orderDrawers: Map<String, Map<String, ChartShape2>>,
        positionDrawers: Map<String, Map<String, ChartShape2>>,
        orderPriceDrawers: List<ShapeDrawer<HorizontalLine>>,
        trades: List<TradeMarker>,
        indicators: List<IndicatorOverlay>,
        areaLegends: Map<String, Map<String, AreaLegendX>>,
        shapeAction: ShapeType3,
        orderPriceAction: OrderPriceAction,
        autoscaleEnabled: Boolean,
        showTimeAxis: Boolean,
        showPriceAxis: Boolean,
        showVolumeAxis: Boolean,
        showOrders: Boolean,
        showGrid: Boolean,
        showIndicators: Boolean,
        showLabels: Boolean,
        showMarkers: Boolean,
        firstOverlay: ShapeRenderer?,
        secondOverlay: ShapeRenderer?,
        sessionInfo: HorizontalLine?,
        tradeMarkers: LedgerEntry?,
        cursorId: UUID?,
        title: String?,
        currentBar: BarModel,
        currentBarCoordinate: ChartPoint,
        previousBar: BarModel?,
        previousBarOverlay: ShapeRenderer?,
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
        // Stored as non-null here, though the field stays nullable for the time before the first
        // update.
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
        // The ArrayMap arguments are kept by reference, so later changes by the caller show
        // through these fields.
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
        // Set last so initialized is only true once every lateinit field above holds a value.
        this.initialized = true
    }
}
