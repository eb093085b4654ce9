package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.network.websocket.entity.dto.ExchangeDto
import com.zalveria.android.network.websocket.polling.event.ExchangesRequest
import com.zalveria.android.network.websocket.polling.event.ExchangesResponse
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The version of AdvertListViewModel that the add-account screens use (unnamed/AdvertListViewModel.kt
 * holds another one on repositories declared nowhere): the exchanges an account can be added for,
 * filtered by the search text, and the form requests for AddAccountActivity.
 */
class AdvertListViewModel(requestService: RequestService) : BaseViewModel() {

    /** The search text starts empty, so every exchange shows first. */
    val searchQuery: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    val state: LiveData<List<ExchangeDto>> = Observable.combineLatest<List<ExchangeDto>, String, List<ExchangeDto>>(
        Observable.fromPublisher(requestService.send(ExchangesRequest()).toFlowable()).map { (it as ExchangesResponse).exchanges.orEmpty() },
        searchQuery
    ) { exchanges, query ->
        exchanges.filter { query.isBlank() || it.name.orEmpty().contains(query, ignoreCase = true) || it.id.orEmpty().contains(query, ignoreCase = true) }
    }.toLiveData()

    /** The forms to show, as the activity applies them on its next resume. */
    val commands: LiveData<PendingRequest> = MutableLiveData()

    /** The list loads everything at once, so a scroll has nothing to stop. */
    fun stopLoadingByNestedScroll() = Unit
}
