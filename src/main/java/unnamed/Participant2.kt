/*
 * Pairs a public key with app metadata and gives the pair value equality. equals checks the key
 * first and then the metadata, and hashCode combines the same two fields as 31 * key hash +
 * metadata hash.
 */
package unnamed

import com.valtatix.android.internal.common.model.AppMetaData

class Participant2(val publicKey: String, val metadata: AppMetaData) : DebugFlags() {

    override fun hashCode(): Int {
        var result = this.publicKey.hashCode()
        result = (31 * result) + this.metadata.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other is Participant2) {
            if (!(other.publicKey == this.publicKey)) {
                return false
            }

            return (other.metadata == this.metadata)
        }
        return false
    }

    override fun toString(): String {
        // The printed name is Participant, without the 2.
        return "Participant(publicKey=" + this.publicKey + ", metadata=" + this.metadata + ")"
    }
}
