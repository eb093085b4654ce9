/*
 * Routes one argument to one of many unrelated handlers: the captured payload and a fixed
 * caseIndex pick which branch runs on each call. Most branches cast payload to a receiver and the
 * argument to that branch's input type, then either forward both to a named helper or build a
 * result inline. The inline branches cover an action bar title update, a Firebase sign-in
 * fallback, funding polling, turning an invocation call into an OkHttp request, checking a
 * transaction sign call, pruning daily usage preferences, posting a hint notification, parsing
 * purchase config JSON and reducing instrument shape and layout actions. Neither field changes
 * after construction, and no state carries over between calls.
 */
package unnamed

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.location.Location
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.layout.Placeable
import androidx.core.app.NotificationCompat
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.FragmentNavigator
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.sessions.FirebaseSessionsComponent
import com.google.firebase.sessions.SessionDataSerializer
import com.valtatix.android.internal.common.jwt.clientid.GenerateJwtStoreClientIdUseCase
import com.squareup.moshi.JsonAdapter
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.data.model.FrequentlyUsedInstrumentModel
import com.zalveria.android.feature.explore.presentation.ExchangeExploreActivity
import com.zalveria.android.feature.explore.presentation.ExchangeExploreFragment
import com.zalveria.android.feature.indicator.data.FrequentlyUsedIndicatorModel
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.pro.domain.entity.InAppPurchasesConfigModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentData
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.network.websocket.polling.event.IndicatorsResponse
import com.zalveria.android.util.extensions.notificationManager
import java.io.IOException
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.future.FutureKt
import net.iharder.Base64
import okhttp3.Headers
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.http.HttpMethod

/**
 * The payload type must match the one that caseIndex's branch casts to, or invoke throws
 * ClassCastException. Any index not matched by 0 through 28 falls to the else branch, which
 * expects a ToggleLayoutPin.
 */
