/*
 * Mutable holder pairing a name with a raw HashMap; it has no behavior.
 */
package unnamed;

import java.util.HashMap;

public final class StringMapHolder {
   public String name;
   public HashMap map;
}
