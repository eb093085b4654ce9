/*
 * Builds an XChange client for one stored account and keeps it in `exchange`. createExchange looks
 * up the exchange class and SSL URL in ExchangeRegistry by exchange id, fills an
 * ExchangeSpecification with the account's credentials, a NonceFactory and per-exchange user
 * fields, then runs remote init. connectAndLog wraps that build and logs any exception thrown,
 * unless `cancelled` is already set. nonceStore is resolved lazily from the Koin instance returned
 * by the `koin` override.
 */
package unnamed

import android.content.Context
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.feature.account.core.domain.model.Exchange
import java.util.concurrent.atomic.AtomicBoolean
import org.knowm.xchange.Exchange as XchangeExchange
import org.knowm.xchange.ExchangeFactory
import org.knowm.xchange.ExchangeSpecification
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import si.mazi.rescu.HttpStatusIOException

/**
 * A longer logged text keeps its first 199 characters plus "..", so a 500-character body logs 201
 * characters; text of exactly 200 characters is logged whole.
 */
private const val CHARS_TO_SHOW = 200

internal class ExchangeSession(
    account: AccountRecord,
    exchange: Exchange,
) : KoinComponent {
    private val exchangeId = account.exchangeId
    private val credentials = ReadOnlyParams(account.credentials)
    private val tradingFeatures = exchange.tradingFeatures
    /**
     * Synchronized lazy lookup, so concurrent first reads resolve the store once.
     */
    val nonceStore: NonceStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { koin.get() }
    /**
     * connectAndLog reads this both after a build and after a failure, and it stops without
     * logging when the flag is set.
     */
    val cancelled = AtomicBoolean(false)
    /**
     * Stays null when no client is built.
     */
    var exchange: XchangeExchange? = null

    fun createExchange() {
        val exchangeClass = ExchangeRegistry.exchangeClasses[exchangeId] as Class<*>?
        val sslUri = ExchangeRegistry.exchangeUrls[exchangeId] as String?

        val skipTrading = tradingFeatures.placeOrder && exchangeId != "BITMEX"

        // No client is built when the registry lacks a class or URL for this id, or when the
        // trading features include order placement and the id is not BITMEX.
        if (exchangeClass != null && sslUri != null && !skipTrading) {
            val spec = ExchangeSpecification(exchangeClass)
            spec.sslUri = sslUri

            val secret = credentials.secret
            val userId = credentials.userId
            spec.apiKey = credentials.apiKey
            spec.secretKey = secret
            spec.setExchangeSpecificParametersItem("nonce_factory", NonceFactory(this))

            when (exchangeId) {
                "ITBIT" -> {
                    // ITBIT gets the same user id as both its user and wallet parameter.
                    spec.setExchangeSpecificParametersItem("userId", userId)
                    spec.setExchangeSpecificParametersItem("walletId", userId)
                }
                "CEXIO", "BITSTAMP" -> {
                    spec.userName = userId
                }
            }

            val createdExchange = ExchangeFactory.INSTANCE.createExchange(spec)
            try {
                // A failed remote init is only logged, so the client is still stored below.
                createdExchange.remoteInit()
            } catch (t: Throwable) {
                DebugLog.d(t, "Xchange remote init error")
            }
            exchange = createdExchange
        }
    }

    fun connectAndLog() {
        try {
            createExchange()
            if (cancelled.get()) return
        } catch (e: Exception) {
            // Failures that arrive after cancellation are dropped silently.
            if (cancelled.get()) return

            ExchangeErrorType.values()
            val message = e.message ?: ""
            val context: Context = LachesisAndroidApplication.context
            ContextGuard.check()
            val cause = e.cause
            // For an HTTP status failure the response body is logged instead of the exception
            // message.
            if (cause is HttpStatusIOException) {
                DebugLog.d(cause)
                val httpBody = cause.httpBody
                DebugLog.d(e, if (httpBody.length > CHARS_TO_SHOW) httpBody.substring(0, CHARS_TO_SHOW - 1) + ".." else httpBody)
            } else {
                DebugLog.d(e)
                DebugLog.d(e, if (message.length > CHARS_TO_SHOW) message.substring(0, CHARS_TO_SHOW - 1) + ".." else message)
            }
        }
    }

    override val koin: Koin
        get() = MoshiAdapters.defaultKoin()
}
