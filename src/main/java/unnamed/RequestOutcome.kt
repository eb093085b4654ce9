package unnamed

import java.util.UUID

/**
 * The user's answer to a signing request, dispatched from the approval dialog under the request's
 * id, so the pending request is cleared and its signer hears the answer.
 */
abstract class RequestOutcome : UserAction() {
    abstract fun id(): UUID
}

/** The user approved the signing request with this id. */
data class ConfirmationOutcome(override val id: UUID) : RequestOutcome() {
    override fun id(): UUID = id
}
