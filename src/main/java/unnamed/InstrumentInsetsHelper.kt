/*
 * Shows an instrument's AlertData in the instrument screen's app bar and market data views, and
 * opens or closes the portrait market data panel. The constructor takes the six market data text
 * views from the separate market data block in portrait, or from the app bar in landscape, and
 * fails for any other orientation. bindSnapshot can be called again and again. In portrait it
 * measures the label texts against the app bar width to place the price, and once the compact
 * price has not fitted it stays in the high precision block. toggleMarketData flips the panel and
 * saves the new state in the view model's instrument storage.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.util.dpToPx
import com.zalveria.android.util.extensions.isLandscape
import com.zalveria.android.util.extensions.isPortrait
import com.zalveria.android.util.extensions.loadExchangeLogo

/**
 * Binds instrument snapshot data to the app bar and market data views of the instrument screen.
 * Works with both the portrait and the landscape layout of the [binding].
 */
class InstrumentInsetsHelper(
        private val activity: InstrumentTabActivity,
        binding: ActivityInstrumentBinding,
        private val viewModel: InstrumentTabSetupViewModel) {

    private val exchangeView: TextView = binding.appBarData.exchange
    private val symbolView: TextView = binding.appBarData.symbol
    private val subtitleView: TextView = binding.appBarData.subtitle
    private val iconView: ImageView = binding.appBarData.icon

    private val appBarContainer: View = binding.appBarData.appBarDataContainer

    /**
     * These views exist only in some layouts. Every use of them goes through ?., so a missing view
     * is skipped rather than failing.
     */
    private val priceContainer: LinearLayout? = binding.appBarData.priceContainer
    private val arrowCollapse: ImageView? = binding.appBarData.arrowCollapse
    private val priceView: TextView = binding.appBarData.price

    /**
     * These come from an optional binding and are all null in a layout without it. The portrait
     * switch between the two price blocks then changes only the views that exist.
     */
    private val highPrecisionPriceContainer: LinearLayout? = binding.instrumentHighPrecisionPrice?.priceContainer
    private val highPrecisionArrow: ImageView? = binding.instrumentHighPrecisionPrice?.arrowCollapse
    private val highPrecisionPriceView: TextView? = binding.instrumentHighPrecisionPrice?.price

    private val marketDataContainer: ConstraintLayout? = binding.instrumentMarketData?.root

    /**
     * Assigned once in init. Because they are vals, each init branch sets all six or throws, and
     * the final else throws IllegalStateException, so no path leaves them unset.
     */
    private val bidView: TextView
    private val askView: TextView
    private val highView: TextView
    private val lowView: TextView
    private val volumeView: TextView
    private val changeView: TextView

    /**
     * Runs after the property initializers above it and before the colors below, in declaration
     * order. Portrait needs the instrumentMarketData block, and landscape needs every market data
     * view in appBarData. A missing one throws IllegalArgumentException at construction.
     */
    init {
        if (activity.isPortrait) {
            val instrumentMarketData = binding.instrumentMarketData
                    ?: throw IllegalArgumentException("Required value was null.")

            bidView = instrumentMarketData.bidVal
            askView = instrumentMarketData.askVal
            highView = instrumentMarketData.highVal
            lowView = instrumentMarketData.lowVal
            volumeView = instrumentMarketData.volVal
            changeView = instrumentMarketData.changeVal
        } else if (activity.isLandscape) {
            val appBarData = binding.appBarData
                    ?: throw IllegalArgumentException("Required value was null.")

            bidView = appBarData.bidVal ?: throw IllegalArgumentException("Required value was null.")
            askView = appBarData.askVal ?: throw IllegalArgumentException("Required value was null.")
            highView = appBarData.highVal ?: throw IllegalArgumentException("Required value was null.")
            lowView = appBarData.lowVal ?: throw IllegalArgumentException("Required value was null.")
            volumeView = appBarData.volVal ?: throw IllegalArgumentException("Required value was null.")
            changeView = appBarData.changeVal ?: throw IllegalArgumentException("Required value was null.")
        } else
            throw IllegalStateException()
    }

    /**
     * The three colors are read once here, and isPercentPositive picks among them in bindSnapshot.
     */
    private val bidColor = ContextCompat.getColor(activity, R.color.text_bid)
    private val askColor = ContextCompat.getColor(activity, R.color.text_ask)
    private val mainColor = ContextCompat.getColor(activity, R.color.text_main_dark)

    /**
     * Whether the price is still shown in the app bar in portrait mode.
     */
    private var compactPriceShown: Boolean = true

    /**
     * Writes every text field of instrument into the views. Only the portrait price placement
     * depends on earlier calls, through compactPriceShown.
     */
    fun bindSnapshot(instrument: AlertData) {
        with(instrument) {
            exchangeView.text = exchangeName
            symbolView.text = symbolLabel
            subtitleView.apply {
                // Hidden when the sublabel is null or blank. The text is set either way, so a
                // blank sublabel sits in an invisible view.
                isVisible = symbolSublabel != null && symbolSublabel.isNotBlank()
                text = symbolSublabel
            }

            val exchange = instrumentId.exchange
            iconView.loadExchangeLogo(exchange)

            if (activity.isPortrait) {
                // After the lastPriceText has once failed to fit, it is shown in the maxText precision
                // container for the rest of this helper's life.
                if (!compactPriceShown) {
                    highPrecisionPriceContainer?.isVisible = true
                    priceContainer?.isVisible = false
                    highPrecisionPriceView?.text = lastPriceText
                } else {
                    // The widest of the exchange, symbolLabel and symbolSublabel texts. A null symbolSublabel
                    // counts as 0.
                    val allTextSize = maxOf(
                            exchangeView.paint.measureText(exchangeName),
                            maxOf(
                                    symbolView.paint.measureText(symbolLabel),
                                    if (symbolSublabel != null) subtitleView.paint.measureText(symbolSublabel) else 0f))

                    val priceTextWidth = priceView.paint.measureText(lastPriceText)

                    // The room the compact price needs: its measured width plus dpToPx(6) on both
                    // sides, plus dpToPx(2) and dpToPx(14), which is 28 dp of extras on top of the
                    // text.
                    val priceW = priceTextWidth +
                            dpToPx(6f, activity) * 2 +
                            (dpToPx(2f, activity) + dpToPx(14f, activity))

                    // For example, a 400 px container with 200 px labels leaves 200 px, which is
                    // more than 156, so the compact lastPriceText is kept.
                    val widthAvailableForPrice = appBarContainer.width - allTextSize

                    // The comparison is strict, so an exact fit still moves the lastPriceText out.
                    if (widthAvailableForPrice > priceW) {
                        highPrecisionPriceContainer?.isVisible = false
                        priceContainer?.isVisible = true
                        priceView.text = lastPriceText
                    } else {
                        // Latches the fallback. From now on the first branch is taken without
                        // measuring, even if a later, shorter price would fit.
                        this@InstrumentInsetsHelper.compactPriceShown = false
                        highPrecisionPriceContainer?.isVisible = true
                        priceContainer?.isVisible = false
                        highPrecisionPriceView?.text = lastPriceText
                    }
                }
            } else {
                // In landscape the app bar lastPriceText view is always used.
                priceView.text = lastPriceText
            }

            // The market data views are filled in either orientation. init has already pointed
            // them at the portrait panel or the landscape app bar.
            bidView.text = bidText
            askView.text = askText
            highView.text = maxText
            lowView.text = minText
            volumeView.text = lastVolumeText
            changeView.text = lastPercentText

            // Null means no direction and uses the main text color. True uses the bid color, and
            // false uses the ask color.
            when (isPercentPositive) {
                null -> changeView.setTextColor(mainColor)
                true -> changeView.setTextColor(bidColor)
                else -> changeView.setTextColor(askColor)
            }
        }
    }

    /**
     * Toggle the data view visibility and rotate the expand button.
     * Only for the portrait mode.
     */
    fun toggleMarketData() {
        // Only a binding with an instrumentMarketData block has this container. Without it the
        // call throws IllegalArgumentException before anything changes.
        val container = marketDataContainer
                ?: throw IllegalArgumentException("Unexpected null marketDataContainer. Make sure that we in portrait mode.")

        // The new state is the opposite of the current visibility, so two calls return the panel
        // to where it was.
        val toVisible = !container.isVisible
        container.isVisible = toVisible

        with(viewModel) {
            // Stores the new visibility in the InstrumentStorage held by the view model's
            // repository, which Koin resolves on this value access.
            instrumentRepository.instrumentStorage.value.isMarketDataVisible = toVisible
        }

        // Both arrows get the same angle, whichever price block is shown: 180 degrees while the
        // panel is open and 0 while it is closed.
        arrowCollapse?.rotation = if (toVisible) 180f else 0f
        highPrecisionArrow?.rotation = if (toVisible) 180f else 0f
    }
}
