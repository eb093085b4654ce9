/*
 * Draws one ticker card straight onto a Canvas, with subclasses supplying the chart dimensions,
 * chart size and default height while this base class supplies the text, chart, icon, mark and
 * badge drawing steps. Paints, colours, density and label strings live in the companion and are
 * shared by every instance, so each onDraw first restores paint sizes and colours before later
 * drawing shrinks or realigns them. Drawing moves the canvas through translate(), which keeps the
 * translated point in step so each drawn text block can write its view-space bounds into
 * regionRects. Exchange icon and chart bitmaps are loaded through Glide into lazily created
 * targets, and two animators can fade them in by driving the alpha used when they are drawn.
 */
package unnamed

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.customview.widget.ExploreByTouchHelper
import com.zalveria.android.model.entities.InstrumentId
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.zalveria.android.R
import com.zalveria.android.util.extensions.glide
import com.zalveria.android.util.extensions.height
import com.zalveria.android.util.extensions.computeIfAbsent
import com.zalveria.android.util.getExchangeLogoUrl
import com.zalveria.android.util.span.SpanUtil
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

abstract class TickerView(context: Context) : View(context) {

    init {
        // Must stay the first initializer, because the property initializers below multiply by the
        // shared density and scaledDensity, which are zero until initResources has run.
        if (!resourcesInitialized) initResources(context)
    }

    var iconBitmap: Bitmap? = null
    var chartBitmap: Bitmap? = null
    var ticker: TickerItem? = null
    @JvmField
    var loading = false
    /**
     * ARGB colour of the left-edge mark strip, copied from the ticker in onDraw; 0 means no strip
     * is drawn.
     */
    private var markColor = 0
    @JvmField
    var hideValues = false
    /**
     * Set in onDraw to the placeholder colour while values are hidden and nothing is loading; 0
     * makes drawBackgroundFill skip.
     */
    private var backgroundFillColor = 0
    @JvmField
    var instrumentId: InstrumentId? = null
    @JvmField
    var chartAlpha = 0
    @JvmField
    var iconAlpha = 0

