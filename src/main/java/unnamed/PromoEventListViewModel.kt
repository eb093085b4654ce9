package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Resource
import io.reactivex.android.schedulers.AndroidSchedulers

/** The rewards list: the user's promo events, loaded again each time the list resumes. */
class PromoEventListViewModel(val repository: Any) : BaseViewModel() {

    private val events = MutableLiveData<Resource<List<PromoEventModel>>>()

    val liveData: LiveData<Resource<List<PromoEventModel>>> get() = events

    init {
        disposables.add(
            (repository as PromoEventRepositoryHolder).events
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(events::setValue),
        )
    }
}
