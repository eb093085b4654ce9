package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.util.toLiveData

class RxLiveDataViewModel : BaseViewModel() {
    /**
     * SYNCHRONIZED means the factory runs at most once even when first read from several threads.
     */
    val lazyDelegate = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyValueFactory(this, 9))

    /**
     * Both streams use the same producer class with different selectors, 0 and 1.
     */
    val firstLiveData: LiveData<Any> =
        b51(EmitterProducer(this, 0), 4).E(ss8.b).toLiveData()
    val secondLiveData: LiveData<Any> =
        b51(EmitterProducer(this, 1), 4).E(ss8.b).toLiveData()

}
