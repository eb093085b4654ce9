package unnamed

import androidx.lifecycle.LiveData
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.toLiveData
import io.reactivex.Observable
import io.reactivex.functions.Function

/** The platforms whose private features a paid plan opens. */
enum class AccessiblePlatform { TT }

/** Whether the signed-in user's plan opens [platform]'s private features: any plan above Free does. */
fun UserManager.checkPrivateFeature(platform: AccessiblePlatform): Observable<Boolean> = userResource
    .map { resource -> resource.data?.status.orEmpty().any { it.level > UserStatus.Free.level } }
    .distinctUntilChanged()

/** The alerts screen's state from the access answer. */
object AlertsScreenIntentMapper : Function<Boolean, Resource<Boolean>> {
    override fun apply(granted: Boolean): Resource<Boolean> = Success(granted)
}

/** A screen state stream as LiveData, loading until the first state arrives. */
fun <T> Observable<Resource<T>>.mapState(): LiveData<Resource<T>> = startWith(Loading()).toLiveData()
