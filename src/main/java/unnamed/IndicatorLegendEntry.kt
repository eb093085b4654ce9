package unnamed

import android.graphics.RectF
import android.text.SpannableStringBuilder
import java.util.UUID

data class IndicatorLegendEntry(
    val rect: RectF = RectF(),
    val hitboxes: ArrayList<Any> = arrayListOf(),
    // id of the indicator for which this legend entry belongs
    var indicatorId: UUID = AreaIds.DEFAULT,
    // legend text
    override val text: SpannableStringBuilder = SpannableStringBuilder()
) : IndicatorLegend
