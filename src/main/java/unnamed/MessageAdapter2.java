/*
 * Two-way mapping between a ByteStringBase and an object; only mapTo declares IOException.
 */
package unnamed;

import java.io.IOException;

public interface MessageAdapter2 {

    Object mapTo(ByteStringBase bytes) throws IOException;

    ByteStringBase mapFrom(Object value);
}
