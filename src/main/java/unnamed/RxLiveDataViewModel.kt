/*
 * Exposes two LiveData streams, each deferred from an EmitterProducer with its own index and
 * subscribed on the computation scheduler, plus a synchronized lazy value.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RxLiveDataViewModel : BaseViewModel() {
    val lazyDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyValueFactory(this, 9))

    /**
     * defer runs the producer anew for each subscription rather than at construction.
     */
    val firstLiveData: LiveData<Any> =
        Observable.defer(EmitterProducer(this, 0)).subscribeOn(Schedulers.computation()).toLiveData()
    val secondLiveData: LiveData<Any> =
        Observable.defer(EmitterProducer(this, 1)).subscribeOn(Schedulers.computation()).toLiveData()

}
