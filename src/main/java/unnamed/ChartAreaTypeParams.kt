/*
 * Style settings for a chart area series; every field has a default, so ChartAreaTypeParams()
 * needs no arguments.
 */
package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width

data class ChartAreaTypeParams(
    val color: Color = Color.ChartArea,
    val fill: Color = Color.ChartArea,
    val source: Source = Source.Close,
    val width: Width = Width.DEFAULT,
)
