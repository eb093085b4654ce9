/*
 * Packs many unrelated one-argument callbacks into one Function1: caseIndex picks a branch, and
 * that branch casts the two stored arguments and the call's input to the types it needs. Data
 * flows one way, from the stored pair and the input into a helper call, a database insert, a
 * preference or view update, or a newly built value that invoke returns. Some branches change
 * objects they were given, such as the levels list in branch 6, the preferences in branch 11 or
 * the list in the final branch, so the caller shares that state with the dispatcher. Most
 * side-effect-only branches return Unit, while branch 11 returns null.
 */
package unnamed

import android.view.View
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.InfiniteTransitionKt
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.TypefaceRequest
import androidx.datastore.preferences.core.MutablePreferences
import androidx.preference.ListPreference
import androidx.preference.SwitchPreference
import androidx.sqlite.SQLiteConnection
import com.zalveria.android.R
import com.zalveria.android.feature.account.details.presentation.InstrumentSelectFragment
import com.zalveria.android.feature.appkit.presentation.HyperliquidConnectFragment
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.feature.instrument.presentation.InstrumentTabSetupFragment
import com.zalveria.android.feature.instrument.presentation.entity.InstrumentTabItem
import com.zalveria.android.feature.position.data.model.FundingEntity
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.wallet.data.model.NoWalletAccountException
import com.zalveria.android.feature.wallet.signing.domain.SigningDeclinedException
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.IndicatorCategory
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.network.websocket.entity.dto.IndicatorOscillator
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.network.websocket.polling.event.ClientInfo
import com.zalveria.android.network.websocket.polling.event.ClientInfoRequest
import com.zalveria.android.network.websocket.polling.event.ClientInfoResponse
import com.zalveria.android.network.websocket.polling.event.SignReply
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.AppSeekBarPreference
import com.zalveria.android.ui.preference.TTEditTextPreference
import com.zalveria.android.util.errorSnack
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CompletableFuture
import kotlin.math.abs
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.future.FutureKt

