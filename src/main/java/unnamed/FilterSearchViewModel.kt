package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * The list filter dialog's state: the choices of [discoverFilter] (the categories or the sectors of
 * the coins API), those of [initialValue] chosen, and the ones whose name holds the search text.
 */
class FilterSearchViewModel(
    @JvmField val discoverFilter: DiscoverFilter,
    initialValue: ListFilter?,
    coinRepository: CoinRepository,
    @JvmField val discoveryStorage: DiscoveryStorage,
) : BaseViewModel() {

    @JvmField
    val items = MutableLiveData<Resource<List<DiscoverFilterListItem>>>(Loading())

    /** The rows shown: the choices whose name holds the search text. */
    val listLiveData = MutableLiveData<Resource<List<Any>>>(Loading())

    private var query = ""

    init {
        val chosen = initialValue?.ids.orEmpty().toSet()
        val groups = when (discoverFilter) {
            DiscoverFilter.Categories -> coinRepository.loadGroups(CoinOrigin.Category, null)
            DiscoverFilter.Sectors -> coinRepository.loadGroups(CoinOrigin.Sector, null)
            // The coins API lists no exchanges.
            else -> Single.just(emptyList())
        }
        disposables += groups.subscribeOn(Schedulers.io())
            .map { list -> list.mapNotNull { dto -> dto.id?.let { DiscoverFilterListItem(it, dto.name ?: it, it in chosen) } } }
            .subscribeBy(
                onSuccess = { update(Success(it)) },
                onError = { update(Failure(it)) },
            )
    }

    fun onQueryChanged(text: String) {
        query = text.trim()
        items.value?.let { update(it) }
    }

    fun onItemClicked(item: DiscoverFilterListItem) {
        val list = items.value?.data ?: return
        update(Success(list.map { if (it.id == item.id) it.copy(selected = !it.selected) else it }))
    }

    /** Nothing stays chosen, and the filter is dropped from the list's filters. */
    fun clearSelection() {
        items.value?.data?.let { list -> update(Success(list.map { it.copy(selected = false) })) }
        discoveryStorage.remove(discoverFilter)
    }

    private fun update(resource: Resource<List<DiscoverFilterListItem>>) {
        items.postValue(resource)
        listLiveData.postValue(
            when (resource) {
                is Success -> Success(resource.data.filter { query.isEmpty() || it.title.contains(query, ignoreCase = true) })
                is Failure -> Failure(resource.throwable)
                else -> Loading()
            }
        )
    }
}
