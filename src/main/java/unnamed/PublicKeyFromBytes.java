/*
 * Public key wrapper built either from an existing FunctionAdapter or from a 32-byte encoding. The
 * byte path reads eight 32-bit words and rejects some values by comparing them with word tables in
 * SharedUtils. It then decodes a point and converts it to a key, and any rejection or failed
 * decode throws IllegalArgumentException.
 */
package unnamed;

public final class PublicKeyFromBytes extends ConfigurableHandler {
    public final FunctionAdapter publicKey;

    public PublicKeyFromBytes(FunctionAdapter publicKey) {
        super(false);
        this.publicKey = publicKey;
    }

    public PublicKeyFromBytes(byte[] publicKeyBytes) {
        super(false);
        byte[] keyCopy = new byte[32];
        // Input shorter than 32 bytes makes arraycopy throw IndexOutOfBoundsException; bytes past
        // 32 are ignored.
        System.arraycopy(publicKeyBytes, 0, keyCopy, 0, 32);
        // The top bit of the last word is cleared before every comparison.
        int allBits = GlideConstants.readInt(28, keyCopy) & 0x7fffffff;
        int[] limitWords = SharedUtils.limitWords;
        int limitDiff = limitWords[7] ^ allBits;
        int[] firstRejected = SharedUtils.firstRejectedWords;
        int firstDiff = firstRejected[7] ^ allBits;
        int[] secondRejected = SharedUtils.secondRejectedWords;
        int secondDiff = secondRejected[7] ^ allBits;
        // ORs in each difference for words 6 down to 1, so each diff variable stays zero only when
        // all of those words match its table.
        for (int index = 6; index > 0; index--) {
            int word = GlideConstants.readInt(index * 4, keyCopy);
            allBits |= word;
            limitDiff |= limitWords[index] ^ word;
            firstDiff |= firstRejected[index] ^ word;
            secondDiff |= word ^ secondRejected[index];
        }
        int lowWord = GlideConstants.readInt(0, keyCopy);
        // Rejects too small keys, keys at the limit and the two rejected encodings
        int valid = allBits == 0 && lowWord + Integer.MIN_VALUE <= -2147483647
                || limitDiff == 0 && Integer.MIN_VALUE + lowWord >= limitWords[0] - -2147483647 ? 0
                : ((firstRejected[0] ^ lowWord | firstDiff) != 0 ? 1 : 0) & ((secondRejected[0] ^ lowWord | secondDiff) == 0 ? 0 : 1);
        FunctionAdapter key = null;
        if (valid != 0) {
            DecodedPoint point = new DecodedPoint(0);
            if (SharedUtils.decodePoint(keyCopy, false, point)) {
                key = SharedUtils.toPublicKey(point);
            }
        }
        if (key == null) {
            throw new IllegalArgumentException("invalid public key");
        }
        this.publicKey = key;
    }
}
