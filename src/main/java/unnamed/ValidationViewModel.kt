/*
 * Exposes a result LiveData and an index read once from the repository's storage, or -1 when
 * absent.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

class ValidationViewModel(
    private val validatior: AuthRepository
) : BaseViewModel() {

    private var subscription: ConsumerSubscriber? = null
    val liveResult = MutableLiveData<PhoneLimitResult?>()
    val initialIndex: Int

    init {
        // This throws ClassCastException unless the storage is a CountedTextStorageSource.
        val source = validatior.storage as CountedTextStorageSource
        initialIndex = source.getCountAndText()?.first ?: -1
    }
}