/** Single-argument callback whose behaviour is selected by [caseIndex]. */
class UiCallbackDispatcher(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : Function1<Any?, Any?> {

    /**
     * Secondary constructor that fixes caseIndex at 20 and stores desc and onStyleChanged as the
     * two arguments, so invoke runs the opacity seek-bar setup; the fragment parameter is not
     * stored.
     */
    constructor(
        desc: FillDesc,
        fragment: IndicatorEditFragment,
        onStyleChanged: Function1<*, *>,
    ) : this(20, desc, onStyleChanged)

    /**
     * Each branch casts firstArg, secondArg and input to its own types, so pairing a caseIndex
     * with arguments built for another branch throws ClassCastException; any caseIndex other than
     * 0 through 28 falls through to the final else branch.
     */
    override fun invoke(input: Any?): Any? = when (caseIndex) {
        // Branches 0, 1, 3, 10, 13, 14, 15, 21 and 23 only cast the three values and pass them on
        // in the same order, returning whatever the callee returns.
        0 -> {
            FocusableNode.a(
                firstArg as MutableInteractionSource,
                secondArg as Interaction,
                input as Throwable,
            )
        }
        1 -> {
            FontFamilyResolverImpl.c(
                firstArg as FontFamilyResolverImpl,
                secondArg as TypefaceRequest,
                input as (Any?) -> Unit,
            )
        }
        2 -> {
            val holder = firstArg as FundingDaoHolder
            val entities = secondArg as Array<FundingEntity>
            val conn = input as SQLiteConnection
            // Inserts every FundingEntity in the array through the holder's insert adapter on the
            // connection supplied as input, so the write happens on the caller's connection rather
            // than one opened here.
            holder.insertAdapter.insert(conn, entities)
            Unit
        }
        3 -> {
            val future = firstArg as CompletableFuture<*>
            val deferred = secondArg as Deferred<*>
            val throwable = input as Throwable
            FutureKt.b(future, deferred, throwable)
        }
        4 -> {
            val wallets = firstArg as List<*>
            val uriHandler = secondArg as UriHandler
            val listScope = input as LazyListScope

            // Caps the list at five wallets: eight wallets give five rows, three give three, and
            // an empty list gives no rows.
            val displayedWallets = wallets.take(5)
            val size = displayedWallets.size
            // With a null key, LazyListScope uses each item's position as its key.
            val key: ((Int) -> Any)? = null
            val contentType = ListItemAccessor(displayedWallets, 3)
            val itemContentColumn = composableLambdaInstance(
                -1091073711, true, ListItemContent(uriHandler, displayedWallets, 1),
            )
            // Wallet rows are added before the footer, so the footer always comes last and is
            // still added when there are no wallet rows.
            listScope.items(size, key, contentType, itemContentColumn)

            val footer = composableLambdaInstance(-1929162808, true, FooterContent(uriHandler, 11))
            listScope.item(content = footer)
            Unit
        }
        5 -> {
            val flow = firstArg as BillingProductFlow
            val productsList = secondArg as ArrayList<*>
            val billingClient = input as BillingClientHandle
            // This branch only builds objects: a ProductQueryOnSubscribe holding the products list
            // and billing client, wrapped in a CreateSource that is returned to the caller.
            CreateSource(ProductQueryOnSubscribe(16, productsList, billingClient), 1)
        }
        6 -> {
            val classified = firstArg as BarSeries
            val classification = secondArg as BenefitsFlag
            val component = input as IndicatorComponent
            val classifiedList = classified.levels
            // Clears the shared levels list first, so repeated calls replace the previous
            // component's values instead of piling them up.
            classifiedList.clear()
            // A level adds one value, a band adds its top then bottom value, and an oscillator
            // adds 0.0; each of these sets the flag to true, while any other component leaves the
            // list empty and the flag untouched.
            if (component is IndicatorLevel) {
                classifiedList.add(component.value)
                classification.value = true
            } else if (component is IndicatorBand) {
                classifiedList.add(component.topLevel.value)
                classifiedList.add(component.bottomLevel.value)
                classification.value = true
            } else if (component is IndicatorOscillator) {
                classifiedList.add(0.0)
                classification.value = true
            }
            // Returns the same list object held by classified, not a copy, so later calls change
            // what earlier callers received.
            classifiedList
        }
        7 -> {
            val paramDefs = firstArg as List<Pair<String, Boolean>>
            val indicator = secondArg as IndicatorModel
            val barModel = input as SubsBarModel
            // Produces one entry per parameter definition, in the same order, looking up
            // indicators[indicator.id][paramId] on the bar; for example a stored value of -2.5
            // becomes 2.5 when isAbsolute is true and stays -2.5 when it is false.
            paramDefs.map { (paramId, isAbsolute) ->
                val indicatorValues = barModel.indicators
                val valuesByIndicator = indicatorValues?.get(indicator.id)
                val value = valuesByIndicator?.get(paramId)
                // A missing indicator map, missing entry for this indicator or missing parameter
                // value each yields null in that position, so the output length always matches
                // paramDefs.
                if (indicatorValues != null && valuesByIndicator != null && value != null) {
                    if (isAbsolute) abs(value) else value
                } else {
                    null
                }
            }
        }
        8 -> {
            val pubkeyHex = firstArg as String
            val body = secondArg as SignRequestContext
            val cleanSig = input as String
            // The signature result holds exactly one entry, keyed by the public key hex and mapped
            // to the signature string.
            val result = SignReply.Data(mapOf(pubkeyHex to cleanSig))
            // Reuses the request id and sequence from the incoming context so the reply can be
            // matched to the request that produced it.
            SignReplyMessage(
                SignReply("OK", null, result, body.request.requestId),
                body.sequence,
            )
        }
        9 -> {
            val builder = firstArg as SignReplyTransformer
            val body = secondArg as SignRequestContext
            val t = input as Throwable
            // NoWalletAccountException maps to code ERR_KEYNOTFOUND and SigningDeclinedException
            // to ERR_DECLINED; any other throwable passes its message instead of a code, and that
            // message may be null.
            when (t) {
                is NoWalletAccountException -> builder.buildError(
                    code = "ERR_KEYNOTFOUND",
                    requestId = body.request.requestId,
                    sequence = body.sequence,
                )
                is SigningDeclinedException -> builder.buildError(
                    code = "ERR_DECLINED",
                    requestId = body.request.requestId,
                    sequence = body.sequence,
                )
                else -> builder.buildError(
                    message = t.message,
                    requestId = body.request.requestId,
                    sequence = body.sequence,
                )
            }
        }
        10 -> {
            HandlerContext.k(
                firstArg as HandlerContext,
                secondArg as SwitchRunnable2,
                input as Throwable,
            )
        }
        11 -> {
            val store = firstArg as PreferenceStore
            val value = secondArg as String
            val prefs = input as MutablePreferences
            // Writes the value into the preferences before calling onValueStored, so the store
            // receives preferences that already hold the new value.
            prefs[PreferenceStore.VALUE_KEY] = value
            store.onValueStored(prefs, value)
            null
        }
        12 -> {
            val view = firstArg as View
            val fragment = secondArg as HyperliquidConnectFragment
            val state = input as RegistrationResult
            val context = fragment.requireContext()
            // The when has no else branch, so it compiles only while these four cases cover every
            // RegistrationResult; a new result type needs a branch here.
            val text = when (state) {
                is AgentWalletError -> context.getString(
                    R.string.hyperliquid_error_agent_wallet_failed,
                    state.error.message ?: "",
                )
                is SigningFailed -> context.getString(
                    R.string.hyperliquid_error_signing_failed,
                    state.reason,
                )
                is RegistrationFailed -> context.getString(
                    R.string.hyperliquid_error_registration_failed,
                    state.reason,
                )
                // Matched by equality rather than by type, with no arguments for the string
                // resource.
                InvalidSignatureError -> context.getString(
                    R.string.hyperliquid_error_invalid_signature
                )
            }
            // Shows the chosen text as an error snackbar on the view passed in the stored
            // arguments.
            view.errorSnack(text).show()
            Unit
        }
        13 -> {
            HyperliquidRequests.handleResult(
                firstArg as MessageModel,
                secondArg as ConnectionState,
                input as ResultSink,
            )
        }
        14 -> {
            StateSync.FillUpdate.apply(
                firstArg as LinkedHashSet<*>,
                secondArg as LinkedHashSet<*>,
                input as HyperliquidErrorSink,
            )
        }
        15 -> {
            StateSync.RequestUpdate.apply(
                firstArg as StateSync,
                secondArg as List<*>,
                input as HyperliquidErrorSink,
            )
        }
        16 -> {
            val fragment = firstArg as IndicatorEditFragment
            val param = secondArg as IntIndicatorParameter
            val preference = input as TTEditTextPreference
            // Attaches a listener that holds the preference, fragment and integer parameter, so
            // later edits are handled by that listener.
            preference.onPreferenceChangeListener =
                IndicatorParameterChangeListener(preference, fragment, param)
            Unit
        }
        17 -> {
            val fragment = firstArg as IndicatorEditFragment
            val param = secondArg as FloatIndicatorParameter
            val preference = input as TTEditTextPreference
            // Same wiring as the integer branch, but with the listener for float parameters.
            preference.onPreferenceChangeListener =
                FloatParameterPreferenceListener(preference, fragment, param)
            Unit
        }
        18 -> {
            val param = firstArg as BooleanIndicatorParameter
            val fragment = secondArg as IndicatorEditFragment
            val preference = input as SwitchPreference
            // Shows the parameter's current value first, then attaches the listener that handles
            // the user's later changes.
            preference.isChecked = param.value
            preference.onPreferenceChangeListener =
                IndicatorBooleanChangeListener(fragment, param)
            Unit
        }
        19 -> {
            val param = firstArg as EnumIndicatorParameter
            val fragment = secondArg as IndicatorEditFragment
            val preference = input as ListPreference
            // Selects the parameter's current value in the list and builds the summary from that
            // same value before attaching the listener.
            preference.value = param.currentValue
            preference.summary = kotlin.text.c.j(param.currentValue)
            preference.onPreferenceChangeListener =
                EnumParameterChangeListener(preference, fragment, param)
            Unit
        }
        20 -> {
            val desc = firstArg as FillDesc
            val onStyleChanged = secondArg as Function1<*, *>
            val preference = input as AppSeekBarPreference
            // Sets the range to 0 through 100 before assigning the opacity, so the stored opacity
            // is read against that range.
            preference.min = 0
            preference.max = 100
            preference.value = desc.style.opacity
            preference.showSeekBarValue = true
            // The listener receives onStyleChanged and the fill description, so changes to the
            // slider are reported back through that callback.
            preference.onPreferenceChangeListener = FillStyleChangeListener(onStyleChanged, desc)
            Unit
        }
        21 -> {
            IndicatorLineNode.b(
                firstArg as Path,
                secondArg as IndicatorLineNode,
                input as ContentDrawScope,
            )
        }
        22 -> {
            val (indicators, user) = firstArg as List<IndicatorModel> to secondArg as UserModel
            val indicatorValues = input as Map<*, *>
            // Collects the indicator ids into a set for the key lookups in the filter below.
            val indicatorIds = indicators.mapTo(mutableSetOf()) { it.id }
            // Keeps only the entries whose key is one of the given indicators' ids; for ids {a, b}
            // and map keys {a, c}, only the entry for a remains.
            val indicatorParams = indicatorValues
                .filter { it.key in indicatorIds }
            // Always returns a Success that combines the indicators, the user's used and plan
            // limits, tier, allowed categories and the filtered parameters.
            Success(
                IndicatorsUiModel(
                    indicators = indicators,
                    usedBarParams = user.limits.value,
                    maxBarParams = user.planLimits.value,
                    userTier = user.tier,
                    allowedCategories = IndicatorCategory.createFrom(user.status),
                    indicatorParams = indicatorParams,
                )
            )
        }
        23 -> {
            InfiniteTransitionKt.b(
                firstArg as InfiniteTransition,
                secondArg as InfiniteTransition.TransitionAnimationState<*, *>,
                input as DisposableEffectScope,
            )
        }
        24 -> {
            val dao = firstArg as InstrumentDao_Impl
            val entity = secondArg as InstrumentEntity
            val conn = input as SQLiteConnection
            // Inserts the single instrument entity through the DAO's insert adapter on the
            // connection supplied as input.
            dao.insertAdapter.insert(conn, entity)
            Unit
        }
        25 -> {
            val holder = firstArg as ParameterStoreHolder
            val entities = secondArg as Array<ParameterEntity>
            val conn = input as SQLiteConnection
            // Inserts every parameter entity in the array on the connection supplied as input.
            holder.insertAdapter.insert(conn, entities)
            Unit
        }
        26 -> {
            val fragment = firstArg as InstrumentSelectFragment
            val binding = secondArg as InstrumentSelectBinding
            val query = input as String
            // Does nothing and returns Unit when the fragment's binding is null, so no view model
            // or view is touched.
            if (fragment.binding == null) {
                Unit
            } else {
                val viewModel =
                    (fragment.viewModelLazy as LazyViewModelRef).value as InstrumentSelectViewModel
                // Pushes the query to the view model before updating the clear button.
                viewModel.searchQuery.onNext(query)
                // The clear button is hidden for blank queries, so both "" and "   " hide it and
                // "btc" shows it.
                binding.searchClear.visibility = if (query.isBlank()) View.GONE else View.VISIBLE
                Unit
            }
        }
        27 -> {
            val adapter = firstArg as MultiTypeAdapter
            val fragment = secondArg as InstrumentTabSetupFragment
            val tabs = input as List<InstrumentTabItem>
            // Each tab becomes a reorder item whose id is its ordinal as text, with a localized
            // title and its icon; requireContext throws if the fragment is not attached to a
            // context.
            val items = tabs.map { tab ->
                ReorderItem(tab.ordinal.toString(), fragment.requireContext().getString(tab.titleResId), tab.iconResId)
            }
            // Replaces the adapter's items with the mapped list in the same order as the tabs.
            adapter.setItems(items)
            Unit
        }
        28 -> {
            val wsRequestHandler = firstArg as AppInstanceRequestHandler
            val locale = secondArg as Locale
            val appInstanceId = input as String
            val repository = wsRequestHandler.requestService as WsMarketDataRepository
            // For a locale of language "en" and country "US", the request carries language "en",
            // region "US", the device's default time zone id and the app instance id.
            val request = ClientInfoRequest(
                ClientInfo(
                    language = locale.language,
                    region = locale.country,
                    timeZone = TimeZone.getDefault().id,
                    deviceId = appInstanceId,
                )
            )
            // Sends the request through the repository's websocket service and casts the reply to
            // ClientInfoResponse, so a reply of another type fails the stream.
            val response = repository.wsRequestService.send(request)
                .cast(ClientInfoResponse::class.java)
            // The returned value is built around the cast response, not the response object
            // itself.
            ElementIgnoringCompletable(response, 6)
        }
        else -> {
            val listProjection = firstArg as ArrayList<Any?>
            val callback = secondArg as ListCallback
            val newIds = input as List<String>
            // Checks each layer against the new id list; every entry is cast to LayerUiModel, so
            // any other element type throws.
            listProjection.forEachIndexed { index, entry ->
                val (id, title, selected) = entry as LayerUiModel
                val isSelected = newIds.contains(id)
                // Only layers whose selection changes are replaced; unchanged entries keep their
                // existing instance.
                if (selected != isSelected) {
                    // Assigning by index is not a structural change to an ArrayList, so replacing
                    // entries during forEachIndexed does not throw
                    // ConcurrentModificationException; for example a layer with selected false
                    // whose id is in newIds becomes a copy with selected true.
                    listProjection[index] =
                        LayerUiModel(id, title, isSelected, entry.hasSettings, entry.stableId)
                }
            }
            // Passes the same list instance that was just updated to the callback, not a copy.
            callback.invoke(listProjection)
            Unit
        }
    }
}