class DispatchFunction2(@JvmField val payload: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {
    /**
     * Branches return different kinds of value (Unit, an Rx stream, a Boolean, a reducer result or
     * null), so callers must know which case they built.
     */
    override fun invoke(p: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val fragment = payload as ExchangeExploreFragment
                val title = p as String?
                val activity = fragment.activity as? ExchangeExploreActivity
                if (activity != null) {
                    // If the activity has no support action bar, the title assignment is skipped.
                    activity.supportActionBar?.title = title!!
                }
                Unit
            }
            1 -> FirebaseSessionsComponent.MainModule.Companion.d(payload as SessionDataSerializer, p as CorruptionException)
            2 -> {
                val repository = payload as AuthRepository
                val auth = p as FirebaseAuth
                val currentUser = auth.currentUser
                // An existing user short-circuits to an immediate single built by
                // createUserResult(currentUser, false), so no new sign-in request is made.
                if (currentUser != null) {
                    RxSingle.just(AuthRepository.createUserResult(currentUser, false))
                } else {
                    // With no current user, the sign-in comes from AnonymousSignInCallable over
                    // repository.firebaseAuth rather than the passed-in auth instance. It is
                    // wrapped as a maybe, turned into a single and handed to signInResult.
                    val signIn = RxMaybeFromCallable(AnonymousSignInCallable(repository.firebaseAuth), 0).toSingle()
                    repository.signInResult(signIn, false)
                }
            }
            3 -> {
                val result = payload as AuthResult
                val throwable = p as Throwable
                // Logs the error and then recovers with the AuthResult captured in payload, so
                // downstream receives a success instead of the failure.
                AppLogger.tree.error(throwable)
                RxSingle.just(result)
            }
            4 -> FlowLayoutKt.e(payload as MutableVector<*>, p as Placeable.PlacementScope)
            5 -> {
                val item = payload as AutoCompleteInputModel
                val text = p as String
                // Reports every edit with the model's own id and tags it as coming from the text
                // field.
                item.onTextChanged.invoke(item.id, text, InputSource.TextField)
                Unit
            }
            6 -> {
                val item = payload as TextInputModel
                val text = p as String
                item.onTextChanged.invoke(item.id, text, InputSource.TextField)
                Unit
            }
            7 -> FragmentNavigator.i(payload as FragmentNavigator, p as NavBackStackEntry)
            8 -> {
                val model = payload as FrequentlyUsedInstrumentModel
                val other = p as FrequentlyUsedInstrumentModel
                // Matches on id alone, so two models whose other fields differ still count as the
                // same entry.
                other.id == model.id
            }
            9 -> {
                val viewModel = payload as ExchangeFundingsViewModel
                val accountRes = p as Resource<*>
                // When takeIfSuccess yields no AccountInfo, the stream is a single None item and
                // no polling is set up.
                val account = accountRes.takeIfSuccess() as AccountInfo?
                if (account == null) {
                    RxObservable.just(None)
                } else {
                    val repository = viewModel.fundingsRepository
                    val exchangeId = viewModel.exchangeId
                    val instrumentId = viewModel.instrumentId
                    val accountId = account.id
                    // This first fundings load is passed to concat below, which places it ahead of
                    // the polling chain.
                    val initial = repository.getFundings(exchangeId, instrumentId)
                    val unit = TimeUnit.SECONDS
                    val scheduler = RxSchedulers.computation
                    // These null checks guard the interval construction, although both values are
                    // fixed just above.
                    RxPreconditions.requireNonNull(unit, "unit is null")
                    RxPreconditions.requireNonNull(scheduler, "scheduler is null")
                    // polls every 15 seconds, starting immediately
                    val interval = RxIntervalObservable(maxOf(0L, 0L), maxOf(0L, 15L), unit, scheduler)
                    // Each interval tick goes through FundingsPollLambda, which gets the
                    // repository, exchange id, instrument id and account id. Subscription is moved
                    // to the io scheduler.
                    val polling = RxObservableOperator(
                        interval,
                        RxFunctionDispatch(FundingsPollLambda(repository, exchangeId, instrumentId, accountId, 16), 29),
                        2
                    ).subscribeOn(RxSchedulers.io)
                    // Runs FundingsLambda as a per-item side effect, while the error and
                    // completion callbacks are empty.
                    val logged = RxDoOnEachObservable(
                        polling,
                        RxConsumerDispatch(FundingsLambda(repository, exchangeId, instrumentId, 0), 4),
                        RxFunctions.emptyConsumer,
                        RxFunctions.emptyAction
                    )
                    val keyed = RxObservableOperator(logged, RxMapperDispatch(KeyedLambda(instrumentId, 29), 0), 3)
                    val mapped = RxObservableOperator(keyed, RxMapperDispatch(IndexedLambda(21), 1), 3)
                    val merged = RxObservableOperator(
                        mapped,
                        RxMapperDispatch(FundingsLambda(repository, exchangeId, instrumentId, 1), 2),
                        4
                    )
                    // Emits the initial load first and then the polled, keyed and merged stream
                    // after its last mapping step.
                    RxObservable.concat(initial, RxObservableOperator(merged, RxFunctionDispatch(IndexedLambda(25), 28), 5))
                }
            }
            10 -> {
                val repository = payload as FundingsRepository
                @Suppress("UNCHECKED_CAST")
                val entities = p as List<FundingEntity>
                // Each entity is converted with the repository's fundingConfig before sorting, so
                // the ordering applies to models rather than raw entities.
                val models = entities.map { it.toModel(repository.fundingConfig) }
                val sorted = models.sortedWith(FundingComparators.byTime)
                // Both outcomes are Loading, not Success. A list of two fundings gives
                // Loading(sortedList), while an empty list gives Loading with no data.
                if (sorted.isNotEmpty()) Loading(sorted) else Loading<List<*>>()
            }
            11 -> FutureKt.a(payload as CompletableFuture<*>, p as Throwable)
            12 -> GenerateJwtStoreClientIdUseCase.a(payload as GenerateJwtStoreClientIdUseCase, p as String)
            13 -> LocationTracker.emitLocation(payload as Location, p as LocationEmitter)
            14 -> LocationTrackerCallbacks.requestUpdates(payload as LocationTracker, p as LocationEmitter)
            15 -> {
                // Ignores payload and builds a flowable from the billing client given as the
                // argument.
                val billingClient = p as BillingClientWrapper
                RxFlowableCreate(ClientLambda(billingClient, 24))
            }
            16 -> {
                val holder = payload as BillingClientHolder
                // The cast only checks the argument's type; the result is the holder's clientFlow
                // whatever client is passed.
                p as BillingClientWrapper
                holder.clientFlow
            }
            17 -> {
                val handler = payload as InvocationCallHandler
                val effect = p as InvocationEffect
                val call = effect.call
                val url = call.url
                val method = call.method
                val request: Request?
                if (!url.isNullOrEmpty() && !method.isNullOrEmpty()) {
                    val encodedBody = call.body
                    // A body is Base64-decoded only when the method allows one. For a GET, any
                    // encoded body is dropped.
                    val body: RequestBody? = if (HttpMethod.permitsRequestBody(method) && encodedBody != null) {
                        Base64.decode(encodedBody).toRequestBody()
                    } else if (HttpMethod.requiresRequestBody(method)) {
                        ByteArray(0).toRequestBody()
                    } else {
                        null
                    }
                    val headersBuilder = Headers.Builder()
                    val headerMap = call.headers
                    if (headerMap != null) {
                        for ((key, value) in headerMap) {
                            // Entries with a null key or null value are skipped without logging.
                            if (key != null && value != null) {
                                try {
                                    headersBuilder.add(key, value)
                                } catch (e: IllegalArgumentException) {
                                    AppLogger.tree.debug(e, "Invocation header is invalid $key")
                                }
                            }
                        }
                    }
                    val headers = headersBuilder.build()
                    request = Request.Builder()
                        .url(call.url!!)
                        .method(method, body)
                        .headers(headers)
                        .build()
                } else {
                    request = null
                }
                if (request == null) {
                    RxEmptyObservable.INSTANCE
                } else {
                    // The single runs the request through the handler, maps the result with the
                    // effect and handler, routes errors through the effect and handler mapper, and
                    // maps once more before becoming an observable.
                    val source = RxSingleCreate(InvocationSource(17, handler, request), 1)
                    val mapped = RxSingleOperator(source, RxMapperDispatch(InvocationResultLambda(effect, handler), 26), 1)
                    val handled = RxSingleErrorHandler(mapped, RxMapperDispatch(effect, handler), null)
                    RxSingleOperator(handled, RxMapperDispatch(InvocationResultLambda(effect), 28), 1).toObservable()
                }
            }
            18 -> {
                val handler = payload as SignCallHandler
                val effect = p as SignEffect
                val call = effect.call
                val data = call.data
                if (data != null) {
                    val publicKeys = data.publicKeys
                    // Only a call with exactly one public key goes on to the parameter checks. A
                    // null data or any other key count falls through to the count error below.
                    if (publicKeys != null && publicKeys.size == 1) {
                        // The checks run in the order chain, transactionBody, title, and each
                        // return leaves invoke at once, so only the first missing parameter is
                        // reported.
                        if (data.chain == null) {
                            return handler.errorResult(
                                message = "Malformed transaction sign call, 'chain' param is missing",
                                callId = call.id,
                                effectId = effect.effectId
                            )
                        }
                        if (data.transactionBody == null) {
                            return handler.errorResult(
                                message = "Malformed transaction sign call, 'transactionBody' param is missing",
                                callId = call.id,
                                effectId = effect.effectId
                            )
                        }
                        if (data.title == null) {
                            return handler.errorResult(
                                message = "Malformed transaction sign call, 'title' param is missing",
                                callId = call.id,
                                effectId = effect.effectId
                            )
                        }
                        val publicKey = publicKeys.first() as String
                        // A null attribute list becomes empty, and attributes the mapper returns
                        // null for are dropped.
                        val attributes = data.attributes?.mapNotNull { SignAttributeMapper.toSignAttribute(it as SignAttributeDto) }
                            ?: emptyList()
                        val signer = handler.signer
                        val chainId = data.chain!!
                        // An unknown chainId throws IllegalArgumentException here instead of
                        // producing an error result like the missing-parameter checks do.
                        val chain = requireNotNull(Blockchain.all.firstOrNull { it.chainId == chainId })
                        val transaction = data.transactionBody!!
                        val title = data.title!!
                        val showDetails = data.showDetails ?: false
                        // Signing needs the concrete WalletSignerImpl; any other signer type fails
                        // this cast.
                        val signerImpl = signer as WalletSignerImpl
                        val keySource = RxSingleFromCallable(SignerCallable(signerImpl, 20), 1)
                        // Looks up the single requested public key in what the signer loads, then
                        // turns the maybe into a single before checking and signing.
                        val keyLookup = RxMaybeFlatMap(2, keySource, SignerFunctionDispatch(PublicKeyLambda(publicKey, 21), 4))
                        val keySingle = keyLookup.toSingle()
                        val checked = RxSingleOperator(keySingle, FunctionBridge(IndexedMapper(4), 28), 2)
                        val signTransaction = SignTransactionLambda(signerImpl, chain, title, showDetails, attributes, publicKey, transaction)
                        val signed = RxSingleOperator(checked, FunctionBridge(signTransaction, 29), 0)
                        val result = RxSingleOperator(signed, SignerFunctionDispatch(IndexedMapper(5), 0), 1)
                        val observable = result.toObservable()
                        // The public key and effect are attached to the signed result first, and
                        // then the handler and effect shape the emitted value.
                        val withKey = RxObservableOperator(observable, SignFunctionDispatch(PairedLambda(8, publicKey, effect), 0), 3)
                        return RxObservableOperator(withKey, SignFunctionDispatch(PairedLambda(9, handler, effect), 1), 4)
                    }
                }
                // For a call with two keys, the message reads "The request contains 2 public
                // key(s) ...". If data is null, the count renders as null.
                val keyCount = data?.publicKeys?.size
                handler.errorResult(
                    message = "The request contains $keyCount public key(s) for signing the transaction",
                    callId = call.id,
                    effectId = effect.effectId
                )
            }
            19 -> {
                val store = payload as DailyUsageStore
                val preferences = p as MutablePreferences
                val countKey = DailyUsageStore.usageCountKey
                var count = 0L
                // Only Set-valued entries are touched, so the Long count entry and any other
                // non-set values are left as they are.
                for ((key, value) in preferences.asMap()) {
                    if (value is Set<*>) {
                        // The date key is recomputed from the current time on each set entry.
                        val today = store.dateKey(System.currentTimeMillis())
                        // keep only today's entry in each set, drop the stale ones
                        if (value.contains(today)) {
                            @Suppress("UNCHECKED_CAST")
                            preferences[key as Preferences.Key<Set<String>>] = java.util.Set.of(today)
                            count += 1L
                            continue
                        }
                        // A set that does not contain today's key is removed entirely instead of
                        // being trimmed.
                        preferences.remove(key)
                    }
                }
                // The count ends up as the number of sets that still hold today. For example,
                // three sets where two contain today's key store 2, and zero matches remove the
                // count key.
                if (count == 0L) {
                    preferences.remove(countKey)
                } else {
                    preferences[countKey] = count
                }
                // The edit is applied to the passed preferences in place, so the branch returns
                // null.
                null
            }
            20 -> IconKt.a(payload as ColorProducer, p as CacheDrawScope)
            21 -> IconKt.c(payload as GraphicsLayer, p as ContentDrawScope)
            22 -> {
                val observer = payload as HintNotificationObserver
                val model = p as HintNotificationModel?
                val notifier = observer.notifier
                // A null model throws here, before any intent or notification is built.
                model!!
                val intent = Intent("android.intent.action.VIEW", model.uri)
                val context = notifier.context
                val contentIntent = PendingIntent.getActivity(context, 1746, intent, 67108864)
                val builder = NotificationCompat.Builder(context, "featureHints")
                    .setDefaults(6)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(model.title)
                val text = model.text
                val prioritized = builder.setContentText(text)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .setShowWhen(true)
                    .setPriority(1)
                val notification: Notification = prioritized.build()
                notification.flags = notification.flags or 0x10
                notification.audioStreamType = 5
                try {
                    // The notification id is model.hashCode(), so an equal model replaces the
                    // notification already shown for it.
                    context.notificationManager.notify(model.hashCode(), notification)
                    // Analytics run only after notify returns. When notify throws
                    // SecurityException, the error is logged and nothing is reported.
                    notifier.analytics.onNotificationShowed(model.type.name, text)
                } catch (e: SecurityException) {
                    AppLogger.tree.error(e, "Notification error")
                }
                Unit
            }
            23 -> {
                val repository = payload as RemoteConfigRepository
                val json = p as String
                try {
                    // An empty string returns null without calling the adapter.
                    if (json.length > 0) {
                        // The adapter's own fromJson can also yield null, for example when the
                        // JSON is the literal null.
                        return (repository.inAppPurchasesAdapter.value as JsonAdapter<*>).fromJson(json) as InAppPurchasesConfigModel?
                    }
                } catch (e: IOException) {
                    // An IOException from parsing is logged, and the branch falls through to
                    // return null.
                    AppLogger.tree.error(e)
                }
                null
            }
            24 -> IndicatorLineNode.a(payload as IndicatorLineNode, p as CacheDrawScope)
            25 -> IndicatorRepository.onIndicatorsResponse(payload as IndicatorRepository, p as IndicatorsResponse)
            26 -> {
                val model = payload as FrequentlyUsedIndicatorModel
                val other = p as FrequentlyUsedIndicatorModel
                // As with the instrument models above, entries are matched by id only.
                other.id == model.id
            }
            27 -> {
                val action = payload as RemoveShapesForAreas
                val data = p as InstrumentData
                // The shapes map is copied and the data is copied, so the incoming InstrumentData
                // is never changed.
                val shapes = data.shapes.toMutableMap()
                @Suppress("UNCHECKED_CAST")
                for (areaId in action.areaIds as List<UUID>) {
                    // Area ids with no shapes are ignored by remove, so the save effect is
                    // produced even if nothing was removed.
                    shapes.remove(areaId)
                }
                val updated = data.copy(shapes = shapes)
                // Returns the new Success state together with a single effect that saves the
                // updated data.
                StateReducer.next(Success(updated), setOf(SaveInstrumentData(updated)))
            }
            28 -> {
                val action = payload as ToggleShapeLock
                val data = p as InstrumentData
                val shapes = data.shapes.toMutableMap()
                val areaId = action.areaId
                val areaShapes = shapes[areaId]
                if (areaShapes != null) {
                    // Only the shape whose id equals shapeId has its locked flag flipped. If none
                    // matches, an unchanged copy is still saved.
                    shapes[areaId] = areaShapes.map { shape ->
                        if (shape.id == action.shapeId) shape.copy(locked = !shape.locked) else shape
                    }
                    val updated = data.copy(shapes = shapes)
                    StateReducer.next(Success(updated), setOf(SaveInstrumentData(updated)))
                } else {
                    // A missing area produces only the error effect and keeps the current state.
                    StateReducer.dispatch(setOf(ShowError(InstrumentError.SHAPES_NOT_FOUND)))
                }
            }
            else -> {
                val action = payload as ToggleLayoutPin
                val data = p as InstrumentData
                // toggles the pin: the same layout again clears it
                val updated = data.copy(layout = if (data.layout == action.layout) null else action.layout)
                // Every pin change is returned as a new Success state and also saved through
                // SaveInstrumentData.
                StateReducer.next(Success(updated), setOf(SaveInstrumentData(updated)))
            }
        }
    }
}
