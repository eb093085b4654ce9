/*
 * Builds the starting order-constructor state from the user, instrument, balance and form. It
 * merges in stored preferences and the notification-permission check. It also supplies a balance
 * stream that shows a loading value if no balance arrives within a second. createState is
 * self-contained apart from reading storage, the instrument repository and the permission.
 * observeBalance reads the injected balanceRepository for the factory's instrument exchange.
 */
package unnamed

import android.content.ClipboardManager
import android.content.Context
import com.zalveria.android.feature.order.constructor.v3.data.OrderConstructorStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.isNotificationPermissionGranted
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit

class OrderConstructorViewModelFactory(
    val context: Context,
    val instrumentId: InstrumentId,
    val orderConstructorRepository: OrderConstructorRepository,
    val orderConstructorStorage: OrderConstructorStorage,
    val instrumentRepository: InstrumentRepository,
    val accountRepository: AccountRepository,
    val balanceRepository: BalanceRepository,
    val analyticsHandler: AnalyticsHandler,
    val userManager: UserManager,
    val clipboardManager: ClipboardManager,
    val orderConstructorRelay: WatchlistItemsStore
)
{
    /**
     * price overrides instrument.price when it is given. analyticsParams is copied, never
     * modified.
     */
    fun createState(
        uuid: UUID,
        accountName: String,
        accountColor: Color,
        skipConfirmation: Boolean,
        user: UserModel,
        instrument: InstrumentDetails,
        balance: Resource<BalanceData>?,
        form: OrderForm,
        price: BigDecimal? = null,
        analyticsParams: Map<String, Any> = emptyMap(),
        screen: Analytics.Screen
    ): OrderConstructorState {
        val userId = user.id
        // Stays null when the form has no account or when no loaded account has that id, for
        // example when balance is still loading with null data.
        val selectedAccount = if (form.accountId != null) {
            balance?.data?.accounts?.firstOrNull { it.id == form.accountId }
        } else {
            null
        }
        // A new map, so FieldParamsCollector and the resulting state share this copy rather than
        // the caller's analyticsParams.
        val params = HashMap<String, Any>()
        params.putAll(analyticsParams)
        val notificationPermissionGranted = isNotificationPermissionGranted(context)
        var fields = form.mapFields(FieldParamsCollector(params, 0))
        if (!notificationPermissionGranted) {
            // Without notification permission the create-alert field is reset
            val createAlert = fields.firstOrNull { it.id == "createAlertId" } as? ToggleField
            // If the form has no toggle field with this id, fields stays as mapped.
            if (createAlert != null) {
                fields = fields.withField("createAlertId", ToggleField.copyWith(createAlert, false, false, false, 255))
            }
        }
        val formTitle = fields.title
        val formSubtitle = fields.subtitle
        val priceSection = PriceSection(instrument.price, instrument.priceStep, instrument.pricePrecision)
        val balanceHidden = instrumentRepository.balanceStorage.isBalanceHidden()
        // Builds account id to currency to balance. For example, account A holding USD and EUR
        // gives A to USD and EUR entries. If two accounts share an id, the later one wins. This is
        // empty whenever balance or its data is null.
        val accountBalances = balance?.data?.accounts?.associate { account ->
            account.id to account.assets.associate { asset ->
                val currency = asset.currency
                currency to account.balanceOf(instrumentId, currency)
            }
        } ?: emptyMap()
        val accountSection = AccountSection(balanceHidden, accountName, accountColor, selectedAccount, accountBalances)
        val formInstrumentId = instrument.instrumentId
        val orderPrice = price ?: instrument.price
        // Confirmation is required only when the caller does not skip it and the stored preference
        // has not been switched off, because the preference defaults to true.
        val confirmationRequired = !skipConfirmation &&
            orderConstructorStorage.preferences.getBoolean("preference_order_confirmation", true)
        // Both checks compare against the current user id, so switching users gives fresh flags.
        val firstUserMatches = orderConstructorStorage.matchesFirstUserId(userId)
        val secondUserMatches = orderConstructorStorage.matchesSecondUserId(userId)
        val accountId = form.accountId
        val detailsExpanded = orderConstructorStorage.detailsExpanded
        val notificationsGranted = isNotificationPermissionGranted(context)
        val advancedExpanded = orderConstructorStorage.advancedExpanded
        // Arguments are positional, so their order must match OrderConstructorState's constructor
        // exactly.
        return OrderConstructorState(
            uuid, fields, formTitle, formSubtitle, null, priceSection, accountSection, formInstrumentId, instrument,
            accountId, orderPrice, null, false, confirmationRequired, false, None, firstUserMatches,
            secondUserMatches, notificationsGranted, false, detailsExpanded, advancedExpanded, params, false, screen
        )
    }

    fun observeBalance(orderConstructorSessionId: UUID): ErrorReturnResult {
        val exchange = instrumentId.exchange
        // Keyed by the session id, and its Resource values are wrapped into an AsyncResult for the
        // timeout below.
        val source = balanceRepository.getBalance(exchange, orderConstructorSessionId).toAsyncResult()
        val unit = TimeUnit.SECONDS
        val scheduler = SchedulerProvider.computation
        // This is the value emitted on timeout, so the screen shows loading instead of waiting
        // forever.
        val fallback = AsyncResult.of(Loading<Any>())
        NullChecks.requireNonNull(unit, "unit is null")
        NullChecks.requireNonNull(scheduler, "scheduler is null")
        // Falls back to a loading state when no balance arrives within one second
        val timeout = TimeoutResult(source, 1L, scheduler, fallback)
        // Wraps the timed stream so that errors are handled by ErrorFallback instead of ending the
        // stream.
        return ErrorReturnResult(timeout, ErrorFallback(7), null)
    }
}
