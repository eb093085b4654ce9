package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zalveria.android.model.Resource
import io.reactivex.android.schedulers.AndroidSchedulers

/** The paywall experiment page: the user's experiment, loaded again each time the page resumes. */
class PaywallViewModel(val repositoryHolder: Any) : BaseViewModel() {

    private val experiment = MutableLiveData<Resource<PaywallExperimentModel?>>()

    val state: LiveData<Resource<PaywallExperimentModel?>> get() = experiment

    init {
        disposables.add(
            (repositoryHolder as PromoEventRepositoryHolder).experiment
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(experiment::setValue),
        )
    }
}
