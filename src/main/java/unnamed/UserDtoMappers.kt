package unnamed

import com.zalveria.android.feature.user.core.data.entity.LimitsDto
import com.zalveria.android.feature.user.core.data.entity.PurchaseDto
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.Purchase
import java.time.Duration
import java.time.format.DateTimeParseException
import timber.log.Timber

/**
 * The server's limits (`ls` of authRes/authUpdate) as the model's Limits; a missing block or field
 * takes the Limits default (0, empty), and a feature duration that does not parse is logged and
 * becomes Duration.ZERO.
 */
fun LimitsDto?.toLimits(): Limits {
    val dto = this ?: return Limits()
    return Limits(
        watchlists = dto.watchlists ?: 0,
        tickers = dto.tickers ?: 0,
        shapes = dto.shapes ?: 0,
        layouts = dto.layouts ?: 0,
        indicators = dto.indicators ?: 0,
        templates = dto.templates ?: 0,
        priceAlerts = dto.priceAlerts ?: 0,
        advancedAlerts = dto.advancedAlerts ?: 0,
        credentials = dto.credentials ?: 0,
        orders = dto.orders ?: 0,
        alertExpiration = dto.alertExpiration ?: Duration.ZERO,
        instrumentTimeframes = dto.instrumentTimeframes.orEmpty(),
        watchlistTimeframes = dto.watchlistTimeframes.orEmpty(),
        features = dto.features?.mapValues { (_, value) ->
            try {
                Duration.parse(value)
            } catch (e: DateTimeParseException) {
                Timber.e(e)
                Duration.ZERO
            }
        }.orEmpty()
    )
}

/** A purchase without a product id or provider is dropped (null). */
fun PurchaseDto.toPurchase(): Purchase? {
    val id = productId ?: return null
    val provider = provider ?: return null
    return Purchase(id, provider, type, purchaseDate, expirationDate)
}
