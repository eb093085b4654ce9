/*
 * Routes a single-argument call to one of thirty behaviours chosen by caseIndex. owner and payload
 * are captured at construction, and the argument arrives at call time. Each branch casts all three
 * to its own types, so a mismatched combination fails with ClassCastException only when invoked.
 * The branches cover Room inserts over a given SQLiteConnection, token-keyed web-socket
 * subscriptions, transaction mapping and saving, LiveData, Compose and typeface helpers, RxJava
 * sign-in and TOTP chains, interstitial ad timing and image loading. Case 22 builds a new instance
 * with case 20 to create its authenticate request.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.widget.ImageView

import androidx.arch.core.util.Function
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.TransitionKt
import androidx.compose.foundation.gestures.UpdatableAnimationState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.compose.ui.text.font.TypefaceRequestCache
import androidx.compose.ui.text.font.TypefaceResult
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import androidx.sqlite.SQLiteConnection

import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.zalveria.android.feature.account.core.data.model.UnsettledEntity
import com.zalveria.android.feature.account.core.data.model.WalletBalanceEntity
import com.zalveria.android.feature.account.core.data.model.WalletEntity
import com.zalveria.android.feature.advert.data.dto.AdvertConfig
import com.zalveria.android.feature.advert.presentation.VideoAdvertPriorActivity
import com.zalveria.android.feature.trade.list.data.model.TradeEntity
import com.zalveria.android.feature.trade.list.data.model.TradeSubscriptionRequest
import com.zalveria.android.feature.trade.list.data.model.TradeUnsubscriptionRequest
import com.zalveria.android.feature.user.core.data.entity.AuthRequest
import com.zalveria.android.feature.user.core.data.entity.AuthResponse
import com.zalveria.android.feature.user.core.data.entity.CheckEmailResponse
import com.zalveria.android.feature.user.totp.data.PersistentTotpTokenStorage
import com.zalveria.android.feature.wallet.presentation.TransactionResultDialogFragment
import com.zalveria.android.feature.wallet.presentation.model.WalletIntroItem
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionEntity
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionSubscriptionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionUnsubscriptionRequest
import com.zalveria.android.feature.wallet.transaction.data.model.TransferEntity

import io.reactivex.Single
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CoroutineScope

/**
 * caseIndex fixes the branch for the instance's whole lifetime. owner and payload are untyped so
 * that one class can carry every branch's captured values.
 */
