package unnamed

import io.reactivex.Observable
import java.util.concurrent.Callable

/**
 * Source of the two streams of [RxLiveDataViewModel], read from the lazily resolved UserManager
 * when the stream is subscribed: 0 the user resource, 1 the user effects.
 */
class EmitterProducer(
    val viewModel: RxLiveDataViewModel,
    val kind: Int,
) : Callable<Observable<Any>> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Observable<Any> {
        val userManager = viewModel.lazyDelegate.value as UserManager
        return when (kind) {
            0 -> userManager.userResource
            else -> userManager.effects
        } as Observable<Any>
    }
}
