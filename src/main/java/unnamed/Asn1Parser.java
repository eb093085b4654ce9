/*
 * Turns the objects read from a Poly stream into one Asn1Object, choosing the wrapper by the
 * integer type fixed at construction. open dispatches on type and lets IOException escape.
 * openUnchecked does the same work but rethrows failures as unchecked exceptions, and for type 3
 * and the default case it delegates back to open. readDerObject is the shared path for type 2: it
 * reads every object, builds a DerSequenceGenerator over them and wraps that in a DerObject. Of
 * the two constructors, only the Poly one sets stream, so a parser made from an int needs stream
 * assigned before either open method is called.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1Exception;
import org.bouncycastle.asn1.ASN1ParsingException;

public final class Asn1Parser
        implements
        Asn1Convertible,
        StreamOpener
{

    //~ Instanzvariablen --------------------------------------------------

    public Poly stream;
    /**
     * Selects the result in open: 0 gives ElementSequence, 1 gives PremiumShapeHolder, 2 gives the
     * DER object, 3 gives a sequence, and any other value, negatives included, gives a set.
     */
    public final int type;

    //~ Konstruktoren -----------------------------------------------------

    public Asn1Parser(int type) {
        this.type = type;
    }

    public Asn1Parser(
            Poly stream
    ) {
        this.stream = stream;
        // A parser built from a stream always takes the DER path.
        this.type = 2;
    }

    //~ Methoden ----------------------------------------------------------

    public static DerObject readDerObject(Poly si)
        throws IOException
    {
        int bytesLimit = -1;

        // An IllegalArgumentException from reading or building is rewrapped as ASN1Exception,
        // which is an IOException, so callers see only the declared checked type.
        try {
            Asn1EncodableVector vector = si.readAllObjects();
            DerSequenceGenerator generator =
                new DerSequenceGenerator(vector, 1);

            generator.limit = bytesLimit;
            return new DerObject(generator);
        } catch (IllegalArgumentException e) {
            throw new ASN1Exception(e.getMessage(), e);
        }
    }

    @Override
    public Asn1Object open()
        throws IOException
    {
        switch (this.type) {
            case 0:
                return new ElementSequence(this.stream.readAllObjects());
            case 1:
                return new PremiumShapeHolder(this.stream.readAllObjects());
            case 2:
                return readDerObject(this.stream);
            case 3:
                return Asn1Collections.sequenceOf(this.stream.readAllObjects());
            default:
                return Asn1Collections.setOf(this.stream.readAllObjects());
        }
    }

    @Override
    public Asn1Object openUnchecked() {
        switch (this.type) {
            case 0:
                try {
                    return new ElementSequence(this.stream.readAllObjects());
                } catch (IOException e) {
                    // Cases 0 and 3 keep only the message in the IllegalStateException and do not
                    // attach e as the cause, while the other branches pass e along.
                    throw new IllegalStateException(e.getMessage());
                }
            case 1:
                try {
                    return new PremiumShapeHolder(this.stream.readAllObjects());
                } catch (IOException e) {
                    throw new ASN1ParsingException(e.getMessage(), e);
                }
            case 2:
                try {
                    return readDerObject(this.stream);
                } catch (IOException e) {
                    throw new ASN1ParsingException(
                        "unable to get DER object", e);
                } catch (IllegalArgumentException e) {
                    throw new ASN1ParsingException(
                        "unable to get DER object", e);
                }
            case 3:
                try {
                    // open builds the sequence for type 3 here; this branch differs from the
                    // direct cases only in how the checked exception is converted.
                    return this.open();
                } catch (IOException e) {
                    throw new IllegalStateException(e.getMessage());
                }
            default:
                try {
                    return this.open();
                } catch (IOException e) {
                    throw new ASN1ParsingException(e.getMessage(), e);
                }
        }
    }

}
