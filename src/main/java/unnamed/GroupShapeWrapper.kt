/*
 * Wraps one of many unrelated single-argument callbacks in one function object. invoke switches on
 * caseId, casts the five stored values param1 to param5 and the call argument p1 to the types that
 * branch expects, and then either forwards them to a helper or runs the branch's own logic. The
 * four secondary constructors fix caseId and reorder their arguments into the slots for cases 10,
 * 3, 11 and 1, while other cases come only from the primary constructor. A caller must fill the
 * slots in the order its branch reads them, because a mismatch fails only when invoke runs, as a
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.b
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.a
import androidx.compose.foundation.text.input.internal.AndroidLegacyPlatformTextInputServiceAdapter
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.text.input.ImeOptions
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.navigation.NavBackStackEntry
import androidx.navigation.internal.NavControllerImpl
import androidx.room.util.performBlocking
import com.valtatix.android.internal.common.JsonRpcResponse
import com.valtatix.android.internal.common.di.m
import com.valtatix.android.internal.common.json_rpc.domain.relay.RelayJsonRpcInteractor
import com.valtatix.android.internal.common.scope
import com.valtatix.android.relay.ConnectionType
import com.valtatix.android.relay.NetworkClientTimeout
import com.zalveria.android.feature.account.core.data.model.LocalAccountEntity
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModelResult
import com.zalveria.android.feature.pro.domain.entity.InAppPurchasesConfigModel
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.Timeframe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.UUID
import org.json.JSONObject
import org.knowm.xchange.dto.trade.LimitOrder

class GroupShapeWrapper(
    val param1: Any?,
    val param2: Any?,
    val param3: Any?,
    val param4: Any?,
    val param5: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Stores lastIndex in param2 and entries in param3, so case 10 reads the slots out of order to
     * restore the argument order of NavControllerImpl.i.
     */
    constructor(includeEntry: BooleanHolder, entries: List<*>, lastIndex: IntHolder, navController: NavControllerImpl, args: Bundle?) :
        this(includeEntry, lastIndex, entries, navController, args, 10)

    /**
     * alertArgs goes to param2 ahead of the two lists, which matches the reads in case 3.
     */
    constructor(user: UserModel?, firstList: List<*>?, secondList: List<*>?, alertArgs: AdvAlertArgs, factory: AdvAlertEditModelFactory) :
        this(user, alertArgs, firstList, secondList, factory, 3)

    /**
     * products lands in param3 and config in param4, and case 11 swaps them back when calling
     * mapOffers.
     */
    constructor(enabled: Boolean?, viewModel: PurchasesViewModel, config: InAppPurchasesConfigModel, products: List<*>, details: Map<*, *>) :
        this(enabled, viewModel, products, config, details, 11)

    /**
     * Puts repository first and the account id last, the layout case 1 expects, and the invocation
     * argument then supplies the colors already used locally.
     */
    constructor(storedAccounts: List<*>, walletAccounts: List<*>, accountId: UUID, account: AccountDraft, repository: AccountRepository) :
        this(repository, account, storedAccounts, walletAccounts, accountId, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val repository = param1 as AccountRepository
            val account = param2 as AccountDraft
            val credentials = p1 as Credentials
            repository.addAccount(account, credentials, param3 as List<AccountRecord>, param4 as List<AccountDraft>, param5 as Exchange)
        }
        1 -> {
            val storedAccounts = param3 as List<AccountRecord>
            val walletAccounts = param4 as List<AccountDraft>
            val accountId = param5 as UUID
            val account = param2 as AccountDraft
            val repository = param1 as AccountRepository
            val localExistingColors = p1 as List<Color>
            // Only stored records whose network equals SOLANA count as already saved accounts.
            val solanaAccounts = storedAccounts.filter { it.network == "SOLANA" }
            // A wallet account counts only when it is on the same exchange as the new account and
            // its address is not among the stored records, so one address is not counted twice.
            val otherAccounts = walletAccounts.filter { other ->
                other.exchange == account.exchange && solanaAccounts.none { it.address == other.address }
            }
            // Example: two SOLANA records plus one unmatched wallet account give 3, so a color is
            // drawn, while one record and no others give 1 and the entity gets a null color.
            val accountCount = solanaAccounts.size + otherAccounts.size
            val usedColors = solanaAccounts.map { it.color } + localExistingColors
            // A color is only assigned when the exchange holds more than one account
            val color = if (accountCount <= 1) {
                null
            } else {
                val available = Color.userPalette.toMutableSet()
                // Drops the colors of the stored records and the local ones, and if every palette
                // color is taken, randomOrNull yields null, so the entity again has no color.
                usedColors.forEach { available.remove(it) }
                available.randomOrNull()
            }
            // The new entity carries the given account id and the chosen color, and its second
            // field is left null.
            val entity = LocalAccountEntity(accountId, null, color)
            val dao = repository.localAccountDao as LocalAccountDaoImpl
            val entities = arrayOf(entity)
            // Room's performBlocking runs the DAO lambda synchronously as a write, not read-only,
            // inside a transaction, and the same entity object is then returned to the caller.
            performBlocking(dao.database, false, true, DaoLambda(12, dao, entities))
            entity
        }
        2 -> b(
            param1 as ActivityResultLauncherHolder<Any?>,
            param2 as ActivityResultRegistry,
            param3 as String,
            param4 as ActivityResultContract<Any?, Any?>,
            param5 as State<*>,
            p1 as DisposableEffectScope,
        )
        3 -> {
            val user = param1 as UserModel?
            val firstList = param3 as List<*>?
            val secondList = param4 as List<*>?
            val alertArgs = param2 as AdvAlertArgs
            val factory = param5 as AdvAlertEditModelFactory
            val layoutRes = p1 as Resource<ChartLayout>
            // Falls back to Timeframe.DEFAULT when the resource has no data, no current pane or no
            // config.
            val timeframe = layoutRes.data?.currentPane()?.config?.timeframe ?: Timeframe.DEFAULT
            // user and both lists must be non-null here, because any null throws
            // NullPointerException before the factory runs.
            val model = factory.create(
                user!!,
                firstList!!,
                secondList!!,
                timeframe,
                alertArgs.instrumentId,
                0,
                alertArgs.screen,
                alertArgs.shapeData,
            )
            AdvAlertEditModelResult(model)
        }
        4 -> AnchoredDraggableState.Companion.h(
            param1 as Function1<*, *>,
            param2 as Function0<*>,
            param3 as AnimationSpec<Float>,
            param4 as DecayAnimationSpec<Float>,
            param5 as Function1<*, *>,
            p1,
        )
        5 -> AndroidLegacyPlatformTextInputServiceAdapter.a(
            param1 as TextFieldValue,
            param2 as AndroidLegacyPlatformTextInputServiceAdapter,
            param3 as ImeOptions,
            param4 as Function1<*, *>,
            param5 as Function1<*, *>,
            p1 as LegacyTextInputMethodRequest,
        )
        6 -> {
            val onError = param1 as (Throwable) -> Any?
            val subscriber = param2 as SessionAuthenticateSubscriber
            val entries = param3 as ArrayList<*>
            val pendingTopic = param4 as SessionTopic
            val topic = param5 as SessionTopic
            val error = p1 as Throwable
            // launch returns at once, so the log entry and onError run without waiting for the
            // cleanup coroutine.
            scope.launch(block = SessionAuthenticateCleanup(subscriber, entries, pendingTopic, null, 1))
            subscriber.logger.log("Subscribing Session Authenticate error on topic: $topic, $error")
            onError(error)
            Unit
        }
        7 -> {
            val consumer = param1 as SubgroupConsumer
            val factory = param2 as SubgroupViewFactory
            val context = param3 as Context
            val options = param4 as DisplayOptions
            val style = param5 as SubgroupStyle
            val subgroup = p1 as Subgroup
            // The consumer is passed into the factory and then receives the built view under the
            // subgroup's key.
            consumer.invoke(subgroup.key(), factory.build(context, subgroup, options, style, consumer))
            Unit
        }
        8 -> m(
            param1 as NetworkClientTimeout,
            param2 as String,
            param3 as String,
            param4 as String,
            param5 as ConnectionType,
            p1 as DependencyScope,
        )
        9 -> {
            val order = param1 as LimitOrder?
            val loader = param2 as FundingLoader
            val accountId = param3 as UUID
            val firstText = param4 as String
            val secondText = param5 as String?
            val instrument = p1 as InstrumentInfo
            // order and secondText must be non-null, or the branch throws NullPointerException.
            val funding = FundingMapper.toFunding(
                order!!,
                loader.dateFormatter,
                loader.decimalFormatter,
                accountId,
                firstText,
                secondText!!,
                instrument,
            )
            // A null from the mapper becomes EmptyOption rather than a wrapped null.
            if (funding == null) EmptyOption else PresentOption.of(funding)
        }
        10 -> NavControllerImpl.i(
            param1 as BooleanHolder,
            param3 as List<*>,
            param2 as IntHolder,
            param4 as NavControllerImpl,
            param5 as Bundle?,
            p1 as NavBackStackEntry,
        )
        11 -> PurchasesViewModel.mapOffers(
            param1 as Boolean?,
            param2 as PurchasesViewModel,
            param4 as InAppPurchasesConfigModel,
            param3 as List<*>,
            param5 as Map<*, *>,
            p1 as List<*>,
        )
        12 -> JsonConfigParser.parseEntry(
            param1 as ObjectHolder,
            param2 as ObjectHolder,
            param3 as ObjectHolder,
            param4 as ObjectHolder,
            param5 as ObjectHolder,
            p1 as JSONObject,
        )
        13 -> {
            val pingScope = param1 as CoroutineScope
            val pinger = param2 as PeerPinger
            val onSuccess = param3 as (String) -> Any?
            val topic = param4 as String
            val onFailure = param5 as (Throwable) -> Any?
            val outcome = p1 as Outcome
            // Cancelling the scope first stops any coroutines still running in it before either
            // callback is called.
            pingScope.cancel()
            // A null exception is treated as success and calls onSuccess with the topic, and any
            // error goes to onFailure instead.
            val error = Outcome.exceptionOf(outcome.value)
            if (error == null) {
                pinger.logger.log("Ping peer response success")
                onSuccess(topic)
            } else {
                pinger.logger.error("Ping peer response error: $error")
                onFailure(error)
            }
            Unit
        }
        14 -> RelayJsonRpcInteractor.l(
            param1 as RelayJsonRpcInteractor,
            param2 as JsonRpcResponse,
            param3 as String,
            param4 as Function0<*>,
            param5 as Function1<*, *>,
            p1 as Outcome,
        )
        else -> a(
            param1 as CursorAnimationState,
            param2 as OffsetMapping,
            param3 as TextFieldValue,
            param4 as LegacyTextFieldState,
            param5 as Brush,
            p1 as ContentDrawScope,
        )
    }
}
