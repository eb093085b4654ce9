/*
 * Groups the repositories, analytics handler, clipboard manager and user manager into one holder
 * built by its constructor, with each exposed as a read-only property.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context

import com.zalveria.android.util.analytics.AnalyticsHandler

/**
 * context is only a constructor parameter, so no property keeps it.
 */
class RepositoryBundle(
    context: Context,
    val metaRepository: MetaRepository,
    val accountRepository: AccountRepository,
    val exchangeRepository: SettingsRepository2,
    val analyticsHandler: AnalyticsHandler,
    val clipboardManager: ClipboardManager,
    val helpCenterRepository: LocaleRepository,
    val positionRepository: PositionRepository,
    val orderRepository: OrderCreateUseCaseHolder,
    val tradeRepository: TradeRepository,
    val watchlistsDataRepository: WatchlistInteractor,
    val userManager: UserManager
)
