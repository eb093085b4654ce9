/*
 * Looks up the stored verify context for a session record's key and builds a session entry from
 * it. It appends that entry to the shared VerifiedSessionRegistry list, so repeated runs add
 * further entries.
 */
package unnamed

import com.valtatix.android.internal.common.model.Validation
import com.valtatix.android.verify.model.VerifyContext
import kotlinx.coroutines.supervisorScope

// rq 0 loads the verify context and registers it, any other value runs that inside a supervisor scope
class VerifyContextCoroutine(
    private val verifiedSessionUseCase: ExpiryCache,
    private val metadataWithCapabilities: SessionRecord,
    private val rq: Int
) {
    suspend fun run() {
        when (rq) {
            0 -> {
                val id = metadataWithCapabilities.record.key
                // A missing context is not an error: the fallback keeps the key as its id, with
                // UNKNOWN validation and no scam verdict.
                val context =
                    verifiedSessionUseCase.storage.get(id) ?: VerifyContext(
                        id = id,
                        origin = String.empty(),
                        validation = Validation.UNKNOWN,
                        verifyUrl = "",
                        isScam = null
                    )
                VerifiedSessionRegistry.entries.add(
                    VerifiedSessionEntry(
                        metadataWithCapabilities,
                        SessionMetaMerger.fromVerifyContext(context)
                    )
                )
            }
            else -> {
                // Runs a fresh rq 0 instance with the same inputs. The supervisor scope waits for
                // any child coroutines, and a failing child does not cancel its siblings.
                supervisorScope {
                    VerifyContextCoroutine(
                        verifiedSessionUseCase = verifiedSessionUseCase,
                        metadataWithCapabilities = metadataWithCapabilities,
                        rq = 0
                    ).run()
                }
            }
        }
    }
}
