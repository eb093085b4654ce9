/*
 * Turns chart data into the Chart page's style model for one layout. ChartStyleMapper chooses its
 * path by mode: 0 expects a Resource and maps its data with mapData, and any other mode casts the
 * input straight to ChartDataState. Both paths end in toStyleUiModel with the source's layoutId.
 */
package unnamed

import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.ChartType
import com.zalveria.android.model.mapData
import java.util.UUID

class ChartStyleMapper(
    val source: LayoutViewModel,
    val mode: Int
) : Function1<Any?, Any> {
    override fun invoke(input: Any?): Any {
        when (mode) {
            0 -> {
                val resource: Resource<*> = input as Resource<*>
                return resource.mapData { layouts: Any? ->
                    layouts as ChartDataState

                    layouts.toStyleUiModel(source.layoutId)
                }
            }

            else -> {
                return (input as ChartDataState).toStyleUiModel(source.layoutId)
            }
        }

    }

}

/** The Chart page's model of one layout, with LayoutMapper's defaults for what the layout doesn't give. */
fun ChartDataState.toStyleUiModel(layoutId: UUID): ChartStyleUiModel {
    val settings = getLayout(layoutId).chartSettings
    val layerParams = settings?.chartParams.toLayerParams()
    // With no chart settings, the type falls back to ChartType.DEFAULT and vertical padding to 5,
    // while both snap flags come from toLayerParams called on a null receiver.
    return ChartStyleUiModel(
        settings?.type ?: ChartType.DEFAULT,
        settings?.typeParams.toChartParams(),
        layerParams.snapToCandles,
        layerParams.snapToHorizontal,
        settings?.verticalPadding ?: 5,
    )
}
