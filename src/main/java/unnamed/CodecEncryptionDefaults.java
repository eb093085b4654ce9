/*
 * Fills in default arguments for Codec.encrypt: a set 8 bit in mask replaces participants with
 * null, and the call is then delegated unchanged.
 */
package unnamed;

import com.valtatix.android.internal.common.crypto.codec.Codec;
import com.valtatix.android.internal.common.model.EnvelopeType;
import com.valtatix.android.internal.common.model.MissingKeyException;
import com.valtatix.android.internal.common.model.Participants;

import org.bouncycastle.crypto.InvalidCipherTextException;

public abstract class CodecEncryptionDefaults {
    public static byte[] encrypt(Codec codec, eba topic, String payload, EnvelopeType envelopeType, Participants participants, int mask, Object marker) throws MissingKeyException, InvalidCipherTextException {
        // Any non-null marker is refused with UnsupportedOperationException before anything is
        // encrypted.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: encrypt");
        }
        // Only the bit worth 8 matters here: mask 8 or 9 drops participants, while mask 0 or 7
        // keeps the caller's value.
        if ((mask & 8) != 0) {
            participants = null;
        }
        return codec.encrypt(topic, payload, envelopeType, participants);
    }
}
