/*
 * Loads the chart's drawables, icon bitmaps, colors, pixel dimensions and paints once from the
 * given Context, and hands them to drawing code together with a few derived measures. Property
 * initializers run top to bottom, so derived values such as xAxisLabelBlockHeight,
 * labelBlockHeight and timeAxisHeight rely on the paints and dimensions declared above them. Each
 * paint is a single shared, mutable object. Several coin-chart aliases either return those same
 * objects through getters or copy earlier values at construction. Only priceAxisWidth and
 * scaleFactor can change later, and rightInset reads priceAxisWidth again on each access. Helper
 * methods place info text on a baseline, look up a line width for a Width, and pick darkTextColor
 * or lightChartTextColor according to isColorDark.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.isColorDark
import com.zalveria.android.util.spToPx
import com.zalveria.android.util.extensions.height
import com.zalveria.android.util.extensions.locale
import com.zalveria.android.util.formatter.DecimalFormatter

/**
 * Инкапсулирует ресурсы графика: дроавблы, цвета, лейблы, отступы и т.д.
 */
class ChartResources(
    val context: Context,
    val decimalFormatter: DecimalFormatter,
) {
    // region R E S O U R C E S
    val bigPointDrawable = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.shape_point_big, null))
    /**
     * Each drawable is inflated once here. requireNotNull throws IllegalArgumentException during
     * construction if VectorDrawableCompat.create returns null, so a broken vector resource fails
     * the whole ChartResources rather than a later draw.
     */
    val bigSquaredPointDrawable = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.shape_point_squared_big, null))
    val smallPointDrawable = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.shape_point_small, null))

    /**
     * toBitmap renders each vector once, at its intrinsic size, into a fixed Bitmap. The items
     * kept as VectorDrawableCompat (points, logo, drag handle, ad) can still be drawn at any
     * bounds.
     */
    val offerIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_baseline_local_offer_8, null)).toBitmap()
    val notificationsIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_baseline_notifications_8, null)).toBitmap()
    val notificationsDisabledIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_baseline_notifications_8_disabled, null)).toBitmap()
    val alertIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_alert_16, null)).toBitmap()

    val cartIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_baseline_shopping_cart_8, null)).toBitmap()
    val arrowUpRightIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_arrow_top_right_8, null)).toBitmap()
    val arrowDownRightIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_arrow_bottom_right_8, null)).toBitmap()

    val arrowUpIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_baseline_keyboard_arrow_up_16, null)).toBitmap()

    val arrowDownIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_baseline_keyboard_arrow_down_16, null)).toBitmap()

    val dropDownIcon: Bitmap = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_drop_down_16, null)).toBitmap()
    val smallLogoDrawable = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_logo_small, null))
    val dragHandleDrawable = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_chart_drag_handle, null))
    val watchAdDrawable = requireNotNull(VectorDrawableCompat.create(context.resources, R.drawable.ic_watch_ad, null))

    /**
     * Colors are resolved once from this context, so a theme or night-mode change after
     * construction only shows up in a new ChartResources.
     */
    val disabledIconColor = ContextCompat.getColor(context, R.color.icon_disabled)
    val darkTextColor = ContextCompat.getColor(context, R.color.text_main_dark)
    val bidTextColor = ContextCompat.getColor(context, R.color.text_bid)
    val askTextColor = ContextCompat.getColor(context, R.color.text_ask)

    val lightChartTextColor = ContextCompat.getColor(context, R.color.text_chart_light)
    val grayColor = ContextCompat.getColor(context, R.color.brand_gray_6)
    val backgroundColor = ContextCompat.getColor(context, R.color.background)

    /**
     * Uppercased once at construction with locale, so a later locale change does not reach this
     * label.
     */
    val heikinLabel = context.getString(R.string.chart_heikin).uppercase(locale)
    // endregion

    // region P A D D I N G
    val verticalLabelInterval = context.resources.getDimension(R.dimen.graph_ver_label_interval)
    /**
     * getDimension already returns pixels as a Float; toInt truncates, so 24.75 becomes 24.
     */
    val pointerSize = context.resources.getDimension(R.dimen.graph_pointer_size).toInt()
    val lineTouchLimit = context.resources.getDimension(R.dimen.graph_line_touch_limit)
    val minSpacing = context.resources.getDimension(R.dimen.graph_min_spacing)
    val selectedLineBlurMargin = context.resources.getDimension(R.dimen.graph_selected_line_blur_margin)
    val coordinatePaddingVertical = context.resources.getDimension(R.dimen.shape_coordinate_padding_vertical)
    val coordinatePaddingHorizontal = context.resources.getDimension(R.dimen.shape_coordinate_padding_horizontal)
    val orderPriceLabelPadding = context.resources.getDimension(R.dimen.order_price_label_padding)

    val titlePadding = context.resources.getDimension(R.dimen.shape_title_padding)
    val pnlTitlePadding = context.resources.getDimension(R.dimen.shape_pnl_title_padding)
    val elliottTitlePadding = context.resources.getDimension(R.dimen.shape_elliott_title_padding)

    val measureLabelPadding = context.resources.getDimension(R.dimen.measure_label_padding)
    val measureLabelMargin = context.resources.getDimension(R.dimen.measure_label_margin)
    val measureLabelMarginVertical = context.resources.getDimension(R.dimen.measure_label_margin_vertical)
    val coordinateMargin = context.resources.getDimension(R.dimen.shape_coordinate_margin)
    val middleCoordinateMargin = context.resources.getDimension(R.dimen.shape_middle_coordinate_margin)
    val measureLabelCornerRadius = context.resources.getDimension(R.dimen.measure_label_corner_radius)
    val xAxisLabelSize = context.resources.getDimension(R.dimen.graph_text_xaxis_label_size)
    val coordinateTextSize = context.resources.getDimension(R.dimen.graph_text_coordinate_size)
    val arrowLineWidth = context.resources.getDimension(R.dimen.graph_arrow_line_width)
    val measureTriangleWidth = context.resources.getDimension(R.dimen.measure_triangle_width)
    val crosshairCircleRadius = context.resources.getDimension(R.dimen.crosshair_circle_radius)
    val labelLineInterval = context.resources.getDimension(R.dimen.label_line_interval)
    val crosshairLineInterval = context.resources.getDimension(R.dimen.crosshair_line_interval)
    val gridLineInterval = context.resources.getDimension(R.dimen.grid_line_interval)
    val oneSpPx = spToPx(1f, context)
    val graphMarginRight = context.resources.getDimension(R.dimen.graph_margin_right)
    val graphMargin = context.resources.getDimension(R.dimen.graph_margin)
    val drawerNameTopMargin = context.resources.getDimension(R.dimen.graph_drawer_name_top_margin)
    val drawerNameLeftMargin = context.resources.getDimension(R.dimen.graph_drawer_name_left_margin)
    val yAxisLabelHeight = context.resources.getDimension(R.dimen.chart_yaxis_label_height)
    val yAxisLabelMargin = context.resources.getDimension(R.dimen.chart_yaxis_label_margin)
    /**
     * Half of the vertical label padding, so a 12px dimension gives 6px. xAxisLabelBlockHeight and
     * axisPadding multiply it back up.
     */
    val xAxisLabelHalfPadding = context.resources.getDimension(R.dimen.graph_xaxis_label_vertical_padding) / 2
    val xAxisLabelPadding = context.resources.getDimension(R.dimen.graph_xaxis_label_padding)
    val graphLogoMargin = context.resources.getDimension(R.dimen.graph_logo_margin)
    val horizontalLabelInterval =context.resources.getDimension(R.dimen.graph_hor_label_interval)
    val graphTouchOffset = context.resources.getDimension(R.dimen.graph_touch_offset)
    val indicatorPaddingVertical = context.resources.getDimension(R.dimen.graph_indicator_padding_vertical)
    val pointWidthMin = context.resources.getDimension(R.dimen.point_width_min)
    val pointWidthMax = context.resources.getDimension(R.dimen.point_width_max)
    /**
     * twoDpPx equals twoDpPaddingPx and fourDpPx equals fourDpPaddingPx, because each pair calls
     * dpToPx with the same value.
     */
    val twoDpPx = dpToPx(2f, context)
    val halfDpPx = dpToPx(0.5f, context)
    val fourDpPx = dpToPx(4f, context)
    val fourDpPaddingPx = dpToPx(4f, context)
    val twoDpPaddingPx = dpToPx(2f, context)
    val alertIndicatorPadding = context.resources.getDimension(R.dimen.chart_alert_indicator_padding)
    val riskToRewardMaxSize = context.resources.getDimension(R.dimen.risk_to_reward_max_size)
    // endregion

    // region P A I N T   O B J E C T S
    val coordinatePaint = TextPaint().apply {
        // textSize reuses xAxisLabelSize, and CENTER alignment makes the x passed to drawText the
        // middle of the label. xAxisLabelBlockHeight reads this paint's font metrics, so the paint
        // must stay declared above it.
        color = ContextCompat.getColor(context, R.color.text_unselected)
        isAntiAlias = true
        textSize = xAxisLabelSize
        textAlign = Paint.Align.CENTER
    }

    // Twice the full vertical padding plus two text lines
    val xAxisLabelBlockHeight = xAxisLabelHalfPadding * 4 + coordinatePaint.fontMetrics.height * 2

    /**
     * Left-aligned condensed text. labelBlockHeight counts two lines of it as (textSize + 1.3) *
     * 2, so 20px text gives 42.6px. It then adds the name top margin, two graphMargin values, the
     * arrowDownIcon height and xAxisLabelBlockHeight.
     */
    val infoTextPaint = TextPaint().apply {
        color = ContextCompat.getColor(context, R.color.text_chart)
        isAntiAlias = true
        textSize = context.resources.getDimension(R.dimen.graph_info_text_size)
        textAlign = Paint.Align.LEFT
        typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    }

    /**
     * Right alignment makes the x passed to drawText the right edge of the text. priceTextPaint
     * returns this same instance.
     */
    val textPaint = TextPaint().apply {
        color = darkTextColor
        isAntiAlias = true
        textSize = context.resources.getDimension(R.dimen.graph_text_size)
        textAlign = Paint.Align.RIGHT
        typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    }

    /**
     * A default Paint: FILL style, no anti-aliasing. It is one shared object, so any color or
     * setting a caller leaves on it carries over to the next caller.
     */
    val fillPaint = Paint()

    val strokePaint = Paint().apply {
        // The width is 2 raw pixels, not converted from dp, so the stroke looks thinner on denser
        // screens.
        strokeWidth = 2f
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    val fillAndStrokePaint = Paint().apply {
        // No width, color or anti-aliasing is set here; only the style differs from a default
        // Paint.
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * Created by createAntiAliasPaint with true.
     */
    val defaultDashEffect = createAntiAliasPaint(true)
    // endregion

    // region M E A S U R E S   &   F A C T O R S
    val labelBlockHeight = (infoTextPaint.textSize + 1.3f) * 2 +
        (drawerNameTopMargin + graphMargin) + arrowDownIcon.height + xAxisLabelBlockHeight + graphMargin
    /**
     * Each map has a key for every LineType or Width entry, so getValue lookups such as
     * getLineWidth cannot miss. The values are pixel dimensions read once.
     */
    val dashWidths = LineType.entries.associateWith { context.resources.getDimension(it.dashWidthRes) }
    val dashGaps = LineType.entries.associateWith { context.resources.getDimension(it.dashGapRes) }
    val lineWidths = Width.entries.associateWith { context.resources.getDimension(it.widthRes) }

    /**
     * SRC_ATOP keeps the alpha of whatever is drawn and replaces its color with the filter color,
     * so a white icon becomes darkTextColor or lightChartTextColor.
     */
    val darkColorFilter = PorterDuffColorFilter(darkTextColor, PorterDuff.Mode.SRC_ATOP)
    val lightColorFilter = PorterDuffColorFilter(lightChartTextColor, PorterDuff.Mode.SRC_ATOP)

    var scaleFactor = 0f
    // endregion

    /**
     * The coin chart's sizes: the price axis (widened by the chart to its widest price label plus
     * half the padding), the time axis under the price area, the gap between areas, the spacing of
     * its price lines and of its bars.
     */
    var priceAxisWidth = 0f
    /**
     * Twice the right margin, so an 8px graphMarginRight gives 16px.
     */
    val priceAxisPadding = graphMarginRight * 2
    /**
     * A getter, not a copy: it returns textPaint itself, so a change made through either name
     * shows through the other.
     */
    val priceTextPaint get() = textPaint
    /**
     * Plain vals like this copy their value at construction and, unlike rightInset, do not follow
     * later changes.
     */
    val timeAxisHeight = xAxisLabelBlockHeight
    val areaSpacing = graphMargin
    val rightPadding = 0f
    val priceLabelSpacing = yAxisLabelHeight
    val barSpacing = minSpacing

    /** The coin chart's time labels (two lines under the price area) and its watermark. */
    val labelPaint get() = coordinatePaint
    /**
     * Three half-paddings, so a 6px xAxisLabelHalfPadding gives 18px.
     */
    val axisPadding = xAxisLabelHalfPadding * 3
    val axisHeight = xAxisLabelBlockHeight
    val lineSpacing = halfDpPx
    /**
     * Returns the same drawable instance as smallLogoDrawable, so bounds or alpha set through one
     * apply to the other.
     */
    val watermarkIcon get() = smallLogoDrawable
    val iconMargin = graphLogoMargin
    /**
     * Read on every access, so it returns priceAxisWidth as last assigned; that is 0 until
     * something sets it.
     */
    val rightInset get() = priceAxisWidth

    // Baseline Y for the info text at the given Y coordinate
    fun getBaselineY(y: Float): Float {
        // Adds the name top margin and half of textSize plus descent. With y = 100, a margin of 8,
        // textSize 20 and descent 5, the result is 100 + 8 + 12.5 = 120.5.
        return y + drawerNameTopMargin + (infoTextPaint.textSize + infoTextPaint.descent()) / 2f
    }

    /**
     * getValue would throw NoSuchElementException on a missing key, but lineWidths maps every
     * Width entry.
     */
    fun getLineWidth(width: Width) = lineWidths.getValue(width)

    // Compute the color of text
    fun getTextColor(color: Color): Int = if (isColorDark(color.value)) darkTextColor else lightChartTextColor
}
