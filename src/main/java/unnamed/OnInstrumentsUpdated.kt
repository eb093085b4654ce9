/*
 * Resource update event that passes its instrument map to the model's updateInstruments through
 * onSuccess on the current resource.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess

data class OnInstrumentsUpdated(
   val map: Map<*, *>
) : ResourceUpdateEvent() {
   override fun update(current: Resource): Next = current
      .onSuccess { model -> model.updateInstruments(map) }
}
