/*
 * Turns a Key into raw bytes by passing its hex string to AlertEvent.hexToBytes; toBytes just
 * forwards to keyBytes.
 */
package unnamed;

import com.valtatix.foundation.common.model.Key;

public abstract class KeyBytes {
    public static byte[] keyBytes(Key key) {
        return AlertEvent.hexToBytes(key.getKeyAsHex());
    }

    public static byte[] toBytes(Key key) {
        return keyBytes(key);
    }
}
