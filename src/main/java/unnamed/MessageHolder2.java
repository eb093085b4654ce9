/*
 * Interface exposing a non-null MessageBody through getMessage.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface MessageHolder2 {
    @NotNull
    MessageBody getMessage();
}
