package unnamed

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * What the discover screens share (SwitchingFunction1 case 23 keeps one for the app): whether a
 * coin of a list is selected, and the coin list's filters with their values, in the order they
 * were added.
 */
class DiscoveryStorage {

    val coinSelected = MutableLiveData(false)

    val filters: BehaviorRelay<List<Pair<DiscoverFilter, Filter>>> = BehaviorRelay.createDefault(emptyList())

    fun set(selected: Boolean) = coinSelected.postValue(selected)

    /** A filter set again keeps its place with the new value. */
    fun add(filter: DiscoverFilter, value: Filter) {
        val list = filters.value.orEmpty()
        val index = list.indexOfFirst { it.first == filter }
        filters.accept(if (index < 0) list + (filter to value) else list.toMutableList().apply { set(index, filter to value) })
    }

    fun remove(filter: DiscoverFilter) = filters.accept(filters.value.orEmpty().filter { it.first != filter })
}
