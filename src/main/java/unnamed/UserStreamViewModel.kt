/*
 * stream emits Unit whenever the user's uid changes. A missing user counts as an empty uid, and
 * skip(1) drops the first value, so the starting state never emits.
 */
package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.util.toLiveData

class UserStreamViewModel(userManager: UserManager) : BaseViewModel() {

    val stream: LiveData<Unit> = userManager
        .userResource
        .map { it.data?.uid.orEmpty() }
        .distinctUntilChanged()
        .map { Unit }
        .skip(1)
        .toLiveData()
}
