/*
 * Holds a header, a JWT payload and a signature as one entry, and prints them under the label
 * Cacao.
 */
package unnamed

import com.valtatix.appkit.client.Modal.Model.Cacao.Signature

data class Cacao2(val header: TextHeader, val payload: JwtPayload, val signature: Signature) : BaseEntry() {

    override fun toString(): String = "Cacao(header=$header, payload=$payload, signature=$signature)"
}
