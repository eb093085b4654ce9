/*
 * Contract for recording named outcomes: plain, with a float value, or unique.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface OutcomeReporter {
    void addOutcome(@NotNull String str);

    void addOutcomeWithValue(@NotNull String str, float f);

    void addUniqueOutcome(@NotNull String str);
}
