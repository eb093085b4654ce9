/*
 * Adapts an ASN.1 reader to an Enumeration that stays one object ahead: nextElement returns the
 * pending nextObject and then reads the next, and a null pending object ends the enumeration.
 * Callers must set reader and prime nextObject before the first use.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import org.bouncycastle.asn1.ASN1ParsingException;

/**
 * Enumerates the objects read from an {@code ASN.1} reader.
 */
public final class Asn1ObjectEnumeration implements Enumeration {
  public Asn1Reader reader;
  public Asn1Object nextObject;

  /** Reads the next {@link Asn1Object}. */
  public final Asn1Object readNextObject() {
    try {
      return reader.readObject();
    } catch (IOException failure) {
      // The failure is wrapped in an unchecked exception because Enumeration methods cannot throw
      // IOException.
      throw new ASN1ParsingException("malformed ASN.1: " + failure, failure);
    }
  }

  @Override
  public final boolean hasMoreElements() {
    return nextObject != null;
  }

  @Override
  public final Object nextElement() {
    Asn1Object result = nextObject;
    if (result == null) {
      throw new NoSuchElementException();
    }

    nextObject = readNextObject();
    return result;
  }
}