    /**
     * Pixel sizes scaled by the shared density; at density 3, for example, the icon is 36 px and
     * the vertical padding is 12 px.
     */
    val paddingVertical: Float = 4 * density
    val paddingHorizontal: Float = 9 * density
    val viewPaddingLarge: Float = paddingVertical
    val viewPaddingMedium: Float = 2 * density
    val viewPaddingSmall: Float = 1 * density
    val iconSize: Float = 12 * density
    /**
     * Despite its name, holds the width and height of the last drawn text block or badge; the
     * width is negative for right-aligned strings so that updateRegion can span leftwards from the
     * origin.
     */
    val textSize = PointF()
    /**
     * Running sum of the offsets applied through translate(), which is where the canvas origin
     * sits in view coordinates; updateRegion adds it to textSize to get view-space bounds. Canvas
     * save and restore do not change it.
     */
    val translated = PointF()
    private val bounds = Rect()
    private val backgroundWidth: Float = 4 * density
    private val cornerRadius: Float = 2 * density
    private val exchangeTextSize: Float = 8 * scaledDensity
    private val titleTextSize: Float = 14 * scaledDensity
    private val subtitleTextSize: Float = 9 * scaledDensity
    private val priceTextSize: Float = 20 * scaledDensity
    private val changeTextSize: Float = 12 * scaledDensity
    private val labelTextSize: Float = exchangeTextSize
    private val valueTextSize: Float = 10 * scaledDensity
    private val badgeTextSize: Float = labelTextSize
    @JvmField
    val items = ArrayList<Any>()
    @JvmField
    val textRegions = SparseArray<CharSequence>()
    /**
     * Rects keyed by region type (2 exchange, 3 title, 4 subtitle, 5 badge, 8 price, 9 change);
     * updateRegion only overwrites rects already present here.
     */
    val regionRects = SparseArray<RectF>()
    @JvmField
    val cache: (Int) -> RectF = { RectF() }
    val accessHelper: ExploreByTouchHelper = TickerAccessHelper(this)
    /**
     * Lazy, so each target is built on first load, after the subclass chart dimensions are
     * available; sizes are rounded to whole pixels, so a 12-unit icon at density 2.625 becomes 32
     * px (31.5 rounds up).
     */
    private val iconTarget by lazy { WatchlistTickerImageTarget(this, iconSize.roundToInt()) }
    private val chartTarget by lazy { WatchlistTickerTarget(this, chartWidth.roundToInt(), chartHeight.roundToInt()) }
    /**
     * Both animators run from 0 to 255 over 300 ms and only store the alpha and invalidate;
     * drawChart and drawExchangeIcon apply that alpha, so until an animator runs, the bitmap stays
     * at alpha 0.
     */
    val chartFadeAnimator: ValueAnimator = ValueAnimator.ofInt(0, 255).apply {
        duration = 300
        addUpdateListener {
            chartAlpha = it.animatedValue as Int
            invalidate()
        }
    }
    val iconFadeAnimator: ValueAnimator = ValueAnimator.ofInt(0, 255).apply {
        addUpdateListener {
            iconAlpha = it.animatedValue as Int
            invalidate()
        }
        duration = 300
    }
    private val exchangeFontMetrics: Paint.FontMetrics
    private val titleFontMetrics: Paint.FontMetrics
    private val subtitleFontMetrics: Paint.FontMetrics
    private val priceFontMetrics: Paint.FontMetrics
    val changeFontMetrics: Paint.FontMetrics
    val labelFontMetrics: Paint.FontMetrics
    val valueFontMetrics: Paint.FontMetrics
    val exchangeHeight: Float
    val titleHeight: Float
    val subtitleHeight: Float
    val priceHeight: Float
    val changeHeight: Float
    private val labelHeight: Float
    val valueHeight: Float
    val badgeHeight: Float

    /**
     * Metrics are taken once at the default sizes and never updated, so line heights and baselines
     * stay fixed even when drawTextBlock later shrinks a paint. The shared paint sizes are set
     * here only for measuring; onDraw sets them again.
     */
    init {
        exchangePaint.textSize = exchangeNameTextSizeDefault
        exchangeFontMetrics = exchangePaint.fontMetrics
        titlePaint.textSize = titleTextSizeDefault
        titleFontMetrics = titlePaint.fontMetrics
        subtitlePaint.textSize = subtitleTextSizeDefault
        subtitleFontMetrics = subtitlePaint.fontMetrics
        pricePaint.textSize = priceTextSizeDefault
        priceFontMetrics = pricePaint.fontMetrics
        changePaint.textSize = changeTextSizeDefault
        changeFontMetrics = changePaint.fontMetrics
        labelPaint.textSize = labelTextSizeDefault
        labelFontMetrics = labelPaint.fontMetrics
        valuePaint.textSize = valueTextSizeDefault
        valueFontMetrics = valuePaint.fontMetrics
        badgeTextPaint.textSize = badgeTextSizeDefault
        val badgeFontMetrics = badgeTextPaint.fontMetrics
        exchangeHeight = exchangeFontMetrics.height
        titleHeight = titleFontMetrics.height
        subtitleHeight = subtitleFontMetrics.height
        priceHeight = priceFontMetrics.height
        changeHeight = changeFontMetrics.height
        labelHeight = labelFontMetrics.height
        valueHeight = valueFontMetrics.height
        // The badge is one small padding taller than its font line; drawPromoBadge uses this as
        // the rounded rect's height.
        badgeHeight = badgeFontMetrics.height + viewPaddingSmall
    }

