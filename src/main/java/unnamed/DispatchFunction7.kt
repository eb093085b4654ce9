/*
 * One Function1 object stands in for many unrelated callbacks. The constructor's kind picks a
 * branch, and receiver holds the object that branch casts to the type it expects. Each branch also
 * casts the call argument, so pairing a kind with the wrong receiver or argument fails with
 * ClassCastException before any work runs. Some branches return predicates or mapped values.
 * Others run side effects on fragments, repositories or caches and return Unit. Kinds 26 to 28 and
 * the fallback branch produce CoinListModel copies, and OnCurrencyChanged creates kind 27 to reset
 * its model.
 */
package unnamed

import android.widget.Toast
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.draganddrop.CacheDrawScopeDragShadowCallback
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProvider
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.material3.TooltipState
import androidx.compose.material3.internal.BasicTooltipKt
import androidx.compose.material3.internal.ChildSemanticsNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.paging.CachedPageEventFlow
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.data.ChangelogStorage
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleFragment
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.discover.coin.details.presentation.CoinDetailsFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.fieldvalidators.BaseValidator
import dev.skomlach.biometric.compat.impl.dialogs.BiometricPromptCompatDialog
import java.math.BigDecimal
import kotlinx.coroutines.channels.BroadcastKt
import kotlinx.coroutines.channels.ReceiveChannel

