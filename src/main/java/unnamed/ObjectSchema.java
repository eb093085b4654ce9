/*
 * Contract to merge reader data into a message and measure a message's int size.
 */
package unnamed;

import java.io.IOException;

public interface ObjectSchema {
    void mergeFromReader(ProtoWriter2 reader, Object message, Object parent, ExtensionRegistry registry) throws IOException;
    int measureSize(Object message, Object params, ExtensionRegistry registry);
}
