/*
 * Acts as a one-argument function whose behaviour is chosen by branch: each branch casts the input
 * o and the shared fields owner, arg1 and arg2 to whatever it needs. Branches 0 to 2 send a
 * token-keyed request through the repository's wsRequestService. Branch 3 builds a balance
 * exchange chain or a settlement lock, and branch 4 maps a resource through an account mapper.
 * Branches 5 and 6 gate a rewarded ad behind a trial count, and every other value handles a
 * watchlist trial. A field of the wrong type only surfaces as ClassCastException when invoke
 * reaches its cast.
 */
package unnamed

import android.app.Activity
import com.zalveria.android.R
import com.zalveria.android.feature.account.core.data.model.SetAccountColorRequest
import com.zalveria.android.feature.account.core.data.model.SetAccountColorResponse
import com.zalveria.android.feature.account.details.presentation.model.SettlementCountryLock
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.notification.token.data.event.UpdateRegIdRequest
import com.zalveria.android.feature.notification.token.data.event.UpdateRegIdResponse
import com.zalveria.android.feature.notification.topic.data.NotificationTopicsData
import com.zalveria.android.feature.notification.topic.data.SetNotificationTopicsRequest
import com.zalveria.android.feature.notification.topic.data.SetNotificationTopicsResponse
import com.zalveria.android.feature.user.core.domain.entity.ProductFeatureModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.mapData
import com.zalveria.android.util.extensions.retryOnceIf
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import org.koin.core.component.KoinComponent

