/*
 * Pairs a coroutine Mutex with an optional, replaceable Firebase session subscriber, printed under
 * a shorter name.
 */
package unnamed

import com.google.firebase.sessions.api.SessionSubscriber
import kotlinx.coroutines.sync.Mutex

internal data class SessionDependency(val mutex: Mutex, var subscriber: SessionSubscriber? = null) {
    override fun toString(): String = "Dependency(mutex=$mutex, subscriber=$subscriber)"
}
