/*
 * Receives notice that a model was replaced or that a property changed, each paired with a reason
 * string.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ModelListener2 {

    void onModelReplaced(@NotNull PreferenceStore2 model, @NotNull String reason);

    void onModelUpdated(@NotNull PropertyChangeEvent evt, @NotNull String reason);
}
