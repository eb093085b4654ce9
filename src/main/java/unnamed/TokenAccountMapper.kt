/*
 * A single function object whose casts and result depend on kind, with owner, first, second and
 * third holding different types per kind. A value of the wrong type throws ClassCastException at
 * the cast. Kind 0 sends the close request and returns the cast response. Other kinds pick the
 * exchange wallet from the balances, choose margin or pair currencies, convert amounts, and format
 * them into display text.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountRequest
import com.zalveria.android.feature.account.core.data.model.CloseTokenAccountResponse
import com.zalveria.android.model.Resource
import java.math.BigDecimal
import java.util.UUID

/**
 * Kind 0 maps a token to the close-token-account request;
 * any other kind maps the balances of an account to an [InstrumentAccountBalance].
 */
class TokenAccountMapper(
    private val owner: DependencyComponent,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val flag: Boolean,
    private val kind: Int
) : (Any?) -> Any? {
    override operator fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val token = input as String
                val source = owner as TokenAccountRemoteSource
                // The request carries the UUID as text, second as is, third wrapped in a one-item
                // list, and flag.
                val xid = (first as UUID).toString()
                val data = CloseTokenAccountRequest.Data(
                    xid,
                    second as String,
                    listOf(third as String),
                    flag
                )
                val request = CloseTokenAccountRequest(token, data)
                return source.api.closeTokenAccount(request).cast(CloseTokenAccountResponse::class.java)
            }
            else -> {
                val mapper = owner as AccountBalanceMapper
                val account = first as AccountInfo
                val instrument = second as Instrument
                val data = (third as Resource<*>).data as BalancesData?
                val xid = account.xid
                val accountName = account.accountName
                val color = account.color
                var quoteAmount: BigDecimal? = null
                val wallet = data?.walletFor(instrument.exchange)
                val decimalFormatter = mapper.decimalFormatter
                val result: InstrumentAccountBalance
                // With no balances data or no wallet for the exchange, only xid, name and flag are
                // set; every wallet field, colour included, stays null.
                if (wallet == null) {
                    result = InstrumentAccountBalance(xid, accountName, flag, null, null, null, null, null, null)
                } else {
                    var quoteCurrency = instrument.marginCurrency
                    val pairQuoteCurrency = instrument.quoteCurrency
                    val instrumentId = instrument.id
                    val baseCurrency: String?
                    val baseAmount: BigDecimal?
                    if (quoteCurrency != null) {
                        val balance = wallet.balanceOf(quoteCurrency)
                        if (balance != null) {
                            quoteAmount = wallet.convert(instrumentId, balance.amount)
                        }
                        baseCurrency = null
                        baseAmount = null
                    } else {
                        val pairBaseCurrency = instrument.baseCurrency
                        // Both pair currencies are required; if either is missing, both currencies
                        // end up null and quoteAmount stays null.
                        if (pairBaseCurrency != null && pairQuoteCurrency != null) {
                            baseCurrency = pairBaseCurrency
                            val baseBalance = wallet.balanceOf(pairBaseCurrency)
                            baseAmount = if (baseBalance != null) wallet.convert(instrumentId, baseBalance.amount) else null
                            val quoteBalance = wallet.balanceOf(pairQuoteCurrency)
                            if (quoteBalance != null) {
                                quoteAmount = wallet.convert(instrumentId, quoteBalance.amount)
                            }
                            // Replaces the null margin currency with the pair's quote currency for
                            // the result.
                            quoteCurrency = pairQuoteCurrency
                        } else {
                            baseCurrency = null
                            quoteCurrency = null
                            baseAmount = null
                        }
                    }
                    val walletName = wallet.name ?: "Wallet"
                    // Missing amounts show as "0". For example, a pair whose wallet has only a
                    // quote balance gets baseText "0" while keeping its baseCurrency.
                    val baseText: CharSequence = baseAmount?.let { decimalFormatter.formatDecimal(it) } ?: "0"
                    val quoteText: CharSequence = quoteAmount?.let { decimalFormatter.formatDecimal(it) } ?: "0"
                    result = InstrumentAccountBalance(
                        xid,
                        accountName,
                        flag,
                        walletName,
                        baseText,
                        baseCurrency,
                        quoteText,
                        quoteCurrency,
                        color
                    )
                }
                return result
            }
        }
    }
}
