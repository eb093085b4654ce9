/*
 * Runs one of many unrelated jobs, picked by taskType, on a caller's thread or scheduler. Each
 * branch casts owner and argument to the types it expects, so a wrong pair fails with
 * ClassCastException only when call runs. Several branches clear or prune subscription maps while
 * holding the manager's monitor. Others build Singles for coin discovery, Google account linking
 * and rewarded ads, validate a seed phrase, or hand arguments to library helpers. The last branch
 * passes a result to a waiting thread through a latch.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.common.base.Supplier
import com.google.common.util.concurrent.Callables
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.messaging.FcmBroadcastProcessor
import com.google.firebase.remoteconfig.CustomSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseImportViewModel
import com.zalveria.android.feature.wallet.setup.import_.presentation.SeedphraseValidationException
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.Optional
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import io.github.novacrypto.bip39.Validation.InvalidChecksumException
import io.github.novacrypto.bip39.Validation.InvalidWordCountException
import io.github.novacrypto.bip39.Validation.UnexpectedWhiteSpaceException
import io.github.novacrypto.bip39.Validation.WordNotFoundException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.functions.Function0
import org.knowm.xchange.bitmex.service.BitmexTradeService

/**
 * owner and argument are untyped; taskType alone decides how call interprets them.
 */
class CallableTask(
    val taskType: Int,
    val owner: Any?,
    val argument: Any?,
) : Callable<Any?> {

    /**
     * Returns an empty list both when no exchange has this exchangeId and when the matching
     * exchange's trade service is not a BitmexTradeService.
     */
    private fun fetchBitmexFundingHistory(): Any? {
        val orderFlowOwner = owner as OrderFlowOwner
        val exchangeId = argument as String
        // The search holds the monitor of the exchanges map itself, so it must not run inside
        // other code that locks that map in a different order.
        val tradingPair = synchronized(orderFlowOwner.exchangeStore.exchanges) {
            orderFlowOwner.exchangeStore.exchanges.values.firstOrNull { it.exchangeId == exchangeId }
        }
        val exchangeService = tradingPair?.exchange?.pollingTradeService
        return if (exchangeService is BitmexTradeService) {
            exchangeService.bitmexFundingHistory
        } else {
            emptyList<Any>()
        }
    }

    /**
     * Holds the manager's monitor, clears disposables and subscribedKeys, drops the client ids
     * matched by the request UUID, and joins the two map results with +. Because subscribedKeys is
     * cleared first, removeAndGetAbsent always receives an empty collection here.
     */
    private fun removeEntriesByIds(): Any? {
        val manager = owner as BalanceSubscriptionManager
        val requestId = argument as UUID
        return synchronized(manager) {
            manager.disposables.clear()
            manager.subscribedKeys.clear()
            manager.clientIdMap.removeIf(RoomXidQuery(requestId, 6)) +
                manager.clientIdMap.removeAndGetAbsent(manager.subscribedKeys)
        }
    }

    /**
     * Same pattern as removeEntriesByIds, applied to an OrderSubscriptionManager's symbol map;
     * subscribedSymbols is empty when removeAndGetAbsent gets it.
     */
    private fun removeEntriesForKey(): Any? {
        val manager = owner as OrderSubscriptionManager
        val requestId = argument as UUID
        return synchronized(manager) {
            manager.disposables.clear()
            manager.subscribedSymbols.clear()
            manager.xidAndSymbolToClientIdMapWithCounter.removeIf(RoomXidQuery(requestId, 13)) +
                manager.xidAndSymbolToClientIdMapWithCounter.removeAndGetAbsent(manager.subscribedSymbols)
        }
    }

    /**
     * Same pattern for a TradeSubscriptionManager; activeSubscriptions is cleared before it is
     * passed on, so that call sees no keys.
     */
    private fun removeEntriesForRequest(): Any? {
        val manager = owner as TradeSubscriptionManager
        val requestId = argument as UUID
        return synchronized(manager) {
            manager.subscriptionState.clear()
            manager.activeSubscriptions.clear()
            manager.xidAndSymbolToClientIdMap.removeIf(RoomXidQuery(requestId, 24)) +
                manager.xidAndSymbolToClientIdMap.removeAndGetAbsent(manager.activeSubscriptions)
        }
    }

    /**
     * Same pattern for a PositionSubscriptionController, whose request queue is also emptied.
     */
    private fun removeEntriesForUuid(): Any? {
        val controller = owner as PositionSubscriptionController
        val requestId = argument as UUID
        return synchronized(controller) {
            controller.requestQueue.clear()
            controller.subscribedKeys.clear()
            controller.xidAndSymbolToClientIdMapWithCounter.removeIf(RoomXidQuery(requestId, 17)) +
                controller.xidAndSymbolToClientIdMapWithCounter.removeAndGetAbsent(controller.subscribedKeys)
        }
    }

    override fun call(): Any? {
        return when (taskType) {
            0 -> {
                val manager = owner as BalanceSubscriptionManager
                val ids = argument as List<UUID>
                // Uses the same monitor as the cleanup in branch 1, so removing keys and pruning
                // client ids cannot interleave with a full clear.
                synchronized(manager) {
                    manager.subscribedKeys.removeAll(ids.toSet())
                    manager.clientIdMap.removeAndGetAbsent(ids)
                }
            }

            1 -> removeEntriesByIds()
            2 -> {
                val manager = owner as BalanceSubscriptionManager
                val requests = argument as Map<UUID, *>
                // Blocks for at most 30 seconds for a permit, then continues whether or not one
                // was acquired.
                manager.semaphore.tryAcquire(30L, TimeUnit.SECONDS)
                manager.pendingRequests.putAll(requests)
                val clientIdMap = manager.clientIdMap
                // Only the request keys go to getNew, in the map's iteration order; the list is
                // sized up front to the map's size.
                val list = ArrayList<UUID>(requests.size)
                for (entry in requests.entries) {
                    list.add(entry.key)
                }
                clientIdMap.getNew(list)
            }

            3 -> Callables.d(owner as Supplier<*>, argument as Callable<*>)
            4 -> {
                val viewModel = owner as CoinDiscoveryViewModel
                val currency = argument as Currency
                val id = viewModel.query
                val origin = viewModel.config
                // Both the query id and the discovery config are needed; without either, the
                // result is an empty Optional rather than an error.
                if (id != null && origin != null) {
                    val repository = viewModel.coinRepository as CategoryRepository
                    val observable = when (origin) {
                        DiscoveryConfig.Top -> repository.api.getTopCoins(id, currency.code)
                        DiscoveryConfig.Trending -> repository.api.getTrendingCoins(id, currency.code)
                    }
                    // The request runs on the io scheduler and its results are handled on
                    // computation. They then go through CoinDiscoverFunction and
                    // SwitchingFunction1, each wrapped in its own MappedSingle.
                    val scheduled = observable
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.computation())
                    val dispatchingLambda = CoinDiscoverFunction(repository, currency, 0)
                    val coinMapper = DelegatingCallback(dispatchingLambda, 17)
                    val mapped = MappedSingle(scheduled, coinMapper, 1)
                    val resubscribed = mapped.subscribeOn(Schedulers.io())
                    val switchingFunction = SwitchingFunction1(18)
                    val resultMapper = DelegatingCallback(switchingFunction, 10)
                    MappedSingle(resubscribed, resultMapper, 1)
                } else {
                    Single.just(Optional.Empty)
                }
            }

            // Branches 5 to 8 only cast their inputs and pass them on to library helpers.
            5 -> ConfigCacheClient.b(owner as ConfigCacheClient, argument as ConfigContainer)
            6 -> FcmBroadcastProcessor.b(owner as Context, argument as Intent)
            7 -> FirebaseRemoteConfig.c(owner as FirebaseRemoteConfig, argument as CustomSignals)
            8 -> FirebaseRemoteConfig.a(
                owner as FirebaseRemoteConfig,
                argument as FirebaseRemoteConfigSettings
            )

            9 -> {
                val mapper = owner as AuthResultMapper
                val idToken = argument as String
                val currentUser = mapper.firebaseAuth.getCurrentUser()
                // Only an anonymous current user is linked to the Google credential; a missing or
                // permanent user gets a failure result.
                if (currentUser != null && currentUser.isAnonymous()) {
                    val linkFlag = BenefitsFlag(0)
                    linkFlag.value = true
                    val credential = GoogleAuthProvider.getCredential(idToken, null)
                    val linkRequest = SettingsRequestHolder(9, currentUser, credential)
                    val linkWithCredential = ObservableCreate(linkRequest, 0)
                    val onLinkError = DispatchingLambda3(linkFlag, mapper, credential, 10)
                    val errorHandler = DelegatingCallback2(onLinkError, 11)
                    val linkSingle = TaskDispatcher(linkWithCredential, errorHandler, 2).toSingle()
                    // linkFlag.value is read now, while it is still true, so mapResult gets true
                    // even if the error handler later changes the flag.
                    mapper.mapResult(linkSingle, linkFlag.value)
                } else {
                    AuthResultMapper.failure("Google Sign In failure, current user null or not anonymous")
                }
            }

            10 -> fetchBitmexFundingHistory()
            11 -> removeEntriesForKey()
            12 -> {
                val verifier = owner as PinVerifier
                val pin = argument as String
                // The PIN is passed straight to hashProvider, and the returned hash becomes the
                // task's result.
                verifier.hashProvider.hash(pin)
            }

            13 -> removeEntriesForUuid()
            14 -> removeEntriesForRequest()
            15 -> {
                val holder = owner as InitCallbackHolder
                val activity = argument as Activity
                val rewardedAd = holder.rewardedAd
                // A missing or not-ready ad starts a new load and fails at once; the caller has to
                // try again once the load finishes.
                if (rewardedAd != null && rewardedAd.isAdReady()) {
                    val rewardFlag = BenefitsFlag(0)
                    val adEvents = holder.adEvents
                    val showAd = RewardedAdShowFunction(holder, activity, 0)
                    val showConsumer = ConsumerDispatcher(showAd, 1)
                    val emptyAction = Action3.emptyAction
                    // Subscribing to adEvents shows the ad, and each event updates rewardFlag. The
                    // first AdClosedEvent is turned into the result from that flag; if the events
                    // finish without a close, firstOrError emits an error.
                    val subscribed = ObservableSource2(adEvents, showConsumer, emptyAction, 2)
                    val onEvent = BenefitsFlagFunction(rewardFlag, 3)
                    val eventConsumer = ConsumerDispatcher(onEvent, 2)
                    val emptyConsumer = Action3.emptyConsumer
                    val withEvents = DoOnNextObservable(subscribed, eventConsumer, emptyConsumer, emptyAction)
                    val closedEvents = withEvents.ofType(AdClosedEvent::class.java)
                    val firstClosed = closedEvents.firstOrError()
                    val toResult = BenefitsFlagFunction(rewardFlag, 4)
                    val resultMapper = ActionFunction(toResult, 21)
                    MappedSingle(firstClosed, resultMapper, 0)
                } else {
                    holder.loadAd()
                    Single.error(IllegalStateException("Rewarded video is not available"))
                }
            }

            16 -> ExecutorShutdownTarget.instance.execute(
                owner as Callable<*>,
                argument as Function0<*>
            )

            17 -> {
                val viewModel = owner as SeedphraseImportViewModel
                val seedphrase = argument as String
                // Only an empty string is caught here; a string of spaces trims to empty and is
                // left to the regex check.
                if (seedphrase.length == 0) {
                    throw SeedphraseValidationException.SeedphraseIsEmptyException()
                }
                // Locale.ROOT keeps lowercasing the same whatever the device locale, so the
                // character regex sees the same text everywhere.
                val lowercased = seedphrase.toLowerCase(Locale.ROOT)
                val trimmed = lowercased.trim().toString()
                if (!viewModel.allowedCharsRegex.matches(trimmed)) {
                    throw SeedphraseValidationException.SeedphraseContainsIllegalCharactersException()
                }
                // Each bip39 validation exception becomes its own seed phrase exception;
                // WordNotFound passes e.a on as a string.
                try {
                    viewModel.mnemonicValidator.validate(trimmed)
                } catch (e: InvalidChecksumException) {
                    throw SeedphraseValidationException.SeedphraseChecksumNotMatchException()
                } catch (e: InvalidWordCountException) {
                    throw SeedphraseValidationException.SeedphraseWordCountNotMatchException()
                } catch (e: WordNotFoundException) {
                    throw SeedphraseValidationException.SeedphraseWordNotFoundException(
                        e.a.toString()
                    )
                } catch (e: UnexpectedWhiteSpaceException) {
                    throw SeedphraseValidationException.SeedphraseUnexpectedWhitespaceException()
                }
                // Splits on single spaces, so "apple river stone" yields three words.
                trimmed.split(" ")
            }

            else -> {
                val variable = owner as com.facebook.internal.u
                val latch = variable.b as CountDownLatch?
                val callable = argument as FundingDefaults
                // The latch counts down in finally, so a thread waiting on it is released even
                // when call throws; the branch always returns null.
                try {
                    variable.a = callable.call()
                } finally {
                    latch?.countDown()
                }
                null
            }
        }
    }
}
