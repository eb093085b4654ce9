/*
 * Packs fourteen callback bodies into one Function1. The four slots and the selector are fixed
 * when the object is built, and each call to invoke casts the slots and its argument to the types
 * the chosen branch expects and then runs that branch. Some branches only pass these five values,
 * in slot order, to a helper. Others carry their own logic: building a billing product pipeline,
 * filling profile preferences, merging trades into a resource state, signing a confirmed request,
 * or filtering accounts for an instrument view. Nothing is stored between calls except what the
 * slots refer to.
 */
package unnamed

import androidx.compose.foundation.contextmenu.ContextMenuScope
import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionStateKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.foundation.text.input.internal.selection.TextToolbarState
import androidx.compose.material.SwipeableKt
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.MutableLiveData
import androidx.preference.Preference

import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor
import com.valtatix.android.internal.common.model.WCRequest
import com.valtatix.android.internal.common.scope
import com.valtatix.android.pairing.engine.domain.PairingEngine
import com.zalveria.android.R
import com.zalveria.android.feature.chart.presentation.view.shape.ShapePayload
import com.zalveria.android.feature.pro.domain.entity.InAppPurchasesConfigModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment
import com.zalveria.android.feature.wallet.signing.domain.SigningDeclinedException
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.fromBase58

import java.util.UUID

