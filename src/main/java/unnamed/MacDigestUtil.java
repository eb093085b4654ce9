/*
 * Computes a MAC over one input into a 64-byte buffer, after first putting the keyed hash's digest
 * back to its state just after the inner pad.
 */
package unnamed;

import com.google.common.base.Joiner;

public abstract class MacDigestUtil {
    public static final Joiner SLASH_JOINER = Joiner.on("/");

    public static byte[] computeMac(KeyedHash mac, byte[] input) {
        Object digest = mac.digest;
        MemoableState innerState = mac.innerState;
        // A saved state restores that point directly; without one, the digest is reset and the
        // inner pad fed again, before any input.
        if (innerState != null) {
            ((MemoableState) digest).restore(innerState);
        } else {
            ((Digester) digest).reset();
            byte[] innerPad = mac.innerPad;
            ((Digester) digest).update(innerPad, 0, innerPad.length);
        }
        mac.update(input, 0, input.length);
        byte[] output = new byte[64];
        mac.doFinal(output);
        return output;
    }
}
