/*
 * Assembles the state of a screen that shares a position as image cards. Five sources meet in
 * combineLatest: the instrument's current price, a with-PnL flag, the exchange logo, a QR code of
 * the app link and the remote share-card config. From them the combine step builds one card per
 * background. combineLatest waits for every source to emit once, and all the work is subscribed on
 * the io scheduler, so the blocking logo load and QR encoding stay off the main thread. Each later
 * flag value builds a new model from the latest values of the other sources.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.zalveria.android.R
import com.zalveria.android.util.Settings
import com.zalveria.android.util.getExchangeLogoUrl
import java.math.MathContext
import androidx.lifecycle.toLiveData
import com.google.android.gms.common.util.Clock
import com.zalveria.android.feature.position.data.PositionStorage
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.math.BigDecimal

class PositionInfoViewModel(
    context: Context,
    instrumentId: InstrumentId,
    position: Position,
    instrumentRepository: InstrumentRepository,
    positionStorage: PositionStorage,
    clock: Clock,
    dateFormatter: DateFormatter,
    decimalFormatter: DecimalFormatter,
    positionShareRepository: PositionShareConfigProvider,
) : BaseViewModel() {
    private val context: Context
=
        context
    private val instrumentId: InstrumentId
=
        instrumentId
    private val position: Position
=
        position
    private val positionStorage: PositionStorage
=
        positionStorage
    private val timer: Clock
=
        clock
    private val dateFormatter: DateFormatter
=
        dateFormatter
    private val decimalFormatter: DecimalFormatter
=
        decimalFormatter
    /**
     * Seeded from the stored choice, so the flag source has a value as soon as it is subscribed.
     */
    private val withPnlSubject = BehaviorSubject.createDefault(positionStorage.positionShareWithPnl)
    /**
     * Only the newest model is kept when the observer lags, and the LiveData subscribes to the
     * chain only while it has an active observer.
     */
    val liveState
            =
            Observable.combineLatest(
                // A snapshot without a current price counts as zero; a failed load shows nothing.
                instrumentRepository.loadInstrument(instrumentId).toObservable()
                    .map { it.currentPrice ?: BigDecimal.ZERO }
                    .onErrorResumeNext(Observable.empty()),
                this.withPnlSubject,
                Single.fromCallable(::exchangeIcon).toObservable(),
                Single.fromCallable(::qrCode).toObservable(),
                positionShareRepository.remoteConfigProvider.let { configRepository ->
                    configRepository.fetchRemoteValue(configRepository.positionShareConfigKey)
                }.map { json ->
                    positionShareRepository.configAdapter.fromJson(json)!!
                        .let { dto -> PositionShareConfig(dto.positive, dto.negative, dto.other) }
                }.onErrorReturn {
                    // No (readable) remote config: one page with the plain card background.
                    PositionShareConfig(null, null, null)
                }.toObservable(),
                Function5(::combine),
            ).subscribeOn(Schedulers.io()).toFlowable(BackpressureStrategy.LATEST).toLiveData()

    /** The exchange's logo at 35 by 35 (on the loading thread), or the app's round logo. */
    private fun exchangeIcon(): Drawable =
        runCatching { Glide.with(context).load(getExchangeLogoUrl(context, instrumentId.exchange)).override(35, 35).submit().get() }.getOrNull()
            ?: AppCompatResources.getDrawable(context, R.drawable.ic_logo_icon_circle)!!

    /** The app's link as a QR code, one pixel a matrix cell. */
    private fun qrCode(): Bitmap {
        // Asking for QR_SIZE on both sides makes the matrix match the bitmap, so every index read
        // below lies inside it.
        val matrix = QRCodeWriter().encode(Settings.APP_LINK, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE)
        // RGB_565 has no alpha channel, which two opaque colours do not need.
        val bitmap = Bitmap.createBitmap(QR_SIZE, QR_SIZE, Bitmap.Config.RGB_565)
        for (x in 0 until QR_SIZE) {
            for (y in 0 until QR_SIZE) {
                bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
            }
        }
        return bitmap
    }

    /**
     * One page for the background of the position's result (positive or negative PnL), then one
     * for each other background. The PnL percent is the position's PnL against its margin
     * (entry price times size over leverage).
     */
    private fun combine(price: BigDecimal, withPnl: Boolean, icon: Drawable, qr: Bitmap, config: PositionShareConfig): PositionShareUiModel {
        // A zero or negative leverage counts as 1, so the margin below never divides by zero.
        val leverage = position.leverage.takeIf { it.signum() > 0 } ?: BigDecimal.ONE
        // The margin is computed to 16 significant digits: an entry price of 200, a size of 0.5
        // and a leverage of 10 give 100 / 10 = 10.
        val margin = position.price.multiply(position.size).divide(leverage, MathContext.DECIMAL64)
        // A zero margin, from a zero price or size, shows 0% instead of failing; otherwise a PnL
        // of 2.5 on a margin of 10 gives 2.5 / 10 × 100 = 25.
        val pnlPercent = if (margin.signum() == 0) BigDecimal.ZERO
            else position.profitLoss.divide(margin, MathContext.DECIMAL64).multiply(BigDecimal(100))
        // Stamps the time of this combination, not a time taken from the position.
        val time = dateFormatter.formatDateTime(timer.currentTimeMillis())
        // A loss picks the negative background, and zero or a gain picks the positive one; with
        // the fallback config this gives a single page whose background is null.
        val backgrounds = listOf(if (position.profitLoss.signum() < 0) config.negativeBackground else config.positiveBackground) +
            config.otherBackgrounds.orEmpty()
        // Pages differ only in their background; the texts, icon, QR bitmap and time are shared.
        val items = backgrounds.mapTo(ArrayList()) { background ->
            PositionShareItem(
                position,
                decimalFormatter.formatChangePercent(pnlPercent),
                decimalFormatter.formatShrinkZeros(price, position.pricePrecision),
                withPnl,
                icon,
                qr,
                time,
                background,
            )
        }
        return PositionShareUiModel(withPnl, items)
    }

    private companion object {
        const val QR_SIZE = 256
    }
}
