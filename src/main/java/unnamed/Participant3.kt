/*
 * Holds a participant's public key and optional app metadata, printed under the name Participant.
 */
package unnamed

import com.valtatix.android.Core

data class Participant3(
    val publicKey: String, val metadata: Core.Model.AppMetaData?
) : DomainModel() {
    override fun toString(): String = "Participant(publicKey=$publicKey, metadata=$metadata)"
}
