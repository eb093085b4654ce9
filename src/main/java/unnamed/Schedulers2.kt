package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/** The RxJava 2 schedulers under the names the app uses. */
object Schedulers2 {

    @JvmField
    val IO: Scheduler = Schedulers.io()

    @JvmField
    val DEFAULT: Scheduler = Schedulers.computation()

    val io: Scheduler get() = Schedulers.io()

    val computation: Scheduler get() = Schedulers.computation()

    val background: Scheduler get() = Schedulers.io()

    val scheduler: Scheduler get() = Schedulers.io()

    val vUiBlockingThread: Scheduler get() = Schedulers.computation()

    val defaultScheduler: Scheduler get() = Schedulers.computation()

    val single: Scheduler get() = Schedulers.single()

    val main: Scheduler get() = AndroidSchedulers.mainThread()

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    @JvmStatic
    fun computation(): Scheduler = Schedulers.computation()

    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun from(executor: Executor): Scheduler = Schedulers.from(executor)
}
