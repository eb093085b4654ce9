package unnamed

import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Source
import com.zalveria.android.model.enums.Width

/** A line chart's colour, price source and width (LayoutMapper's defaults). */
data class ChartLineTypeParams(
    val color: Color = Color.ChartArea,
    val source: Source = Source.Close,
    val width: Width = Width.DEFAULT,
)
