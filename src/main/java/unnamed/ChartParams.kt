package unnamed

/**
 * The style of each chart type of a layout (the layout's "tp", ChartTypeParamsDto): the chart view
 * draws the current type with its params, the Chart settings page edits them.
 */
data class ChartParams(
    val areaParams: ChartAreaTypeParams = ChartAreaTypeParams(),
    val lineParams: ChartLineTypeParams = ChartLineTypeParams(),
    val barParams: ChartBarTypeParams = ChartBarTypeParams(),
    val candleParams: ChartBarTypeParams = ChartBarTypeParams(),
    val heikinParams: ChartBarTypeParams = ChartBarTypeParams(),
    val hollowParams: ChartBarTypeParams = ChartBarTypeParams(),
)
