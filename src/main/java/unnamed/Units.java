/*
 * Exposes a singleton INSTANCE and a static alias for Kotlin's Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;

public final class Units {
   public static final Units INSTANCE = new Units();
   public static final Unit UNIT = Unit.INSTANCE;
}
