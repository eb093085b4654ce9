/*
 * Maps each action id from the sign request manager to a lookup in the lazily built holder,
 * exposed as LiveData.
 */
package unnamed

import com.zalveria.android.util.toLiveData

class SignRequestViewModel(val signRequestManager: ActionStateSource) : BaseViewModel() {

    protected val lazyHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyInit(this) {} }

    val liveData = (signRequestManager as SignRequestManagerImpl).actionId
            .map { (actionId, _) -> lazyHolder.signRequestMap.problemWrapMap(actionId) }
            .toLiveData()

}
