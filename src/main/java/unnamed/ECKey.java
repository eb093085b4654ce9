/*
 * Models a secp256k1 key as an optional private scalar, a required public point and a creation
 * time. The static initializer resolves the curve once into CURVE. publicPointOf then uses CURVE
 * to multiply the generator by a private scalar. Subclasses supply getPrivateKey, and
 * getPrivateKeyBytes turns its result into a fixed 32-byte array. equals and hashCode both depend
 * on the private key, the public key and the creation time.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.primitives.UnsignedBytes;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ECKey {
    /**
     * Changing this while the key sits in a hash-based collection breaks lookup, because it feeds
     * hashCode.
     */
    public long creationTime;
    public static final Logger log = LoggerFactory.getLogger(ECKey.class);
    public final BigInteger privateKey;
    public final PublicKeyPoint publicKey;
    public static final ECDomainParameters CURVE;

    static {
        UnsignedBytes.lexicographicalComparator();
        NamedCurve params = CurveRegistry.byName("secp256k1");
        if(CryptoPlatform.mode == 1) {
            new PlatformInitializer();
        }

        CurvePoint basePoint = params.basePoint;
        BigInteger order = params.order;
        PointValidator.check(basePoint.normalize());
        CURVE = new ECDomainParameters(params.curve.ecCurve, params.basePoint.normalize(), order);
        order.shiftRight(1);
        new SecureRandom();
        "Bitcoin Signed Message:\n".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * A null private key gives a public-only key. A non-null key must fit in 256 bits and must not
     * be 0 or 1, otherwise IllegalArgumentException is thrown. A null public key throws
     * NullPointerException.
     */
    public ECKey(BigInteger privateKey, PublicKeyPoint publicKey) {
        super();
        if(privateKey != null) {
            Preconditions.checkArgument(privateKey.bitLength() <= 256, "private key exceeds 32 bytes: %s bits", privateKey.bitLength());
            Preconditions.checkArgument(!privateKey.equals(BigInteger.ZERO));
            Preconditions.checkArgument(!privateKey.equals(BigInteger.ONE));
        }

        this.privateKey = privateKey;
        this.publicKey = Preconditions.checkNotNull(publicKey);
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof ECKey)) {
            return false;
        }

        ECKey other = (ECKey)o;
        // Two keys with the same key material but different creation times are not equal.
        return Objects.equal(this.privateKey, other.privateKey) && Objects.equal(this.publicKey, other.publicKey) && Objects.equal(this.creationTime, other.creationTime) && Objects.equal(null, null) && Objects.equal(null, null);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.privateKey, this.publicKey, this.creationTime);
    }

    public abstract BigInteger getPrivateKey();

    // Big-endian private key, left-padded to 32 bytes.
    public final byte[] getPrivateKeyBytes() {
        BigInteger key = this.getPrivateKey();
        Preconditions.checkArgument(key.signum() >= 0, "b must be positive or zero");
        Preconditions.checkArgument(true, "numBytes must be positive");
        byte[] bytes = key.toByteArray();
        byte[] result = new byte[32];
        // toByteArray prepends a zero sign byte when the top bit is set, and skipping it lets a
        // full 256-bit key fit. For example, such a key yields 33 bytes, so start is 1, length is
        // 32 and the copy goes to offset 0. The value 5 yields one byte, which is copied to index
        // 31.
        int start = bytes[0] == 0 ? 1 : 0;
        int length = bytes.length - start;
        Preconditions.checkArgument(length <= 32, "The given number does not fit in 32");
        System.arraycopy(bytes, start, result, 32 - length, length);
        return result;
    }

    public static LookupResult publicPointOf(BigInteger privateKey) {
        // Only a key with more bits than the order is reduced. A key with the same bit length but
        // a larger value passes through unreduced.
        if(privateKey.bitLength() > ECKey.CURVE.order.bitLength()) {
            privateKey = privateKey.mod(ECKey.CURVE.order);
        }

        return new TauNafMultiplier(0).multiply(ECKey.CURVE.generator, privateKey);
    }
}
