/*
 * Supplies an octet string's content either as one stream or as one whole object, from one of two
 * backings chosen by _type. With 0, _in is a parser whose element stream is read through a
 * ConstructedStream. With any other value, _in is used as a BufferedStream that already holds the
 * bytes. readObject and toAsn1 read the whole content into memory, while openStream returns a
 * stream without reading it. toAsn1 wraps an IOException in an ASN1ParsingException, so callers
 * handle no checked exception.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import org.bouncycastle.asn1.ASN1ParsingException;

public final class Asn1StreamSource implements OctetStreamSource {
    // Constructors

    // Variant backed by a BufferedStream in _in
    public Asn1StreamSource() {
        _type = 1;
    }

    public Asn1StreamSource(final ElementStreamParser in) {
        _type = 0;
        _in = in;
    }

    // Methods

    public static ChunkedByteString fromInput(final ElementStreamParser in) throws IOException {
        return new ChunkedByteString(ColorUtils2.readAll(new ConstructedStream(in)), null);
    }

    @Override
    public final Asn1Object readObject() throws IOException {
        return switch (_type) {
            case 0 -> fromInput((ElementStreamParser) _in);
            default -> new LiteralByteString(((BufferedStream) _in).toByteArray(), 0);
        };
    }

    @Override
    public final InputStream openStream() {
        return switch (_type) {
            case 0 -> new ConstructedStream((ElementStreamParser) _in);
            default -> (BufferedStream) _in;
        };
    }

    @Override
    public final Asn1Object toAsn1() {
        return switch (_type) {
            case 0 -> {
                try {
                    yield fromInput((ElementStreamParser) _in);
                } catch (IOException e) {
                    // Both branches wrap the error the same way, keeping the cause and its
                    // message, so a parse failure still names the underlying I/O error.
                    throw new ASN1ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
                }
            }
            default -> {
                try {
                    yield readObject();
                } catch (IOException e) {
                    throw new ASN1ParsingException("IOException converting stream to byte array: " + e.getMessage(), e);
                }
            }
        };
    }

    // Members

    public final int _type;
    public Object _in;
}
