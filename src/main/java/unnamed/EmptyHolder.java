/*
 * Stateless serializable singleton; deserializing it yields the shared INSTANCE rather than a
 * separate copy.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public final class EmptyHolder implements Serializable {

  public static final EmptyHolder INSTANCE = new EmptyHolder();


  private Object readResolve() throws ObjectStreamException {
    // preserve singleton property
    return INSTANCE;
  }
}
