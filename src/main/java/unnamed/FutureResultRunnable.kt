/*
 * Hands the integer result of a future to the permissions fragment when run. The result is read,
 * converted to int and passed to the fragment.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import dev.skomlach.common.permissionui.PermissionsFragment

class FutureResultRunnable(val fragment: PermissionsFragment, val future: ListenableFuture<Int>, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // get blocks until the future completes and throws if it failed or was cancelled.
                val value = future.get()
                val number = value as Number
                val result = number.toInt()
                fragment.h(result)
            }
            else -> {
                val value = future.get()
                val number = value as Number
                val result = number.toInt()
                fragment.h(result)
            }
        }
    }
}
