/*
 * Lets a lifecycle drive either a suspended coroutine or the shutdown of a Koin container.
 * Callbacks that neither case uses fall through to DefaultLifecycleObserver, whose defaults do
 * nothing.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CancellableContinuation
import org.koin.core.Koin

/**
 * caseIndex 0 wraps a continuation resumed on start; any other value wraps a Koin closed on
 * destroy.
 */
class LifecycleObserverAdapter(@JvmField val target: Any, @JvmField val caseIndex: Int) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        when (caseIndex) {
            // target must be a CancellableContinuation<Unit>, or the cast throws; each start
            // resumes it with Unit.
            0 -> {
                (target as CancellableContinuation<Unit>).resumeWith(kotlin.Result.Companion.success(Unit))
                return
            }
            else -> {
                return super.onStart(owner)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        return super.onStop(owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        return super.onCreate(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        return super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        return super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Case 0 does nothing extra on destroy; every other case closes the Koin container before
        // the default callback runs.
        when (caseIndex) {
            0 -> {
                return super.onDestroy(owner)
            }
            else -> {
                (target as Koin).close()
                return super.onDestroy(owner)
            }
        }
    }
}
