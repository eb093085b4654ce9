/*
 * Renders price widgets through RemoteViews, using the large layout when kind is 0 and the small
 * layout for any other value. updateWidget takes one ExchangeLogoSource snapshot and tries to load
 * its icon bitmap. It then formats the price and update time, plus ask, bid, 24h change, volume,
 * high and low in the large layout. It wires the click intents and pushes the result with
 * partiallyUpdateAppWidget. showSetupWidget fills the same layouts with a setup prompt and
 * placeholders and replaces the whole widget with updateAppWidget. decorateWithLabel is the shared
 * helper that puts a styled label in front of each large-layout value.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.zalveria.android.R
import com.zalveria.android.util.alphaPercentToAlpha
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import com.zalveria.android.widget.BigWidgetProvider
import com.zalveria.android.widget.WidgetProvider
import timber.log.Timber

/**
 * kind is fixed at construction and picks the layout family for every call on the instance, so one
 * instance serves one widget size. Both formatters are used for all number and time text.
 */
class PriceWidgetUpdater(
    val context: Context,
    val dateFormatter: DateFormatter,
    val decimalFormatter: DecimalFormatter,
    val kind: Int
) : GlideImageLoader(context) {

    /**
     * Fetched once when the instance is built and reused by both update paths.
     */
    val appWidgetManager = AppWidgetManager.getInstance(context)

    /**
     * A new RemoteViews is built on each call and nothing is cached between calls. Because the
     * result goes out as a partial update, any view this method does not touch keeps whatever the
     * host last showed.
     */
    override fun updateWidget(widget: ExchangeLogoSource) {
        when (kind) {
            0 -> {
                val widgetId = widget.widgetId
                // 0 is AppWidgetManager.INVALID_APPWIDGET_ID, so a snapshot that is not bound to a
                // widget is dropped before any intents or views are built.
                if (widgetId == 0) {
                    return
                }
                val title = widget.title
                val subtitle = widget.subtitle
                val price = widget.price
                // Any exception from the icon load is caught and becomes a null bitmap. The rest
                // of the update still runs, and the icon is cleared instead of aborting.
                val bitmap: Bitmap? = try {
                    dispatchLoadingPlaceholders(glideContext, widget)
                } catch (e: Exception) {
                    null
                }

                val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_big)
                val openMainPendingIntent = mainPendingIntent(context, widgetId)
                val openTradePendingIntent = tradePendingIntent(context, widgetId, widget.action)
                // Refresh taps here target BigWidgetProvider, which matches this large layout; the
                // small branch passes WidgetProvider instead.
                val updatePricePendingIntent = refreshPendingIntent(
                    context,
                    widgetId,
                    BigWidgetProvider::class.java
                )
                // A non-negative decimalScale is used as given; a negative one falls back to the
                // price's own scale(), or to 0 when there is no price. Example: -1 with a price of
                // scale 4 gives 4 decimals, while 2 gives 2 whatever the price is. The same
                // finalScale is reused for ask, bid, high and low.
                val decimalScale = widget.decimalScale
                val finalScale = if (decimalScale >= 0) {
                    decimalScale
                } else if (price != null) {
                    price.scale()
                } else {
                    0
                }
                // Leaves the loading and setup states: the content container shows, and the
                // progress container and background_initial are hidden. This reverses what
                // showSetupWidget set.
                remoteViews.setViewVisibility(R.id.container, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.container_progress, View.GONE)
                remoteViews.setViewVisibility(R.id.background_initial, View.GONE)

                // setInt calls ImageView.setImageAlpha and setColorFilter by name on the host
                // side, which fades and tints the background image. Without hasBackground the
                // image is simply hidden.
                if (widget.hasBackground) {
                    remoteViews.setViewVisibility(R.id.background, View.VISIBLE)
                    remoteViews.setInt(
                        R.id.background,
                        "setImageAlpha",
                        alphaPercentToAlpha(widget.backgroundAlpha)
                    )
                    remoteViews.setInt(
                        R.id.background,
                        "setColorFilter",
                        widget.backgroundColor.value
                    )
                } else {
                    remoteViews.setViewVisibility(R.id.background, View.GONE)
                }

                // A null or blank subtitle, for example one made only of spaces, falls back to the
                // single-line widget_title_1. Otherwise the title and subtitle pair is shown. Each
                // branch hides the other branch's views so an earlier state cannot show through.
                if (subtitle != null && !subtitle.isBlank()) {
                    remoteViews.setViewVisibility(R.id.widget_title_1, View.GONE)
                    remoteViews.setViewVisibility(R.id.widget_subtitle, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.widget_title, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.widget_title, title)
                    remoteViews.setTextViewText(R.id.widget_subtitle, subtitle)
                    remoteViews.setOnClickPendingIntent(R.id.widget_title, openMainPendingIntent)
                    remoteViews.setOnClickPendingIntent(
                        R.id.widget_subtitle,
                        openMainPendingIntent
                    )
                } else {
                    remoteViews.setViewVisibility(R.id.widget_title_1, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.widget_title_1, title)
                    remoteViews.setOnClickPendingIntent(R.id.widget_title_1, openMainPendingIntent)
                    remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE)
                    remoteViews.setViewVisibility(R.id.widget_title, View.GONE)
                }

                // When the icon load failed, the null bitmap clears the icon view.
                remoteViews.setImageViewBitmap(R.id.widget_icon, bitmap as Bitmap?)
                remoteViews.setOnClickPendingIntent(R.id.widget_icon, openMainPendingIntent)
                // A missing price shows the dash placeholder instead of a number.
                remoteViews.setTextViewText(
                    R.id.widget_price,
                    price?.let { decimalFormatter.format(it, finalScale, finalScale) } ?: "—.—"
                )
                val updatedAt = widget.updatedAt
                // A null updatedAt is shown as "Failed to connect" in the time slot instead of a
                // clock time.
                remoteViews.setTextViewText(
                    R.id.widget_time,
                    updatedAt?.let { dateFormatter.formatHoursMinutes(it.time) }
                        ?: "Failed to connect"
                )
                remoteViews.setViewVisibility(R.id.widget_time, View.VISIBLE)
                // Taps are caught by update_hitbox; button_refresh itself is only made visible.
                remoteViews.setOnClickPendingIntent(R.id.update_hitbox, updatePricePendingIntent)
                remoteViews.setViewVisibility(R.id.button_refresh, View.VISIBLE)

                // Ask is formatted with the shared scale and coloured with text_ask over its whole
                // length, then labelled. A null at any step yields the dash placeholder.
                val bidAsk = widget.ask
                val formattedBid = bidAsk?.let { decimalFormatter.format(it, finalScale, finalScale) }
                val formattedAsk = bidAsk?.let {
                    formattedBid?.let { bidString ->
                        ContextCompat.getColor(context, R.color.text_ask).let { color ->
                            val span =
                                SpannableString(bidString).apply {
                                    setSpan(
                                        ForegroundColorSpan(color),
                                        0,
                                        bidString.length,
                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                    )
                                }
                            decorateWithLabel(span, R.string.ask) ?: "—.—"
                        }
                    } ?: "—.—"
                } ?: "—.—"
                remoteViews.setTextViewText(R.id.widget_ask, formattedAsk)

                // Bid follows the same steps with text_bid. bidString is non-null whenever bid is,
                // which is what the !! depends on.
                val bid = widget.bid
                val bidString = bid?.let { decimalFormatter.format(it, finalScale, finalScale) }
                val formattedBidAsk = bid?.let {
                    val color = ContextCompat.getColor(context, R.color.text_bid)
                    val span =
                        SpannableString(bidString).apply { setSpan(ForegroundColorSpan(color), 0, bidString!!.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
                    decorateWithLabel(span, R.string.bid) ?: "—.—"
                } ?: "—.—"
                remoteViews.setTextViewText(R.id.widget_bid, formattedBidAsk)

                // The 24h change needs both the price and the raw change; if either is missing the
                // dash is shown. Otherwise the computed percent string and both raw values go to
                // changePercentText, and the result is labelled.
                val changeRaw = widget.change24h
                val formattedChange = if (price == null || changeRaw == null) {
                    "—.—"
                } else {
                    val changePercent = decimalFormatter.calcAndFormatChangePercent(price, changeRaw)
                    decorateWithLabel(changePercentText(changePercent, price, changeRaw), R.string._24h)
                }
                remoteViews.setTextViewText(R.id.widget_24h_change, formattedChange)

                // Volume is shortened with grouping and comes back as spannable rich text, so any
                // styling it carries is kept inside the labelled result.
                val volume = widget.volume24h
                val formattedVolume =
                    volume?.let { decimalFormatter.formatShortened(volume, allowGrouping = true, richTextMethod = RichTextMethod.Spannable) }?.let {
                        decorateWithLabel(
                            it,
                            R.string.v24h
                        )
                    }
                        ?: "—.—"
                remoteViews.setTextViewText(R.id.widget_24h_volume, formattedVolume)

                // High and low use the same finalScale as price, ask and bid, so all of these
                // figures show the same number of decimals.
                val high = widget.high
                val formattedHigh =
                    high?.let { decimalFormatter.format(it, finalScale, finalScale) }?.let {
                        decorateWithLabel(
                            it,
                            R.string.high
                        )
                    }
                        ?: "—.—"
                remoteViews.setTextViewText(R.id.widget_high, formattedHigh)

                val low = widget.low
                val formattedLow =
                    low?.let { decimalFormatter.format(it, finalScale, finalScale) }?.let {
                        decorateWithLabel(
                            it,
                            R.string.low
                        )
                    }
                        ?: "—.—"
                remoteViews.setTextViewText(R.id.widget_low, formattedLow)
                // Taps on the rest of the layout open the trade screen for widget.action. The
                // icon, titles and refresh hitbox keep their own targets set above.
                remoteViews.setOnClickPendingIntent(R.id.widget_layout, openTradePendingIntent)

                // partiallyUpdateAppWidget merges these actions into the views the host already
                // has. A RuntimeException from the host is logged with the widget id and not
                // rethrown.
                try {
                    appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
                } catch (e: RuntimeException) {
                    Timber.e(
                        e,
                        "An error occured while updating widget with id $widgetId"
                    )
                }
            }
            else -> {
                // Same flow as the large layout with fewer fields: title, price, icon, an
                // unlabelled 24h change and the time. There are no ask, bid, volume, high or low
                // views to fill.
                val widgetId = widget.widgetId
                if (widgetId == 0) {
                    return
                }

                val title = widget.title
                val subtitle = widget.subtitle
                val price = widget.price
                val bitmap: Bitmap? = try {
                    dispatchLoadingPlaceholders(glideContext, widget)
                } catch (e: Exception) {
                    null
                }
                val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_small)
                val openMainPendingIntent = mainPendingIntent(context, widgetId)
                val openTradePendingIntent = tradePendingIntent(context, widgetId, widget.action)
                // Same scale rule as the large layout, written as an in-place fallback: only a
                // negative decimalScale is replaced.
                var decimalScale = widget.decimalScale
                if (decimalScale < 0) {
                    decimalScale = if (price != null) {
                        price.scale()
                    } else {
                        0
                    }
                }
                remoteViews.setViewVisibility(R.id.container, View.VISIBLE)
                // showSetupWidget hides button_refresh in this layout, so it is made visible again
                // here.
                remoteViews.setViewVisibility(R.id.button_refresh, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.container_progress, View.GONE)
                remoteViews.setViewVisibility(R.id.background_initial, View.GONE)

                if (widget.hasBackground) {
                    remoteViews.setViewVisibility(R.id.background, View.VISIBLE)
                    remoteViews.setInt(
                        R.id.background,
                        "setImageAlpha",
                        alphaPercentToAlpha(widget.backgroundAlpha)
                    )
                    remoteViews.setInt(
                        R.id.background,
                        "setColorFilter",
                        widget.backgroundColor.value
                    )
                } else {
                    remoteViews.setViewVisibility(R.id.background, View.GONE)
                }

                if (subtitle != null && !subtitle.isBlank()) {
                    remoteViews.setViewVisibility(R.id.widget_title, View.VISIBLE)
                    remoteViews.setViewVisibility(R.id.widget_title_1, View.GONE)
                    remoteViews.setViewVisibility(R.id.widget_subtitle, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.widget_subtitle, subtitle as CharSequence)
                    remoteViews.setTextViewText(R.id.widget_title, title)
                    remoteViews.setOnClickPendingIntent(R.id.widget_title, openMainPendingIntent)
                    remoteViews.setOnClickPendingIntent(
                        R.id.widget_subtitle,
                        openMainPendingIntent
                    )
                } else {
                    remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE)
                    remoteViews.setViewVisibility(R.id.widget_title, View.GONE)
                    remoteViews.setViewVisibility(R.id.widget_title_1, View.VISIBLE)
                    remoteViews.setTextViewText(R.id.widget_title_1, title)
                    remoteViews.setOnClickPendingIntent(R.id.widget_title_1, openMainPendingIntent)
                }

                remoteViews.setTextViewText(
                    R.id.widget_price,
                    price?.let { decimalFormatter.format(it, decimalScale, decimalScale) } ?: "—.—"
                )
                remoteViews.setImageViewBitmap(R.id.widget_icon, bitmap as Bitmap?)
                remoteViews.setOnClickPendingIntent(R.id.widget_icon, openMainPendingIntent)

                val changeRaw = widget.change24h
                val formattedChange =
                    if (price == null || changeRaw == null) {
                        "—.—"
                    } else {
                        val changePercent =
                            decimalFormatter.calcAndFormatChangePercent(price, changeRaw)
                        // Unlike the large layout, the change text is not wrapped by
                        // decorateWithLabel.
                        changePercentText(changePercent, price, changeRaw)
                    }
                remoteViews.setTextViewText(R.id.widget_24h_change, formattedChange)

                val updatedAt = widget.updatedAt
                remoteViews.setTextViewText(
                    R.id.widget_time,
                    updatedAt?.let { dateFormatter.formatHoursMinutes(it.time) }
                        ?: "Failed to connect"
                )
                // In this layout the refresh intent targets WidgetProvider and is bound to
                // button_refresh_hitbox.
                remoteViews.setOnClickPendingIntent(
                    R.id.button_refresh_hitbox,
                    refreshPendingIntent(
                        context,
                        widgetId,
                        WidgetProvider::class.java
                    )
                )
                remoteViews.setOnClickPendingIntent(R.id.widget_layout, openTradePendingIntent)
                try {
                    appWidgetManager.partiallyUpdateAppWidget(widgetId, remoteViews)
                } catch (e: RuntimeException) {
                    Timber.e(
                        e,
                        "An error occured while updating widget with id $widgetId"
                    )
                }
            }
        }
    }

    /**
     * Shows the not-yet-configured state: a prompt, fixed text in the price slot, blanked or
     * dashed fields, no refresh button, and one tap target that opens the main screen.
     * updateAppWidget replaces the whole layout, which also wipes out earlier partial updates. An
     * id of 0 is ignored, as in updateWidget.
     */
    override fun showSetupWidget(widgetId: Int) {
        when (kind) {
            0 -> {
                if (widgetId == 0) {
                    return
                }

                val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_big)
                // Hides the live background and shows background_initial; updateWidget later
                // reverses both.
                remoteViews.setViewVisibility(R.id.container_progress, View.GONE)
                remoteViews.setViewVisibility(R.id.background, View.GONE)
                remoteViews.setViewVisibility(R.id.container, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.background_initial, View.VISIBLE)
                // The prompt goes in the single-line title while the title and subtitle pair is
                // hidden.
                remoteViews.setTextViewText(
                    R.id.widget_title_1,
                    context.getString(R.string.widget_tap_to_setup)
                )
                remoteViews.setViewVisibility(R.id.widget_subtitle, View.GONE)
                remoteViews.setViewVisibility(R.id.widget_title, View.GONE)
                remoteViews.setTextViewText(R.id.widget_price, "ChartPilot")
                remoteViews.setTextViewText(R.id.widget_time, "")
                remoteViews.setViewVisibility(R.id.widget_time, View.GONE)
                remoteViews.setViewVisibility(R.id.button_refresh, View.GONE)
                // Every value field gets the placeholder so no figure from an earlier
                // configuration stays on screen.
                remoteViews.setTextViewText(R.id.widget_ask, "—.—")
                remoteViews.setTextViewText(R.id.widget_bid, "—.—")
                remoteViews.setTextViewText(R.id.widget_24h_change, "—.—")
                remoteViews.setTextViewText(R.id.widget_24h_volume, "—.—")
                remoteViews.setTextViewText(R.id.widget_high, "—.—")
                remoteViews.setTextViewText(R.id.widget_low, "—.—")
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_layout,
                    mainPendingIntent(
                        context,
                        widgetId
                    )
                )
                try {
                    appWidgetManager.updateAppWidget(widgetId, remoteViews)
                } catch (e: RuntimeException) {
                    Timber.e(
                        e,
                        "An error occured while updating widget with id $widgetId"
                    )
                }
            }
            else -> {
                if (widgetId == 0) {
                    return
                }
                val remoteViews = RemoteViews(context.packageName, R.layout.widget_layout_small)
                remoteViews.setViewVisibility(R.id.container_progress, View.GONE)
                remoteViews.setViewVisibility(R.id.background, View.GONE)
                remoteViews.setViewVisibility(R.id.button_refresh, View.GONE)
                remoteViews.setViewVisibility(R.id.container, View.VISIBLE)
                remoteViews.setViewVisibility(R.id.background_initial, View.VISIBLE)
                // In the small layout the prompt is written into widget_title, not widget_title_1,
                // and the change and time fields are blanked instead of dashed.
                remoteViews.setTextViewText(
                    R.id.widget_title,
                    context.getString(R.string.widget_tap_to_setup)
                )
                remoteViews.setTextViewText(R.id.widget_price, "ChartPilot")
                remoteViews.setTextViewText(R.id.widget_24h_change, "")
                remoteViews.setTextViewText(R.id.widget_time, "")
                remoteViews.setOnClickPendingIntent(
                    R.id.widget_layout,
                    mainPendingIntent(
                        context,
                        widgetId
                    )
                )
                try {
                    appWidgetManager.updateAppWidget(widgetId, remoteViews)
                } catch (e: RuntimeException) {
                    Timber.e(
                        e,
                        "An error occured while updating widget with id $widgetId"
                    )
                }
            }
        }
    }

    /**
     * Returns the string for labelRes in the hint colour at 80% size, followed by a non-breaking
     * space and the text unchanged. Example: a four-character label gets both spans over 0..4, the
     * space sits at index 4, and the text starts at index 5 with any spans it already carries. The
     * non-breaking space stops a line break between label and value.
     */
    fun decorateWithLabel(text: CharSequence, @StringRes labelRes: Int): SpannedString {
        val color = ContextCompat.getColor(context, R.color.text_hint_dark)
        val builder = context.getString(labelRes).let {string->
            SpannableStringBuilder(string).apply{
                // Text appended at the span's end is outside the span, which is why appending
                // after setSpan leaves the value unstyled.
                setSpan(ForegroundColorSpan(color), 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(0.8f), 0, string.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                append("\u00A0").append(text)
            }
        }
        // Copies the builder into an immutable SpannedString, so callers get a fixed value.
        return SpannedString.valueOf(builder)
    }
}
