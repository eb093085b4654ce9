/*
 * Creates a Prompt for a tag, or returns null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PromptProvider {
    @Nullable
    Prompt createPrompt(@NotNull String tag);
}
