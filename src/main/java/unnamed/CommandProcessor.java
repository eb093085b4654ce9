/*
 * Declares one boolean check of a command string against a ReadOnlyElementMap.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface CommandProcessor {
    boolean processCommand(@NotNull String currentCommand, @NotNull ReadOnlyElementMap mappedKey);
}
