/*
 * Turns one value from a balance flow into a result, with the branch fixed by the constructor's
 * kind for every call. For kind 0 it reads a balance subscription response, resolves its client id
 * through subscriptionIds, builds wallet summaries with balances, unsettled positions and totals,
 * and passes the resulting Balance or BalanceException, wrapped in an Either, to at6.t. It reads
 * the stored subscriptions, so a client's subscription must be registered before its response is
 * mapped, or requireNotNull throws. The other kinds take a map of client ids to xids and
 * unsubscribe its keys through the manager.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.BalanceSubscriptionResponse
import com.zalveria.android.feature.account.core.domain.model.BalanceException
import com.zalveria.android.model.enums.ExchangeType
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.util.Either
import com.zalveria.android.util.extensions.isNullOrZero
import java.math.BigDecimal
import java.util.Date

/**
 * [kind] selects the mapping: 0 maps a balance response, 1 unsubscribes and emits the xids,
 * any other value only unsubscribes.
 */
class BalanceResponseMapper(
    val manager: BalanceSubscriptionManager,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(o: Any?): Any = when (kind) {
        0 -> manager.run {
            // The cast throws ClassCastException when a kind 0 mapper receives any other type, so
            // each mapper must sit on a flow of matching values.
            val response = o as BalanceSubscriptionResponse
            // A null client id here makes both the success and failure branches return mu6.a
            // instead of emitting anything.
            val clientId = subscriptionIds.getValue(response.clientId)

            if (response.isOK) {
                clientId?.let {
                    val dto = response.data
                    val balance = if (dto != null) {
                        // The exchange type stored with the subscription drives the zero filter
                        // below; requireNotNull throws IllegalArgumentException if the
                        // subscription or its type is missing.
                        val type = requireNotNull(subscriptions[clientId]?.second)

                        val wallets = dto.wallets?.mapIndexed { i, wallet ->
                            val walletBalances = wallet.balances?.mapNotNull { balanceDto ->
                                val sourceBalance = balanceDto.sourceAssetBalance
                                val targetBalance = balanceDto.targetAssetBalance

                                // Chain balances are always kept. For other exchange types a
                                // balance is dropped unless at least one of its sixteen source or
                                // target amounts passes !isNullOrZero, so an entry whose amounts
                                // are all null disappears.
                                val hasNonZeroDecimal = type == ExchangeType.Chain ||
                                    listOf(
                                        sourceBalance?.total,
                                        sourceBalance?.available,
                                        sourceBalance?.frozen,
                                        sourceBalance?.loaned,
                                        sourceBalance?.borrowed,
                                        sourceBalance?.withdrawing,
                                        sourceBalance?.depositing,
                                        sourceBalance?.unsettled,
                                        targetBalance?.total,
                                        targetBalance?.available,
                                        targetBalance?.frozen,
                                        targetBalance?.loaned,
                                        targetBalance?.borrowed,
                                        targetBalance?.withdrawing,
                                        targetBalance?.depositing,
                                        targetBalance?.unsettled
                                    ).any { !it.isNullOrZero() }

                                if (hasNonZeroDecimal) {
                                    // Entries without an id, asset or description are skipped
                                    // through mapNotNull, while a missing token account reuses the
                                    // token id.
                                    val tokenId = balanceDto.id ?: return@mapNotNull null
                                    val tokenAccountId = balanceDto.tokenAccount ?: tokenId
                                    val asset = balanceDto.asset ?: return@mapNotNull null
                                    val description = balanceDto.description ?: return@mapNotNull null

                                    WalletBalance(
                                        tokenId,
                                        tokenAccountId,
                                        asset,
                                        description,
                                        balanceDto.closeable ?: false,
                                        balanceDto.verification,
                                        sourceBalance?.total,
                                        sourceBalance?.available,
                                        sourceBalance?.frozen,
                                        sourceBalance?.loaned,
                                        sourceBalance?.borrowed,
                                        sourceBalance?.withdrawing,
                                        sourceBalance?.depositing,
                                        sourceBalance?.unsettled,
                                        targetBalance?.total,
                                        targetBalance?.available,
                                        targetBalance?.frozen,
                                        targetBalance?.loaned,
                                        targetBalance?.borrowed,
                                        targetBalance?.withdrawing,
                                        targetBalance?.depositing,
                                        targetBalance?.unsettled
                                    )
                                } else {
                                    null
                                }
                            } ?: emptyList()

                            // Each kept balance contributes targetTotal, else targetAvailable,
                            // else zero; one with targetTotal null and targetAvailable 3
                            // contributes 3. An empty list leaves the fold at its null seed, the
                            // size check then also yields null, and the total is formatted as zero
                            // below.
                            val walletTotal = walletBalances.fold(null as BigDecimal?) { acc, item ->
                                val value = item.targetTotal ?: item.targetAvailable ?: BigDecimal.ZERO
                                acc + value
                            } ?: if (walletBalances.size == 1) walletBalances.first().total else null

                            // A wallet without an id is keyed by its position, so the third wallet
                            // in the list gets "2".
                            val walletId = wallet.id ?: i.toString()
                            val walletName = wallet.name
                            // Unsettled entries lacking a convertible instrument id or a title are
                            // skipped; a missing base or quote amount is formatted as zero but
                            // stays null in the raw field.
                            val unsettledBalances = wallet.unsettled?.mapNotNull { unsettledDto ->
                                val instrumentId = unsettledDto.instrumentIdDto?.toModel() ?: return@mapNotNull null
                                val exchangeName = unsettledDto.exchangeName

                                val instrumentTitle = unsettledDto.symbolTitle ?: return@mapNotNull null
                                val instrumentSubtitle = unsettledDto.symbolSubtitle

                                val baseAsset = unsettledDto.baseAsset
                                val baseAmount = unsettledDto.baseAmount
                                val baseAmountFormatted = numberFormat.prettyPrint(baseAmount ?: BigDecimal.ZERO)

                                val quoteAsset = unsettledDto.quoteAsset
                                val quoteAmount = unsettledDto.quoteAmount
                                val quoteAmountFormatted = numberFormat.prettyPrint(quoteAmount ?: BigDecimal.ZERO)

                                UnsettledBalance(
                                    instrumentId,
                                    baseAmountFormatted,
                                    quoteAmountFormatted,
                                    exchangeName,
                                    instrumentTitle,
                                    instrumentSubtitle,
                                    baseAsset,
                                    quoteAsset,
                                    baseAmount,
                                    quoteAmount
                                )
                            }?.filter {
                                // Positions whose base and quote amounts are both null or zero are
                                // dropped after mapping, along with their formatted text.
                                !it.baseAmount.isNullOrZero() ||
                                    !it.quoteAmount.isNullOrZero()
                            } ?: emptyList()
                            val walletTotalFormatted = numberFormat.prettyPrint(walletTotal
                                ?: BigDecimal.ZERO)

                            WalletSummary2(
                                walletId,
                                walletName,
                                walletBalances,
                                unsettledBalances,
                                walletTotal,
                                walletTotalFormatted
                            )
                        } ?: emptyList()

                        // The overall total is folded again from every wallet's balances rather
                        // than from walletTotal, and it uses targetTotal ?: targetAvailable with
                        // no zero default, so a balance with both null passes null to the +
                        // operator.
                        var total = wallets.fold(null as BigDecimal?) { acc, value ->
                            val childValue = value.balances.fold(null as BigDecimal?) { acc, wallet ->
                                val v = wallet.targetTotal ?: wallet.targetAvailable
                                acc + v
                            }
                            acc + childValue
                        } ?: if (wallets.size == 1 && wallets.first().balances.size == 1) {
                            // When the fold yields null, a fallback exists only for exactly one
                            // wallet holding exactly one balance: its targetTotal, else
                            // targetAvailable. Any other shape leaves total null.
                            with(wallets.first().balances.first()) {
                                targetTotal ?: targetAvailable
                            }
                        } else {
                            null
                        }

                        // updatedAt comes from resourceProvider.currentTimeMillis at mapping time,
                        // not from the response, and a null total is shown as "0".
                        Balance(
                            clientId,
                            requireNotNull(subscriptions[clientId]?.first),
                            dto.tradingFee,
                            dto.targetAsset,
                            Date(resourceProvider.currentTimeMillis()),
                            wallets,
                            total,
                            total?.let { numberFormat.prettyPrint(it) } ?: "0"
                        )
                    } else {
                        // A successful response with no data still emits a Balance, without a
                        // wallets argument, with a null total and "0" as its text.
                        Balance(
                            clientId,
                            requireNotNull(subscriptions[clientId]?.first),
                            updatedAt = Date(resourceProvider.currentTimeMillis()),
                            total = null,
                            formattedTotal = "0"
                        )
                    }
                    // Success goes in Either.Left, so consumers read Left as the balance and Right
                    // as the error.
                    at6.t(Either.Left(balance))
                } ?: mu6.a
            } else {
                // A failed response emits Either.Right with a BalanceException that carries the
                // client id and the server message.
                clientId?.let { at6.t(Either.Right(BalanceException(it, response.message))) }
                    ?: mu6.a
            }
        }
        1 -> {
            val clientIdsToXids = o as Map<*, *>
            // An empty map never reaches the manager and returns tg9.f applied to an empty list
            // instead of calling unsubscribe with no ids.
            if (clientIdsToXids.isEmpty()) {
                tg9.f(emptyList<Any?>())
            } else {
                // Only the map's keys, the client ids, go to unsubscribe; its values, the xids,
                // are passed to m on the returned object.
                manager.unsubscribe(clientIdsToXids.keys.toList())
                    .m(clientIdsToXids.values.toList())
            }
        }
        else -> {
            val clientIdsToXids = o as Map<*, *>
            // The same empty-map guard as kind 1, returning ss1.a. Here the xids are ignored and
            // the unsubscribe result is returned as it is.
            if (clientIdsToXids.isEmpty()) {
                ss1.a
            } else {
                manager.unsubscribe(clientIdsToXids.keys.toList())
            }
        }
    }
}