import kotlin.NoWhenBranchMatchedException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Function1 that runs one of several captured bodies, chosen by [selector]. */
class BranchingFunction1(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val selector: Int
) : Function1<Any?, Any?> {

    /**
     * Puts accounts and snapshot into the primary constructor in swapped order, so second holds
     * the snapshot and third the accounts, and fixes the selector at 13. That value matches no
     * numbered branch, so invoke runs the else body, which reads the slots in exactly this order.
     */
    constructor(
        viewModel: InstrumentDetailsViewModel,
        accounts: List<*>,
        snapshot: InstrumentSnapshotModel,
        selectedAccount: Resource<*>
    ) : this(viewModel, snapshot, accounts, selectedAccount, 13)

    /**
     * Each branch casts the slots and p1 without checking them first, so a value of the wrong type
     * throws ClassCastException at the cast. Any selector outside 0 to 12, negative ones included,
     * falls through to the else body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> {
            val product = first as InAppPurchasesConfigModel
            val vm = second as ProViewModel
            val licensedAccounts = third as List<*>
            val licenses = fourth as Map<*, *>

            // The argument is the experiment flag, which the last stage of the pipeline receives
            // together with the view model, the config, the licensed accounts and the licenses.
            val isInExperiment = p1 as Boolean
            // Only products of type Subs are kept, and just their ids go into the billing query,
            // so an empty list of subscriptions sends an empty id list.
            val availableProducts = product.products.filter { it.type == ProductType.Subs }
            val productIds = availableProducts.map { it.id }
            val billingManager = vm.billingManager
            val connection = billingManager.connection
            val productsRequest: Single<*> = MappedSingle(
                BillingConnectionSource(connection, 0),
                FunctionAdapter(BillingQuery(5, billingManager, productIds), 16),
                0
            )
            val scheduler = RxSchedulers.IO
            // Both subscription and observation use the IO scheduler, so the query and the mapping
            // stages after it run off the caller's thread.
            val productsOnScheduler = productsRequest.subscribeOn(scheduler).observeOn(scheduler)
            val productsWithDetails: Single<*> = MappedSingle(
                productsOnScheduler,
                FunctionAdapter(ResultMapper(28), 17),
                1
            )
            // The result is a Single that is not yet subscribed; nothing reaches billing until the
            // caller subscribes to it.
            MappedSingle(
                productsWithDetails.observeOn(scheduler),
                FlatFunctionAdapter(
                    ProductStateFunction(isInExperiment, vm, product, licensedAccounts, licenses),
                    12
                ),
                1
            )
        }

        1 -> {
            val expiredTopics = first as ArrayList<String>
            val onExpire = second as Function0<Unit>
            val thisPairingEngine = third as PairingEngine
            val topicA = fourth as Topic
            val topicB = p1 as Topic
            // Passes the captured values and the argument on unchanged, in slot order, with the
            // argument last.
            PairingEngine.f(expiredTopics, onExpire, thisPairingEngine, topicA, topicB)
        }

        2 -> {
            val onSuccess = first as (Unit) -> Unit
            val thisPairingEngine = second as PairingEngine
            val topics = third as ArrayList<String>
            val topicA = fourth as Topic
            val error = p1 as Throwable
            PairingEngine.b(onSuccess, thisPairingEngine, topics, topicA, error)
        }

        3 -> {
            val fragment = first as ProfileFragment
            val accountPreference = second as Preference?
            val emailAcc = third as Preference?
            val changePasswordPreference = fourth as Preference?
            val result = p1 as Resource<UserModel>
            // A resource that is not a success yields null, so loading and failed results change
            // no preference and the branch just returns Unit.
            val profile = result.takeIfSuccess()
            if (profile != null) {
                val plan = profile.plan
                val email = profile.email
                // An anonymous profile closes the hosting activity without filling any preference,
                // and the safe call does nothing while the fragment is detached.
                if (profile.isAnonymous) {
                    fragment.activity?.finish()
                } else {
                    fragment.email = email
                    fragment.accountType = plan
                    accountPreference?.title = profile.displayName
                    emailAcc?.title = email

                    // The resend preference shows only for the Password plan when the email is not
                    // verified. A null verification flag fails the == true check, so it counts as
                    // unverified and the resend button shows.
                    if (plan == AccountType.Password) {
                        if (profile.isEmailVerified == true) {
                            emailAcc?.summary = fragment.getString(R.string.email_verified)
                            //hide resend button
                            fragment.resendEmailPreference?.isVisible = false
                        } else {
                            emailAcc?.summary = fragment.getString(R.string.email_not_verified)
                            //show resend button
                            fragment.resendEmailPreference?.isVisible = true
                        }
                    } else {
                        //hide resend button
                        fragment.resendEmailPreference?.isVisible = false
                    }
                    // The change-password entry follows the profile's hasPassword flag, whatever
                    // the plan.
                    changePasswordPreference?.isVisible = profile.hasPassword
                    with(fragment.twoFactorPreference) {
                        if (this != null) {
                            checked = profile.enabled2fa
                            // The listener is removed before isChecked is set, so syncing the
                            // switch to the profile's 2FA state does not reach a change listener
                            // as if the user had toggled it.
                            switchView?.setOnCheckedChangeListener(null)
                            switchView?.isChecked = profile.enabled2fa
                            switchView?.setOnCheckedChangeListener(checkedChangeListener)
                            onPreferenceClickListener = ProfileClickListener(fragment, 6)
                            // A new listener object is built on every profile update and attached
                            // on the next line, replacing the one reattached just above.
                            checkedChangeListener = ProfileCheckedChangeListener(fragment, 14)
                            switchView?.setOnCheckedChangeListener(checkedChangeListener)
                        }
                    }
                }
            }
            Unit
        }

        4 -> {
            val handler = first as SessionRejectHandler
            val topic = second as CacheEntry
            val onComplete = third as Function0<*>
            val loggerTag = fourth as String
            p1 as WCRequest

            // The log reads the topic value from the cached entry, so a different entry changes
            // only the logged text, not the request.
            handler.logger.log("Session rejection sent successfully, topic: ${topic.topic.value}")
            // launch returns at once, so onComplete runs straight after the coroutine is scheduled
            // and does not wait for its body to finish.
            scope.launch(
                block = EngineCoroutine(handler, loggerTag, topic, null, 5) as suspend CoroutineScope.() -> Unit
            )
            onComplete()
            Unit
        }

        // Passes the captured values and the relay result on unchanged, in slot order.
        5 -> RelayJsonRpcInteractor.i(
            first as RelayJsonRpcInteractor,
            second as Topic,
            third as Function0<*>,
            fourth as Function1<*, *>,
            p1 as RelayResult
        )

        // Passes the captured values and the relay result on unchanged, in slot order.
        6 -> RelayJsonRpcInteractor.q(
            first as RelayJsonRpcInteractor,
            second as Topic,
            third as Function1<*, *>,
            fourth as Function1<*, *>,
            p1 as RelayResult
        )

        7 -> {
            val vm = first as ChartViewModel
            val layersShapeCache = second as MutableLiveData<ShapeEditModel>
            val shapeData = third as ShapeData
            val shapepayload = fourth as ShapePayload
            val instrument = p1 as InstrumentSnapshotModel
            // A missing second currency is stored as an empty string, so the model built below
            // never holds a null pair.
            vm.currencyPair = instrument.secondCurrency ?: ""
            vm.pxPrecision = instrument.pxPrecision
            // The model reads currency pair and precision back from the view model right after
            // they are set, so both sides hold the same values. postValue may be called from any
            // thread, and the value reaches observers later on the main thread.
            layersShapeCache.postValue(
                ShapeEditModel(
                    shapeData = shapeData,
                    shapePayload = shapepayload,
                    currencyPair = vm.currencyPair,
                    pxPrecision = vm.pxPrecision
                )
            )
            Unit
        }

        8 -> {
            val left = first
            val right = second as SwipeableState<*>
            val offset = third as Function1<*, *>
            val screenSizePx = fourth as MutableState<*>
            // Passes the captured values and the effect scope on unchanged, in slot order.
            SwipeableKt.a(left, right, offset, screenSizePx, p1 as DisposableEffectScope)
        }

        9 -> {
            val contextMenuList = first as State<*>
            val consumeMode = second as ContextMenuState
            val useCopyForEmptySelection = third as Function2<*, *, *>
            val selectionState = fourth as TextFieldSelectionState
            // Passes the captured values and the menu scope on unchanged, in slot order.
            TextFieldSelectionStateKt.c(
                contextMenuList,
                consumeMode,
                useCopyForEmptySelection,
                selectionState,
                p1 as ContextMenuScope
            )
        }

        10 -> {
            val showTextToolbar = first as Function0<*>
            val hideTextToolbar = second as Function0<*>
            // Passes the captured values and the menu session on unchanged, in slot order.
            TextFieldSelectionState_androidKt.g(
                showTextToolbar,
                hideTextToolbar,
                third as TextFieldSelectionState,
                fourth as TextToolbarState,
                p1 as TextContextMenuSession
            )
        }

        11 -> {
            val account = first as Resource<*>
            val viewModel = second as TradesViewModel
            val instrumentId = third as InstrumentId
            val filterValue = fourth as String
            val tradeEntities = p1 as List<*>
            // Without account data or a profile id, the result is an empty Loading with no items,
            // whatever trades came in.
            val profile = account.data as AccountRecord?
            val profileId = profile?.profileId
            if (profileId != null) {
                // The cached resource is found by the pair of profile id and instrument id. A
                // missing entry is null, which later falls to Loading.
                val tradesResource = viewModel.tradesByAccount[profileId to instrumentId]
                // Trades are filtered by filterValue, mapped to items through the view model and
                // sorted by the default order, all before the cached status is checked.
                val items = SequenceOps.toList(
                    SequenceOps.sortedWith(
                        SequenceOps.map(
                            SequenceOps.filter(tradeEntities.asSequence(), TradeFilter(filterValue, 16)),
                            TradeItemMapper(viewModel, 0)
                        ),
                        TradeOrder.DEFAULT
                    )
                )
                // The cached status only picks the wrapper, and the fresh items are always
                // attached. For example, a cached Failure gives Failure with the same throwable
                // plus the new list, and a null entry gives Loading(items).
                when (tradesResource) {
                    is Success<*> -> Success(items)
                    is Failure<*> -> Failure(tradesResource.throwable, items)
                    else -> Loading(items)
                }
            } else {
                Loading<Any>()
            }
        }

        12 -> {
            val demoMode = first as DemoReservedDataApi
            val iconSlot = second as PriceValue
            val symbolSlot = third as String
            val userSlot = fourth as String

            when (p1 as AlertStatus) {
                is Confirmed -> {
                    val signer = demoMode.signer
                    ByteData.EMPTY
                    // The base58 text in the symbol slot is decoded into the public key bytes. The
                    // user slot must decode to a non-null value, or requireNotNull throws
                    // IllegalArgumentException before any Single is built.
                    val publicKey = ByteDataFactory.fromBytes(symbolSlot.fromBase58())
                    val payload = requireNotNull(ByteDataFactory.decode(userSlot))
                    // A confirmed status returns a Single that wraps the signing callable. A
                    // declined one returns a Single that fails with SigningDeclinedException when
                    // subscribed.
                    CallableSingle(SignCallable(signer, iconSlot, publicKey, payload), 1)
                }

                is DeclinedOutcome -> Single.error(SigningDeclinedException())
            }
        }

        else -> {
            val screenSize = first as InstrumentDetailsViewModel
            val snapshot = second as InstrumentSnapshotModel
            val accounts = third as List<AccountRecord>
            val settings = fourth as Resource<AccountRecord>
            // The map is keyed by profile id. A missing or null entry makes the wallet check below
            // give null, which fails == true, so that account is dropped in the filtering mode.
            val gestureAllowed = p1 as Map<UUID, Resource<BalanceEntry>?>
            // With ordinal 0, an account stays only if one of its wallets has an id in the
            // snapshot's walletIds. For example, walletIds [w1] keeps an account holding w1 and
            // drops one holding only w2. Ordinal 1 keeps every account, and any other ordinal
            // throws.
            val filteredAccounts = when (screenSize.action.ordinal) {
                0 -> accounts.filter { account ->
                    gestureAllowed[account.profileId]?.data?.wallets?.any {
                        it.id in snapshot.walletIds
                    } == true
                }

                1 -> accounts
                else -> throw NoWhenBranchMatchedException()
            }

            // A walletId set on the view model locks just that one wallet. Otherwise all of the
            // snapshot's wallet ids are locked.
            val lockedAccounts = screenSize.walletId?.let { listOf(it) } ?: snapshot.walletIds

            // When nothing passes the filter, an empty state is built with the locked wallet ids.
            if (filteredAccounts.isEmpty()) {
                // The selected id is null when the settings resource has no data, and the empty
                // state passes an empty balance map instead of the incoming one.
                screenSize.buildState(
                    accountRecords = emptyList(),
                    balanceAccounts = emptyMap(),
                    selectedId = settings.data?.profileId,
                    lockedAccountIds = lockedAccounts,
                    exchange = snapshot.exchangeName,
                    currency = snapshot.firstCurrency,
                    asset = snapshot.secondCurrency,
                    txFilter = snapshot.txCurrency
                )
            } else {
                // Otherwise the state is built from the filtered accounts and the locked wallet ids.
                screenSize.buildState(
                    filteredAccounts,
                    gestureAllowed,
                    settings.data?.profileId,
                    lockedAccounts,
                    snapshot.exchangeName,
                    snapshot.firstCurrency,
                    snapshot.secondCurrency,
                    snapshot.txCurrency
                )
            }
        }
    }
}
