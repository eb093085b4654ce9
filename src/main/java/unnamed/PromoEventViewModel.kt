package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.AnalyticsHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * One promo event: [dataLiveData] holds it from the user's events, [publishLiveData] the state of
 * claiming its reward. A claimed reward reloads the events, so the event shows as claimed.
 */
class PromoEventViewModel(val eventId: String, val repositoryHolder: Any) : BaseViewModel() {

    private val repository get() = repositoryHolder as PromoEventRepositoryHolder

    private val data = MutableLiveData<Resource<PromoEventModel>>()
    private val publish = MutableLiveData<Resource<Unit>>()

    val dataLiveData: LiveData<Resource<PromoEventModel>> get() = data
    val publishLiveData: LiveData<Resource<Unit>> get() = publish

    fun analytics(): AnalyticsHandler = analytics

    init {
        disposables.add(
            repository.events
                // on the main thread, so that a reload's Loading keeps the event last shown
                .observeOn(AndroidSchedulers.mainThread())
                .map<Resource<PromoEventModel>> { resource ->
                    when (resource) {
                        is Success -> resource.data.firstOrNull { it.id == eventId }?.let { Success(it) }
                            ?: Failure(NoSuchElementException("No promo event $eventId"))
                        is Failure -> Failure(resource.throwable)
                        else -> Loading(data.value?.data)
                    }
                }
                .subscribe(data::setValue),
        )
    }

    /** Claims the event's reward. */
    fun claim() {
        publish.value = Loading()
        disposables.add(
            repository.claim(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        publish.value = Success(Unit)
                        repository.resumeSink.onNext(System.currentTimeMillis())
                    },
                    { error ->
                        Timber.e(error)
                        publish.value = Failure(error)
                    },
                ),
        )
    }
}
