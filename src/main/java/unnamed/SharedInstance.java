/*
 * Stateless class whose only member is one eagerly created shared INSTANCE.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SharedInstance {
    @NotNull
    public static final SharedInstance INSTANCE = new SharedInstance();
}
