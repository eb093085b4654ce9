/*
 * Holds a shared singleton, a mutable static options slot left unset here, and a default options
 * object built once at class load.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DefaultHolder2 {
   public static DefaultOptions cachedOptions;
   @NotNull
   public static final DefaultHolder2 INSTANCE = new DefaultHolder2();
   public static final DefaultOptions DEFAULT_CONFIG = new DefaultOptions(null, null, null, 19);
}
