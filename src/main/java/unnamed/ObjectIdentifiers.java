/*
 * Holds one ASN.1 object identifier, 1.3.6.1.4.1.3029.1.5.1, built by branching three arcs off the
 * base arc.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public abstract class ObjectIdentifiers {

    public static final ASN1ObjectIdentifier OBJECT_IDENTIFIER = new ASN1ObjectIdentifier("1.3.6.1.4.1.3029").branch("1").branch("5").branch("1");

}
