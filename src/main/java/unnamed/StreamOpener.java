/*
 * Supplies an Asn1Object each time open is called, which may fail with IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamOpener {
    Asn1Object open() throws IOException;
}