    open val badgeTextSizeDefault: Float get() = badgeTextSize
    open val changeTextSizeDefault: Float get() = changeTextSize
    open val exchangeNameTextSizeDefault: Float get() = exchangeTextSize
    open val labelTextSizeDefault: Float get() = labelTextSize
    open val priceTextSizeDefault: Float get() = priceTextSize
    open val subtitleTextSizeDefault: Float get() = subtitleTextSize
    open val titleTextSizeDefault: Float get() = titleTextSize
    open val valueTextSizeDefault: Float get() = valueTextSize

    /**
     * Supplied by subclasses; a chartWidth or chartHeight of zero or below makes refreshChart skip
     * loading.
     */
    abstract val chartHeight: Float
    abstract val chartSize: ChartSize
    abstract val chartWidth: Float
    abstract fun getDefaultHeight(): Int

    /**
     * Draws the badge at the current canvas origin and returns its width so the caller can
     * advance. Only the text is ellipsized to maxWidth; padding on both sides is added afterwards,
     * so the badge can be up to twice viewPaddingLarge wider than maxWidth.
     */
    fun drawPromoBadge(canvas: Canvas, maxWidth: Float): Float {
        val text = TextUtils.ellipsize("Promo", badgeTextPaint, maxWidth, TextUtils.TruncateAt.END).toString()
        val textWidth = badgeTextPaint.measureText(text)
        val width = viewPaddingLarge * 2 + textWidth
        canvas.drawRoundRect(0f, 0f, width, badgeHeight, cornerRadius, cornerRadius, badgeBackgroundPaint)
        badgeTextPaint.getTextBounds(text, 0, text.length, bounds)
        // The baseline is chosen so the text's ink bounds centre on badgeHeight / 2. exactCenterY
        // is negative above the baseline, so a height of 14 and a centre of -4 give a baseline at
        // 11.
        canvas.drawText(text, viewPaddingLarge, badgeHeight / 2 - bounds.exactCenterY(), badgeTextPaint)
        textSize.set(width, badgeHeight)
        updateRegion(5)
        return width
    }

    /**
     * Hover and key events go to the accessibility helper first and reach normal View handling
     * only if the helper does not consume them; final keeps subclasses from bypassing the helper.
     */
    final override fun dispatchHoverEvent(hoverEvent: MotionEvent): Boolean =
            accessHelper.dispatchHoverEvent(hoverEvent) || super.dispatchHoverEvent(hoverEvent)

