/*
 * Declares two operations on the same object and ExtensionRegistry: write sends the object to a
 * ProtoWriter2 and may throw IOException, while measure returns an int without writing.
 */
package unnamed;

import java.io.IOException;

public interface ObjectCodec {
    void write(ProtoWriter2 protoWriter2, Object obj, ExtensionRegistry extensionRegistry) throws IOException;

    int measure(Object obj, ExtensionRegistry extensionRegistry);
}