class TokenRequestFactory(
    val owner: KoinComponent,
    val arg1: Any?,
    val arg2: Any?,
    val branch: Int,
) : (Any?) -> Any? {

    /**
     * Any branch value outside 0 to 6, including negatives, takes the else branch.
     */
    override fun invoke(o: Any?): Any? = when (branch) {
        // Sends the account color for the given token
        0 -> {
            val token = o as String
            // The repository comes from owner and its wsRequestService does the sending; the
            // result of send is cast to the matching response class.
            val repository = owner as AlertWebSocketRepository
            val accountId = (arg1 as UUID).toString()
            val color = arg2 as Color

            repository.wsRequestService.send(
                SetAccountColorRequest(token, accountId, color),
            ).cast(SetAccountColorResponse::class.java)
        }

        // Sends the notification topics for the given token
        1 -> {
            val token = o as String
            val repository = owner as AlertWebSocketRepository
            val id = arg1 as String
            val data = arg2 as NotificationTopicsData

            repository.wsRequestService.send(
                SetNotificationTopicsRequest(token, id, data),
            ).cast(SetNotificationTopicsResponse::class.java)
        }

        // Sends the registration id for the given token
        2 -> {
            val token = o as String
            val repository = owner as AlertWebSocketRepository
            val id = arg1 as String
            val regId = arg2 as String

            repository.wsRequestService.send(
                UpdateRegIdRequest(token, id, regId),
            ).cast(UpdateRegIdResponse::class.java)
        }

        // Without DEX trading the settlement country stays locked
        3 -> {
            // arg1 and arg2 are only cast on the enabled path, so with false they may hold
            // anything.
            val dexTradingEnabled = o as Boolean
            if (dexTradingEnabled) {
                val viewModel = owner as WalletBalanceViewModel2
                val exchangeId = arg1 as String
                val value = arg2 as String

                val balanceRepository = viewModel.balanceRepository
                val xid = viewModel.accountId
                // Both casts assume concrete types: the repository must be a BalanceRepositoryImpl
                // whose remoteSource is an AlertWebSocketRepository.
                val repositoryImpl = balanceRepository as BalanceRepositoryImpl
                val repository = repositoryImpl.remoteSource as AlertWebSocketRepository
                val tokenRequest = repository.client().fetchToken()
                val requestFunction = TokenRequestFunction(repository, xid, exchangeId, value, 2)
                // The token fetch is flat-mapped into the request, and retryOnceIf with
                // RetryPolicy.isInvalidUserCheck wraps the combined stream, so any retry covers
                // both the token fetch and the request.
                val retried = ValueUtils.flatMapChecked(
                    tokenRequest,
                    ApiFlatMapper(requestFunction, 0),
                    "flatMap(...)"
                ).retryOnceIf(RetryPolicy.isInvalidUserCheck)
                val logged = ValueUtils.doOnErrorChecked(
                    retried,
                    ValueUtils.createMapping(RetryPolicy.logUnhandledError, retried),
                    "doOnError(...)"
                )
                // Each wrapper from here on takes the previous value as its source, in this order:
                // ActionErrorMapper, ExchangeAction through DelegatingConsumer,
                // BackgroundActionTask, then the two ResultUiModelMapper stages.
                val accountFunction = AccountFunction(4)
                val errorMapper = ActionErrorMapper(accountFunction, 6)
                val mapped = MappedAsyncValue(logged, errorMapper, 1)
                val exchangeAction = ExchangeAction(viewModel, exchangeId, value, 15)
                val consumer = DelegatingConsumer(exchangeAction, 22)
                val peeked = PeekedAsyncValue(mapped, consumer, 1)
                val backgroundTask = BackgroundActionTask(viewModel, exchangeId, value, 4)
                val withCallback = CallbackAsyncValue(peeked, backgroundTask, 0)
                val firstMapper = ResultUiModelMapper(viewModel, 1)
                val firstCallback = DelegatingCallback3(firstMapper, 28)
                val uiMapped = MappedAsyncValue(withCallback, firstCallback, 1)
                val secondMapper = ResultUiModelMapper(viewModel, 2)
                val secondCallback = DelegatingCallback3(secondMapper, 29)
                MappedAsyncValue(uiMapped, secondCallback, 0)
            } else {
                // The lock is produced directly, with no token fetch or request.
                AsyncValue.of(SettlementCountryLock())
            }
        }

        4 -> {
            // o must be a Pair of a Resource and a Boolean; both parts go into the mapper handed
            // to mapData, along with the account from arg1 and the snapshot from arg2.
            val pair = o as Pair<*, *>
            val resource = pair.first as Resource<Any>
            val flag = pair.second as Boolean
            val viewModel = owner as BalanceDetailsViewModel
            val account = arg1 as AccountRecord
            val snapshot = arg2 as InstrumentSnapshotModel
            mapData(resource, TokenAccountMapper(viewModel, account, snapshot, resource, flag, 1))
        }

        // Fails once the trial limit is reached, otherwise shows the rewarded ad
        5 -> {
            val activeTrialsCount = o as Int
            run {
                val viewModel = owner as ChartViewModel2
                // With 9 active trials the ad path runs. With 10 or more the result is an error
                // whose message formats the plural text for quantity 10.
                if (activeTrialsCount >= 10) {
                    val context = viewModel.context
                    ResultAction(Exception(context.getString(R.string.rewarded_ad_threshold, context.resources.getQuantityString(R.plurals.rewarded_indicators, 10, 10))), 3)
                } else {
                    // The ad load, run on the computation scheduler, is the source. The indicator
                    // task and then RewardedAdResultMapper are layered on it, each
                    // CredentialsMapper wrapping the previous stage. arg1 and arg2 are only cast
                    // here.
                    val scheduled = viewModel.adLoader.load(arg1 as Activity).runOn(Schedulers.computation())
                    val model = arg2 as IndicatorModel
                    val task = ApiTask(8, viewModel, model)
                    val mapper = ApiFlatMapper(task, 4)
                    val credentials = CredentialsMapper(7, scheduled, mapper)
                    val resultMapper = RewardedAdResultMapper(viewModel, 3)
                    val resultFlatMapper = ApiFlatMapper(resultMapper, 4)
                    val sourceRequestFactory = CredentialsMapper(3, credentials, resultFlatMapper)
                    sourceRequestFactory
                }
            }
        }

        // Fails once the trial limit is reached, otherwise shows the rewarded ad
        6 -> {
            val activeTrialsCount = o as Int
            run {
                val layoutSource = owner as IndicatorLayoutSource
                if (activeTrialsCount >= 10) {
                    val context = layoutSource.context
                    ResultAction(Exception(context.getString(R.string.rewarded_ad_threshold, context.resources.getQuantityString(R.plurals.rewarded_indicators, 10, 10))), 3)
                } else {
                    val scheduled = layoutSource.adLoader.load(arg1 as Activity).runOn(Schedulers.computation())
                    val model = arg2 as IndicatorModel
                    val task = ApiTask(13, layoutSource, model)
                    val mapper = ApiFlatMapper(task, 6)
                    val credentials = CredentialsMapper(7, scheduled, mapper)
                    // Unlike branch 5, the last stage uses RewardedAdFunction on the layout source
                    // instead of RewardedAdResultMapper.
                    val adFunction = RewardedAdFunction(layoutSource, 2)
                    val resultFlatMapper = ApiFlatMapper(adFunction, 6)
                    val sourceRequestFactory = CredentialsMapper(3, credentials, resultFlatMapper)
                    sourceRequestFactory
                }
            }
        }

        // Unlocks the watchlist timeframes trial once the ad was rewarded
        else -> {
            val rewarded = o as Boolean
            run {
                val viewModel = owner as WatchlistsViewModel
                // Only a rewarded result activates the trial and then subscribes with the UUID and
                // timeframe; otherwise arg1 and arg2 are never cast.
                if (rewarded) {
                    val action = viewModel.rewardedTrialFeaturesManager.activate(
                        FeatureFlag.WatchlistTimeframes,
                        ProductFeatureModel.defaultId
                    )
                    val uuid = arg1 as UUID
                    val timeframe = arg2 as WatchlistTimeframe
                    action.followedBy(SubscriptionRunnable(viewModel, uuid, timeframe, 7))
                } else {
                    EmptyAction.directSingle
                }
            }
        }
    }
}