class LambdaDispatcher8(
    val caseIndex: Int,
    val owner: Any?,
    val payload: Any?
) : Function1<Any?, Any?> {
    /**
     * The result is the chosen branch's last expression: an insert result, an Rx stream, an action
     * object or Unit. Callers must cast it to what their case yields.
     */
    override fun invoke(p0: Any?): Any? {
        return when (caseIndex) {
            // The insert branches (0, 3, 9, 18, 27, 28) need the caller to pass the open
            // SQLiteConnection as the argument. owner only supplies the holder whose dao does the
            // write.
            0 -> {
                val holder = owner as TradeDaoHolder
                val entities = payload as Array<TradeEntity>
                val connection = p0 as SQLiteConnection
                holder.dao.insert(connection, entities)
            }
            // The token comes in as the argument, so one instance built with fixed settings or ids
            // (case 2 likewise) can send its request for whichever token is current.
            1 -> {
                val manager = owner as TradeSubscriptionManager
                val settings = payload as LinkedHashMap<String, Any>
                val token = p0 as String
                manager.webSocketEventService.dispatch(
                    TradeSubscriptionRequest(token, settings)
                )
            }
            2 -> {
                val manager = owner as TradeSubscriptionManager
                val tradeIds = payload as List<String>
                val token = p0 as String
                manager.webSocketEventService.dispatch(
                    TradeUnsubscriptionRequest(token, tradeIds)
                )
            }
            3 -> {
                val holder = owner as RoomDaoImpl
                val entities = payload as Array<TransactionEntity>
                val connection = p0 as SQLiteConnection
                holder.dao.insert(connection, entities)
            }
            // The RankEntry is built inside the decimalFormatter scope, so formatDecimal can
            // resolve as a member of that formatter.
            4 -> {
                val saver = owner as TransactionSaver
                val entity = payload as TransactionEntity
                val transfers = p0 as List<TransferEntity>
                saver.decimalFormatter.run {
                    // type, status and each transfer type are matched against enum constant names
                    // ignoring case; for example, "deposit" would match a constant named DEPOSIT.
                    // A string that matches no constant gives null rather than an exception.
                    // amountFormatted is taken from the absolute value, so -12.5 is formatted from
                    // 12.5 while amount keeps its sign.
                    RankEntry(
                        id = entity.xid,
                        transactionId = entity.id,
                        title = entity.title,
                        description = entity.description,
                        type = enumValues<TransactionType>().firstOrNull { type ->
                            type.name.equals(
                                other = entity.type,
                                ignoreCase = true
                            )
                        },
                        date = entity.time.let(::Date),
                        timeFormatted = entity.timeFormatted,
                        status = enumValues<TransactionStatus>().firstOrNull { status ->
                            status.name.equals(
                                other = entity.status,
                                ignoreCase = true
                            )
                        },
                        transfers = transfers.map { transfer ->
                            TransferItemModel(
                                asset = transfer.asset,
                                amount = transfer.amount,
                                amountFormatted = formatDecimal(transfer.amount.abs()),
                                from = transfer.from,
                                to = transfer.to,
                                type = enumValues<TransferType>().firstOrNull { type ->
                                    type.name.equals(
                                        other = transfer.type,
                                        ignoreCase = true
                                    )
                                }
                            )
                        }
                    )
                }
            }
            // Cases 5 and 6 follow the same token-at-call-time pattern as cases 1 and 2, but for
            // transactions.
            5 -> {
                val handler = owner as TransactionSubscriptionHandler
                val tradeIds = payload as List<String>
                val token = p0 as String
                handler.webSocketEventService.dispatch(
                    TransactionUnsubscriptionRequest(token, tradeIds)
                )
            }
            6 -> {
                val handler = owner as TransactionSubscriptionHandler
                val settings = payload as LinkedHashMap<String, Any>
                val token = p0 as String
                handler.webSocketEventService.dispatch(
                    TransactionSubscriptionRequest(token, settings)
                )
            }
            // DTOs whose toModel returns null are dropped, so saveTransactions may receive an
            // empty list. userXid and both formatters are fixed at construction.
            7 -> {
                val repository = owner as AccountRepositoryImpl
                val userXid = payload as UUID
                val transactions = p0 as List<TransactionDto>
                repository.transactionSaver.saveTransactions(
                    transactions = transactions.mapNotNull { dto ->
                        dto.toModel(
                            userXid,
                            repository.decimalFormatter,
                            repository.dateFormatter
                        )
                    }
                )
            }
            // requireContext throws IllegalStateException if the fragment is no longer attached
            // when the transaction id arrives.
            8 -> {
                val handler = owner as ExplorerLinkHandler
                val fragment = payload as TransactionResultDialogFragment
                val txId = p0 as String
                handler.openTransactionInExplorer(
                    fragment.requireContext(),
                    txId,
                    FragmentActions(fragment, 5)
                )
            }
            9 -> {
                val holder = owner as RoomDao2
                val entities = payload as Array<TransferEntity>
                val connection = p0 as SQLiteConnection
                holder.dao.insert(connection, entities)
            }
            // Cases 10 to 19 pass owner, payload and the argument unchanged to static helpers; the
            // casts here are the only checks made.
            10 -> {
                val mediator = owner as MediatorLiveData<Any?>
                val transform = payload as (Any?) -> Any?
                Transformations.b(mediator, transform, p0)
            }
            11 -> {
                val mediator = owner as MediatorLiveData<Any?>
                val state = payload as TransformState
                Transformations.d(mediator, state, p0)
            }
            12 -> {
                val mediator = owner as MediatorLiveData<Any?>
                val function = payload as Function<Any?, Any?>
                Transformations.c(mediator, function, p0)
            }
            13 -> {
                val scope = owner as CoroutineScope
                val transition = payload as Transition<*>
                val effectScope = p0 as DisposableEffectScope
                Transition.b(scope, transition, effectScope)
            }
            14 -> {
                val parent = owner as Transition<*>
                val child = payload as Transition<*>
                val effectScope = p0 as DisposableEffectScope
                TransitionKt.e(parent, child, effectScope)
            }
            15 -> {
                val transition = owner as Transition<*>
                val animation = payload as Transition<*>.DeferredAnimation<*, *>
                val effectScope = p0 as DisposableEffectScope
                TransitionKt.h(transition, animation, effectScope)
            }
            16 -> {
                val transition = owner as Transition<*>
                val animationState = payload as Transition<*>.TransitionAnimationState<*, *>
                val effectScope = p0 as DisposableEffectScope
                TransitionKt.g(transition, animationState, effectScope)
            }
            17 -> {
                val cache = owner as TypefaceRequestCache
                val request = payload as TypefaceRequest
                val result = p0 as TypefaceResult
                TypefaceRequestCache.a(cache, request, result)
            }
            18 -> {
                val holder = owner as UnsettledDao2
                val entities = payload as Array<UnsettledEntity>
                val connection = p0 as SQLiteConnection
                holder.dao.insert(connection, entities)
            }
            19 -> {
                val animationState = owner as UpdatableAnimationState
                val onFrame = payload as (Long) -> Unit
                val frameTimeNanos = p0 as Long
                UpdatableAnimationState.a(animationState, onFrame, frameTimeNanos)
            }
            // Pairs the id token from the argument with the TOTP token fixed at construction,
            // which may be null.
            20 -> {
                val factory = owner as EffectHandlerFactory
                val totpToken = payload as String?
                val idToken = p0 as String
                val dataSource = factory.authDataSource.value
                dataSource.api.authenticate(AuthRequest(idToken, totpToken))
                    .cast(AuthResponse::class.java)
                    .map(ResultMapper(21))
            }
            // userExists is compared with true, so both false and null lead to failure. That path
            // casts authState to AuthFailure and throws ClassCastException for any other state.
            21 -> {
                val effect = owner as ClosePopupEffect
                val authState = payload as AuthState
                val response = p0 as CheckEmailResponse
                if (response.userExists == true) {
                    ShowReauthAction(email = effect.email)
                } else {
                    OnSignInWithEmailFailure(throwable = (authState as AuthFailure).throwable)
                }
            }
            // Only a Connected socket starts authentication; any other state emits EmptyAuthResult
            // once.
            22 -> {
                val factory = owner as EffectHandlerFactory
                val effect = payload as LoadWalletEffect
                val state = p0 as SocketConnectionState
                when (state) {
                    Connected -> {
                        // Falls back to the stored TOTP token when the effect carries none
                        val totpToken = effect.totpToken
                            ?: (factory.totpTokenStorage as PersistentTotpTokenStorage).token
                        // Results move to the io scheduler, and flatMap invokes a case-20
                        // dispatcher with the chosen TOTP token and each id token. onErrorReturn
                        // turns any failure into an emitted value, so the stream does not end in
                        // error.
                        factory.idTokenProvider.getIdToken(true)
                            .observeOn(RxSchedulers.io)
                            .flatMap { idToken ->
                                LambdaDispatcher8(20, factory, totpToken).invoke(idToken) as Single<Any?>
                            }
                            .map(TaggedFunction(10))
                            .onErrorReturn(ErrorHandler4(15))
                            .toObservable()
                    }
                    else -> Observable.just(EmptyAuthResult)
                }
            }
            // SignedIn succeeds at once. An AuthFailure caused by invalid credentials first checks
            // whether the email is registered, choosing reauthentication or failure; other
            // throwables fail directly. Any other state throws NoWhenBranchMatchedException
            // synchronously, not through a Single.
            23 -> {
                val factory = owner as EffectHandlerFactory
                val effect = payload as ClosePopupEffect
                val state = p0 as AuthState
                when {
                    state is SignedIn -> Single.just(AuthSuccessMapper(action = state))
                    state is AuthFailure -> {
                        when (state.throwable) {
                            is FirebaseAuthInvalidCredentialsException -> {
                                // The lookup runs on the computation scheduler, and its errors
                                // become a value through onErrorReturn.
                                factory.userRepository.checkUserWithEmail(effect.email)
                                    .subscribeOn(RxSchedulers.computation)
                                    .map { response ->
                                        if (response.userExists == true) {
                                            ShowReauthAction(email = effect.email)
                                        } else {
                                            OnSignInWithEmailFailure(throwable = state.throwable)
                                        }
                                    }
                                    .onErrorReturn(ErrorHandler4(16))
                            }
                            else -> Single.just(OnSignInWithEmailFailure(throwable = state.throwable))
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            // The device id Single feeds TotpRequestFunction with the repository, the id token and
            // the effect's code, and each result then passes through ErrorLogger.
            24 -> {
                val factory = owner as EffectHandlerFactory
                val effect = payload as CopyTextEffect
                val idToken = p0 as String
                val repository = factory.totpRepository.value
                val code = effect.code
                repository.deviceIdProvider.id
                    .flatMap(TotpRequestFunction(repository, idToken, code, 0))
                    .map(ErrorLogger(repository))
            }
            // Minutes become milliseconds, so 5 becomes 300000. currentTime is recorded as the
            // point from which case 26 measures the initial delay.
            25 -> {
                val holder = owner as InitCallbackHolder
                val config = payload as AdvertConfig
                val currentTime = p0 as Long
                val unit = TimeUnit.MINUTES
                holder.interstitialDelayMillis = unit.toMillis(config.interstitialDelayMinutes)
                holder.interstitialPeriodMillis = unit.toMillis(config.interstitialPeriodMinutes)
                holder.configUpdateTime = currentTime
                // Assignments are not expressions in Kotlin, so Unit supplies the branch's value.
                Unit
            }
            // A stored ad_display_time of 0, the default when the key is absent, counts as never
            // shown. A negative stored value fails both tests and blocks the ad. This branch only
            // reads that preference.
            26 -> {
                val holder = owner as InitCallbackHolder
                val context = payload as Context
                val currentTime = p0 as Long
                val preferences = holder.preferences
                // Shows the ad only after the initial delay and once the period since the last display has passed
                if (holder.adsEnabled && currentTime - holder.configUpdateTime >= holder.interstitialDelayMillis &&
                    (preferences.getLong("ad_display_time", 0L) == 0L ||
                        preferences.getLong("ad_display_time", 0L) > 0L &&
                        currentTime - preferences.getLong("ad_display_time", 0L) >= holder.interstitialPeriodMillis)
                ) {
                    // Example: take a 300000 ms delay, a 600000 ms period and configUpdateTime
                    // 1000000. Time 1200000 is too early. At 1400000, with no stored time, the
                    // check passes. With 1400000 stored, time 1900000 is still blocked, because
                    // only 500000 ms have passed.
                    val interstitialAd = holder.interstitialAd
                    // Even when timing allows it, the activity starts only if an interstitial
                    // exists and isAdReady returns true. Otherwise nothing happens until the next
                    // call checks again.
                    if (interstitialAd != null && interstitialAd.isAdReady()) {
                        context.startActivity(Intent(context, VideoAdvertPriorActivity::class.java))
                    }
                }
                Unit
            }
            27 -> {
                val holder = owner as WalletBalanceDao2
                val entities = payload as Array<WalletBalanceEntity>
                val connection = p0 as SQLiteConnection
                holder.dao.insert(connection, entities)
            }
            28 -> {
                val holder = owner as WalletDao2
                val entities = payload as Array<WalletEntity>
                val connection = p0 as SQLiteConnection
                holder.dao.insert(connection, entities)
            }
            else -> {
                // This branch takes every caseIndex above 28 and any negative one. The argument
                // supplies load, and the chain applies centerInside and then centerCrop before
                // targeting the ImageView.
                val item = owner as WalletIntroItem
                val imageView = payload as ImageView
                val requests = p0 as EventDispatcher
                requests.load(item.imageUrl)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .centerInside()
                    .centerCrop()
                    .into(imageView)
            }
        }
    }
}
