/*
 * Packs many small one-argument functions and an OkHttp callback into one class: caseIndex picks
 * which body invoke runs, and captured1 and captured2 hold the values that body needs, cast to the
 * types that branch expects. Branches 0 to 3 build a request from a token and a captured model,
 * send it through the service client and cast the reply to the matching response type. Other
 * branches observe balances, open a category list, unlock rewarded features, format trades or
 * notes, toggle a topic, or build and dispatch a typed-data signing request. When the object
 * serves as an OkHttp Callback, captured2 must be the coroutine continuation waiting on that call,
 * and onResponse or onFailure resumes it.
 */
package unnamed

import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistsDataDto
import com.zalveria.android.model.ExchangeTradeModel
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.mapData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.model.enums.PurchaseProvider
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.network.websocket.polling.event.AddCredentialsRequest
import com.zalveria.android.network.websocket.polling.event.AddCredentialsResponse
import com.zalveria.android.network.websocket.polling.event.CreateCredentialsDto
import com.zalveria.android.network.websocket.polling.event.InstrumentDataRequest
import com.zalveria.android.network.websocket.polling.event.InstrumentDataResponse
import com.zalveria.android.network.websocket.polling.event.PurchaseUpdateRequest
import com.zalveria.android.network.websocket.polling.event.PurchaseUpdateResponse
import com.zalveria.android.network.websocket.polling.event.SetWatchlistsDataRequest
import com.zalveria.android.network.websocket.polling.event.SetWatchlistsDataResponse
import com.zalveria.android.util.formatter.DateFormatter

import java.io.IOException
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

/**
 * caseIndex is fixed at construction, so one instance always runs the same branch; captured1 and
 * captured2 are untyped and each branch casts them, so a wrong pairing only fails when invoke or a
 * callback runs.
 */
