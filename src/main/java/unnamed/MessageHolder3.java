/*
 * Exposes a single non-null MessageBody through getMessage.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface MessageHolder3 {
    @NotNull
    MessageBody getMessage();
}
