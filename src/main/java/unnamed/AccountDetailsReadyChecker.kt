/*
 * Waits until all three readyFlags are true, then dispatchWhenReady posts a DispatchRunnable built
 * with itself and 3 to the main looper after a 100 ms delay.
 */
package unnamed

import android.os.Looper
import androidx.core.os.HandlerCompat
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment

class AccountDetailsReadyChecker(
    val fragment: AccountDetailsFragment,
    val viewModel: AccountDetailsHolder
) {

    var visible: Boolean? = null
    var ready = false
    var tag: String? = null
    var listener: BottomSheetContainer? = null
    val readyFlags = BooleanArray(3)

    fun dispatchWhenReady() {
        // Any false flag returns early; once every flag is set, each call posts another runnable.
        for (r in readyFlags) if (!r) return
        val handler = HandlerCompat.createAsync(Looper.getMainLooper())
        handler.postDelayed(DispatchRunnable(this, 3), 100)
    }
}
