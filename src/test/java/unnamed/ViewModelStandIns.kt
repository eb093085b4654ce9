package unnamed

import android.os.Looper
import androidx.lifecycle.LiveData
import com.zalveria.test.SignedInApp
import io.reactivex.Single
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import org.robolectric.Shadows.shadowOf

/** The set-up of the trading view models' tests: [SignedInApp], and waiting on answers (view model values: [awaitValue]). */
abstract class ViewModelStandIns : SignedInApp() {

    /** The ID token comes through a Task listener on the main thread, so the looper runs meanwhile. */
    protected fun <T> Single<T>.await(): T {
        val result: Future<T> = timeout(20, TimeUnit.SECONDS).toFuture()
        while (!result.isDone) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        return result.get()
    }

    protected fun accountWithPushes() = tokenAndAccount().second.xid
}

/** Observes this LiveData and runs the main looper until its value passes [test]; fails after 20 seconds naming [what], the last value and [more]. */
internal fun <T> LiveData<T>.awaitValue(what: String, more: () -> Any? = { null }, test: (T) -> Boolean): T {
    val deadline = System.currentTimeMillis() + 20_000
    observeForever { }
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        val current = value
        if (current != null && test(current)) return current
        Thread.sleep(20)
    }
    throw AssertionError("no $what, last: $value" + (more()?.let { ", $it" } ?: ""))
}