class ApiTask(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
) : (Any?) -> Any?, Callback {

    /**
     * The return type depends on the branch: branches 0 to 3 return the sent, cast stream; 6, 10,
     * 12 and the default branch return Unit; 14 returns a list; the rest return the stream, unlock
     * result or value that they build.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val token = p1 as String
                val service = captured1 as AccountService
                val model = captured2 as NewCredentials
                // The DTO takes the model fields positionally in this order, while the approval
                // value travels separately on the request.
                val dto = CreateCredentialsDto(
                    model.exchangeId,
                    model.name,
                    model.color,
                    model.fields,
                    model.accountType
                )
                val request = AddCredentialsRequest(token, dto, model.hyperliquidApproval)
                // cast narrows the reply to the expected response type before the mapper turns it
                // into the caller's result.
                return service.client.send(request)
                    .cast(AddCredentialsResponse::class.java)
                    .map(FunctionWrapper(AccountResponseMappers.addCredentials, 0))
            }

            1 -> {
                // p1 is a pair of request UUID and token; the UUID is handed to
                // InstrumentDataMapper together with the reply.
                val (uuid, token) = p1 as Pair<UUID, String>
                val service = captured1 as AccountService
                val dto = (captured2 as InstrumentId).toDto()
                val request = InstrumentDataRequest(token, dto)
                return service.client.send(request)
                    .cast(InstrumentDataResponse::class.java)
                    .map(FunctionWrapper(InstrumentDataMapper(uuid, 0), 0))
            }

            2 -> {
                val token = p1 as String
                val service = captured1 as AccountService
                val watchlists = captured2 as WatchlistsDataDto
                val request = SetWatchlistsDataRequest(token, watchlists)
                return service.client.send(request)
                    .cast(SetWatchlistsDataResponse::class.java)
                    .map(FunctionWrapper(AccountResponseMappers.setWatchlistsData, 0))
            }

            3 -> {
                val token = p1 as String
                val service = captured1 as AccountService
                val purchases = captured2 as ArrayList<*>
                // The provider is fixed to Google, and unlike branches 0 to 2 the cast response is
                // returned without a mapper.
                val request = PurchaseUpdateRequest(token, PurchaseProvider.Google, purchases)
                return service.client.send(request)
                    .cast(PurchaseUpdateResponse::class.java)
            }

            4 -> {
                val accountRes = p1 as Resource<AlertAccount>
                val viewModel = captured1 as BalanceDetailsViewModel
                // When takeIfSuccess gives null, the branch emits just None instead of subscribing
                // to any balance stream.
                return accountRes.takeIfSuccess()?.let { account ->
                    val combined = RxStream.combineLatest(
                        viewModel.balanceRepository.observeBalances(
                            account.exchange,
                            account.id
                        ), viewModel.balanceModule.balanceStorage.balances, PairCombiners.toPair
                    )
                    // captured2 is cast only once an account is present, so the instrument is not
                    // read on the None path.
                    val instrument = captured2 as InstrumentSnapshotModel
                    MappedStream(
                        combined,
                        FunctionWrapper(BalanceDetailsLambda(viewModel, account, instrument, 4), 2),
                        3
                    )
                } ?: RxStream.just(None)
            }

            5 -> {
                val instrument = p1 as InstrumentSnapshotModel
                val viewModel = captured1 as BalanceDetailsViewModel
                val exchange = captured2 as String
                return viewModel.balanceRepository.observeWalletBalances(
                    exchange,
                    instrument.walletIds,
                    viewModel.accountId
                )
            }

            6 -> {
                val clickedItem = p1 as CategoryListItemModel
                val fragment = captured2 as CategoryListFragment
                val item = captured1 as CategoryListItemModel
                val groupName = item.name
                val categoryId = item.id
                // Navigation only happens when both the name and the id of the captured item are
                // non-blank; otherwise the click does nothing.
                if (groupName.isNotBlank() && categoryId.isNotBlank()) {
                    val navigator = CoinDetailsNavigator
                    val requireContext = fragment.requireContext()
                    val publicName = item.name
                    val groupType = fragment.groupType
                    fragment.startActivity(
                        navigator.createCoinListIntent(
                            requireContext,
                            publicName,
                            categoryId,
                            groupType
                        )
                    )
                }
                return Unit
            }

            7 -> {
                val rewarded = p1 as Boolean
                val viewModel = captured1 as ChartViewModel
                // A false reward flag returns an already empty completable, so nothing is unlocked
                // and nothing further runs.
                if (!rewarded) {
                    return CompletableEmpty.INSTANCE
                }
                val unlock = viewModel.rewardedFeatures.unlock(
                    FeatureFlag.ChartTimeframes,
                    ProductFeatureModel.CHART_TIMEFRAMES
                )
                val timeframe = captured2 as Timeframe
                // Once the unlock finishes, RewardedUnlockLambda runs with the captured timeframe.
                return unlock.andThen(RewardedUnlockLambda(0, viewModel, timeframe))
            }

            8 -> {
                val rewarded = p1 as Boolean
                if (!rewarded) {
                    return CompletableEmpty.INSTANCE
                }
                val viewModel = captured1 as ChartViewModel
                return viewModel.rewardedFeatures.unlock(
                    FeatureFlag.ProIndicator,
                    (captured2 as IndicatorModel).id
                )
            }

            9 -> {
                val coinChange = p1 as OrderModel
                val resource = captured1 as Resource<Any?>?
                val viewModel = captured2 as CoinDetailsViewModel
                // mapData applies CoinChangeLambda, which holds the view model and the order from
                // p1, to the captured resource's data.
                return resource!!.mapData(CoinChangeLambda(viewModel, coinChange))
            }

            10 -> {
                val call = captured1 as Call
                // Any throwable from cancel is swallowed, so this cleanup never throws; p1 is not
                // read.
                try {
                    call.cancel()
                } catch (t: Throwable) {
                }
                return Unit
            }

            11 -> {
                val model = p1 as ExchangeTradeModel
                val source = captured1 as TradesSource
                // The trade total is formatted using the captured instrument's lot precision.
                return source.formatter.calcValuePrecision(
                    model.getTotal(),
                    (captured2 as InstrumentSnapshotModel).lotPrecision
                )
            }

            12 -> {
                val agent = p1 as AgentWallet

                // Locale.ROOT keeps lowercasing independent of the device locale, so the address
                // text is the same on every device.
                val address = agent.address.lowercase(Locale.ROOT)
                // The nonce is the current time in milliseconds plus a random 0 to 999; at a clock
                // of 5000 it falls between 5000 and 5999, which makes two requests in the same
                // millisecond unlikely to share a nonce.
                val nonce = System.currentTimeMillis() + (0 until 1000).random()

                // EIP-712 typed data for HyperliquidTransaction:ApproveAgent
                val typedData = JSONObject().apply {
                    // Under EIP-712 the domain values are hashed by the field list declared for
                    // EIP712Domain below, so keys here must match those names.
                    put("domain", JSONObject().apply {
                        put("name", "HyperliquidSignTransaction")
                        put("version", "1")
                        put("chainId", 1)
                        put("verifyingContract", "0x0000000000000000000000000000000000000000")
                    })
                    put("message", JSONObject().apply {
                        put("hyperliquidChain", "Mainnet")
                        put("agentAddress", address)
                        put("agentName", "SampleApp")
                        put("nonce", nonce)
                    })
                    put("primaryType", "HyperliquidTransaction:ApproveAgent")
                    // Each struct lists its fields in encoding order; EIP-712 hashes fields in
                    // this order, so reordering changes the signed digest.
                    put("types", JSONObject().apply {
                        put("EIP712Domain", JSONArray().apply {
                            put("name".fieldType("string"))
                            put("version".fieldType("string"))
                            put("chainId".fieldType("uint256"))
                            put("verifyingContract".fieldType("address"))
                        })
                        put("HyperliquidTransaction:ApproveAgent", JSONArray().apply {
                            put("hyperliquidChain".fieldType("string"))
                            put("agentAddress".fieldType("address"))
                            put("agentName".fieldType("string"))
                            put("nonce".fieldType("uint64"))
                        })
                    })
                }.jsonString()

                val viewModel = captured1 as AgentWalletViewModel
                val appKit = viewModel.appKit
                val account = captured2 as String
                val onSuccess = ApproveAgentSuccessLambda(viewModel, address, agent, account, nonce)
                val onError = AgentWalletLambda(viewModel, 1)

                // Each failure path here calls onError synchronously and sends no request; invoke
                // then returns Unit either way.
                if (!appKit.isInitialized) {
                    onError(IllegalStateException("AppKit is not initialized yet"))
                } else {
                    // Only the first entry of the active session list is used.
                    val session = com.valtatix.sign.client.a.b.a.getListOfActiveSessions().firstOrNull()
                    if (session != null) {
                        val evmAccounts = session.namespaces["eip155"]?.accounts ?: emptyList()
                        AppLog.tree.d("AppKit signTypedData: account=$account, evmAccounts=$evmAccounts")
                        // Accounts are CAIP-10 ids; the address is the last ':'-separated part.
                        val sessionAccount = evmAccounts.firstOrNull {
                            // For example eip155:1:0xAbC splits to a last part of 0xAbC, which
                            // matches an account of 0xabc because case is ignored.
                            it.split(":").lastOrNull().equals(account, ignoreCase = true)
                        }
                        if (sessionAccount == null) {
                            onError(IllegalStateException("Account $account not found in session"))
                        } else {
                            // The signing params are a JSON array of the account followed by the
                            // typed data.
                            val params = JSONArray().apply {
                                put(account)
                                put(typedData)
                            }.toString()
                            val topic = session.topic
                            // Only one pending request is kept per topic: an older entry is
                            // removed and its timeout callback cancelled, so that timeout cannot
                            // act on the new entry.
                            val stale = appKit.pendingRequests.remove(topic)
                            if (stale != null) {
                                val staleTimeout = stale.timeoutRunnable
                                if (staleTimeout != null) {
                                    appKit.handler.removeCallbacks(staleTimeout)
                                }
                                AppLog.tree.d("Cancelled stale pending request for topic: $topic")
                            }
                            // The same timeout runnable is stored with the pending request and
                            // passed to both result lambdas.
                            val timeout = RunnableLambda(12, appKit, topic)
                            appKit.pendingRequests[topic] = PendingSignRequest(onSuccess, onError, timeout)
                            // The method eth_signTypedData_v4 is requested on chain eip155:1,
                            // matching the chainId of 1 in the domain.
                            val request = SessionRequest(topic, "eth_signTypedData_v4", params, "eip155:1")
                            com.valtatix.sign.client.a.b.request(
                                request,
                                SessionRequestSuccessLambda(appKit, timeout, topic, 12),
                                SessionRequestErrorLambda(appKit, topic, timeout, onError, 9)
                            )
                        }
                    } else {
                        onError(IllegalStateException("No active WalletConnect session"))
                    }
                }

                return Unit
            }

            13 -> {
                val rewarded = p1 as Boolean
                val indicator = captured2 as IndicatorModel
                val source = captured1 as IndicatorLayoutSource
                // Unlike branch 8, both captured values are cast before the reward check.
                if (!rewarded) {
                    return CompletableEmpty.INSTANCE
                }
                return source.rewardedFeatures.unlock(FeatureFlag.ProIndicator, indicator.id)
                    .andThen(RewardedUnlockLambda(2, source, indicator))
            }

            14 -> {
                val notes = p1 as List<NoteDraft>
                val formatter = captured1 as DateFormatter
                val selectedIds = captured2 as List<UUID>
                // The list is presized to notes.size and keeps input order; each holder is
                // selected when its id is in selectedIds, so three notes whose second id is listed
                // give flags false, true, false.
                val destination = java.util.ArrayList<NoteHolder>(notes.size)
                for (item in notes) {
                    destination.add(
                        NoteHolder(
                            item.id,
                            item.text,
                            item.timestamp,
                            formatter.formatSameDayTime(item.timestamp),
                            selectedIds.contains(item.id)
                        )
                    )
                }
                return destination
            }

            else -> {
                // Any caseIndex outside 0 to 14 lands here; the flag goes into the model copy as
                // its first positional parameter and the copy is written to the topics store.
                val enabled = p1 as Boolean
                (captured1 as TopicsViewModel).topicsStore.update(
                    (captured2 as NotificationTopicsModel).copy(enabled)
                )
                return Unit
            }
        }
    }

    /**
     * A canceled call is not resumed here; only failures of live calls resume the continuation
     * with the IOException.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (!call.isCanceled()) {
            val cont = captured2 as CancellableContinuation<Response?>
            cont.resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // OkHttp calls onResponse for any HTTP response, including error status codes, so the
        // caller must check the status and close the body.
        val cont = captured2 as CancellableContinuation<Response?>
        cont.resumeWith(Result.success(response))
    }
}
