/*
 * Combines the repository's latest events and experiment into one Resource and sets it on LiveData
 * on the main thread. The repository must be a PromoEventRepositoryHolder, as init casts it.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction

/** The rewards list: the user's promo events and paywall experiment, loaded again each time the list resumes. */
class PromoEventListViewModel(val repository: Any) : BaseViewModel() {

    private val events = MutableLiveData<Resource<PromoEventListModel>>()

    val liveData: LiveData<Resource<PromoEventListModel>> get() = events

    init {
        // combineLatest emits nothing until both streams have emitted once. After that, each
        // reload brings Loading from both streams, so the list passes through Loading before
        // showing the new result.
        disposables.add(
            Observable.combineLatest(
                (repository as PromoEventRepositoryHolder).events,
                repository.experiment,
                BiFunction<Resource<List<PromoEventModel>>, Resource<PaywallExperimentModel?>, Resource<PromoEventListModel>> { list, experiment ->
                    when {
                        // A failure in either stream wins over the other stream's state, and the
                        // events' failure is checked first when both have failed.
                        list is Failure -> Failure(list.throwable)
                        experiment is Failure -> Failure(experiment.throwable)
                        // Success needs both streams to have succeeded. For example, loaded events
                        // with the experiment still Loading give Loading.
                        list is Success && experiment is Success -> Success(PromoEventListModel(list.data, experiment.data))
                        else -> Loading()
                    }
                },
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events::setValue),
        )
    }
}