    final override fun dispatchKeyEvent(event: KeyEvent): Boolean =
            accessHelper.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)

    fun drawChange(canvas: Canvas, change: CharSequence?, maxWidth: Float?) {
        // Hidden values are drawn as an empty string, so textSize and the region are still
        // updated, just with zero width.
        drawTextBlock(canvas, change.takeUnless { hideValues } ?: "", changePaint, changeFontMetrics, changeHeight, changeTextSizeDefault, 9, maxWidth)
    }

    fun drawChart(canvas: Canvas, cb: Bitmap) {
        if (!cb.isRecycled) {
            // The paint is chosen by trend: rising, falling and unknown each have their own paint.
            // Its alpha is overwritten with the current fade value on every draw.
            val paint = when (ticker?.rising) {
                true -> chartPaint
                false -> chartPaintInactive
                null -> chartPaintNeutral
            }
            paint.alpha = chartAlpha
            // The bitmap's right edge is placed at the current origin, so callers translate to
            // where the chart should end before calling this.
            canvas.drawBitmap(cb, -chartWidth, 0f, paint)
        }
    }

    fun drawMark(canvas: Canvas) {
        val color = markColor
        // 0 stands for no mark, so a fully transparent mark colour is never drawn.
        if (color != 0) {
            backgroundPaint.color = color
            canvas.drawRect(0f, 0f, backgroundWidth, height.toFloat(), backgroundPaint)
        }
    }

    fun drawExchange(canvas: Canvas, exchange: CharSequence, maxWidth: Float?) =
            drawTextBlock(canvas, exchange, exchangePaint, exchangeFontMetrics, exchangeHeight, exchangeNameTextSizeDefault, 2, maxWidth)

    fun drawExchangeIcon(canvas: Canvas, ticker: TickerItem, icon: Bitmap) {
        // Centres the icon on the exchange line using the fixed default metrics.
        val top = (exchangeFontMetrics.height - icon.height) / 2f
        iconPaint.alpha = iconAlpha
        // The icon follows the exchange name as measured at exchangePaint's current size. It
        // matches the drawn name only while any shrink applied by drawExchange is still in effect.
        canvas.drawBitmap(icon, exchangePaint.measureText(ticker.exchangeName) + viewPaddingMedium, top, iconPaint)
    }

    fun drawBackgroundFill(canvas: Canvas) {
        val color = backgroundFillColor
        if (color != 0) {
            canvas.drawColor(color)
        }
    }

    fun drawLabel(canvas: Canvas, label: String?, align: Paint.Align) =
            drawTextBlock(canvas, label.takeUnless { hideValues } ?: "", labelPaint.apply { textAlign = align }, labelFontMetrics, labelHeight, labelTextSizeDefault, -1, null)

    fun drawPrice(canvas: Canvas, price: CharSequence?, maxWidth: Float?) =
            drawTextBlock(canvas, price.takeUnless { hideValues } ?: "", pricePaint, priceFontMetrics, priceHeight, priceTextSizeDefault, 8, maxWidth)

    fun drawSubtitle(canvas: Canvas, subtitle: String, maxWidth: Float?) =
            drawTextBlock(canvas, subtitle, subtitlePaint, subtitleFontMetrics, subtitleHeight, subtitleTextSizeDefault, 4, maxWidth)

    // Shrinks the text to fit maxSize, keeps it vertically aligned with the default metrics
    // and records the drawn size in textSize.
    fun drawTextBlock(canvas: Canvas, text: CharSequence, p: TextPaint, fM: Paint.FontMetrics, height: Float, defaultSize: Float, regionType: Int, maxSize: Float?) {
        var offset = 0f
        if (maxSize != null) {
            // Shrinking happens only for a positive limit, a non-zero default size and non-empty
            // text; otherwise the paint keeps whatever size it already has.
            if (!(maxSize <= 0f) && defaultSize != 0f && text.isNotEmpty()) {
                val width = p.measureText(text, 0, text.length)
                // width / textSize is the width per unit of font size, so dividing the limit by it
                // estimates the size that fits, capped at the default. For example, text 120 px
                // wide at size 20 with maxSize 90 gives 90 / 6 = 15.
                var textSize = minOf(defaultSize, maxSize / (width / p.textSize))
                if (textSize.isFinite()) {
                    // Rounded to a whole size and applied only if it differs from the current size
                    // by more than 1, so a paint already within 1 of the estimate keeps its size
                    // and relies on the loop below. A non-finite estimate resets the paint to the
                    // default size.
                    textSize = 1f * textSize.roundToInt()
                    if ((textSize - p.textSize).absoluteValue > 1) {
                        p.textSize = textSize
                    }
                } else {
                    p.textSize = defaultSize
                }
                // Steps the size down by one until the text fits, because the rounded estimate can
                // still leave the text wider than the limit.
                while (p.measureText(text, 0, text.length) > maxSize) {
                    p.textSize -= 1
                }
            }
            // Applies only when a limit was given. A shrunk paint has a smaller ascent than the
            // default metrics, and half the difference raises the baseline so the smaller text
            // stays centred on the default line; a default ascent of -20 and a shrunk one of -14
            // give an offset of -3.
            val textTop = p.ascent()
            val areaTop = fM.ascent
            offset = when {
                textTop > areaTop -> (areaTop - p.ascent()) / 2
                else -> 0f
            }
        }
        // The baseline sits at a fixed distance below the default line's top, so every block
        // occupies the same vertical band whatever its size.
        val drawY = -fM.top + offset
        // Plain strings are drawn directly. Spanned text records whatever width
        // SpanUtil.drawOnCanvas returns, and any other CharSequence throws IllegalStateException.
        when (text) {
            is String -> {
                canvas.drawText(text, 0f, drawY, p)
                when (p.textAlign) {
                    Paint.Align.LEFT -> textSize.set(p.measureText(text), height)
                    Paint.Align.CENTER -> textSize.set(p.measureText(text), height)
                    // The width is negative for right alignment because the text then extends left
                    // of the origin; the min and max in updateRegion turn it into a rect lying to
                    // the left.
                    Paint.Align.RIGHT -> textSize.set(-p.measureText(text), height)
                }
            }

            is Spanned -> textSize.set(SpanUtil.drawOnCanvas(canvas, text, 0f, drawY, p), height)
            else -> error("Unexpected text type: ${text::class.java.name}")
        }
        // Region types of 0 or below, as used by labels and by default values, skip the rect
        // update. The shift is undone afterwards so translated again matches the canvas origin.
        if (regionType > 0) {
            // Centred text extends half its width left of the origin.
            val shift = if (text is String && p.textAlign == Paint.Align.CENTER) textSize.x / 2 else 0f
            translated.x -= shift
            updateRegion(regionType)
            translated.x += shift
        }
    }

    fun drawTitle(canvas: Canvas, title: String, maxWidth: Float?) =
            drawTextBlock(canvas, title, titlePaint, titleFontMetrics, titleHeight, titleTextSizeDefault, 3, maxWidth)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Paints are shared by all ticker views and drawTextBlock shrinks them in place, so each
        // frame first restores the default sizes and colours before the rest of the card is drawn.
        exchangePaint.textSize = exchangeNameTextSizeDefault
        titlePaint.textSize = titleTextSizeDefault
        subtitlePaint.textSize = subtitleTextSizeDefault
        pricePaint.textSize = priceTextSizeDefault
        changePaint.textSize = changeTextSizeDefault
        valuePaint.textSize = valueTextSizeDefault
        labelPaint.textSize = labelTextSizeDefault
        exchangePaint.color = primaryColor
        titlePaint.color = titleColor
        subtitlePaint.color = secondaryColor
        valuePaint.color = secondaryColor
        labelPaint.color = primaryColor
        // A disabled ticker greys out both price and change; otherwise change uses the positive,
        // negative or primary colour for rising, falling or unknown.
        if (ticker?.disabled == true) {
            pricePaint.color = disabledColor
            changePaint.color = disabledColor
        } else {
            pricePaint.color = titleColor
            changePaint.color = when (ticker?.rising) {
                true -> positiveColor
                false -> negativeColor
                null -> primaryColor
            }
        }
        // A missing ticker or colour gives 0, which drawMark treats as no mark.
        markColor = ticker?.color?.value ?: 0
        // The placeholder fill shows only while values are hidden and no load is in progress.
        backgroundFillColor = if (hideValues && !loading) placeholderColor else 0
    }

    final override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        accessHelper.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
    }

    final override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)
        // Only EXACTLY and AT_MOST widths are supported, and the width is taken as given in both;
        // an UNSPECIFIED width throws IllegalArgumentException.
        require(widthMode != View.MeasureSpec.UNSPECIFIED) { "Implement UNSPECIFIED width support if needed." }
        // Height defaults to getDefaultHeight and is capped by an AT_MOST limit. With a default of
        // 72, AT_MOST 60 gives 60 and AT_MOST 100 gives 72.
        heightSize = when (heightMode) {
            View.MeasureSpec.AT_MOST -> min(getDefaultHeight(), heightSize)
            View.MeasureSpec.EXACTLY -> heightSize
            else -> getDefaultHeight()
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    fun drawValue(canvas: Canvas, value: CharSequence?, maxWidth: Float? = null, align: Paint.Align = Paint.Align.LEFT, regionType: Int = -1) =
            drawTextBlock(canvas, value.takeUnless { hideValues } ?: "", valuePaint.apply { textAlign = align }, valueFontMetrics, valueHeight, valueTextSizeDefault, regionType, maxWidth)

    fun refreshIcon() {
        val ticker = ticker ?: return
        // Does nothing without a ticker; otherwise it loads the exchange logo for the current
        // ticker into this view's icon target.
        context.glide { loadIcon(this@TickerView, ticker, this) }
    }

    fun refreshChart(ticker: TickerItem) {
        // Zero or negative chart dimensions skip the request, which also keeps the lazy chart
        // target from being built with an empty size.
        if (chartWidth <= 0 || chartHeight <= 0) return
        context.glide { loadChart(this@TickerView, ticker, this) }
    }

    /**
     * Only stores the flag; it affects the placeholder fill from the next onDraw.
     */
    fun setLoading(value: Boolean) {
        loading = value
    }

    // Sets the rect registered for the region to the bounds of the last drawn text.
    private fun updateRegion(which: Int) {
        // For example, translated at (10, 4) and a right-aligned size of (-50, 12) give the rect
        // (-40, 4, 10, 16).
        regionRects[which]?.let { r ->
            r.set(min(translated.x, translated.x + textSize.x), translated.y,
                    max(translated.x, translated.x + textSize.x), translated.y + textSize.y)
        }
    }

    /**
     * Offsets must go through here rather than through canvas.translate directly; otherwise
     * translated drifts from the real origin and region rects land in the wrong place.
     */
    fun translate(canvas: Canvas, dx: Float, dy: Float) {
        translated.offset(dx, dy)
        canvas.translate(dx, dy)
    }

    /**
     * Shared by every instance: colours, strings and density are filled in by initResources, and
     * each draw changes the paints in place.
     */
    companion object {
        @JvmField
        var titleColor = 0
        @JvmField
        var secondaryColor = 0
        @JvmField
        var primaryColor = 0
        @JvmField
        var positiveColor = 0
        @JvmField
        var negativeColor = 0
        @JvmField
        var disabledColor = 0
        @JvmField
        var placeholderColor = 0
        @JvmField
        var accentColor = 0
        lateinit var noValueText: String
        lateinit var emptyText: String
        lateinit var placeholderText: String
        @JvmField
        var resourcesInitialized = false
        @JvmField
        var density = 0f
        @JvmField
        var scaledDensity = 0f
        lateinit var labelHigh: String
        lateinit var labelLow: String
        lateinit var labelVolume: String

        /** Reads the density, the card's colours and its label texts once, for every ticker view. */
        @JvmStatic
        fun initResources(context: Context) {
            // The instance initializer calls this only while resourcesInitialized is false, so
            // later views keep the density, colours and strings read from the first context.
            val metrics = context.resources.displayMetrics
            density = metrics.density
            scaledDensity = metrics.scaledDensity
            titleColor = ContextCompat.getColor(context, R.color.text_main_dark)
            secondaryColor = ContextCompat.getColor(context, R.color.text_minor_dark)
            primaryColor = ContextCompat.getColor(context, R.color.text_primary_grey)
            positiveColor = ContextCompat.getColor(context, R.color.green)
            negativeColor = ContextCompat.getColor(context, R.color.red)
            disabledColor = ContextCompat.getColor(context, R.color.text_disabled)
            placeholderColor = ContextCompat.getColor(context, R.color.card_stroke_color)
            accentColor = ContextCompat.getColor(context, R.color.accent)
            noValueText = "\u2014"
            emptyText = ""
            placeholderText = "***"
            labelHigh = context.getString(R.string.high)
            labelLow = context.getString(R.string.low)
            labelVolume = "Vol"
            // Badge colours are set only here, not in onDraw, so they stay fixed once initialized.
            badgeBackgroundPaint.color = accentColor
            badgeTextPaint.color = titleColor
            resourcesInitialized = true
        }

        /**
         * The companion init builds these paints with their typefaces and alignment, while sizes
         * and colours are assigned later by instances and by onDraw. Price and change are
         * right-aligned, so their blocks extend left of the origin.
         */
        @JvmField
        val exchangePaint: TextPaint
        @JvmStatic
        val titlePaint: TextPaint
        @JvmField
        val subtitlePaint: TextPaint
        @JvmField
        val pricePaint: TextPaint
        @JvmField
        val changePaint: TextPaint
        @JvmStatic
        val labelPaint: TextPaint
        @JvmStatic
        val valuePaint: TextPaint
        @JvmStatic
        val badgeTextPaint: TextPaint

        init {
            val condensedTypeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL)
            val mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            val lightTypeface = Typeface.create("sans-serif-light", Typeface.NORMAL)
            exchangePaint = TextPaint().apply {
                isAntiAlias = true
                color = primaryColor
                textAlign = Paint.Align.LEFT
            }
            titlePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
                typeface = lightTypeface
            }
            subtitlePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.LEFT
            }
            pricePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.RIGHT
            }
            changePaint = TextPaint().apply {
                isAntiAlias = true
                textAlign = Paint.Align.RIGHT
            }
            labelPaint = TextPaint().apply {
                isAntiAlias = true
                typeface = condensedTypeface
            }
            valuePaint = TextPaint().apply {
                isAntiAlias = true
                typeface = condensedTypeface
            }
            badgeTextPaint = TextPaint().apply {
                isAntiAlias = true
                typeface = mediumTypeface
                textAlign = Paint.Align.LEFT
            }
        }

        @JvmField
        val badgeBackgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        @JvmField
        val iconPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        @JvmField
        val chartPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        @JvmField
        val chartPaintInactive: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        @JvmField
        val chartPaintNeutral: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
        @JvmField
        val backgroundPaint = Paint()

        @JvmStatic
        fun loadIcon(view: TickerView, ticker: TickerItem, requestManager: RequestManager): WatchlistTickerImageTarget {
            // Loads the exchange logo as a bitmap with a cross-fade into the view's icon target
            // and returns that target.
            val builder = requestManager.asBitmap()
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .load(getExchangeLogoUrl(view.context, ticker.instrumentId.exchange))
            return builder.into(view.iconTarget)
        }

        @JvmStatic
        fun loadChart(view: TickerView, ticker: TickerItem, requestManager: RequestManager) {
            val timeframe = ticker.timeframe
            // If there is no chart spec for this view's chart size and the ticker's timeframe, no
            // request is made.
            val spec = WatchlistTickerChartSpec.specsBySize[view.chartSize]?.get(timeframe) ?: return
            // The signature includes the current time divided by the update period, so the cache
            // key changes once per period and forces a fresh chart; a 5-minute period gives 300000
            // ms and a new key every five minutes.
            val refreshInterval = TimeUnit.MINUTES.toMillis(spec.updatePeriodMinutes.toLong())
            // DiskCacheStrategy.RESOURCE keeps the decoded bitmap on disk, and a ticker without a
            // precision is loaded with precision 8.
            val builder = requestManager.asBitmap()
                    .transition(BitmapTransitionOptions.withCrossFade())
                    .signature(ObjectKey(listOf(ticker.instrumentId, ticker.timeframe, System.currentTimeMillis() / refreshInterval)))
                    .load(WatchlistTickerChartLoaderModel(ticker.instrumentId, timeframe, spec, ticker.precision ?: 8))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            builder.into(view.chartTarget)
        }

        @JvmStatic
        fun clearChart(view: TickerView, requestManager: RequestManager) {
            // Clears any pending or shown chart request for this view's chart target.
            requestManager.clear(view.chartTarget)
        }
    }
}
