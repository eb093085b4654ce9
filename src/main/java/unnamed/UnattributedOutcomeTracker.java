/*
 * Getter and setter pair for a set of strings, with null allowed both ways.
 */
package unnamed;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public interface UnattributedOutcomeTracker {
    @Nullable
    Set<String> getUnattributedUniqueOutcomeEventsSentByChannel();

    void setUnattributedUniqueOutcomeEventsSentByChannel(@Nullable Set<String> set);
}