// Shared Function1 implementation; [kind] selects which lambda body runs against [receiver].
class DispatchFunction7(val receiver: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * The result is typed Any?, so callers that expect a Boolean (kinds 0 and 19), a String (kind
     * 1) or a model (kinds 20, 25 to 28 and the fallback) must cast it themselves.
     */
    override fun invoke(p1: Any?): Any? {
        val input = p1
        val self = this
        when (self.kind) {
            // Predicate that is true only when the graph data's description equals the stored
            // selection, so it can filter graph data down to the selected entries.
            0 -> {
                val selection = self.receiver as ChartSelection
                val subData = input as AbstractGraphData
                return subData.describeGraphData() == selection.selection
            }
            // Turns a Timeframe into its localized label through the edit state's context, so the
            // text follows the app's current resources.
            1 -> {
                val editState = self.receiver as ShapeEditState
                val timeframe = input as Timeframe
                return editState.context.getString(timeframe.stringResId)
            }
            // Kinds 2 to 7 pass the cast receiver and argument straight to a static helper and
            // return its result unchanged.
            2 -> return BaseValidator.validateText(self.receiver as BaseValidator, input as String)
            3 -> return BasicTextContextMenuProviderKt.c(self.receiver as BasicTextContextMenuProvider, input as DisposableEffectScope)
            4 -> return BasicTextFieldKt.f(self.receiver as TextFieldSelectionState, input as DisposableEffectScope)
            5 -> return BasicTooltipKt.g(self.receiver as TooltipState, input as DisposableEffectScope)
            6 -> return androidx.compose.foundation.BasicTooltipKt.a(self.receiver as BasicTooltipState, input as DisposableEffectScope)
            7 -> return BiometricPromptCompatDialog.h(self.receiver as BiometricPromptCompatDialog, input as Boolean)
            // Logs the model as a successful disk read and stores it on the source, replacing
            // whatever the source held before.
            8 -> {
                val source = self.receiver as NewsSource2
                val model = input as NewsModel
                AppLogger.d("fromDisk() success, news " + model)
                source.store = model
                return Unit
            }
            9 -> return BorderModifierNode.b(self.receiver as BorderModifierNode, input as CacheDrawScope)
            10 -> return BroadcastKt.a(self.receiver as ReceiveChannel<*>, input as Throwable)
            11 -> return CacheDrawScopeDragShadowCallback.b(self.receiver as CacheDrawScopeDragShadowCallback, input as ContentDrawScope)
            12 -> return CachedPageEventFlow.a(self.receiver as CachedPageEventFlow<*>, input as Throwable)
            // Every state change is recorded first, and cached response events are replayed only
            // when the new state is Connected.
            13 -> {
                val responseCache = self.receiver as ResponseCache
                val state = input as SocketConnectionState
                responseCache.state = state
                if (state is Connected) {
                    // The loop holds the cache map's monitor, so code synchronized on the same map
                    // cannot change it mid-replay, and each event gets its map key as its response
                    // id before it is dispatched.
                    synchronized(responseCache.cache) {
                        for (entry in responseCache.cache.entries) {
                            val event = entry.value as AbstractResponseEvent
                            event.setResponseId(entry.key as String)
                            (responseCache.appLifecycle as AppLifecycleController).dispatch(event)
                        }
                    }
                }
                return Unit
            }
            // Refreshes the category menu only on meaningful transitions and always stores the new
            // state as the fragment's uiState afterwards.
            14 -> {
                val fragment = self.receiver as CategoryListFragment
                val state = input as CategoryListState
                val previous = fragment.uiState
                // While the fragment is visible, each check refreshes and returns early; a null
                // previous state counts as non-empty, so a first state with no items takes the
                // first branch.
                if (fragment.isVisible) {
                    if ((previous?.items?.isEmpty() != true) && state.items.isEmpty()) {
                        fragment.updateMenuItems()
                        fragment.uiState = state
                        return Unit
                    }
                    // An empty-to-filled change, for example from 0 items to 12, also refreshes
                    // the menu.
                    if ((previous?.items?.isEmpty() == true) && state.items.isNotEmpty()) {
                        fragment.updateMenuItems()
                        fragment.uiState = state
                        return Unit
                    }
                    // Loading that ends (true to false) refreshes the menu even when the items
                    // stayed empty or stayed filled.
                    if ((previous?.loading == true) && !state.loading) {
                        fragment.updateMenuItems()
                        fragment.uiState = state
                        return Unit
                    }
                }
                // Reached when the fragment is hidden or no transition matched; a changed currency
                // refreshes the menu, including a first state whose currency is non-null while
                // previous is null.
                if (previous?.currency != state.currency) {
                    fragment.updateMenuItems()
                }
                fragment.uiState = state
                return Unit
            }
            // Writes the flag straight into changelog storage and returns Unit.
            15 -> {
                val repository = self.receiver as ChangelogRepository
                val enabled = input as Boolean
                val storage: ChangelogStorage = repository.changelogStorage
                storage.changelogHint = enabled
                return Unit
            }
            // Only the value 5 acts: with saved entries it reopens the most recent one and pops
            // it, and with an empty stack it dismisses the panel, while any other Int does
            // nothing.
            16 -> {
                val panel = self.receiver as ShapeSettingsPanel
                if (((input as Int) == 5) && (panel.stack.isNotEmpty())) {
                    val entry = panel.stack.lastOrNull()
                    if (entry != null) {
                        panel.showEntry(entry.view, entry.layout, entry.key)
                        panel.stack.removeLast()
                    }
                } else if (input == 5) {
                    panel.dismiss()
                }
                return Unit
            }
            // Success hands the model to the fragment; Failure logs the error, shows a long toast
            // and finishes the host activity; any other Resource, such as Loading, is ignored.
            17 -> {
                val fragment = self.receiver as ChartStyleFragment
                val resource = input as Resource<*>
                if (resource is Success) {
                    fragment.dispatchModel(resource.data as ChartStyleUiModel)
                } else if (resource is Failure) {
                    AppLogger.e(resource.throwable, "An error occured during fetching chart style")
                    Toast.makeText(fragment.requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                    fragment.requireActivity().finish()
                }
                return Unit
            }
            18 -> {
                val controller = self.receiver as PreferenceScreenController
                val preference = input as Preference
                // Each preference passed in gets a new listener bound to this controller, and that
                // listener replaces any click listener it had before.
                preference.setOnPreferenceClickListener(PreferenceClickListener2(controller))
                return Unit
            }
            // Predicate that is true when both renderers have equal owners, compared with the
            // owner's equals.
            19 -> return (input as ShapeRenderer).owner == (self.receiver as ShapeRenderer).owner
            20 -> {
                val current = self.receiver as ChartAdvertModel
                val advert = input as AdvertModel
                val showAdvert = current.showAdvert
                val isUserSignedIn = current.isUserSignedIn
                // Builds a new model that keeps the current showAdvert and sign-in flags and swaps
                // in the new advert, leaving the current model untouched.
                return ChartAdvertModel(showAdvert, isUserSignedIn, advert)
            }
            21 -> return ChildSemanticsNode.a(self.receiver as SemanticsPropertyReceiver, input as TraversableNode)
            22 -> {
                val binding = self.receiver as ClosePositionBinding
                val price = input as BigDecimal?
                if (price != null) {
                    val text = price.toPlainString()
                    binding.closingPrice.setText(text)
                    binding.closingPrice.setSelection(text.length)
                }
                return Unit
            }
            // The shimmer shows only while loading with no cached data, and any data present in
            // Success, Loading or Failure is bound to the coin header.
            23 -> {
                val fragment = self.receiver as CoinDetailsFragment
                val resource = input as Resource<*>
                if (resource is Success) {
                    fragment.setShimmerLoading(false)
                    fragment.bindCoinHeader(resource.data as CoinDetailsUiModel)
                } else if (resource is Loading) {
                    fragment.setShimmerLoading(resource.data == null)
                    val model = resource.data as CoinDetailsUiModel?
                    if (model != null) {
                        fragment.bindCoinHeader(model)
                    }
                } else if (resource is Failure) {
                    // On Failure with cached data, the header is bound and then the coin code text
                    // of both header layouts is overwritten with getCoinCode2().
                    fragment.setShimmerLoading(false)
                    val model = resource.data as CoinDetailsUiModel?
                    if (model != null) {
                        fragment.bindCoinHeader(model)
                        (fragment.getBinding() as FragmentCoinDetailsBinding).headerLayout.coinCode.text = fragment.getCoinCode2()
                        (fragment.getBinding() as FragmentCoinDetailsBinding).headerLayoutCollapsed.coinCode.text = fragment.getCoinCode2()
                    }
                } else if (resource == None) {
                    // None is treated as impossible in this branch and crashes with
                    // IllegalStateException.
                    throw IllegalStateException("Unexpected None")
                }
                return Unit
            }
            24 -> {
                val repository = self.receiver as PortfolioRepository
                // The trigger's contents are ignored, and every call builds a new transformed flow
                // over the portfolio flow; the cast to PortfolioRepositoryImpl fails for any other
                // repository.
                input as TriggerEvent
                val source = (repository as PortfolioRepositoryImpl).portfolioFlow()
                val adapted = FlowAdapter(source, 0)
                val mapping = MappingFunction(14)
                val adapter = FunctionAdapter(mapping, 0)
                return TransformedFlow(adapted, adapter, 3)
            }
            25 -> {
                val state = self.receiver as AlertListState
                val list = input as List<*>
                // Appends the new page to the earlier items; the flag is true only when the page
                // holds fewer than 100 items, so 40 items gives true and 100 gives false.
                return OnLoaded(state.previousItems + list, (list.size >= 100).not())
            }
            26 -> {
                val selected = self.receiver as OnOptionSelected
                val model = input as CoinListModel
                // Copies the model with the selected option and keeps every other field.
                return model.copy(option = selected.option)
            }
            27 -> {
                val changed = self.receiver as OnCurrencyChanged
                val model = input as CoinListModel
                // A currency change keeps filters and the other fields but resets content to a
                // fresh Loading.
                return model.copy(currency = changed.currency, content = Loading())
            }
            28 -> {
                val changed = self.receiver as OnFiltersChanged
                val model = input as CoinListModel
                // New filters likewise reset content to Loading.
                return model.copy(content = Loading(), filters = changed.items)
            }
            else -> {
                // Any kind outside 0 to 28 lands here and assumes a LoadFailed receiver, and the
                // same error is set on both content and nextPage.
                val failed = self.receiver as LoadFailed
                val model = input as CoinListModel
                val error = failed.error
                return model.copy(content = Failure(error), nextPage = Failure(error))
            }
        }
    }
}
