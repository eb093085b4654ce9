package unnamed

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.getExchangeLogoUrl
import java.math.BigDecimal

/**
 * Base of the widget drawers: [SelectionListener.onSelected] draws a widget's state,
 * [SelectionListener.onIndexChanged] the setup state of a widget that has none. Holds what both
 * layouts share: the exchange icon (loaded with Glide) and the widget's tap intents.
 */
abstract class GlideImageLoader(val glideContext: Context) : SelectionListener {

    abstract fun updateWidget(widget: ExchangeLogoSource)

    abstract fun showSetupWidget(widgetId: Int)

    override fun onSelected(exchangeLogoSource: ExchangeLogoSource) = updateWidget(exchangeLogoSource)

    override fun onIndexChanged(index: Int) = showSetupWidget(index)

    /** Loads the exchange's icon; blocks, so it runs off the main thread. */
    fun dispatchLoadingPlaceholders(context: Context, widget: ExchangeLogoSource): Bitmap =
        Glide.with(context).asBitmap().load(getExchangeLogoUrl(context, widget.exchange)).submit().get()

    /** Opens the app. */
    fun mainPendingIntent(context: Context, widgetId: Int): PendingIntent =
        PendingIntent.getActivity(context, widgetId, launchIntent(context), PendingIntent.FLAG_IMMUTABLE)

    /** Opens the app on the widget's instrument. */
    fun tradePendingIntent(context: Context, widgetId: Int, instrumentId: InstrumentId): PendingIntent {
        val intent = launchIntent(context).putExtra("start_instrument", instrumentId)
        return PendingIntent.getActivity(
            context,
            widgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /** Sends the refresh action for the widget to its provider. */
    fun refreshPendingIntent(context: Context, widgetId: Int, provider: Class<*>): PendingIntent {
        val intent = Intent(context, provider)
            .setAction("com.zalveria.android.widget.ACTION_REFRESH")
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return PendingIntent.getBroadcast(
            context,
            widgetId,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
    }

    /** The change in percent, in the bid colour when the price is at or above the open, else ask. */
    fun changePercentText(changePercent: String, price: BigDecimal, open: BigDecimal): CharSequence {
        val colorRes = if (price >= open) R.color.text_bid else R.color.text_ask
        return SpannableString(changePercent).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(glideContext, colorRes)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    private fun launchIntent(context: Context): Intent =
        context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
}
