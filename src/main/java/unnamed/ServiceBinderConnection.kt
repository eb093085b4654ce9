/*
 * Lets a thread wait on connectedLatch until a bind attempt settles. The latch opens on
 * connection, which stores the binder, or on a null binding, which leaves binder null. A
 * disconnect changes neither.
 */
package unnamed

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

import java.util.concurrent.CountDownLatch

class ServiceBinderConnection : ServiceConnection {

    val connectedLatch = CountDownLatch(1)

    var binder: IBinder? = null

    override fun onNullBinding(name: ComponentName) {
        connectedLatch.countDown()
    }

    override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
        this.binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {
    }

}
