/*
 * Builds the ASN.1 domain parameters of an elliptic curve from a curve, base point, order and
 * optional cofactor, then encodes them as a sequence. The constructor sorts the curve's field into
 * prime (dimension 1) or binary (characteristic two, polynomial field), fills the encoded curve
 * and the field id to match, and rejects any other field. toASN1Primitive writes the parts in a
 * fixed order, starting with version 1.
 */
package unnamed;

import java.math.BigInteger;

public final class EcDomainParameters
    extends Asn1Encodable
    implements CurveObjectIdentifiers {
    public static final BigInteger ONE = BigInteger.valueOf(1L);

    public final EncodedCurve curve;
    public final EncodedCurve basePoint;
    public final BigInteger order;
    public final BigInteger cofactor;
    public final FieldId fieldId;

    public EcDomainParameters(EcCurve ecCurve, EncodedCurve basePoint, BigInteger order, BigInteger h, byte[] seed) {
        EncodedCurve encodedCurve = new EncodedCurve();
        int[] exponents = null;
        encodedCurve.fieldType = null;
        encodedCurve.curve = ecCurve;
        encodedCurve.seed = ArrayUtils.clone(seed);
        FiniteField field = ecCurve.field;
        Asn1ObjectIdentifier primeField = CurveObjectIdentifiers.PRIME_FIELD;
        // Dimension 1 means a prime field; any other field must pass the binary check, or the
        // constructor throws before any field is assigned.
        if (field.getDimension() == 1) {
            encodedCurve.fieldType = primeField;
        } else {
            if (field.getDimension() <= 1 || !field.getCharacteristic().equals(EcConstants.TWO) || !(field instanceof PolynomialField)) {
                throw new IllegalArgumentException("This type of ECCurve is not implemented");
            }
            encodedCurve.fieldType = CurveObjectIdentifiers.CHARACTERISTIC_TWO_FIELD;
        }
        this.curve = encodedCurve;
        this.basePoint = basePoint;
        this.order = order;
        this.cofactor = h;

        // For a prime field the field id carries the characteristic p itself as an integer.
        if (field.getDimension() == 1) {
            BigInteger p = field.getCharacteristic();
            FieldId fieldIdentifier = new FieldId();
            fieldIdentifier.id = primeField;
            fieldIdentifier.parameters = new Asn1Integer(p);
            this.fieldId = fieldIdentifier;
            return;
        }
        if (field.getDimension() <= 1 || !field.getCharacteristic().equals(EcConstants.TWO) || !(field instanceof PolynomialField)) {
            throw new IllegalArgumentException("'curve' is of an unsupported type");
        }
        int[] polynomialExponents = ((PolynomialField) field).polynomial.exponents;
        if (polynomialExponents != null) {
            exponents = polynomialExponents.clone();
        }
        // Three exponents: the last is passed first and the middle one second, with the unused
        // terms zero; {0, 74, 233} gives FieldId(233, 74, 0, 0).
        if (exponents.length == 3) {
            this.fieldId = new FieldId(exponents[2], exponents[1], 0, 0);
            return;
        }
        if (exponents.length != 5) {
            throw new IllegalArgumentException("Only trinomial and pentomial curves are supported");
        }
        // Five exponents: the last, then the middle three in order; {0, 3, 6, 7, 163} gives
        // FieldId(163, 3, 6, 7).
        this.fieldId = new FieldId(exponents[4], exponents[1], exponents[2], exponents[3]);
    }

    @Override
    public final Asn1Object toASN1Primitive() {
        // Builder sized for six possible elements; only five are added when the cofactor is null.
        UpdateParamsBuilder updateParamsBuilder = new UpdateParamsBuilder(6);
        updateParamsBuilder.add(new Asn1Integer(ONE));
        updateParamsBuilder.add(fieldId);
        updateParamsBuilder.add(curve);
        updateParamsBuilder.add(basePoint);
        updateParamsBuilder.add(new Asn1Integer(order));
        if (cofactor != null) // the cofactor is an optional field.
        {
            updateParamsBuilder.add(new Asn1Integer(cofactor));
        }
        Asn1Sequence sequence = new Asn1Sequence(updateParamsBuilder, 0);
        sequence.bodyLength = -1;
        return sequence;
    }
}
