package unnamed

import com.zalveria.android.util.extensions.removeIfValue
import java.util.UUID

/**
 * Task over the wallet's cancellation state; kind picks the operation.
 */
internal class CancelOrderTask
  constructor(@JvmField val value: WalletRepository, @get:JvmName("getId") val id: UUID, private val kind: Int) : TaskAction {
    override fun run() {
      // 0: emits the id; otherwise removes it from storage and from the pending requests
      when (kind) {
        // Only kind 0 notifies subscribers; the other kinds leave the stream untouched.
        0 -> value.cancellations.onNext(id)
        else -> {
          value.dao.deleteByXid(id)
          value.pendingRequests.removeIfValue(UuidLambdas(id, 3))
        }
      }
    }
  }
