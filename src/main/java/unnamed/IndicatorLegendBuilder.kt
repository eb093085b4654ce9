/*
 * Lays out one indicator's legend entry by appending spanned text to the entry's text and
 * recording tap hitboxes, one per text line. appendIndicatorEntry writes the title and then the
 * current bar's values, using buildLabelValue or appendIfFits. appendIfFits wraps to a new line
 * when a value would pass maxWidth and returns the width of the closed line, which setHitbox then
 * records. Alert and drop-down icons follow as image spans, and the entry rect becomes the union
 * of the hitboxes. buildLabelValue refills one builder held in the companion object, so each
 * result must be appended before the next call overwrites it.
 */
package unnamed

import android.graphics.RectF
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.domain.entity.AdvAlertModel
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.util.extensions.countIn
import com.zalveria.android.util.formatter.DecimalFormatter

class IndicatorLegendBuilder(
    private val resources: ChartResources,
    private val decimalFormatter: DecimalFormatter
) {
    
    companion object {
        /**
         * Shared by every instance. Appending it to another SpannableStringBuilder copies its text
         * and spans, which lets the next call clear it.
         */
        private val sharedBuilder = SpannableStringBuilder()
        
        /**
         * An alert matches when any operand is an indicator operand of the same type whose
         * parameters all appear in the indicator with equal name and value. An operand with no
         * parameters matches by type alone, and an alert with no operands never matches.
         */
        private fun isAlertForIndicator(alert: AdvAlertModel, indicator: IndicatorModel): Boolean {
            return alert.operands.any { operand ->
                if (operand !is AdvAlertOperand.Indicator) return@any false
                if (indicator.name != operand.indicatorType) return@any false
                operand.params.all { alertParam ->
                    indicator.params.any { indParam ->
                        indParam.name == alertParam.name && indParam.value == alertParam.value
                    }
                }
            }
        }
    }
    
    private fun appendLabelValue(builder: SpannableStringBuilder, label: String, value: CharSequence) {
        builder.append(label)
        val labelValueSpan = arrayOf(
            ForegroundColorSpan(resources.darkTextColor),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        
        val from = builder.length
        builder.append(if (value.isEmpty()) "n/a" else value)
    
        for (span in labelValueSpan) {
            builder.setSpan(span, from, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }
    
    private fun buildLabelValue(label: String, value: Double?, color: Int, decimalPlaces: Int?): SpannableStringBuilder {
        // Text and spans from the previous call are both cleared. The result is the label, a colon
        // and a space, then the value colored by color; a null value, or a null from the
        // formatter, shows n/a. An empty label gives ": " followed by the value.
        sharedBuilder.clear()
        sharedBuilder.clearSpans()
        sharedBuilder.append("$label: ")
        val valueStart = sharedBuilder.length
        val valueText = if (value == null) "n/a" else (decimalFormatter.formatShrinkZeros(value, decimalPlaces) ?: "n/a")
        sharedBuilder.append(valueText)
        sharedBuilder.setSpan(
            ForegroundColorSpan(color),
            valueStart,
            sharedBuilder.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return sharedBuilder
    }
    
    private fun appendIfFits(
        builder: SpannableStringBuilder,
        label: String, value: Double?, color: Int,
        decimalPlaces: Int?, maxWidth: Float
    ): Float {
        val newItemSpannable = buildLabelValue(label, value, color, decimalPlaces)
        val paint = resources.infoTextPaint
        
        // Only the builder's last line counts, measured from just after the last newline,
        // including the trailing space left by the previous append.
        val lastLineStartIndex = builder.lastIndexOf('\n') + 1
        val currentLineWidth = paint.measureText(builder, lastLineStartIndex, builder.length)
        
        val newItemWidth = paint.measureText(newItemSpannable, 0, newItemSpannable.length)
        
        // On overflow the item starts a new line and the closed line's width is returned; -1 means
        // no wrap. For example, a current line of 180 plus an item of 40 against a maxWidth of 200
        // wraps and returns 180.
        return if (currentLineWidth + newItemWidth > maxWidth) {
            // Wrap
            builder.append('\n')
            val wrappedLineWidth = currentLineWidth
            builder.append(newItemSpannable)
            builder.append(' ')
            wrappedLineWidth
        } else {
            // Append
            builder.append(newItemSpannable)
            builder.append(' ')
            -1f
        }
    }
    
    private fun setHitbox(entry: IndicatorLegendEntry, index: Int, left: Float, width: Float, top: Float, line: Int) {
        val indicatorTextPaint = resources.infoTextPaint
        val entryHitboxes = entry.hitboxes
        val hitbox = entryHitboxes.getOrNull(index) ?: RectF().also { entryHitboxes.add(it) }
        hitbox.left = left
        hitbox.right = left + width
        hitbox.top = top
        hitbox.top = (top + indicatorTextPaint.textSize * 1.3f * line)
        hitbox.bottom = hitbox.top + indicatorTextPaint.textSize * 1.3f
    }
    
    /**
     * Appends to entry.text and keeps its earlier content, then returns how many lines this entry
     * spans. entryLineStart is the row of the entry's first line and places its hitboxes
     * vertically.
     */
    fun appendIndicatorEntry(
        entry: IndicatorLegendEntry,
        entryLineStart: Int,
        indicator: IndicatorModel,
        advAlerts: ArrayList<AdvAlertModel>,
        bar: SubsBarModel?,
        decimalPlaces: Int?,
        maxWidth: Float,
        left: Float,
        top: Float
    ): Int {
        val dropDown = resources.dropDownIcon
        val notification = resources.notificationsIcon
        val indicatorTextPaint = resources.infoTextPaint
        val context = resources.context
        
        val entryRect = entry.rect
        val entryText = entry.text
        
        // Old hitboxes are emptied, not removed. RectF.union ignores empty rects, so leftovers
        // from a longer earlier layout do not enlarge entryRect.
        entryRect.setEmpty()
        val entryHitboxes = entry.hitboxes
        entryHitboxes.forEach { it.setEmpty() }
        
        val position = indicator.position
        val components = indicator.components
        val isSingleSeries = indicator.isSingleSeries
        val indicatorId = indicator.id
        val isAvailable = indicator.isAvailableByAny
        
        val overlap = position == IndicatorPosition.Separate
        
        // The title span and the returned line count are measured from this offset.
        val absoluteIndicatorTitleStart = entryText.length
        val indicatorTitle = indicator.title
        
        // An unavailable indicator shows its title in the disabled color and gets no values, since
        // the branch below needs isAvailable.
        if (isAvailable) {
            entryText.append(indicatorTitle)
        } else {
            val colorSpan = ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.text_disabled
                )
            )
            val start = entryText.length
            entryText.append(indicatorTitle)
            entryText.setSpan(
                colorSpan, start, entryText.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        
        var maxLine = 0
        
        if (isAvailable && bar != null) {
            val indicatorData = bar.indicators?.get(indicatorId)
            // Single-series values follow the title with an empty label, without wrapping. Points
            // use their style color; oscillators use the dark text color and pass no decimal
            // places. One hitbox, at index 0, covers the last line.
            if (isSingleSeries) {
                for (component in components) {
                    when (component) {
                        is IndicatorPoints -> {
                            entryText.append(
                                buildLabelValue(
                                    "", indicatorData?.get(component.pointsId),
                                    component.style.color.value, decimalPlaces
                                )
                            )
                        }
                        
                        is IndicatorOscillator -> {
                            entryText.append(
                                buildLabelValue(
                                    "", indicatorData?.get(component.id),
                                    resources.darkTextColor, null
                                )
                            )
                        }
                        
                        else -> {
                        }
                    }
                }
                
                val start = entryText.lastIndexOf('\n') + 1
                val end = entryText.length
                val width = indicatorTextPaint.measureText(
                    entryText,
                    start, end
                )
                setHitbox(entry, 0, left, width, top, entryLineStart)
            } else {
                // A space separates the title from the values. Every wrap records the closed
                // line's hitbox at index line, placed at row entryLineStart + line. Bands and
                // levels add nothing.
                entryText.append(" ")
        
                val start = entryText.lastIndexOf('\n') + 1
                val end = entryText.length
        
                var line = 0
                
                for (component in components) {
                    when (component) {
                        is IndicatorPoints -> {
                            val label = takeChars(1, component.pointsName)
                            val width = appendIfFits(
                                entryText,
                                label,
                                indicatorData?.get(component.pointsId),
                                component.style.color.value, decimalPlaces,
                                maxWidth
                            )
                            if (width != -1f) {
                                setHitbox(entry, line, left, width, top, entryLineStart + line)
                                line++
                            }
                        }
                        
                        is IndicatorBand -> {}
                        is IndicatorChannel -> {
                            // Channels and clouds add two values, top then bottom, and each may
                            // wrap on its own.
                            val topPoints = component.topPoints
                            val labelTop = takeChars(1, topPoints.pointsName)
                            val widthTop = appendIfFits(
                                entryText,
                                labelTop, indicatorData?.get(topPoints.pointsId),
                                topPoints.style.color.value,
                                decimalPlaces, maxWidth
                            )
                            if (widthTop != -1f) {
                                setHitbox(entry, line, left, widthTop, top, entryLineStart + line)
                                line++
                            }
                            val bottomPoints = component.bottomPoints
                            val labelBottom = takeChars(1, bottomPoints.pointsName)
                            val widthBottom = appendIfFits(
                                entryText,
                                labelBottom, indicatorData?.get(bottomPoints.pointsId),
                                bottomPoints.style.color.value,
                                decimalPlaces, maxWidth
                            )
                            if (widthBottom != -1f) {
                                setHitbox(entry, line, left, widthBottom, top, entryLineStart + line)
                                line++
                            }
                        }
                        
                        is IndicatorCloud -> {
                            val topPoints = component.topPoints
                            val labelTop = takeChars(1, topPoints.pointsName)
                            val widthTop = appendIfFits(
                                entryText,
                                labelTop, indicatorData?.get(topPoints.pointsId),
                                topPoints.style.color.value,
                                decimalPlaces, maxWidth
                            )
                            if (widthTop != -1f) {
                                setHitbox(entry, line, left, widthTop, top, entryLineStart + line)
                                line++
                            }
                            val bottomPoints = component.bottomPoints
                            val labelBottom = takeChars(1, bottomPoints.pointsName)
                            val widthBottom = appendIfFits(
                                entryText,
                                labelBottom, indicatorData?.get(bottomPoints.pointsId),
                                bottomPoints.style.color.value,
                                decimalPlaces, maxWidth
                            )
                            if (widthBottom != -1f) {
                                setHitbox(entry, line, left, widthBottom, top, entryLineStart + line)
                                line++
                            }
                        }
                        
                        is IndicatorLevel -> {}
                        is IndicatorOscillator -> {
                            val label = takeChars(1, component.name)
                            val width = appendIfFits(
                                entryText, label, indicatorData?.get(component.id),
                                resources.darkTextColor, decimalPlaces, maxWidth
                            )
                            if (width != -1f) {
                                setHitbox(entry, line, left, width, top, entryLineStart + line)
                                line++
                            }
                        }
                    }
                }
        
                // Removes the space left after the last value so it is not counted in the final
                // width.
                if (entryText.isNotEmpty() && entryText.lastChar() == ' ') {
                    entryText.delete(entryText.length - 1, entryText.length)
                }
        
                // The last line's hitbox goes at index maxLine, after those of the wrapped lines.
                // For example, two wraps give hitboxes 0 and 1, and 2 for the last line, which
                // later receives the icon widths.
                maxLine = line
                val rectWidth = indicatorTextPaint.measureText(
                    entryText,
                    entryText.lastIndexOf('\n') + 1, entryText.length
                )
                setHitbox(entry, maxLine, left, rectWidth, top, entryLineStart + line)
            }
        } else {
            // This branch is reached when there are no values. When the position is not Separate
            // and the indicator is single-series and available, the title takes the color of the
            // first points series, from one character before the title (clamped at 0) to the end.
            if (!overlap && isSingleSeries && isAvailable) {
                val color = components.filterIsInstance<IndicatorPoints>()
                    .firstOrNull()?.style?.color
                
                color?.also {
                    val colorSpan = ForegroundColorSpan(it.value)
                    entryText.setSpan(
                        colorSpan,
                        (absoluteIndicatorTitleStart - 1).coerceAtLeast(0),
                        entryText.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        
            val start = entryText.lastIndexOf('\n') + 1
            val end = entryText.length
        
            val rectWidth = indicatorTextPaint.measureText(
                entryText,
                start, end
            )
            setHitbox(entry, 0, left, rectWidth, top, entryLineStart)
        }
        
        // Prefer an enabled alert for this indicator, otherwise any matching one
        val alertsForIndicator = advAlerts.find {
            it.enabled && isAlertForIndicator(it, indicator)
        } ?: advAlerts.find { isAlertForIndicator(it, indicator) }
        
        // Each icon is an ImageSpan laid over a placeholder character, so the icon is shown in
        // place of that character.
        if (alertsForIndicator != null) {
            if (alertsForIndicator.enabled) {
                entryText.append("*", ImageSpan(context, notification, ImageSpan.ALIGN_BASELINE), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                entryText.append("!", ImageSpan(context, resources.notificationsDisabledIcon, ImageSpan.ALIGN_BASELINE), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        
        entryText.append("^", ImageSpan(context, dropDown, ImageSpan.ALIGN_BASELINE), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Icons were not part of the measured text, so the last line's hitbox is widened by their
        // widths. Index maxLine always exists because every branch above called setHitbox for it.
        entryHitboxes[maxLine].right += dropDown.width
        if (alertsForIndicator != null) {
            entryHitboxes[maxLine].right += notification.width
        }
        entry.indicatorId = indicatorId
        // entryRect becomes the bounding box of all non-empty hitboxes.
        entryHitboxes.forEach { entryRect.union(it) }
        // total lines added = newlines inside this entry + 1 for the entry itself
        return entryText.countIn('\n', absoluteIndicatorTitleStart, entryText.length) + 1
    }
}
