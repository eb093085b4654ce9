/*
 * Packs one of four deferred operations into a single function object: the constructor keeps four
 * untyped captured values plus a kind selector, and invoke casts them back according to that kind
 * before acting on its argument. Kinds 0 and 1 take an auth token and send a websocket request
 * through the repository's request service, cast to the matching response type. Kind 2 advances
 * search paging and builds a result stream, and any other kind flips one notification topic's
 * enabled flag. The captured values must have the types each kind expects, because a mismatch
 * fails at the cast.
 */
package unnamed

import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsRequest
import com.zalveria.android.feature.account.core.data.model.MergeTokenAccountsResponse
import com.zalveria.android.feature.notification.topic.domain.NotificationTopic
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputDto
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputRequest
import com.zalveria.android.feature.order.constructor.v3.data.dto.SaveOrderFormInputResponse
import com.zalveria.android.model.Loading
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.success
import java.util.ArrayList
import java.util.UUID

internal class AuthenticatedRequestFunction(
      private val first: Any?,
      private val second: Any?,
      private val third: Any?,
      private val fourth: Any?,
      private val kind: Int,
    ) : (Any?) -> Any? {

    // 0: merge token accounts, 1: save order form input, 2: next search page, else: toggle a notification topic
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (kind) {
      0 -> {
        val token = arg as String
        val repository = first as AlertWebSocketRepository
        // The UUID is sent as its string form here, whereas kind 1 passes the UUID object itself.
        val requestId = (second as UUID).toString()
        val data = MergeTokenAccountsRequest.Data(requestId, third as String, fourth as ArrayList<String>)
        val request = MergeTokenAccountsRequest(token, data)
        repository.wsRequestService.send(request).cast(MergeTokenAccountsResponse::class.java)
      }
      1 -> {
        val token = arg as String
        val repository = first as AlertWebSocketRepository
        val requestId = second as UUID
        val instrumentId = third as InstrumentId
        val dto = SaveOrderFormInputDto(instrumentId.exchange, instrumentId.symbol, fourth as Map<String, String>)
        val request = SaveOrderFormInputRequest(requestId, dto, token)
        repository.wsRequestService.send(request).cast(SaveOrderFormInputResponse::class.java)
      }
      2 -> {
        arg as Unit
        val offset = first as IntHolder
        // The offset holder is shared and changed in place, so calls step forward by 100: starting
        // at 0, the first call searches at 100 and the second at 200.
        offset.value += 100
        val search = second as InstrumentSearchViewModel
        val states = search.stateSubject.map(SearchMappers.stateMapper)
        val query = third as String
        val sort = fourth as InstrumentSearchSort
        // The asset is wrapped in double quotes and placed before the query, and the page size of
        // 100 matches the offset step.
        val results = search.searchApi.search("\"" + search.asset + "\" " + query, offset.value, sort, 100)
          .toObservable()
          .doOnNext(SearchResultHandler(search, 0))
        var result = Observable.combineLatest(states, results, search.store.updates.success(), TupleCombiners.triple)
          .map(SearchResultMapper(search, query, 0))
        val items = search.loadedItems
        // When items are already loaded, a Loading state carrying them is emitted before any
        // search result.
        if (items.isNotEmpty()) {
          val state = search.createState(items, null, query.length > 0, query, offset.value > 0, false)
          result = result.startWith(Loading(state))
        }
        result
      }
      else -> {
        val enabled = arg as Boolean
        val modelState = (first as NotificationTopicsViewModel).modelState
        val model = second as NotificationTopicsModel
        val topics = third as List<NotificationTopic>
        val changed = fourth as NotificationTopic
        // Only the topic whose id matches is rebuilt with the new flag, and every other topic is
        // kept as is.
        val updated = topics.map { topic ->
          if (topic.id == changed.id) {
            NotificationTopic(topic.id, topic.title, topic.description, enabled)
          } else {
            topic
          }
        }
        modelState.update(model.copy(topics = updated))
        Unit
      }
    }
  }
