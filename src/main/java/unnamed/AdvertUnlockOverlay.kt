/*
 * Draws a rounded pill holding the watchAdDrawable icon and the advert_unlock string. It is
 * centred on the area of each indicator whose isAvailableByAny is false. Paints, paddings and the
 * width of the icon-plus-text content are computed once in init from renderContext. draw only
 * positions these for each indicator, taken from the state's indicators and drawing areas. Nothing
 * is cached between frames, so clear and invalidate have nothing to do.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.annotation.Dimension
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.zalveria.android.R
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.draw

class AdvertUnlockOverlay(
    private val renderContext: ChartResources
) : ChartDrawable {
    private val textPaint: TextPaint
    private val fillPaint: Paint
    private val strokePaint: Paint

    @Dimension
    private val iconGap: Float

    @Dimension
    private val horizontalPadding: Float

    @Dimension
    private val verticalPadding: Float
    /**
     * Sum of ascent, which is negative, and descent; for example -30 + 8 = -22. draw subtracts
     * half of it from the centre, which puts the baseline 11 px below the centre so the glyphs sit
     * vertically centred.
     */
    private val textHeight: Float

    @Dimension
    private val iconWidth: Int

    /**
     * Width of the icon, the gap and the text together, without the horizontal padding; draw
     * centres this block on the indicator.
     */
    @Dimension
    private val contentWidth: Float

    init {
        val context = renderContext.context
        textPaint = TextPaint().apply {
            color = ContextCompat.getColor(context, R.color.text_main_dark)
            isAntiAlias = true
            textSize = context.resources.getDimension(R.dimen.graph_watch_ad_text_size)
            textAlign = Paint.Align.LEFT
            // letterSpacing is in ems, and it is set before contentWidth is measured, so the
            // measured width includes the spacing.
            letterSpacing = 0.03333333f
            typeface = Typeface.create(
                ResourcesCompat.getFont(context, R.font.montserrat_regular),
                Typeface.BOLD
            )
        }
        strokePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.brand_gray_2)
            strokeWidth = 1.2f.dpToPx(context)
            style = Paint.Style.STROKE
            isAntiAlias = true
        }
        fillPaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.brand_gray_11)
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        iconGap = 6f.dpToPx(context)
        horizontalPadding = 16f.dpToPx(context)
        verticalPadding = 4f.dpToPx(context)
        // The intrinsic width is used, so the layout assumes the icon is drawn at its natural
        // size.
        iconWidth = renderContext.watchAdDrawable.intrinsicWidth
        textHeight = textPaint.ascent() + textPaint.descent()
        contentWidth = iconWidth + textPaint.measureText(
            context.getString(R.string.advert_unlock)
        ) + iconGap
    }

    override fun draw(canvas: Canvas, state: ChartState) {
        for (indicator in state.indicators) {
            // Indicators that are available, indicators placed as Overlay, and indicators with no
            // area or rect get no label.
            if (indicator.isAvailableByAny) continue
            if (indicator.position == IndicatorPosition.Overlay) continue
            val indicatorArea = state.drawingAreas.findById(indicator.id) ?: continue
            val indicatorRect = indicatorArea.rect ?: continue
            val indicatorCenterY = indicatorRect.top + indicatorRect.height() / 2
            val indicatorCenterX = indicatorRect.left + indicatorRect.width() / 2
            val icon = renderContext.watchAdDrawable
            // Половина высоты иконки считается целочисленно
            val iconY = indicatorCenterY - icon.intrinsicHeight / 2
            // For example, centre x 200, contentWidth 100 and padding 48 px give a pill from 102
            // to 298, while the icon and text occupy 150 to 250.
            val left = indicatorCenterX - contentWidth / 2 - horizontalPadding
            val top = iconY - verticalPadding
            val right = indicatorCenterX + contentWidth / 2 + horizontalPadding
            val bottom = indicatorCenterY + icon.intrinsicHeight / 2 + verticalPadding
            // The fill is drawn first so that the stroke on the same rounded rect lies on top of
            // it; both use a 16 dp corner radius.
            canvas.drawRoundRect(
                /* left = */
                left,
                /* top = */
                top,
                /* right = */
                right,
                /* bottom = */
                bottom,
                /* rx = */
                16f.dpToPx(renderContext.context),
                /* ry = */
                16f.dpToPx(renderContext.context),
                fillPaint
            )
            canvas.drawRoundRect(
                /* left = */
                left,
                /* top = */
                indicatorCenterY - icon.intrinsicHeight / 2 - verticalPadding,
                /* right = */
                right,
                /* bottom = */
                bottom,
                /* rx = */
                16f.dpToPx(renderContext.context),
                /* ry = */
                16f.dpToPx(renderContext.context),
                strokePaint
            )
            canvas.drawText(
                /* text = */
                renderContext.context.getString(R.string.advert_unlock),
                /* x = */
                indicatorCenterX - contentWidth / 2 + iconWidth + iconGap,
                /* y = */
                indicatorCenterY - textHeight / 2,
                /* paint = */
                textPaint
            )
            icon.draw(
                canvas,
                (indicatorCenterX - contentWidth / 2).toInt(),
                indicatorCenterY.toInt() - icon.intrinsicHeight / 2
            )
        }
    }

    override fun clear() = Unit

    override fun invalidate() = Unit
}
