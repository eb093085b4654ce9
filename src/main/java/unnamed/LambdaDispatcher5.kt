/*
 * A function object whose behaviour is chosen by caseId. Each instance keeps one captured object,
 * and each call to invoke with one argument casts both to the types that case expects, then runs
 * that case's code. Some cases build models: subscription bars, adverts and search result pages.
 * Others update fragment bindings, callbacks or state, and many pass the pair straight to a
 * library function. Nothing checks that captured and the argument fit the case, so a mismatch
 * fails with a ClassCastException at the cast.
 */
package unnamed

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.layout.RulerAlignmentKt
import androidx.compose.foundation.text.SecureTextFieldController
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.foundation.text.selection.SelectionGesturesKt
import androidx.compose.material3.SearchBarKt
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.PullToRefreshKt
import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.Recomposer
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.input.EditCommand
import androidx.navigationevent.NavigationEventDispatcher
import androidx.navigationevent.compose.RememberNavigationEventDispatcherOwnerKt
import androidx.paging.PagedList
import androidx.paging.PositionalDataSource
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zalveria.android.feature.advert.data.AdvertMissingException
import com.zalveria.android.feature.advert.data.dto.RemoteConfigAdvertWrapper
import com.zalveria.android.feature.referral.data.model.ReferralCodeData
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.SubsBarModel
import com.zalveria.android.model.entities.toModel
import com.zalveria.android.network.websocket.entity.dto.BarDto
import com.zalveria.android.network.websocket.polling.event.InstrumentSearchResponse
import com.zalveria.android.ui.signin.ReauthFragment
import com.zalveria.android.util.errorSnack
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.rx2.RxAwaitKt

class LambdaDispatcher5 : (Any?) -> Any? {

  /**
   * Received by every case as its fixed operand, cast to the type that case needs; it is a
   * fragment, adapter, callback, parser or library object, depending on the case.
   */
  @JvmField
  val captured: Any

  /**
   * Picks the branch in invoke. Values 0 to 28 have their own branches, and any other value,
   * including negatives, runs the last branch.
   */
  @JvmField
  val caseId: Int

  constructor(captured: Any, caseId: Int) {
    this.caseId = caseId
    this.captured = captured
  }

  // Always case 17; the options argument is not used.
  constructor(callback: WalletTransferCallback, options: DefaultOptions) : this(callback, 17)

