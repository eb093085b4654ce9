/*
 * Posts a value derived from each callback argument into one MutableLiveData, with the type fixed
 * at construction choosing how the argument is cast, filtered or wrapped. Because postValue is
 * used, the callback may run off the main thread. A wrong argument type throws ClassCastException.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource

class LiveDataForwarder(private val liveData: MutableLiveData<Any?>, private val type: Int) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        when (this.type) {
            0 -> {
                val resource = p1 as Resource<*>
                // Posts the failure's throwable, or null for any other resource.
                this.liveData.postValue(if (resource is Failure<*>) resource.throwable else null)
            }
            1 -> {
                val exchange = p1 as Exchange
                if (exchange.isSponsoredUrlOrWatchlist) {
                    val url = exchange.url
                    // Only exchanges flagged isSponsoredUrlOrWatchlist with a non-null, non-empty
                    // url are posted; all others are dropped.
                    if (url == null || url.length == 0) {
                        return
                    } else {
                        this.liveData.postValue(exchange)
                        return
                    }
                }
                return
            }
            2 -> this.liveData.postValue(p1 as SearchDashboardUiModel)
            // Wraps the throwable in a Failure before posting; type 5 does the same.
            3 -> this.liveData.postValue(Failure<Any?>((p1 as Throwable)))
            4 -> this.liveData.postValue(p1 as Resource<*>)
            5 -> this.liveData.postValue(Failure<Any?>((p1 as Throwable)))
            6 -> this.liveData.postValue((p1 as Resource<*>))
            7 -> this.liveData.postValue(p1 as WatchlistsData)
            else -> this.liveData.postValue((p1 as Resource<*>))
        }
    }
}
