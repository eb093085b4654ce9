/*
 * Deferred DER set reader that calls the source's readDerSet with the stored offset and limit.
 * readOrThrow does the same read but rethrows any IOException as an unchecked
 * ASN1ParsingException, which keeps only the message.
 */
package unnamed;

import java.io.IOException;

import org.bouncycastle.asn1.ASN1ParsingException;

public class DerParser implements Options, StreamOpener {

	public final int offset;
	public final int limit;
	public final Poly source;

	public DerParser(int tagNo, int baseTagNo, Poly poly) {
		this.offset = tagNo;
		this.limit = baseTagNo;
		this.source = poly;
	}

	@Override
	public Asn1Object open() throws IOException {
		return source.readDerSet(offset, limit);
	}

	@Override
	public final Asn1Object readOrThrow() {
		try {
			return this.open();
		} catch (IOException exception) {
			throw new ASN1ParsingException(exception.getMessage());
		}
	}
}
