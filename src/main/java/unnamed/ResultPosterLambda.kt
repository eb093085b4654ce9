/*
 * A one-argument callback bound to a CoinDetailsViewModel. Its index picks among posting a
 * drawable, marking the event state as loading, or logging an error and posting a failure.
 */
package unnamed

import android.graphics.drawable.Drawable
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading

class ResultPosterLambda(private val `$this`: CoinDetailsViewModel, private val index: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                `$this`.loadingLiveData.postValue(p1 as Drawable)
                return Unit
            }
            1 -> {
                val stashed = `$this`.eventLiveData
                val currentState = stashed.value
                // Keeps the previous data so the screen can still show it while loading; it is
                // null if no state was posted yet.
                val value = Loading(currentState?.data)
                stashed.postValue(value)
                return Unit
            }
            else -> {
                // Every index other than 0 and 1 lands here and treats p1 as a Throwable.
                val throwable = p1 as Throwable
                Logger.d(throwable)
                val stashed = `$this`.eventLiveData
                val currentState = stashed.value
                val value = Failure(throwable, currentState?.data)
                stashed.postValue(value)
                return Unit
            }
        }
    }
}
