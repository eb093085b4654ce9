/*
 * One observer type serves eight unrelated lifecycle handlers. The integer fixed at construction
 * picks which helper or function receives each event, and the untyped target is cast to that
 * handler's type on every call. A target of the wrong class therefore fails with
 * ClassCastException only when the first event arrives.
 */
package unnamed

import androidx.compose.material3.internal.f
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.a
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.internal.NavControllerImpl
import androidx.savedstate.internal.SavedStateRegistryImpl
import com.zalveria.android.util.viewpager2.DetachingFragmentStateAdapter
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Forwards lifecycle events to the handler selected by [idx], passing [target] along.
 */
class LifecycleEventDispatcher(target: Any, idx: Int) : LifecycleEventObserver {
    private val idx = idx
    private val target = target

    /**
     * The Function1 and Function2 casts are to erased generics, so only the function type is
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event): Unit {
        when (this.idx) {
            0 -> {
                f(this.target as Function1<Any?, Unit>, owner, event)
            }
            1 -> {
                DetachingFragmentStateAdapter.FragmentMaxLifecycleEnforcer.onLifecycleEvent(
                    this.target as DetachingFragmentStateAdapter.FragmentMaxLifecycleEnforcer, owner, event
                )
            }
            2 -> {
                FragmentNavigator.h(this.target as FragmentNavigator, owner, event)
            }
            3 -> {
                Lifecycle.a(this.target as MutableStateFlow<Lifecycle.State>, owner, event)
            }
            // Only this branch invokes the target itself instead of handing it to a helper.
            4 -> {
                (this.target as Function2<LifecycleOwner, Lifecycle.Event, Unit>).invoke(owner, event)
            }
            5 -> {
                NavControllerImpl.g(this.target as NavControllerImpl, owner, event)
            }
            6 -> {
                SavedStateRegistryImpl.a(this.target as SavedStateRegistryImpl, owner, event)
            }
            else -> {
                // Any idx outside 0 to 6, negatives included, lands here.
                a(this.target as AbstractComposeView, owner, event)
            }
        }
    }
}
