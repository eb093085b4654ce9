/*
 * Holds an ASN.1 sequence of a version, an integer number and an algorithm identifier. It is built
 * directly with version 0 or parsed from an Asn1Sequence, and encodes the three back in the same
 * order.
 */
package unnamed;

public final class VersionedSequence extends Asn1Object2 {

    public final Asn1Integer2 version;
    public final int number;
    public final AlgorithmIdentifier2 algorithm;

    /**
     * Returns obj unchanged if it is already this type, parses any other non-null value via
     * Asn1Sequence.q, and returns null for null.
     */
    public static VersionedSequence getInstance(Object obj) {
        if (obj instanceof VersionedSequence) {
            return (VersionedSequence) obj;
        }
        if (obj != null) {
            return new VersionedSequence(Asn1Sequence.q(obj));
        }
        return null;
    }

    public VersionedSequence(int number, AlgorithmIdentifier2 algorithm) {
        this.version = new Asn1Integer2(0L);
        this.number = number;
        this.algorithm = algorithm;
    }

    /**
     * Elements are read by position 0, 1 and 2, so the input must list version, number and
     * algorithm in that order.
     */
    public VersionedSequence(Asn1Sequence seq) {
        this.version = Asn1Integer2.o(seq.r(0));
        this.number = Asn1Integer2.o(seq.r(1)).r();
        this.algorithm = AlgorithmIdentifier2.g(seq.r(2));
    }

    @Override
    public Asn1Object e() {

        Asn1EncodableVector encodableVector = new Asn1EncodableVector();
        encodableVector.a(this.version);
        encodableVector.a(new Asn1Integer2(this.number));
        encodableVector.a(this.algorithm);
        DerSequenceGenerator sequence = new DerSequenceGenerator(encodableVector, 0);
        // length is not known yet
        sequence.cachedLength = -1;
        return sequence;
    }
}
