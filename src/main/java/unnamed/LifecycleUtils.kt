/*
 * Forwards the owner's lifecycle events to onEvent while this composable is in composition,
 * through an observer added to owner.lifecycle and removed on dispose.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun ComposableLifecycleEffect(
  owner: LifecycleOwner = LocalLifecycleOwner.current,
  onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
  // Keyed on owner, so a new owner disposes the old observer and registers a fresh one.
  DisposableEffect(owner) {
    val observer = LifecycleEventObserver { source, event ->
      onEvent(source, event)
    }

    owner.lifecycle.addObserver(observer)

    onDispose {
      owner.lifecycle.removeObserver(observer)
    }
  }
}
