/*
 * Derives a child DeterministicKey from a parent key and a 32-bit child number. Both branches hash
 * 37 bytes with HMAC-SHA512 keyed by the parent chain code: a 33-byte key encoding followed by the
 * child number. The 64-byte result is split into a 32-byte tweak and the child chain code. When no
 * key in the parent chain holds private bytes, the tweak times the curve generator is added to the
 * parent public point. Otherwise the tweak is added to the parent private key modulo the curve
 * order. The child path is the parent path plus the child number.
 */
package unnamed;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;

import org.bitcoinj.crypto.DeterministicKey;
import org.bitcoinj.crypto.HDDerivationException;

public abstract class KeyDerivation {
    public static final int NONE = 0;

    static {
        // constructed only for its side effects, before the first SecureRandom is made
        if (Platform.runtimeId == 1) {
            new SecureRandomSetup();
        }
        // The 256-bit number is discarded, so the only work left is creating a SecureRandom and
        // drawing from it once, at class initialization.
        new BigInteger(256, new SecureRandom());
    }

    public static DeterministicKey deriveChild(DeterministicKey parent, FlaggedInt2 childNumber) {
        DeterministicKey cursor = parent;
        Integer hmacLength = 64;
        Preconditions.checkNotNull(parent);
        // Walks up the parent chain until a key with private bytes is found; cursor ends null when
        // neither the parent nor any ancestor has one, which selects the public-only branch.
        while (cursor != null && (cursor.priv == null)) {
            cursor = cursor.parent;
        }
        boolean hasPrivKey = cursor != null;
        ImmutableList path = parent.childNumberPath;
        byte[] chainCode = parent.chainCode;

        // parent public key
        LazyPoint pubIn = parent.pub;

        if (!hasPrivKey) {
            // The top bit of the child number marks hardened derivation: 0x80000002 is hardened
            // and 2 is not. A hardened child needs private key bytes, so it is refused here with
            // IllegalArgumentException.
            boolean isHardened = (childNumber.value & 0x80000000) != 0;
            Preconditions.checkArgument(!isHardened, "Hardened derivation is unsupported (%s).", childNumber);
            byte[] serializedPubKey = pubIn.get().getEncoded(true);
            Preconditions.checkState(serializedPubKey.length == 33, "Parent pubkey must be 33 bytes, but is " + serializedPubKey.length);
            // The 33 key bytes plus the 4-byte child number fill exactly 37 bytes; ByteBuffer
            // writes the number big-endian, so child 5 ends the message with 00 00 00 05.
            ByteBuffer data = ByteBuffer.allocate(37);
            data.put(serializedPubKey);
            data.putInt(childNumber.value);
            byte[] parentPublicKey = data.array();
            Joiner joiner = MacDigestUtil.SLASH_JOINER;
            Sha512Engine macDigest = new Sha512Engine();
            HmacEngine hmac = new HmacEngine(macDigest);
            FunctionAdapter4 key = new FunctionAdapter4(chainCode, chainCode.length);
            hmac.init(key);
            byte[] iAndChainCode = MacDigestUtil.computeDigest(hmac, parentPublicKey);
            Preconditions.checkState(true, hmacLength);
            // Bytes 0 to 31 of the 64-byte HMAC output become the tweak, and bytes 32 to 63 become
            // the child chain code.
            byte[] slice = Arrays.copyOfRange(iAndChainCode, 0, 32);
            byte[] newChainCode = Arrays.copyOfRange(iAndChainCode, 32, 64);
            // Signum 1 reads the 32 bytes as an unsigned big-endian number, so a first byte of
            // 0x80 or more does not make the value negative.
            BigInteger il = new BigInteger(1, slice);
            ECDomainParameters params = ECKey.CURVE;
            // Derivation fails with HDDerivationException when the tweak is greater than the curve
            // order n.
            if (il.compareTo(params.n) > 0) {
                throw new HDDerivationException("Illegal derived key: I_L >= n");
            }

            BigInteger n = params.n;
            EllipticCurve curve = params.curve;
            // The child point is the tweak times the generator plus the parent point, which needs
            // no private key.
            ECPoint ilG = ECKey.publicPointOf(il);
            ECPoint Ki = ilG.add(pubIn.get());
            // A sum equal to the point at infinity cannot be encoded as a public key, so it is
            // rejected.
            if (Ki.pointEquals(curve.getInfinity())) {
                throw new HDDerivationException("Illegal derived key: derived public key equals infinity.");
            }
            byte[] serializedPoint = Ki.getEncoded(true);
            // The public-only child carries a null private key and keeps a reference to its
            // parent.
            return new DeterministicKey(
                    ImmutableList.builder().addAll(path).add(childNumber).build(),
                    newChainCode,
                    new LazyPoint(curve, serializedPoint),
                    null,
                    parent);
        } else {
            while (cursor != null && (cursor.priv == null)) {
                cursor = cursor.parent;
            }
            Preconditions.checkArgument(cursor != null, "Parent key must have private key bytes for this method.");
            byte[] serializedPubKey = pubIn.get().getEncoded(true);
            Preconditions.checkState(serializedPubKey.length == 33, "Parent pubkey must be 33 bytes, but is " + serializedPubKey.length);
            ByteBuffer data = ByteBuffer.allocate(37);
            // For hardened numbers the private key takes the place of the public key, padded to
            // the same 33-byte length, so the message stays 37 bytes either way.
            if ((childNumber.value & 0x80000000) != 0) {
                // hardened: a zero byte followed by the 32 private key bytes
                byte[] prefixedKey = new byte[33];
                System.arraycopy(parent.getPrivKeyBytes(), 0, prefixedKey, 1, 32);
                data.put(prefixedKey);
            } else {
                data.put(serializedPubKey);
            }
            data.putInt(childNumber.value);
            byte[] parentPublicKey = data.array();
            Joiner joiner = MacDigestUtil.SLASH_JOINER;
            Sha512Engine macDigest = new Sha512Engine();
            HmacEngine hmac = new HmacEngine(macDigest);
            FunctionAdapter4 key = new FunctionAdapter4(chainCode, chainCode.length);
            hmac.init(key);
            byte[] iAndChainCode = MacDigestUtil.computeDigest(hmac, parentPublicKey);
            Preconditions.checkState(true, hmacLength);
            byte[] slice = Arrays.copyOfRange(iAndChainCode, 0, 32);
            byte[] newChainCode = Arrays.copyOfRange(iAndChainCode, 32, 64);
            BigInteger il = new BigInteger(1, slice);

            ECDomainParameters params = ECKey.CURVE;
            if (il.compareTo(params.n) > 0) {
                throw new HDDerivationException("Illegal derived key: I_L >= n");
            }
            BigInteger priv = parent.getPrivKey();
            BigInteger n = params.n;
            // For example, with n = 11, a parent key of 7 and a tweak of 6, the child key is 13
            // mod 11 = 2.
            BigInteger ki = priv.add(il).mod(n);
            // Zero is not a valid private key, so that result is rejected.
            if (ki.equals(BigInteger.ZERO)) {
                throw new HDDerivationException("Illegal derived key: derived private key equals 0.");
            }
            // toByteArray may add a leading sign byte of zero; reading it back with signum 1 gives
            // the same positive value.
            byte[] keyBytes = ki.toByteArray();
            return new DeterministicKey(ImmutableList.builder().addAll(path).add(childNumber).build(),
                    newChainCode,
                    new BigInteger(1, keyBytes),
                    parent);
        }
    }
}
