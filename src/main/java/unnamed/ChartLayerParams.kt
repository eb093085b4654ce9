package unnamed

/** A layout's snapping of drawings (the layout's "chartParams", ChartParamsDto); both on unless the layout says otherwise. */
data class ChartLayerParams(
    val snapToCandles: Boolean = true,
    val snapToHorizontal: Boolean = true,
)
