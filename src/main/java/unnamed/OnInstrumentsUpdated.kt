package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess

data class OnInstrumentsUpdated(
   val map: Map<*, *>
) : ResourceUpdateEvent() {
   /**
    * Non-success resources pass through unchanged.
    */
   override fun update(current: Resource): UpdateResult2 = current
      .onSuccess { model -> model.updateInstruments(map) }
}