  /**
   * Returns the chosen branch's value: a model for cases 0, 9 and 26, Unit for the cases that only
   * update state, and whatever the called function returns for the rest.
   */
  override fun invoke(p1: Any?): Any? = when (caseId) {

    // Maps indicator values to their subscription keys; null when the bar carries no indicators.
    0 -> run {
      // Keys are the bar's indicator keys and values are IndicatorSubData entries, which supply
      // the key used for the subscription.
      val indicatorsSubDtoMap = captured as java.util.LinkedHashMap<Any?, Any?>
      val dto: BarDto = p1 as BarDto
      val indicators = dto.indicators
      val barData: java.util.LinkedHashMap<Any?, Any?>?
      if (indicators != null) {
        val destination = java.util.LinkedHashMap<Any?, Any?>()
        // Walks the subscription map, not the bar's indicators, so the result holds one entry per
        // distinct stringForSubscribe, in the map's insertion order. If two keys share a
        // stringForSubscribe, the later one wins; for example, {a -> "x", b -> "x"} yields only x
        // -> indicators[b].
        val iterator = indicatorsSubDtoMap.entries.iterator()
        while (iterator.hasNext()) {
          val entry = iterator.next()
          val value = (entry.value as IndicatorSubData).stringForSubscribe
          val indicator = indicators.get(entry.key)
          destination.put(value, indicator)
        }
        barData = destination
      } else {
        barData = null
      }
      // barData is null only when the bar has no indicators; otherwise it may still be empty when
      // the map is empty.
      SubsBarModel.createFrom(dto, barData)
    }

    1 -> PullToRefreshKt.e(captured as FloatProducer, p1 as SemanticsPropertyReceiver)

    // Validates the password, animates the requirement icons and updates the sign-up button.
    2 -> run {
      val fragment: ReauthFragment = captured as ReauthFragment
      val password: String = p1 as String
      // With no binding the whole update is skipped and the branch just returns Unit.
      val binding = fragment.binding as FragmentReauthBinding?
      if (binding != null) {
        // Android visibility values: 0 shows the requirements group once anything is typed, and 8
        // hides it for an empty password.
        binding.groupPasswordRequirements.setVisibility(if (password.length > 0) 0 else 8)
        val email = binding.email.text.toString()
        val btnSignUp = binding.btnSignUp
        val passed: Iterable<Boolean> = fragment.passwordFieldValidator.validate(password)

        // zip stops at the shorter of the results and the icons, so extra icons keep their state;
        // the button check below still looks at every result.
        for ((isPassed, icon) in passed.zip(fragment.requirementIcons)) {
          if (isPassed) {
            icon.startForward()
          } else {
            icon.startBackward()
          }
        }

        // Enabled only when every requirement passes and an email is entered.
        btnSignUp.isEnabled = passed.all { it } && email.length > 0
      }
      Unit
    }

    3 -> ReceiveContentNode.a(captured as ReceiveContentNode, p1 as DragAndDropEvent)

    4 -> Recomposer.d(captured as ControlledComposition, p1)

    5 -> Recomposer.h(captured as Recomposer, p1 as Throwable)

    6 -> RecordingInputConnection.a(captured as RecordingInputConnection, p1 as EditCommand)

    // Shows loading, referral stats or an error snackbar depending on the resource state.
    7 -> run {
      val fragment = captured as ReferralHubBottomSheetDialogFragment
      val resource = p1 as Resource<*>
      // The binding is fetched through requireBinding on each use instead of being held in a
      // local.
      val binding = { fragment.requireBinding() as FragmentReferralHubBinding }
      if (resource is Loading) {
        binding().progressInit.setVisibility(0)
        binding().content.setVisibility(8)
      } else if (resource is Success) {
        binding().progressInit.setVisibility(8)
        binding().content.setVisibility(0)
        val data = resource.data as ReferralCodeData
        val stats = data.stats
        // Missing stats show 0 for both counts, and a missing link shows empty text.
        binding().successfulCount.text = (stats?.convertedReferrals ?: 0).toString()
        binding().pendingCount.text = (stats?.pendingReferrals ?: 0).toString()
        val link = data.link
        binding().referralLinkText.text = if (link != null) link else ""
      } else if (resource is Failure) {
        binding().progressInit.setVisibility(8)
        binding().content.setVisibility(8)
        // On failure the sheet is dismissed, and the snackbar is attached to the activity's
        // content view rather than to the sheet. Resource states other than Loading, Success and
        // Failure change nothing.
        fragment.dismiss()
        val root = fragment.requireActivity().findViewById<View>(android.R.id.content)
        root.errorSnack(resource.throwable).show()
      }
      Unit
    }

    8 -> RememberNavigationEventDispatcherOwnerKt.a(captured as NavigationEventDispatcher, p1 as DisposableEffectScope)

    // Parses the advert from the remote config JSON; a blank or empty config means no advert.
    9 -> run {
      val parser: AdvertConfigParser = captured as AdvertConfigParser
      val json: String = p1 as String
      if (json.isBlank()) {
        // isBlank is true for an empty string and for whitespace-only text alike.
        throw AdvertMissingException()
      }
      val wrapper: RemoteConfigAdvertWrapper?
      try {
        wrapper = parser.gson.fromJson(json)
      } catch (e: Exception) {
        Logger.e(e, "An error occurred when parsing advert from remote config.")
        throw e
      }
      // A null wrapper, a missing ad or a null advert model all end in AdvertMissingException.
      wrapper?.ad?.toAdvertModel() ?: throw AdvertMissingException()
    }

    10 -> RoomConnectionManager.a(captured as RoomConnectionManager, p1 as SupportSQLiteDatabase)

    11 -> RoomDatabase.c(captured as RoomDatabase, p1 as DatabaseConfiguration)

    12 -> RoomSQLiteQuery.d(captured as RoomSQLiteQuery, p1 as SQLiteStatement)

    13 -> RulerAlignmentKt.d(captured as Measurable, p1 as Placeable.PlacementScope)

    14 -> RxAwaitKt.a(captured as Disposable2, p1 as Throwable)

    15 -> run {
      val eventBus: EventBusHolder = captured as EventBusHolder
      val event = p1 as InstrumentEvent
      eventBus.onEvent(event)
      Unit
    }

    // Delivers a non-null result to the pending callback once, then clears it.
    16 -> run {
      val options = captured as DefaultOptions
      val result = p1 as String?
      if (result != null) {
        // The stored callback is cast without a check to a one-argument function before it is
        // called with the string.
        val callback = (options.callback as kotlin.jvm.functions.Function1<Any?, Any?>?)
        if (callback != null) {
          callback.invoke(result)
        }
      }

      // The callback is cleared even when the result is null, so a null result drops the callback
      // without calling it.
      options.callback = null
      Unit
    }

    17 -> run {
      val onConfirm = captured as WalletTransferCallback
      // The string result is wrapped by DefaultOptions.fromResult before it reaches the callback;
      // a null argument makes the non-null String cast throw.
      onConfirm.invoke(DefaultOptions.fromResult(p1 as String))
      Unit
    }

    18 -> ScrollState.e(captured as ScrollState, p1 as Float)

    19 -> ScrollableNode.c(captured as ScrollableNode, p1 as LayoutCoordinates)

    20 -> ScrollingLogic.a(captured as ScrollingLogic, p1 as Offset)

    21 -> run {
      val adapter = captured as MarketListAdapter
      val list = p1 as PagedList<*>?
      adapter.submitList(list)
      Unit
    }

    22 -> SearchBarKt.B(captured as SearchBarState, p1 as LayoutCoordinates)

    23 -> run {
      val searchState = captured as SearchBarState2
      val focusState = p1 as FocusState
      val hasFocus = focusState.hasFocus
      // update repeats the copy until its compare-and-set succeeds, so only isFocused changes and
      // concurrent changes to other fields are kept.
      searchState.stateFlow.update { it.copy(isFocused = hasFocus) }
      Unit
    }

    24 -> {
      val loadInitialCallback = captured as PositionalDataSource.LoadInitialCallback<Any>
      val page: WidgetModel = p1 as WidgetModel
      // The initial load reports the page's items at position 0, with the page total as the full
      // item count.
      loadInitialCallback.onResult(page.items, 0, page.total)
      Unit
    }
    25 -> {
      val loadRangeCallback = captured as PositionalDataSource.LoadRangeCallback<Any>
      val page: WidgetModel = p1 as WidgetModel
      // A range load passes only the items; the position comes from the requested range.
      loadRangeCallback.onResult(page.items)
      Unit
    }

    // Builds the search result page; instruments without an id or a symbol title are skipped.
    26 -> run {
      val searchService = captured as InstrumentSearchService
      val response = p1 as InstrumentSearchResponse
      // A missing total is reported as the number of instruments present.
      val total = response.total
      val instruments = response.instruments
      val items: List<InstrumentItem>
      if (instruments != null) {
        val destination = ArrayList<InstrumentItem>()
        for (dto in instruments) {
          // item stays null when the dto, its instrument id, that id's model or the symbol title
          // is null. Price and volume are optional and are formatted only when present.
          var item: InstrumentItem? = null
          if (dto != null) {
            val idDto = dto.instrumentId
            if (idDto != null) {
              val id = idDto.toModel()
              if (id != null) {
                // Falls back to the exchange from the id model when the dto has no exchange name.
                val exchange = dto.exchangeName ?: id.exchange
                val symbolTitle = dto.symbolTitle
                if (symbolTitle != null) {
                  val subtitle = dto.symbolSubtitle
                  val firstCur = dto.firstCur
                  val secondCur = dto.secondCur
                  val price = dto.currentPrice
                  val formattedPrice = if (price != null) searchService.context.formatPrice(price, dto.pricePrecision) else null
                  val volume = dto.volume
                  val formattedVolume = if (volume != null) searchService.context.formatVolume(volume) else null
                  item = InstrumentItem(id, formattedPrice, formattedVolume, exchange, symbolTitle, subtitle, firstCur, secondCur, price, volume)
                }
              }
            }
          }

          if (item != null) {
            destination.add(item)
          }
        }
        items = destination
      } else {
        items = emptyList()
      }

      // The fallback counts kept items, not raw dtos. For example, with total null and five dtos
      // of which two lack a symbol title, the page reports 3; a null instrument list gives an
      // empty page with total 0 unless a total is given.
      WidgetModel(total ?: items.size, items)
    }

    27 -> SecureTextFieldController.a(captured as SecureTextFieldController, p1 as FocusState)

    28 -> run {
      val fragment = captured as SeedphraseRevealFragment
      val words = p1 as List<String>
      // The words are stored on the fragment before the adapter check, so they are kept even while
      // no adapter is set.
      fragment.seedphrase = words
      val adapter = fragment.adapter
      if (adapter != null) {
        adapter.submitWords(words)
      }
      Unit
    }

    else -> SelectionGesturesKt.a(captured as MouseSelectionObserver, p1 as PointerInputChange)
  }
}
